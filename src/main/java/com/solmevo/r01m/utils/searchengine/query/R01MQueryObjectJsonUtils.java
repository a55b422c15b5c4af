/*
 * Converts search query objects to and from org.json JSONObject values, with one pair of static
 * methods per kind of object. Each ToJson method fills a new JSONObject from the getters, and each
 * FromJson method copies back only the keys present. Every pair nests the guide condition through
 * the guide condition pair, so that pair is shared by all the others. The storage and typology
 * pairs are polymorphic: writing picks keys by runtime subclass, and reading picks the subclass
 * from whichever oid key is present and not empty.
 */
package com.solmevo.r01m.utils.searchengine.query;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.searchengine.query.R01MBaseSearchedStorageObj;
import com.solmevo.r01m.objects.searchengine.query.R01MBaseSearchedTypoObj;
import com.solmevo.r01m.objects.searchengine.query.R01MSearchedArea;
import com.solmevo.r01m.objects.searchengine.query.R01MSearchedCluster;
import com.solmevo.r01m.objects.searchengine.query.R01MSearchedContentType;
import com.solmevo.r01m.objects.searchengine.query.R01MSearchedDataRepository;
import com.solmevo.r01m.objects.searchengine.query.R01MSearchedFamily;
import com.solmevo.r01m.objects.searchengine.query.R01MSearchedGeoCatalog;
import com.solmevo.r01m.objects.searchengine.query.R01MSearchedGuideConditionDetails;
import com.solmevo.r01m.objects.searchengine.query.R01MSearchedMetaData;
import com.solmevo.r01m.objects.searchengine.query.R01MSearchedOrderByMetaData;
import com.solmevo.r01m.objects.searchengine.query.R01MSearchedPublishRepository;
import com.solmevo.r01m.objects.searchengine.query.R01MSearchedServer;
import com.solmevo.r01m.objects.searchengine.query.R01MSearchedStructureCatalog;
import com.solmevo.r01m.objects.searchengine.query.R01MSearchedWorkArea;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and is declared abstract, so callers use it without creating
 * instances.
 */
public abstract class R01MQueryObjectJsonUtils {
	
	/**
	 * A null argument yields an empty JSONObject rather than null, which lets every caller nest
	 * the result unconditionally. In org.json, putting a null value leaves the key absent, so null
	 * fields simply do not appear in the output.
	 */
	public static JSONObject loadSearchedGuideConditionDetailsToJson( R01MSearchedGuideConditionDetails obj ) throws JSONException {
		JSONObject jObject = new JSONObject();
		if( obj != null ) {
			jObject.put("guideOid",obj.getGuideOid());
			jObject.put("branchDefPath",obj.getBranchDefPath());
			jObject.put("elementPathInBranch",obj.getElementPathInBranch());
		}

		return jObject;
	}
	/**
	 * Each key is optional: a missing key leaves the setter uncalled, so that field keeps whatever
	 * the no-argument constructor gives it. A null jObject returns an empty, non-null object.
	 */
	public static R01MSearchedGuideConditionDetails loadSearchedGuideConditionDetailsFromJson( JSONObject jObject ) throws JSONException {

		R01MSearchedGuideConditionDetails obj = new R01MSearchedGuideConditionDetails();
		if (jObject != null){
			if (jObject.has("guideOid")){
				obj.setGuideOid(jObject.getString("guideOid"));
			}
			if (jObject.has("branchDefPath")){
				obj.setBranchDefPath(jObject.getString("branchDefPath"));
			}
			if (jObject.has("elementPathInBranch")){
				obj.setElementPathInBranch(jObject.getString("elementPathInBranch"));
			}
		}
		return obj;
	}
	public static JSONObject loadSearchedPublishRepositoryToJson( R01MSearchedPublishRepository obj ) throws JSONException {
		JSONObject jObject = new JSONObject();
		if( obj != null ) {
			jObject.put("oid",obj.getOid());
			jObject.put("name",obj.getName());
			// The guideCondition key is written even when the guide condition is null, because the
			// nested call returns an empty JSONObject. Reading such JSON back therefore yields an
			// empty R01MSearchedGuideConditionDetails instead of null.
			jObject.put("guideCondition", loadSearchedGuideConditionDetailsToJson( obj.getGuideCondition()));
		}

		return jObject;
	}
	public static R01MSearchedPublishRepository loadSearchedPublishRepositoryFromJson( JSONObject jObject ) throws JSONException {

		R01MSearchedPublishRepository obj = new R01MSearchedPublishRepository();
		if (jObject != null){
			if (jObject.has("oid")){
				obj.setOid(jObject.getString("oid"));
			}			
			if (jObject.has("name")){
				obj.setName(jObject.getString("name"));
			}
			if (jObject.has("guideCondition")){
				// getJSONObject throws JSONException if guideCondition holds something other than
				// a JSON object, for example a string.
				obj.setGuideCondition(loadSearchedGuideConditionDetailsFromJson(jObject.getJSONObject("guideCondition")));
			}
		}
		return obj;
	}
	
/**
	R01MBaseSearchedStorageObj
 * @throws JSONException **/
	
