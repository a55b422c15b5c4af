package com.solmevo.r01m.objects.portalmodel;

import java.io.Serializable;
import java.util.List;

/**
 * Criteria holder for a portal page search. It only stores values; no setter checks its input.
 */
public class R01MSearchedPortalPage 
	 implements Serializable {
	
	/**
	 * Codes for dateType. They are plain strings and share the values "0" and "1" with AND and OR,
	 * so a comparison against the wrong constant group still matches.
	 */
	public static final String TYPEDATE_PUBLICATION= "1";
	public static final String TYPEDATE_CREATION = "0";
	
	
	/**
	 * Codes for nameWhereCriteria. AND, "0", is its default.
	 */
	public static final String AND = "0";
		public static final String OR = "1";
		

	private static final long serialVersionUID = -5329342358663191953L;
	private String name;
	private String internalName;
	private String description;
	private String urlFriendly;
	private String templateId; 
	private String categoryOid;
	/**
	 * Raw lists, so the element types are not checked here.
	 */
	private List labels;
	private List geoLabels;
	private String visualAreaType;
	private boolean published = false;
	private String author;
	private String dateType;
	/**
	 * The from and till dates are kept as strings, and no format or ordering between them is
	 * enforced.
	 */
	private String dateFrom;
	private String dateTill;
	/**
	 * subpage starts as "" rather than null, unlike the other strings. setSubpage can still store
	 * null.
	 */
	private String subpage="";
	
	/**
	 * Indica si a la hora de comparar el nombre, la validacion sera para que coincida "exactamente" o conteniendo;
	 */
	private String nameWhereCriteria = AND; 

	public String getCategoryOid() {
		return categoryOid;
	}
	
	public void setCategoryOid(String newCategoryOid) {
		this.categoryOid = newCategoryOid;
	}
	
	public String getDescription() {
		return description;
	}
	
	public void setDescription(String newDescription) {
		this.description = newDescription;
	}
	
	public String getUrlFriendly() {
		return this.urlFriendly;
	}
	
	public void setUrlFriendly(String theUrlFriendly) {
		this.urlFriendly = theUrlFriendly;
	}
	
	public List getGeoLabels() {
		return geoLabels;
	}
	
	public void setGeoLabels(List newGeoLabels) {
		this.geoLabels = newGeoLabels;
	}
	
	public String getInternalName() {
		return internalName;
	}

	public void setInternalName(String newInternalName) {
		this.internalName = newInternalName;
	}
	
	public List getLabels() {
		return labels;
	}
	
	public void setLabels(List newLabels) {
		this.labels = newLabels;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String newName) {
		this.name = newName;
	}
	
	public String getTemplateId() {
		return templateId;
	}
	
	public void setTemplateId(String newTemplateOid) {
		this.templateId = newTemplateOid;
	}
	
	public String getVisualAreaType(){
		return visualAreaType;
	}
	
	public void setVisualAreaType(String newVisualAreaType) {
		visualAreaType = newVisualAreaType;
	}
	
	/**
	 *  @return boolean  boolean isPublished()
	 */
	public boolean isPublished() {
		return published;
	}
	/**
	 *  @param newPublished  boolean
	 */
	public void setPublished(boolean newPublished) {
		published = newPublished;
	}

	/**
	 *  @return String  String getAuthor()
	 */
	public String getAuthor() {
		return author;
	}
	
	/**
	 *  @param newAuthor  String
	 */
	public void setAuthor(String newAuthor) {
		author = newAuthor;
	}
	
	/**
	 *  @return String  String getDateType()
	 */
	public String getDateType(){
		return this.dateType; 
	}
	/**
	 *  @param newDateType  String
	 */
	public void setDateType(String newDateType) {
		this.dateType = newDateType;
	}

	/**
	 *  @return String  String getDateFrom()
	 */
	public String getDateFrom() {
		return dateFrom;
	}
	
	/**
	 *  @param newDateFrom  String
	 */
	public void setDateFrom(String newDateFrom) {
		dateFrom = newDateFrom;
	}

	/**
	 *  @return String  String getDateTill()
	 */
	public String getDateTill() {
		return dateTill;
	}
	/**
	 *  @param newDateTill  String
	 */
	public void setDateTill(String newDateTill) {
		dateTill = newDateTill;
	}
	
	/**
	 *  This method returns if the name criterion should be "text exactly matching" or "text containing": both are available.
	 *  @return String  String getNameWhereCriteria()
	 */
	public String getNameWhereCriteria()	{
		return this.nameWhereCriteria;
	}
	
	/**
	 *  This method sets if the name criterion should be "text exactly matching" or "text containing": both are available.
	 *  @param nameWhereCriteria  String
	 */
	public void setNameWhereCriteria(String nameWhereCriteria) {
		this.nameWhereCriteria = nameWhereCriteria;
	}
	
	/**
	 * Get the subpage
	 */
	public String getSubpage() {
		return subpage;
	}
	
	/**
	 * Set the subpage
	 */
	public void setSubpage(String subpage) {
		this.subpage = subpage;
	}
}
