/*
 * Holds a title label and a map of linked resources keyed by each resource's oid. The add methods
 * build a new R01MLinkedResource for a URL or a content link, store it under its oid (creating the
 * map if it is null) and return that oid. The readers filter or group the map's values by
 * container id, serialise them to a JSON string, validate every entry, or build debug text. Each
 * reader treats a null or empty map as having no resources.
 */
package com.solmevo.r01m.objects.resources;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.exceptions.R01MContentModelObjectsValidatorException;
import com.solmevo.r01m.objects.R01MPrintableInterface;
import com.solmevo.r01m.objects.R01MValidateInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class R01MLinkedResourcesGroup
  implements R01MValidateInterface,R01MPrintableInterface, Serializable {
  private static final long serialVersionUID = 5077132047244529808L;

/*****************************************************************************************************************************************
 *  VARS
 *****************************************************************************************************************************************/
  public static final int ACTION_DELETE = 0;
  public static final int ACTION_NEW = 1;
  public static final int ACTION_UPDATE = 2;
  public static final int ACTION_HTML_GENERATION = 3;



/*****************************************************************************************************************************************
 *  ATTRIBS
 *****************************************************************************************************************************************/
  private String titleGroupLabel;

  /**
   * The add methods key each entry by the resource's getOid(); HashMap order is unspecified, so
   * JSON and debug output order can vary.
   */
  private Map<String,R01MLinkedResource> resources = new HashMap<String,R01MLinkedResource>();	//  recursos enlazados por oid

/*****************************************************************************************************************************************
 * 	CTR
 *****************************************************************************************************************************************/
  public R01MLinkedResourcesGroup() {
    super();

  }


/*****************************************************************************************************************************************
 * 	GETTER/SETTER
 *****************************************************************************************************************************************/
  public Map<String,R01MLinkedResource> getResources() {
    return resources;
  }

  public void setResources(final Map<String,R01MLinkedResource> theResources) {

    // Stores the given map itself, so later adds write into the caller's map.
    resources= theResources;
  }
  public String getTitleGroupLabel() {
    return titleGroupLabel;
  }
  public void setTitleGroupLabel(final String theTitleGroupLabel) {
	this.titleGroupLabel = theTitleGroupLabel;
  }

/*****************************************************************************************************************************************
 * 	Metodos
 *****************************************************************************************************************************************/

  public String addLinkToContent(final String contentOid,final String documentOid) {
	  // Passes no previous resource, so the new one keeps default presentation values.
	  return this.addLinkToContent(contentOid, documentOid, null);
  }

  public String addLinkToContent(final String contentOid,final String documentOid, R01MLinkedResource currRes) {
	  // The oid read after linking becomes both the map key and the return value.
	  R01MLinkedResource res = new R01MLinkedResource();

	  res.linkToContent(contentOid,documentOid, currRes);

	  Map<String,R01MLinkedResource> linkedResources;
	  // A null map is replaced by a new one; an existing map is updated in place, and setResources
	  // then stores the same reference again.
	  if (this.getResources() == null) {
		  linkedResources = new HashMap<String,R01MLinkedResource>();
	  } else {
		  linkedResources = this.getResources();
	  }
	  // put overwrites any entry already stored under the same oid.
	  linkedResources.put(res.getOid(),res);

	  this.setResources(linkedResources);

	  return res.getOid();
  }


  public String addLinkToUrl(final String url,final String text,final String textAlt) {
	  R01MLinkedResource res = new R01MLinkedResource();
	  // Builds a URL link with optional text and title, then stores it exactly as addLinkToContent
	  // does.
	  res.linkToUrl(url,text,textAlt);

	  Map<String,R01MLinkedResource> linkedResources;
	  if (this.getResources() == null) {
		  linkedResources = new HashMap<String,R01MLinkedResource>();
	  } else {
		  linkedResources = this.getResources();
	  }
	  linkedResources.put(res.getOid(),res);

	  this.setResources(linkedResources);

	  return res.getOid();
  }

  public List<R01MLinkedResource> getContainerLinkedResources(final String containerId) {
	  // Returns a new list, never null; for example, resources in containers "a","b","a" queried
	  // with "a" give a list of two in map order.
	  List<R01MLinkedResource>cotainerLinkedResources=new ArrayList<R01MLinkedResource>();
	  if (this.getResources()!=null && !this.getResources().isEmpty()){
		  for (R01MLinkedResource currResource : getResources().values()) {
			  if (currResource.getContainerId().equals(containerId)){
				  cotainerLinkedResources.add(currResource);
			  }
		  }

	  }
	  return cotainerLinkedResources;
  }
  public Map<String, List<R01MLinkedResource>> getResourcesGroupByContainer() {
	  /*
	   * Agrupa los recursos vinculados por contenedor 
	   */
	  Map<String, List<R01MLinkedResource>> containerLinkedResources=new HashMap<String,List<R01MLinkedResource>>();
	  // Builds a map from containerId to a list of resources: the first resource seen for a
	  // container creates its list and later ones append to it, so "a","b","a" gives "a" two items
	  // and "b" one.
	  if (this.getResources()!=null && !this.getResources().isEmpty()){
	  
		  for (R01MLinkedResource currResource : getResources().values()) {
			  if (containerLinkedResources.containsKey(currResource.getContainerId())){
				  containerLinkedResources.get(currResource.getContainerId()).add(currResource);
				  
			  }else{
				  //El contenedor no existe. Crea una nueva lista con el recurso y añadelo
				  List<R01MLinkedResource> linkedResources=new ArrayList<R01MLinkedResource>();
				  linkedResources.add(currResource);
				  
				  containerLinkedResources.put(currResource.getContainerId(), linkedResources);
			  }
		  }

	  }
	  return containerLinkedResources;
  }

  /**
   * Returns "" when there are no resources and "error" if any put fails; otherwise returns a JSON
   * object keyed by resource oid, each value holding container, tags, relation, order, link and
   * related-document fields.
   */
  public String getJSONObjectAsString(){
	  JSONObject allLinkedDocumentInfo= new JSONObject();
	  if (this.getResources()!=null &&!this.getResources().isEmpty()){
		  java.util.Iterator<Map.Entry<String, R01MLinkedResource>> iba = this.getResources().entrySet().iterator();

		while (iba.hasNext()){
			Map.Entry<String, R01MLinkedResource> me = (Map.Entry<String, R01MLinkedResource>) iba.next();
			R01MLinkedResource currResource= (R01MLinkedResource) me.getValue() ;

		    JSONObject resourceInfo=new JSONObject();
			try {
				resourceInfo.put("containerId",currResource.getContainerId());
				resourceInfo.put("presentationTags", currResource.getPresentationTags());
				resourceInfo.put("relationId", currResource.getRelationId());				
				resourceInfo.put("presentationOrder",currResource.getPresentationOrder());
				resourceInfo.put("linkName",currResource.getLinkName());
				resourceInfo.put("linkDescription", currResource.getLinkDescription());
				resourceInfo.put("linkUrl", currResource.getLinkUrl());	
				// Holds the link item's document oid, not relatedDocumentLinkedResourceOid.
				resourceInfo.put("relationDocumentOid", currResource.getRelatedDocumentDocumentOid());
				resourceInfo.put("relationLabelSelection", currResource.getUserInterfaceRelationTextSelector());
				allLinkedDocumentInfo.put(currResource.getOid(),resourceInfo);
			}
			catch (JSONException jsonExc) {
				// Gives up on the whole result at the first failure, dropping the entries already
				// built.
				return "error";
			}

		}

		return allLinkedDocumentInfo.toString();

	  }else return "";

  }

  /////////////////////////////////////////////////////////////////////////////////////////
  //	R01MValidateInterface
  /////////////////////////////////////////////////////////////////////////////////////////
  @Override
  public void validateObject() throws R01MContentModelObjectsValidatorException {
    // Validates each resource in map order; a null value or the first failing resource stops
    // validation with an exception.
    if (this.getResources() != null && !this.getResources().isEmpty()) {
      Iterator<R01MLinkedResource> itResources = this.getResources().values().iterator();
      while (itResources.hasNext()) {
        R01MLinkedResource res = itResources.next();
        if (res != null) {
          res.validateObject();
        } else {
          throw new R01MContentModelObjectsValidatorException("[Object R01MLinkedResourcesGroup][Attribute resources] Contiene valores NULL.");
        }
      } // while
    }
  }

  /////////////////////////////////////////////////////////////////////////////////////////
  //	R01MPrintableInterface
  /////////////////////////////////////////////////////////////////////////////////////////
  @Override
  public StringBuffer debugInfo(final String prefix) {
	// Child resources are printed with one more tab of indentation.
	String tabPrefix = prefix + "\t";
    StringBuffer sb = new StringBuffer(500);

	sb.append(prefix);
    // A null or empty title prints as nothing.
    sb.append("\t");sb.append("TitleGroupLabel:");sb.append(StringUtils.isEmptyString(titleGroupLabel) ? "" : titleGroupLabel);sb.append("\r\n");

    sb.append(prefix);
    sb.append("\t");sb.append("Resources:");
    if (this.getResources() != null && !this.getResources().isEmpty()) {
      Iterator<R01MLinkedResource> itResources = this.getResources().values().iterator();
      while (itResources.hasNext()) {
        R01MLinkedResource res = itResources.next();
        sb.append(res.debugInfo(tabPrefix));
      }
    }
    sb.append("\r\n");

    return sb;
  }

}
