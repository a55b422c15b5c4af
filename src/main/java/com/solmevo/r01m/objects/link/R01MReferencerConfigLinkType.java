/*
 * Describes one allowed link kind as an int type code plus a visual area container page string;
 * R01MReferencerConfig scans these to answer its type and page queries.
 */
package com.solmevo.r01m.objects.link;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class R01MReferencerConfigLinkType implements Serializable{
	
	private static final long serialVersionUID = 8113031741446115000L;
	private int type;
	private String visualAreaContainerPage;
	
	public R01MReferencerConfigLinkType(){
		super();
	}
	
	public R01MReferencerConfigLinkType(int theType, String theVisualAreaContainerPage){
		super();	
		type = theType;
		visualAreaContainerPage = theVisualAreaContainerPage;
	}
	
	public int getType() {
		return this.type;
	}
	
	public void setType(int theType) {
		this.type = theType;
	}
	
	public String getVisualAreaContainerPage() {
		return this.visualAreaContainerPage;
	}
	
	public void setVisualAreaContainerPage(String theVisualAreaContainerPage) {
		this.visualAreaContainerPage = theVisualAreaContainerPage;
	}	

	/**
	 * Both keys are required: a missing "linkType" or "visualAreaContainerPage" makes org.json
	 * throw JSONException. If only the page is missing, the type has already been overwritten.
	 */
	public void loadFromJson(JSONObject jsonType) throws JSONException{
		this.type = jsonType.getInt("linkType");
		this.visualAreaContainerPage = jsonType.getString("visualAreaContainerPage");
	}
	
	
}
