package com.solmevo.r01m.objects.portalmodel;

import com.solmevo.r01m.exceptions.R01MPortalModelObjectsValidatorException;

import java.util.Map;

/**
 * Parameters set model object.
 * <p>Used to join the params of a language
 * <p>Fields:<p>
 * <ul>
 * <li>language: the language. Can be a real language (es, en,...) or ALL in case of non language-dependant params
 * <li>params: a Map with the params instances ( the key is the param oid & the value is the {@link R01MParamInstance} instance) 
 * </ul> 
 */
public class R01MParamsSet extends R01MBasePortalModelObject {
	
	// --------------- Serial version UID
	
	/** The serialVersionUID */
	private static final long serialVersionUID = 1748091332485677312L;
	
	/** All languages param */
	public static final String ALL_LANGUAGE_PARAM = "all";
	
	// --------------- Model object attributes
	
	/** Language */
	private String language;
	
	/** params: Map < oid (String) , R01MParamInstance (object) > */
	private Map<String,R01MParamInstance> params;

	// --------------- Object lifecycle
	public R01MParamsSet() {
		// do nothing
	}

	// --------------- Model object attributes getters / setters
	public String getLanguage() {
		return this.language;
	}

	public void setLanguage(final String newLanguage) {
		this.language = newLanguage;	
	}

	public Map<String,R01MParamInstance> getParams() {
		return this.params;
	}

	public void setParams(final Map<String,R01MParamInstance> newParams) {
		this.params = newParams;	
	}
	
	public R01MParamInstance getParam(final String paramOid) {
		// Unlike R01MParamNode.getParam, this needs params to be set first. With params unset, the
		// call throws NullPointerException. A missing key returns null.
		return this.params.get(paramOid);
	}

	// --------------- Object validation 
	public void validateObject() throws R01MPortalModelObjectsValidatorException {
		return;
	}

	// ------------- Object info printing
	public StringBuffer debugInfo(final String prefix) {
		// Each param's dump gets one extra tab so that it nests under the set header.
		String tabPrefix = prefix + "\t";
		StringBuffer sb = new StringBuffer(67);
		sb.append("\r\n");
		sb.append(prefix).append("======== ParamsSet ========").append("\r\n");
		sb.append(prefix).append("\tLanguage:").append( (this.getLanguage() == null ? "null" : this.getLanguage()) ).append("\r\n");
		sb.append(prefix).append("\tParams:").append("\r\n");
		if ( ( this.getParams() != null) && ( this.getParams().size() > 0)) {
			for (Map.Entry<String,R01MParamInstance> me : this.getParams().entrySet()) {
				// Map values must be non-null, because debugInfo is called on each one.
				R01MParamInstance param = me.getValue(); 
				sb.append(prefix).append("\t\t").append( param.debugInfo(tabPrefix) ).append("\r\n");
			}
		}
		return sb;
	}
	
}
