/*
 * A serialisable id and value pair for a resource attribute. validateObject requires both parts to
 * be non-empty, and debugInfo prints both as indented lines. Three string constants are declared
 * alongside.
 */
package com.solmevo.r01m.objects.resources;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.exceptions.R01MContentModelObjectsValidatorException;
import com.solmevo.r01m.objects.R01MPrintableInterface;
import com.solmevo.r01m.objects.R01MValidateInterface;

import java.io.Serializable;

public class R01MResourceAttribute
 implements R01MPrintableInterface, R01MValidateInterface,Serializable {

	private static final long serialVersionUID = -948233812498195023L;


	/**
	 * Constant strings; validateObject does not restrict oid to these values.
	 */
	public static final String TEXT = "text";
	public static final String TEXT_ALT = "textAlt";
	public static final String TYPE = "type";

	private String oid;
	private String value;

    /**
     * Leaves both fields null, so validateObject fails until both are set.
     */
    public R01MResourceAttribute() {
    	super();
    }
    public R01MResourceAttribute(final String theOid,final String theValue) {
    	oid = theOid;
    	value = theValue;
    }
/*---------------------------------------------------------------------------------------------*
 * 		GETTERS / SETTERS
 *---------------------------------------------------------------------------------------------*/
	public String getOid() {
		return oid;
	}
	public void setOid(final String theOid) {
		oid = theOid;
	}

	public String getValue() {
		return value;
	}
	public void setValue(final String theValue) {
		value = theValue;
	}


/*---------------------------------------------------------------------------------------------*
 * 		Validacion modelo
 *---------------------------------------------------------------------------------------------*/
  @Override
	public void validateObject() throws R01MContentModelObjectsValidatorException {
		// oid is checked first, so when both are empty only the oid message is thrown.
		if (StringUtils.isEmptyString(oid)) throw new R01MContentModelObjectsValidatorException("[Object R01MResourceAttribute] El identificador del atributo no es válido.");
		if (StringUtils.isEmptyString(value)) throw new R01MContentModelObjectsValidatorException("[Object R01MResourceAttribute] El valor del atributo no es válido.");
	}
/*---------------------------------------------------------------------------------------------*
 * 		DebugInfo
 *---------------------------------------------------------------------------------------------*/
  @Override
	public StringBuffer debugInfo(final String prefix) {
	    StringBuffer sb = new StringBuffer(500);
	    sb.append("\r\n");
	    sb.append(prefix);sb.append("======== R01MResourceAttribute  ========\r\n");
		// A null oid is printed as the word null; value is appended as it is, and StringBuffer
		// renders a null value as null too.
		sb.append(prefix);sb.append("\t");sb.append("Oid:");sb.append(oid != null ? oid : "null");sb.append("\r\n");
		sb.append(prefix);sb.append("\t");sb.append("Value:");sb.append(this.value);sb.append("\r\n");

	    return sb;
  }

}
