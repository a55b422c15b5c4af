package com.solmevo.r01m.objects.publisher;

import com.solmevo.r01f.util.NumberUtils;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.exceptions.R01MPublisherModelObjectsValidatorException;
import com.solmevo.r01m.objects.R01MBaseObject;
import com.solmevo.r01m.objects.R01MPrintableInterface;
import com.solmevo.r01m.objects.R01MValidateInterface;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Objeto de datos que recoge la información relativa a una acción de publicación asociada a un determinado paso de la publicación.
 */
public class R01MPublishActionObject extends R01MBaseObject implements R01MPrintableInterface, R01MValidateInterface, Serializable{

	private static final long serialVersionUID = 5596179122266746456L;
	
	/** 
	 * Constructor por defecto.
	 */
	public R01MPublishActionObject(){
	}
	
	/**
	 * -1 is the unset value. loadFromString also writes -1 when the first field is not an integer.
	 */
	private int step = -1;
	private String actionClass;
	private String method;
	private String objectOid;
	private String param;
	
	/** 
	 * Obtiene el número de paso al que se le quiere asignar la acción.
	 * @return
	 */
	public int getStep() {
		return this.step;
	}

	/** 
	 * Establece el número de paso al que se le quiere asignar la acción.
	 * @param newStep
	 */
	public void setStep(final int newStep) {
		this.step = newStep;
	}

	/** 
	 * Obtiene la clase implementadora de la acción de publicación a ejecutar.
	 * @return
	 */
	public String getActionClass() {
		return this.actionClass;
	}

	/** 
	 * Establece la clase implementadora de la acción de publicación a ejecutar.
	 * @param newActionClass
	 */
	public void setActionClass(final String newActionClass) {
		this.actionClass = newActionClass;
	}

	/** 
	 * Obtiene el nombre del método a ejecutar sobre la clase implementadora de la acción de publicación.
	 * @return
	 */
	public String getMethod() {
		return this.method;
	}

	/** 
	 * Establece el nombre del método a ejecutar sobre la clase implementadora de la acción de publicación.
	 * @param newMethod
	 */
	public void setMethod(final String newMethod) {
		this.method = newMethod;
	}

	/** 
	 * Obtiene el identificador del objeto asociado a la acción que va a ser ejecutada.
	 * @return
	 */
	public String getObjectOid() {
		return this.objectOid;
	}

	/** 
	 * Establece el identificador del objeto asociado a la acción que va a ser ejecutada.
	 * @param newObjectOid
	 */
	public void setObjectOid(final String newObjectOid) {
		this.objectOid = newObjectOid;
	}

	/** 
	 * Obtiene el parámetro con el que es invocado el método de la acción de publicación a ejecutar.
	 * @return
	 */
	public String getParam() {
		return this.param;
	}

	/** 
	 * Establece el parámetro con el que es invocado el método de la acción de publicación a ejecutar.
	 * @param newParam
	 */
	public void setParam(final String newParam) {
		this.param = newParam;
	}
	
	
	/** 
	 * Obtiene el contenido de la acción de publicación como un objeto de tipo {@link String}.
	 * @return
	 */
	public String toString() {
		StringBuffer stringElement = new StringBuffer();
		// Fields are written in the order step##actionClass##method##objectOid##param, with nulls
		// written as empty. For example, step 2, class "A", method "m", oid "o" and a null param
		// give "2##A##m##o##".
		stringElement.append(this.step).append("##")
					.append(this.actionClass == null ? "" : this.actionClass).append("##")
                    .append(this.method == null ? "" : this.method).append("##")
                    .append(this.objectOid == null ? "" : this.objectOid).append("##")
                    .append(this.param == null ? "" : this.param);
						
		return stringElement.toString();		
	}

	/** 
	 * Carga los atributos de la acción de publicación a partir de una cadena de caracteres.
	 * @param stringElement
	 */
	public void loadFromString(final String stringElement) {

		// Definición del patrón con el que comprobar si la línea es un objeto:
		final String objectPattern = "(.+)(?=##)##(.+)(?=##)##(.+)(?=##)##(.+)(?=##)##(.*)"; 
		 
		final Pattern p = Pattern.compile(objectPattern);
		final Matcher m = p.matcher(stringElement);
		
		// On no match, every field keeps its previous value and nothing is reported.
		if (m.matches()) {
			// A non-numeric first field gives -1 rather than an exception.
			this.step = NumberUtils.isInteger(m.group(1)) ? Integer.parseInt(m.group(1)) : -1;
			this.actionClass = m.group(2);
			this.method = m.group(3);
			this.objectOid = m.group(4);
			// Group 5 may be empty, so an empty param is loaded as "" rather than null.
			this.param = m.group(5);
		}
	}
	
	/** 
	 * Comprueba que los atributos de la acción de publicación sean consistentes.
	 */
	public void validateObject() throws R01MPublisherModelObjectsValidatorException {
		if (this.step != -1 && this.step != 0 && this.step != 1 && this.step != 2 && this.step != 3) {
			throw new R01MPublisherModelObjectsValidatorException("El paso de la publicación no se reconoce o no es válido: "+ step);
		}
		// Null and empty are both rejected. The message ends in "null" for a null value and in
		// nothing for an empty one.
		if (StringUtils.isEmptyString(this.actionClass)) {
			throw new R01MPublisherModelObjectsValidatorException("La clase implementadora es "+(this.actionClass == null ? "null" : ""));
		}
		if (StringUtils.isEmptyString(this.method)) {
			throw new R01MPublisherModelObjectsValidatorException("El método a invocar es "+(this.method == null ? "null" : ""));
		}
	}

	public StringBuffer debugInfo(String prefix) {
		// 95 is only the initial capacity. The buffer grows as needed.
		StringBuffer sb = new StringBuffer(95);
		sb.append("\r\n");
		// Every line starts with the prefix so the output can be indented inside a caller's debug
		// text. Null attributes are printed as "null".
		sb.append(prefix).append ("======== R01MPublishActionObject ========\r\n");
		sb.append(prefix).append("\tStep:").append(this.getStep()).append("\r\n");
		sb.append(prefix).append("\tActionClass:").append(this.getActionClass() == null ? "null" : this.getActionClass()).append("\r\n");
		sb.append(prefix).append("\tMethod:").append(this.getMethod() == null ? "null" : this.getMethod()).append("\r\n");
		sb.append(prefix).append("\tObjectOid:").append(this.getObjectOid() == null ? "null" : this.getObjectOid()).append("\r\n");
		sb.append(prefix).append("\tParam:").append(this.getParam() == null ? "null" : this.getParam()).append("\r\n");
		return sb;
	}
}