	public static JSONObject loadBaseSearchedStorageObjToJson( R01MBaseSearchedStorageObj obj ) throws JSONException {
		// The instanceof chain writes only the oid keys of the first matching type, and those keys
		// are what the reader uses to rebuild the same type. An object of none of the four types
		// gets only name and guideCondition, and loading that JSON back returns null.
		JSONObject jObject = new JSONObject();
		if( obj != null ) {
			if(obj instanceof R01MSearchedWorkArea){
				jObject.put("workAreaOid",((R01MSearchedWorkArea)obj).getWorkAreaOid());
				jObject.put("areaOid",((R01MSearchedWorkArea)obj).getAreaOid());
				jObject.put("dataRepositoryOid",((R01MSearchedWorkArea)obj).getDataRepositoryOid());
				jObject.put("serverOid",((R01MSearchedWorkArea)obj).getServerOid());
			}else if(obj instanceof R01MSearchedArea){
				jObject.put("areaOid",((R01MSearchedArea)obj).getAreaOid());
				jObject.put("dataRepositoryOid",((R01MSearchedArea)obj).getDataRepositoryOid());
				jObject.put("serverOid",((R01MSearchedArea)obj).getServerOid());
			}else if(obj instanceof R01MSearchedDataRepository){
				jObject.put("dataRepositoryOid",((R01MSearchedDataRepository)obj).getDataRepositoryOid());
				jObject.put("serverOid",((R01MSearchedDataRepository)obj).getServerOid());
			}else if(obj instanceof R01MSearchedServer){
				jObject.put("serverOid",((R01MSearchedServer)obj).getServerOid());
			}
			// name and guideCondition are written for every non-null object, whichever branch ran
			// above.
			jObject.put("name",obj.getName());			
				jObject.put("guideCondition", loadSearchedGuideConditionDetailsToJson( obj.getGuideCondition()));
		}

		return jObject;
	}
	/**
	 * The class is chosen by the first oid that is present and not empty according to
	 * StringUtils.isEmptyString, checked in the order workAreaOid, areaOid, dataRepositoryOid,
	 * serverOid. For example, {"areaOid":"a1","serverOid":"s1"} builds an R01MSearchedArea with
	 * areaOid a1 and serverOid s1, and leaves dataRepositoryOid unset. Unlike the plain readers,
	 * this method returns null for a null jObject.
	 */
	public static R01MBaseSearchedStorageObj loadBaseSearchedStorageObjFromJson( JSONObject jObject ) throws JSONException {

		R01MBaseSearchedStorageObj obj = null;
		if (jObject != null){
			// getString here runs only after has() succeeds, so an absent key never reaches it.
			// Within each branch, the lower-level oids are copied only if present.
			if(jObject.has("workAreaOid") && !StringUtils.isEmptyString(jObject.getString("workAreaOid"))){				
				obj = new R01MSearchedWorkArea();
				if (jObject.has("workAreaOid")){
					((R01MSearchedWorkArea)obj).setWorkAreaOid(jObject.getString("workAreaOid"));
				}
				if (jObject.has("areaOid")){
					((R01MSearchedWorkArea)obj).setAreaOid(jObject.getString("areaOid"));
				}
				if (jObject.has("dataRepositoryOid")){
					((R01MSearchedWorkArea)obj).setDataRepositoryOid(jObject.getString("dataRepositoryOid"));
				}
				if (jObject.has("serverOid")){
					((R01MSearchedWorkArea)obj).setServerOid(jObject.getString("serverOid"));
				}
			}else if(jObject.has("areaOid") && !StringUtils.isEmptyString(jObject.getString("areaOid"))){
				obj = new R01MSearchedArea();
				if (jObject.has("areaOid")){
					((R01MSearchedArea)obj).setAreaOid(jObject.getString("areaOid"));
				}
				if (jObject.has("dataRepositoryOid")){
					((R01MSearchedArea)obj).setDataRepositoryOid(jObject.getString("dataRepositoryOid"));
				}
				if (jObject.has("serverOid")){
					((R01MSearchedArea)obj).setServerOid(jObject.getString("serverOid"));
				}
			}else if(jObject.has("dataRepositoryOid") && !StringUtils.isEmptyString(jObject.getString("dataRepositoryOid"))){
				obj = new R01MSearchedDataRepository();
				if (jObject.has("dataRepositoryOid")){
					((R01MSearchedDataRepository)obj).setDataRepositoryOid(jObject.getString("dataRepositoryOid"));
				}
				if (jObject.has("serverOid")){
					((R01MSearchedDataRepository)obj).setServerOid(jObject.getString("serverOid"));
				}
			}else if(jObject.has("serverOid") && !StringUtils.isEmptyString(jObject.getString("serverOid"))){
				obj = new R01MSearchedServer();
				if (jObject.has("serverOid")){
					((R01MSearchedServer)obj).setServerOid(jObject.getString("serverOid"));
				}
			}						
		}
		// obj is only created when the JSON carries one of the storage oids
		if (obj != null){
			// name and guideCondition are read only once a subclass has been chosen, so JSON
			// without any storage oid loses them and callers receive null.
			if (jObject.has("name")){
				obj.setName(jObject.getString("name"));
			}		
			if (jObject.has("guideCondition")){
				obj.setGuideCondition(loadSearchedGuideConditionDetailsFromJson(jObject.getJSONObject("guideCondition")));
			}
		}
		return obj;
	}
	/**R01MBaseSearchedTypoObj **/
	public static JSONObject loadBaseSearchedTypoObjToJson( R01MBaseSearchedTypoObj obj ) throws JSONException {
		JSONObject jObject = new JSONObject();
		if( obj != null ) {
			if(obj instanceof R01MSearchedContentType){
				jObject.put("contentTypeOid",obj.getOid());				
			}else if(obj instanceof R01MSearchedFamily){
				jObject.put("familyOid",obj.getOid());
			}else if(obj instanceof R01MSearchedCluster){
				jObject.put("clusterOid",obj.getOid());
			}
			// numericId, name and guideCondition are written whatever the subclass, including for
			// an object of none of the three types; that JSON reads back as null.
			jObject.put("numericId",obj.getNumericId());
			jObject.put("name",obj.getName());
			jObject.put("guideCondition", loadSearchedGuideConditionDetailsToJson( obj.getGuideCondition()));
		}

		return jObject;
	}
	/**
	 * Mirrors the storage reader: the first present, non-empty key among contentTypeOid, familyOid
	 * and clusterOid decides the subclass, and its value becomes the oid. For example,
	 * {"familyOid":"f1","clusterOid":"c1"} yields an R01MSearchedFamily with oid f1.
	 */
	public static R01MBaseSearchedTypoObj loadBaseSearchedTypoObjFromJson( JSONObject jObject ) throws JSONException {

		R01MBaseSearchedTypoObj obj = null;
		if (jObject != null){
			if(jObject.has("contentTypeOid") && !StringUtils.isEmptyString(jObject.getString("contentTypeOid"))){				
				obj = new R01MSearchedContentType();
				if (jObject.has("contentTypeOid")){
					obj.setOid(jObject.getString("contentTypeOid"));
				}
			}else if(jObject.has("familyOid") && !StringUtils.isEmptyString(jObject.getString("familyOid"))){
				obj = new R01MSearchedFamily();
				if (jObject.has("familyOid")){
					obj.setOid(jObject.getString("familyOid"));
				}
			}else if(jObject.has("clusterOid") && !StringUtils.isEmptyString(jObject.getString("clusterOid"))){
				obj = new R01MSearchedCluster();
				if (jObject.has("clusterOid")){
					obj.setOid(jObject.getString("clusterOid"));
				}
			}						
		}
		// obj is only created when the JSON carries one of the typology oids
		if (obj != null){
			if (jObject.has("numericId")){
				// getInt throws JSONException if numericId cannot be read as an integer.
				obj.setNumericId(jObject.getInt("numericId"));
			}
			if (jObject.has("name")){
				obj.setName(jObject.getString("name"));
			}		
			if (jObject.has("guideCondition")){
				obj.setGuideCondition(loadSearchedGuideConditionDetailsFromJson(jObject.getJSONObject("guideCondition")));
			}
		}
		return obj;
	}

