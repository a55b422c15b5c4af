package com.solmevo.r01m.objects.gip;

import java.io.Serializable;

/**
 * Se representa al elemento del Organigrama. 
 *
 */
public class R01MGipOrgChartElement implements Serializable {
	
	private static final long serialVersionUID = 5621680135122223832L;

	private String codigo;
	private String nombre;
	private String responsable;
	private String tipoOrg = "";
	
	/**
	 * The code must be non-null and non-empty, or IllegalArgumentException is thrown. Name and
	 * manager may be null, and tipoOrg keeps its default "".
	 */
	public R01MGipOrgChartElement(String newCodigo, String newNombre, String newResponsable) throws IllegalArgumentException	{
		if ((newCodigo != null) && (newCodigo.length() != 0)) {
			this.codigo = newCodigo;
			this.nombre = newNombre;
			this.responsable = newResponsable;
		}
		else
			throw new IllegalArgumentException("El código no puede ser nulo");
    }
	
	/**
	 * Unlike the three-argument form, this one can set tipoOrg to null, so getTipoOrg may return
	 * null.
	 */
	public R01MGipOrgChartElement(String newCodigo, String newNombre, String newResponsable, String newTipoOrg) throws IllegalArgumentException	{
		if ((newCodigo != null) && (newCodigo.length() != 0)) {
			this.codigo = newCodigo;
			this.nombre = newNombre;
			this.responsable = newResponsable;
			this.tipoOrg = newTipoOrg;
		}
		else
			throw new IllegalArgumentException("El código no puede ser nulo");
    }

	/**
	 * Devuelve el código del elemento o departamento del Organigrama
	 */
	public String getCodigo() {
		return this.codigo;
	}

	/**
	 * Devuelve el nombre del elemento o departamento del Organigrama
	 */
	public String getNombre() {
		return this.nombre;
	}

	/**
	 * Devuelve el responsable  del elemento Organigrama
	 */
	public String getResponsable() {
		return this.responsable;
	}

	/**
	 * Devuelve el tipo de organización del elemento o departamento del organigrama.
	 */
	public String getTipoOrg() {
		return this.tipoOrg;
	}

	/**
	 * Permite establecer el código del elemento o departamento del Organigrama.
	 */
	public void setCodigo(String newCodigo)	throws IllegalArgumentException {
		// Same rule as the constructors, so the code can never be changed to null or "".
		if ((newCodigo != null) && (newCodigo.length() != 0))
			this.codigo = newCodigo;
		else
			throw new IllegalArgumentException("El código no puede ser nulo");
	}

	/**
	 * Permite establecer el nombre del elemento o departamento del Organigrama.
	 */
	public void setNombre(String newNombre)	throws IllegalArgumentException {
			// No check here, so null is accepted and toString then leaves the name out.
			this.nombre = newNombre;
	}

	/**
	 * Permite establecer el responsable del elemento u organigrama
	 */
	public void setResponsable(String newResponsable)	throws IllegalArgumentException {
			this.responsable = newResponsable;
	}

	/**
	 * Permite establecer el tipo de organización del elemento u organigrama
	 */
	public void setTipoOrg(String newTipoOrg)	throws IllegalArgumentException {
			this.tipoOrg = newTipoOrg;
	}

	/**
	 * Devuelve el código, el nombre y el responsable del elemento u organigrama
	 */
	@Override
	public String toString() {
		// Null parts are skipped along with their separator, and tipoOrg is never shown. For
		// example, code "A1", null name and manager "R" give "A1 - R".
		final StringBuffer outStr = new StringBuffer("");
		if (this.codigo != null)
			outStr.append(this.codigo);
		
		if (this.nombre != null) {
			outStr.append(" - ");
			outStr.append(this.nombre);
		}
		
		if (this.responsable != null) {
			outStr.append(" - ");
			outStr.append(this.responsable);
		}
		return outStr.toString();
	}
}
