package com.solmevo.r01m.objects;

import com.solmevo.r01m.exceptions.R01MModelObjectsValidatorException;

import java.util.StringTokenizer;

/**
 * Objeto base que engloba la situacion de un objeto dentro de cada uno de los 4 niveles
 * de repositorios
 * 
 * Permite
 * 		Obtener identificador con el formato WX:DS:A:W
 * 		Cargar la ubicacion a partir de un identificador con el formato WX:DS:A:W
 * 		
 */
public abstract class R01MBaseLocationObject extends R01MBaseObject {
///////////////////////////////////////////////////////////////////////////////////////////
//	ATTRIBUTES
///////////////////////////////////////////////////////////////////////////////////////////	
	private static final long serialVersionUID = -6883177435210036091L;
	
	/**
	 * The four levels run from outermost to innermost in this order. composeMemoCode and
	 * loadFromMemoCode use the same order.
	 */
	protected String serverOid;
	protected String dataRepositoryOid;
	protected String areaOid;
	protected String workAreaOid;
///////////////////////////////////////////////////////////////////////////////////////////
//	CONSTRUCTOR
///////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Constructor
	 */
	public R01MBaseLocationObject() {}
	/**
	 * Constructor con argumentos
	 * @param newServerOid
	 * @param newDataRepositoryOid
	 * @param newAreaOid
	 * @param newWorkAreaOid
	 */
	public R01MBaseLocationObject(final String newServerOid,final String newDataRepositoryOid,
								  final String newAreaOid,final String newWorkAreaOid) {
		this();
		
		serverOid = newServerOid;		
		dataRepositoryOid = newDataRepositoryOid;
		areaOid = newAreaOid;
		workAreaOid = newWorkAreaOid;
	}
///////////////////////////////////////////////////////////////////////////////////////////
//	OTHER METHODS
///////////////////////////////////////////////////////////////////////////////////////////	
	/**
	 * Util de depuración
	 * @return
	 */
	public StringBuffer composeDebugInfo() {
		StringBuffer sb = new StringBuffer(72);
		sb.append("\r\n\tServer   : ").append(serverOid);
		sb.append("\r\n\tDataStore: ").append(dataRepositoryOid);
		sb.append("\r\n\tArea     : ").append(areaOid);
		sb.append("\r\n\tWorkArea : ").append(workAreaOid);
		sb.append("\r\n");
		return sb;
	}
	/**
	 * Compone el identificador con el formato server:dataStore:area:workArea
	 * @return
	 */
	public String composeMemoCode() {
		// Joins the four oids with ':', for example "s1:ds2:a3:w4". A null field becomes the text
		// "null", which loadFromMemoCode would read back as the string "null".
		return serverOid + ":" +
			   dataRepositoryOid + ":" +
			   areaOid + ":" +
			   workAreaOid;
	}
	/**
	 * Carga la ubicacion del objeto a partir del identificador del objeto, que consta
	 * de la información de ubicación
	 * @param memoCode
	 */
	public void loadFromMemoCode(final String memoCode) {
		// Si no hay identificador interno no carga
		if (memoCode == null) return;
		
		// StringTokenizer skips empty tokens, so "s1::a3:w4" yields 3 tokens. Such a code is
		// ignored, as is a null code or an oid containing ':'. Nothing is thrown, and the fields
		// keep their previous values.
		StringTokenizer st = new StringTokenizer(memoCode,":");
		
		// Si el identificador no tiene 4 partes no carga
		if (st.countTokens() != 4) return;
		
		// This loop runs only with exactly 4 tokens, so all four fields are overwritten in
		// memo-code order.
		int i = 0;
		while (st.hasMoreTokens()) {
			switch(i) {
				case 0:
					serverOid =  st.nextToken();
					break;
				case 1:
					dataRepositoryOid =  st.nextToken();
					break;
				case 2:
					areaOid =  st.nextToken();
					break;
				case 3:
					workAreaOid =  st.nextToken();
					break;
			}
			i++;
		}
	}
///////////////////////////////////////////////////////////////////////////////////////////
//	GETTER & SETTER
///////////////////////////////////////////////////////////////////////////////////////////
	public String getServerOid() {
		return serverOid;
	}
	public void setServerOid(String newServerOid) {
		this.serverOid = newServerOid;
	}
	public String getDataRepositoryOid() {
		return dataRepositoryOid;
	}
	public void setDataRepositoryOid(String newDataRepositoryOid) {
		this.dataRepositoryOid = newDataRepositoryOid;
	}
	public String getAreaOid() {
		return areaOid;
	}
	public void setAreaOid(String newAreaOid) {
		this.areaOid = newAreaOid;
	}
	public String getWorkAreaOid() {
		return workAreaOid;
	}
	public void setWorkAreaOid(String newWorkAreaOid) {
		this.workAreaOid = newWorkAreaOid;
	}
/////////////////////////////////////////////////////////////////////////
//  VALIDATION
/////////////////////////////////////////////////////////////////////////
	/* (non-Javadoc)
	 * @see com.solmevo.r01m.objects.R01MValidateInterface#validateObject()
	 */
	public void validateObject() throws R01MModelObjectsValidatorException {
	}
}
