package com.solmevo.r01m.objects;

import com.solmevo.r01f.util.StringUtils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Describes a call: the API class name, the API constructor arguments, the method name and the
 * method arguments. debugInfo casts every method argument to R01MTaskParam.
 */
public class R01MTaskDef {
	
	//Constantes
	public static final String CONTENTMODELAPI = "com.solmevo.r01m.services.R01MContentModelAPI";
	public static final String CONTENTDATAAPI = "com.solmevo.r01m.services.R01MContentDataAPI";
	public static final String RAWDATAAPI = "com.solmevo.r01m.services.R01MRawDataAPI";
	
	//Atributos
	private String api;
	/**
	 * With the no-argument constructor, paramsConstructorApi and params both stay null.
	 */
	private LinkedList paramsConstructorApi = null;
	private String method;	
	private LinkedList params;
	
	
	//Construtores
	public R01MTaskDef(){}
	
	public R01MTaskDef(String newApi,LinkedList theParamsConstructorApi,String newMethod,LinkedList methodParams){
		this.api = newApi;
		this.paramsConstructorApi = theParamsConstructorApi;
		this.method = newMethod;
		this.params = methodParams;
	}


	//getters & setters
	/**
	 * @return the api
	 */
	public String getApi() {
		return api;
	}

	
	/**
	 * @param newApi the api to set
	 */
	public void setApi(String newApi) {
		this.api = newApi;
	}

	/**
	 * @return the params api constructor 
	 */
	public LinkedList getParamsConstructorApi() {
		return paramsConstructorApi;
	}

	/**
	 * @param newParamsConstructorApi the params api constructor to set
	 */
	public void setParamsConstructorApi(LinkedList newParamsConstructorApi) {
		this.paramsConstructorApi = newParamsConstructorApi;
	}
	
	
	/**
	 * @return the method
	 */
	public String getMethod() {
		return method;
	}

	
	/**
	 * @param newMethod the method to set
	 */
	public void setMethod(String newMethod) {
		this.method = newMethod;
	}

	
	/**
	 * @return the params
	 */
	public List getParams() {
		// Returns the stored list itself, typed as List.
		return params;
	}

	
	/**
	 * @param newParams the params to set
	 */
	public void setParams(LinkedList newParams) {
		this.params = newParams;
	}
	
	/**
	 * Metodo de depuración
	 * @param prefix
	 * @return
	 */
	public StringBuffer debugInfo( String prefix ) {
		String tabPrefix = prefix+"\t";
		StringBuffer sb = new StringBuffer(389);
		sb.append("\r\n");
		sb.append(prefix).append("======== R01MTaskDef ========\r\n");
		// A null or empty api or method prints as empty text.
		sb.append(prefix).append("\tApi:").append(!StringUtils.isEmptyString(getApi()) ? getApi() : "").append("\r\n");
		sb.append(prefix).append("\tMethod:").append(!StringUtils.isEmptyString(getMethod()) ? getMethod() : "").append("\r\n");
		
		// A null or empty parameter list prints nothing. Each parameter is indented one tab more
		// than the task.
		if(getParams()!=null && !getParams().isEmpty()){
			Iterator itParams = getParams().iterator();
			while(itParams.hasNext()){
				// An element that is not an R01MTaskParam throws ClassCastException here.
				R01MTaskParam param = (R01MTaskParam) itParams.next(); 
				sb.append(param.debugInfo(tabPrefix));
			}
		}
					
		return sb;
	}
	
	
}