	/**
	 * Writes five flat fields plus the nested guide condition. The reader below expects each flat
	 * field back as a string.
	 */
	public static JSONObject loadSearchedMetaDataToJson( R01MSearchedMetaData obj ) throws JSONException {
		JSONObject jObject = new JSONObject();
		if( obj != null ) {
			jObject.put("oid",obj.getOid());
			jObject.put("name",obj.getName());
			jObject.put("operationSelected",obj.getOperationSelected());
			jObject.put("value",obj.getValue());
			jObject.put("presentationGroup",obj.getPresentationGroup());
			
		
			jObject.put("guideCondition", loadSearchedGuideConditionDetailsToJson( obj.getGuideCondition()));
		}

		return jObject;
	}
	/**
	 * Every flat field is read with getString, so the JSON must hold string values for
	 * operationSelected and value as well as for the identifiers.
	 */
	public static R01MSearchedMetaData loadSearchedMetaDataFromJson( JSONObject jObject ) throws JSONException {

		R01MSearchedMetaData obj = new R01MSearchedMetaData();
		if (jObject != null){
			if (jObject.has("oid")){
				obj.setOid(jObject.getString("oid"));
			}
			if (jObject.has("name")){
				obj.setName(jObject.getString("name"));
			}
			if (jObject.has("operationSelected")){
				obj.setOperationSelected(jObject.getString("operationSelected"));
			}
			if (jObject.has("value")){
				obj.setValue(jObject.getString("value"));
			}
			if (jObject.has("presentationGroup")){
				obj.setPresentationGroup(jObject.getString("presentationGroup"));
			}
			if (jObject.has("guideCondition")){
				obj.setGuideCondition(loadSearchedGuideConditionDetailsFromJson(jObject.getJSONObject("guideCondition")));
			}
		}
		return obj;
	}
	/**
	 * Besides the string fields, this writes labelNumericId and useStructureAndRole, which the
	 * reader below converts with getInt and getBoolean.
	 */
	public static JSONObject loadSearchedStructureCatalogToJson( R01MSearchedStructureCatalog obj ) throws JSONException {
		JSONObject jObject = new JSONObject();
		if( obj != null ) {
			jObject.put("structureOid",obj.getStructureOid());
			jObject.put("name",obj.getName());
			jObject.put("labelOid",obj.getLabelOid());
			jObject.put("labelNumericId",obj.getLabelNumericId());
			jObject.put("role",obj.getRole());
			jObject.put("useStructureAndRole",obj.isUseStructureAndRole());
			jObject.put("guideCondition", loadSearchedGuideConditionDetailsToJson( obj.getGuideCondition()));
		}

		return jObject;
	}
	/**
	 * Reading throws JSONException if labelNumericId cannot be read as an int or
	 * useStructureAndRole as a boolean. Absent keys keep the constructor defaults.
	 */
	public static R01MSearchedStructureCatalog loadSearchedStructureCatalogFromJson( JSONObject jObject ) throws JSONException {

		R01MSearchedStructureCatalog obj = new R01MSearchedStructureCatalog();
		if (jObject != null){
			if (jObject.has("structureOid")){
				obj.setStructureOid(jObject.getString("structureOid"));
			}
			if (jObject.has("name")){
				obj.setName(jObject.getString("name"));
			}
			if (jObject.has("labelOid")){
				obj.setLabelOid(jObject.getString("labelOid"));
			}
			if (jObject.has("labelNumericId")){
				obj.setLabelNumericId(jObject.getInt("labelNumericId"));
			}
			if (jObject.has("role")){
				obj.setRole(jObject.getString("role"));
			}
			if (jObject.has("useStructureAndRole")){
				obj.setUseStructureAndRole(jObject.getBoolean("useStructureAndRole"));
			}
			if (jObject.has("guideCondition")){
				obj.setGuideCondition(loadSearchedGuideConditionDetailsFromJson(jObject.getJSONObject("guideCondition")));
			}
		}
		return obj;
	}
	/**
	 * Writes the province and municipality identifiers, the name and the nested guide condition;
	 * the reader below reads both identifiers as strings.
	 */
	public static JSONObject loadSearchedGeoCatalogToJson( R01MSearchedGeoCatalog obj ) throws JSONException {
		JSONObject jObject = new JSONObject();
		if( obj != null ) {
			jObject.put("provinceId",obj.getProvinceId());
			jObject.put("municipalId",obj.getMunicipalId());
			jObject.put("name",obj.getName());
			jObject.put("guideCondition", loadSearchedGuideConditionDetailsToJson( obj.getGuideCondition()));
		}

		return jObject;
	}
	/**
	 * All keys are optional, so JSON with only provinceId yields an object whose municipalId keeps
	 * its default.
	 */
	public static R01MSearchedGeoCatalog loadSearchedGeoCatalogFromJson( JSONObject jObject ) throws JSONException {

		R01MSearchedGeoCatalog obj = new R01MSearchedGeoCatalog();
		if (jObject != null){
			if (jObject.has("provinceId")){
				obj.setProvinceId(jObject.getString("provinceId"));
			}
			if (jObject.has("municipalId")){
				obj.setMunicipalId(jObject.getString("municipalId"));
			}
			if (jObject.has("name")){
				obj.setName(jObject.getString("name"));
			}			
			if (jObject.has("guideCondition")){
				obj.setGuideCondition(loadSearchedGuideConditionDetailsFromJson(jObject.getJSONObject("guideCondition")));
			}
		}
		return obj;
	}
	/**
	 * Writes the sort order, the numeric id, the oid, the name and the nested guide condition. The
	 * reader below reads order as a string and numericId as an int.
	 */
	public static JSONObject loadSearchedOrderByMetaDataToJson( R01MSearchedOrderByMetaData obj ) throws JSONException {
		JSONObject jObject = new JSONObject();
		if( obj != null ) {
			jObject.put("order",obj.getOrder());
			jObject.put("numericId",obj.getNumericId());
			jObject.put("oid",obj.getOid());
			jObject.put("name",obj.getName());
			jObject.put("guideCondition", loadSearchedGuideConditionDetailsToJson( obj.getGuideCondition()));
		}

		return jObject;
	}
	/**
	 * The reader takes keys in a different sequence from the writer; each key is looked up on its
	 * own, so the order does not affect the result.
	 */
	public static R01MSearchedOrderByMetaData loadSearchedOrderByMetaDataFromJson( JSONObject jObject ) throws JSONException {

		R01MSearchedOrderByMetaData obj = new R01MSearchedOrderByMetaData();
		if (jObject != null){
			if (jObject.has("order")){
				obj.setOrder(jObject.getString("order"));
			}
			if (jObject.has("numericId")){
				obj.setNumericId(jObject.getInt("numericId"));
			}
			if (jObject.has("name")){
				obj.setName(jObject.getString("name"));
			}
			if (jObject.has("oid")){
				obj.setOid(jObject.getString("oid"));
			}
			if (jObject.has("guideCondition")){
				obj.setGuideCondition(loadSearchedGuideConditionDetailsFromJson(jObject.getJSONObject("guideCondition")));
			}
		}
		return obj;
	}
}
