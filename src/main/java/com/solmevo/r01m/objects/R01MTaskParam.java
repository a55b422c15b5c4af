package com.solmevo.r01m.objects;

/**
 * Keeps the declared type apart from the value, so a null value still has a type.
 */
public class R01MTaskParam {
	//Atributos
	private Class paramType;
	private Object paramValue;
	
	//Constructor
	public R01MTaskParam(Class newParamType,Object newParamValue){
		this.paramType = newParamType;
		this.paramValue = newParamValue;
	}

	
	/**
	 * @return the paramType
	 */
	public Class getParamType() {
		return paramType;
	}

	
	/**
	 * @param newParamType the paramType to set
	 */
	public void setParamType(Class newParamType) {
		this.paramType = newParamType;
	}

	
	/**
	 * @return the paramValue
	 */
	public Object getParamValue() {
		return paramValue;
	}

	
	/**
	 * @param newParamValue the paramValue to set
	 */
	public void setParamValue(Object newParamValue) {
		this.paramValue = newParamValue;
	}
	
	/**
	 * Metodo de depuración
	 * @param prefix
	 * @return
	 */
	public StringBuffer debugInfo( String prefix ) {
		StringBuffer sb = new StringBuffer(389);
		sb.append("\r\n");
		sb.append(prefix).append("======== R01MTaskParam ========\r\n");
		sb.append(prefix).append("\tParamType:").append(getParamType()!=null ? getParamType().getName() : "null").append("\r\n");
		// The value is printed through its own toString.
		sb.append(prefix).append("\tParamValue:").append(getParamValue()!=null ? getParamValue().toString() : "null").append("\r\n");
		
		
		return sb;
	}
}
