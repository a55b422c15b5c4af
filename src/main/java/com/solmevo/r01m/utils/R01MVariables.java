/*
 * Builds java.util.Properties maps of named variables for a content, document, file or portal
 * page, then lets text resolve those variables through customize. The two public compose methods
 * put the values passed to them straight into the map. They then merge in the maps returned by
 * private helpers for storage, typology and publication. Those helpers add each oid under its key
 * and look up the matching internal names through four static configuration clients shared by
 * every call. When a configuration lookup throws R01MConfigLoadException, the error is logged and
 * that helper's group, or the rest of the caller's try block, is left out, rather than the
 * exception reaching the caller.
 */
package com.solmevo.r01m.utils;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.config.objects.publisher.R01MLogicalPublicationInfo;
import com.solmevo.r01m.config.objects.publisher.R01MPublisherDestinationSystem;
import com.solmevo.r01m.config.objects.typologymanagement.R01MContentTypeManagementConfig;
import com.solmevo.r01m.config.objects.typologymanagement.R01MContentTypeTemplateConfig;
import com.solmevo.r01m.config.objects.typologymanagement.R01MTypologyManagementConfig;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.objects.R01MBaseLocationObject;
import com.solmevo.r01m.objects.contentmodel.R01MContentTypologyInfo;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.services.R01MPublisherConfigAPI;
import com.solmevo.r01m.services.R01MStorageConfigAPI;
import com.solmevo.r01m.services.R01MTypologyConfigAPI;
import com.solmevo.r01m.services.R01MTypologyManagementConfigAPI;

import java.io.Serializable;
import java.util.Properties;

public class R01MVariables
  implements Serializable {


  private static final long serialVersionUID = 6897792550762821291L;



  /**
   * Created once when the class is initialised and shared by all calls; every internal-name lookup
   * below goes through one of these four clients.
   */
  private static R01MStorageConfigAPI           storageAPI = R01MClientFactory.getStorageConfigAPI();
  private static R01MTypologyConfigAPI          typoAPI = R01MClientFactory.getTypologyConfigAPI();
  private static R01MTypologyManagementConfigAPI typoMgmtAPI = R01MClientFactory.getTypologyManagementConfigAPI();
  private static R01MPublisherConfigAPI         publisherAPI = R01MClientFactory.getPublisherConfigAPI();



  /**
   * Variable names used as Properties keys; the dotted prefix groups them by source (ui,
   * publishTarget, model, storage, typo), and customize resolves text against these same names.
   */
  public final static String VAR_LANG = "ui.lang";
  public final static String VAR_CONTEXT = "ui.contextOid";

  public final static String VAR_PUBLISHTARGET_OID = "publishTarget.oid";
  public final static String VAR_PUBLISHTARGET_INTERNAL_NAME = "publishTarget.internalName";
  public final static String VAR_PUBLISHTARGET_ALIAS = "publishTarget.alias";

  public final static String VAR_CONTENT_OID = "model.contentOid";
  public final static String VAR_CONTENT_INTERNAL_NAME = "model.contentInternalName";
  public final static String VAR_CONTENT_NAME = "model.contentName";
  public final static String VAR_DOCUMENT_OID = "model.documentOid";
  public final static String VAR_DOCUMENT_LANGUAGE = "model.documentLanguage";
  public final static String VAR_DOCUMENT_INTERNAL_NAME = "model.documentInternalName";
  public final static String VAR_FILE_OID = "model.fileOid";
  public final static String VAR_FILE_INTERNAL_NAME = "model.fileInternalName";
  public final static String VAR_FILE_NAME = "model.fileName";
  public final static String VAR_GENERATED_FILE_NAME = "model.generatedFileName";
  public final static String VAR_STORAGE_SERVER_OID = "storage.serverOid";
  public final static String VAR_STORAGE_SERVER_INTERNAL_NAME = "storage.serverInternalName";
  public final static String VAR_STORAGE_DATASTORE_OID = "storage.dataStore";
  public final static String VAR_STORAGE_DATASTORE_INTERNAL_NAME = "storage.dataStoreInternalName";
  public final static String VAR_STORAGE_AREA_OID = "storage.area";
  public final static String VAR_STORAGE_AREA_INTERNAL_NAME = "storage.areaInternalName";
  public final static String VAR_STORAGE_WORKAREA_OID = "storage.workareaOid";
  public final static String VAR_STORAGE_WORKAREA_INTERNAL_NAME = "storage.workAreaInternalName";
  public final static String VAR_TYPO_CLUSTER_OID = "typo.clusterOid";
  public final static String VAR_TYPO_CLUSTER_INTERNAL_NAME = "typo.clusterInternalName";
  public final static String VAR_TYPO_FAMILY_OID = "typo.familyOid";
  public final static String VAR_TYPO_FAMILY_INTERNAL_NAME = "typo.familyInternalName";
  public final static String VAR_TYPO_TYPE_OID = "typo.contentTypeOid";
  public final static String VAR_TYPO_TYPE_CATEGORY = "typo.typeCategory";
  public final static String VAR_TYPO_TYPE_INTERNAL_NAME = "typo.typeInternalName";


  /**
   * Only VAR_TEMPLATE_OID comes from an argument; the template internal name and category are read
   * from the typology management config in composeVariableParams.
   */
  public final static String VAR_TEMPLATE_OID = "template.oid";
  public final static String VAR_TEMPLATE_INTERNAL_NAME = "template.internalName";
  public final static String VAR_TEMPLATE_CATEGORY = "template.category";
  public final static String VAR_PRESENTATIONTEMPLATE_OID = "presentationTemplate.oid";
  public final static String VAR_PRESENTATIONTEMPLATE_INSTANCEID = "presentationTemplate.instanceId";

  /**
   * Portal keys filled by composePortalVariableParams; the page AV keys are not written by any
   * method here.
   */
  public final static String VAR_PORTAL_OID = "portal.portalOid";
  public final static String VAR_PORTALPAGE_OID = "portal.pageOid";
  public final static String VAR_PORTALPAGE_INTERNAL_NAME = "portal.pageInternalName";
  public final static String VAR_PORTALPAGE_LANGUAGE = "portal.pageLanguage";
  public final static String VAR_PORTALPAGEAV_OID = "portal.pageAVOid";
  public final static String VAR_PORTALPAGEAV_TYPE = "portal.pageAVType";
  public final static String VAR_PORTALPAGEAV_INTERNAL_NAME = "portal.pageAVInternalName";
  public final static String VAR_PORTALPAGEAV_LANGUAGE = "portal.pageAVLanguage";



  /**
   * Takes each value that is already known as an argument and only looks up what depends on
   * configuration: storage and typology names, template names and publish target names. Any
   * argument may be null, and a null argument just leaves its keys out.
   */
  public static Properties composeVariableParams(final String lang,
  											                         final String uiContextOid,
  											                         final R01MBaseLocationObject storageInfo,
  											                         final R01MContentTypologyInfo typoInfo,
  											                         final String contentOid,
  											                         final String contentInternalName, 
  											                         final String contentName,
  											                         final String documentOid,
  											                         final String documentLanguage,
  											                         final String documentInternalName,
  											                         final String fileOid,
  											                         final String fileInternalName,
  											                         final String fileName,
  											                         final String templateOid,
  											                         final String presentationTemplateOid,
  											                         final String presentationTemplateInstanceId,
  											                         final String generatedFileName,
  											                         final String logicalPublicationTargetOid,
  											                         final String publishTargetOid) {
    Properties p = new Properties();
    // Properties extends Hashtable, which throws on null values, so each direct value is added
    // only when non-null.
    if (lang != null) p.put(VAR_LANG,lang);
    if (uiContextOid != null) p.put(VAR_CONTEXT,uiContextOid);

    if (contentOid != null) p.put(VAR_CONTENT_OID,contentOid);
    if (contentInternalName != null) p.put(VAR_CONTENT_INTERNAL_NAME,contentInternalName);
    if (contentName != null) p.put(VAR_CONTENT_NAME,contentName);
    if (documentOid != null) p.put(VAR_DOCUMENT_OID,documentOid);
    if (documentInternalName != null) p.put(VAR_DOCUMENT_INTERNAL_NAME,documentInternalName);
    if (documentLanguage != null) p.put(VAR_DOCUMENT_LANGUAGE,documentLanguage);
    if (fileOid != null) p.put(VAR_FILE_OID,fileOid);
    if (fileInternalName != null) p.put(VAR_FILE_INTERNAL_NAME,fileInternalName);
    if (fileName != null) p.put(VAR_FILE_NAME,fileName);
    // Everything from here on shares one try block, so a config failure in the template lookup
    // skips the presentation template, generated file name and publication entries that follow;
    // the caller still gets the map built so far.
    try {
      Properties sP = _composeStorageVariableParams(storageInfo);
      if (sP != null) p.putAll(sP);
      Properties tP = _composeTypoVariableParams(typoInfo);
      if (tP != null) p.putAll(tP);
      // The template internal name and category need a server oid and a data repository oid;
      // without them only the template oid is written.
      if (templateOid != null) {
        p.put(VAR_TEMPLATE_OID,templateOid);
        if (storageInfo != null)
        {
    	     if (storageInfo.getServerOid() != null && storageInfo.getDataRepositoryOid() != null && typoMgmtAPI.getTypologyManagementConfig(storageInfo.getServerOid(), storageInfo.getDataRepositoryOid()) != null)
    	     {
    		     // The same management config is fetched twice, once in the condition above and
    		     // again here.
    		     R01MTypologyManagementConfig cfg = typoMgmtAPI.getTypologyManagementConfig(storageInfo.getServerOid(), storageInfo.getDataRepositoryOid());
    	   
		    	   // The config's types map is keyed by type oid and each type's templates map by
		    	   // template oid; a null typoInfo, an unknown type or an unknown template all
		    	   // leave templateCfg null.
		    	   R01MContentTypeManagementConfig typeCfg = typoInfo != null ? (R01MContentTypeManagementConfig)cfg.getTypes().get(typoInfo.getTypeOid()) : null;
		    	 
		    	   R01MContentTypeTemplateConfig templateCfg = typeCfg != null ? (R01MContentTypeTemplateConfig)typeCfg.getTemplates().get(templateOid) : null;
		    	   if (templateCfg != null)
		    		   {
		    		     p.put(VAR_TEMPLATE_INTERNAL_NAME,templateCfg.getInternalName());
		    		     p.put(VAR_TEMPLATE_CATEGORY, templateCfg.getCategory());
		    		   }
		    	   else
		    		   {
		    		    // Writes the literal "error" so that a variable for a template that could
		    		    // not be resolved still has a value instead of being absent.
		    		    p.put(VAR_TEMPLATE_INTERNAL_NAME,"error");
		    		    p.put(VAR_TEMPLATE_CATEGORY, "error");
		    		   }
    	     }
        }
      }

      
      
      if (presentationTemplateOid != null) p.put(VAR_PRESENTATIONTEMPLATE_OID,presentationTemplateOid);
      if (presentationTemplateInstanceId != null) p.put(VAR_PRESENTATIONTEMPLATE_INSTANCEID,presentationTemplateInstanceId);
      if (generatedFileName != null) p.put(VAR_GENERATED_FILE_NAME,generatedFileName);
      // Returns null when no publish target oid is given, so in that case no publication keys are
      // added, not even the alias of a logical target.
      Properties pP = _composePubVariableParams(logicalPublicationTargetOid, publishTargetOid);
      if (pP != null) p.putAll(pP);
    } catch (R01MConfigLoadException clEx) {
      R01FLog.to("r01m.config").severe("Error al obtener datos de configuracion: "+clEx.getMessage());
    }
    return p;
  }
  
  
  
  
  /**
   * Builds the same kind of map as composeVariableParams for a portal page: the ui, portal page,
   * storage and publication groups, with no content, typology or template entries.
   */
  public static Properties composePortalVariableParams(final String lang,
                                                       final String uiContextOid,
                                                       final R01MBaseLocationObject storageInfo,
                                                       final String portalOid,
                                                       final String pageOid,
                                                       final String pageInternalName,
                                                       final String pageLang,
                                                       final String logicalPublicationTargetOid,
                                                       final String publishTargetOid) {

    Properties p = new Properties();
    if (lang != null) p.put(VAR_LANG, lang);
    if (uiContextOid != null) p.put(VAR_CONTEXT, uiContextOid);

    if (portalOid != null) p.put(VAR_PORTAL_OID, portalOid);
    if (pageOid != null) p.put(VAR_PORTALPAGE_OID, pageOid);
    if (pageInternalName != null) p.put(VAR_PORTALPAGE_INTERNAL_NAME, pageInternalName);
    if (pageLang != null) p.put(VAR_PORTALPAGE_LANGUAGE, pageLang);

    // No try block here because both helpers catch R01MConfigLoadException themselves and return
    // null, which the null checks then skip.
    Properties sP = _composeStorageVariableParams(storageInfo);
    if (sP != null) p.putAll(sP);

    Properties pP = _composePubVariableParams(logicalPublicationTargetOid, publishTargetOid);
    if (pP != null) p.putAll(pP);

    return p;
  }


  


  /**
   * Returns null for a null storageInfo or on a config load error. In the second case the oids
   * already gathered are lost as well.
   */
  private static Properties _composeStorageVariableParams(final R01MBaseLocationObject storageInfo) {
    try {
      if (storageInfo == null) return null;
      Properties p = new Properties();
      // Each level's oid is written whenever it is present. Its internal name is written only when
      // the whole chain of parent oids is present and the config lookup finds an entry, and
      // nothing is put in place of a missing name.
      if (storageInfo.getServerOid() != null) {
        p.put(VAR_STORAGE_SERVER_OID,storageInfo.getServerOid());
        if (storageInfo.getServerOid() != null
        		&& storageAPI.getServerConfig(storageInfo.getServerOid()) != null) {
          p.put(VAR_STORAGE_SERVER_INTERNAL_NAME,storageAPI.getServerConfig(storageInfo.getServerOid()).getInternalName());
        }
      }
      if (storageInfo.getDataRepositoryOid() != null) {
        p.put(VAR_STORAGE_DATASTORE_OID,storageInfo.getDataRepositoryOid());
        if (storageInfo.getServerOid() != null
            && storageInfo.getDataRepositoryOid() != null
            && storageAPI.getDataRepositoryConfig(storageInfo.getServerOid(),
                                                    storageInfo.getDataRepositoryOid()) != null) {
          p.put(VAR_STORAGE_DATASTORE_INTERNAL_NAME,
                storageAPI.getDataRepositoryConfig(storageInfo.getServerOid(),storageInfo.getDataRepositoryOid()).getInternalName());
        }
      }
      if (storageInfo.getAreaOid() != null) {
        p.put(VAR_STORAGE_AREA_OID,storageInfo.getAreaOid());
        // For example, an area oid "a1" with a null data repository oid yields storage.area=a1 but
        // no storage.areaInternalName, because area config is addressed by server, data repository
        // and area together.
        if (storageInfo.getServerOid() != null
            && storageInfo.getDataRepositoryOid() != null
            && storageInfo.getAreaOid() != null
            && storageAPI.getAreaConfig(storageInfo.getServerOid(),
                                                    storageInfo.getDataRepositoryOid(),
                                                    storageInfo.getAreaOid()) != null) {
          p.put(VAR_STORAGE_AREA_INTERNAL_NAME,
                storageAPI.getAreaConfig(storageInfo.getServerOid(), storageInfo.getDataRepositoryOid(),
                		storageInfo.getAreaOid()).getInternalName());
        }
      }
      // The work area lookup needs all four oids: server, data repository, area and work area.
      if (storageInfo.getWorkAreaOid() != null) {
        p.put(VAR_STORAGE_WORKAREA_OID,storageInfo.getWorkAreaOid());
        if (storageInfo.getServerOid() != null
            && storageInfo.getDataRepositoryOid() != null
            && storageInfo.getAreaOid() != null
            && storageInfo.getWorkAreaOid() != null
            && storageAPI.getWorkAreaConfig(storageInfo.getServerOid(),
                                                    storageInfo.getDataRepositoryOid(),
                                                    storageInfo.getAreaOid(),
                                                    storageInfo.getWorkAreaOid()) != null) {
          p.put(VAR_STORAGE_WORKAREA_INTERNAL_NAME,
                storageAPI.getWorkAreaConfig(storageInfo.getServerOid(), 
                		                         storageInfo.getDataRepositoryOid(), 
                		                         storageInfo.getAreaOid(), 
                		                         storageInfo.getWorkAreaOid()).getInternalName());
        }
      }
      return p;
    } catch (R01MConfigLoadException clEx) {
    	R01FLog.to("r01m.config").severe("Error al obtener datos de configuracion: "+clEx.getMessage());
      return null;
    }
  }

  /**
   * Returns null for a null typoInfo or on a config load error, and an empty map when the cluster
   * oid is null. Unlike storage, a missing config entry here yields the value "error" for the
   * internal name.
   */
  private static Properties _composeTypoVariableParams(final R01MContentTypologyInfo typoInfo) {
    try {
      if (typoInfo == null) return null;
      Properties p = new Properties();
      if (typoInfo.getClusterOid() != null){
          // The cluster internal name is set to "error" when no cluster config is found for the
          // oid.
          p.put(VAR_TYPO_CLUSTER_OID,typoInfo.getClusterOid());
        if (typoInfo.getClusterOid() != null
            && typoAPI.getClusterConfig(typoInfo.getClusterOid()) != null) {
          p.put(VAR_TYPO_CLUSTER_INTERNAL_NAME,typoAPI.getClusterConfig(typoInfo.getClusterOid()).getInternalName());
        } else {
          p.put(VAR_TYPO_CLUSTER_INTERNAL_NAME,"error");
        }
      }
      // The family and type entries (their oids only when present) are written whenever a cluster oid exists, and they are keyed
      // on the cluster oid, not on their own oids.
      if (typoInfo.getClusterOid() != null) {
        if (typoInfo.getFamilyOid() != null) p.put(VAR_TYPO_FAMILY_OID,typoInfo.getFamilyOid());
        if (typoInfo.getClusterOid() != null
            && typoInfo.getFamilyOid() != null
            && typoAPI.getFamilyConfig(typoInfo.getClusterOid(), typoInfo.getFamilyOid()) != null) {
          p.put(VAR_TYPO_FAMILY_INTERNAL_NAME,
                typoAPI.getFamilyConfig(typoInfo.getClusterOid(), typoInfo.getFamilyOid()).getInternalName());
        } else {
          p.put(VAR_TYPO_FAMILY_INTERNAL_NAME,"error");
        }
      }
      if (typoInfo.getClusterOid() != null) {
          if (typoInfo.getTypeOid() != null) p.put(VAR_TYPO_TYPE_OID,typoInfo.getTypeOid());
          // The type lookup needs cluster, family and type oids. For example, cluster "c1", family
          // null and type "t1" give typo.contentTypeOid=t1, and "error" for the family internal
          // name, the type internal name and the type category.
          if (typoInfo.getClusterOid() != null
              && typoInfo.getFamilyOid() != null
              && typoInfo.getTypeOid() != null
              && typoAPI.getTypeConfig(typoInfo.getClusterOid(), 
                                       typoInfo.getFamilyOid(),
                                       typoInfo.getTypeOid()) != null) {
            p.put(VAR_TYPO_TYPE_INTERNAL_NAME,
                typoAPI.getTypeConfig(typoInfo.getClusterOid(), typoInfo.getFamilyOid(), typoInfo.getTypeOid()).getInternalName());
            p.put(VAR_TYPO_TYPE_CATEGORY,
                typoAPI.getTypeConfig(typoInfo.getClusterOid(), typoInfo.getFamilyOid(), typoInfo.getTypeOid()).getCategory());
          } else {
            p.put(VAR_TYPO_TYPE_INTERNAL_NAME,"error");
            p.put(VAR_TYPO_TYPE_CATEGORY,"error");
          }
        }
      return p;
    } catch (R01MConfigLoadException clEx) {
      R01FLog.to("r01m.config").severe("Error al obtener datos de configuracion: "+clEx.getMessage());
      return null;
    }
  }

  /**
   * Adds the publish target oid and, where the configs provide them, the destination system's
   * internal name and the content alias of the logical publication target.
   */
  private static Properties _composePubVariableParams(final String logicalPublicationTargetOid,
                                                      final String publishTargetOid) {
    try {
      if (publishTargetOid == null) return null;
      Properties p = new Properties();
      p.put(VAR_PUBLISHTARGET_OID, publishTargetOid);
      R01MPublisherDestinationSystem dest = publisherAPI.getDestinationSystemConfig(publishTargetOid);
      // The internal name is added only when the destination system config exists and has a
      // non-null internal name, since a null value cannot be stored in Properties.
      if (publishTargetOid != null && dest != null && dest.getInternalname() != null) {
        p.put(VAR_PUBLISHTARGET_INTERNAL_NAME, dest.getInternalname());
      }
      if (logicalPublicationTargetOid != null) {
        // The logical target is looked up on its own oid, independently of the destination system
        // found above.
        R01MLogicalPublicationInfo logicaldest = publisherAPI.getLogicalPublicationConfig(logicalPublicationTargetOid);
        if (logicaldest != null && logicaldest.getContentAlias() != null) {
          p.put(VAR_PUBLISHTARGET_ALIAS, logicaldest.getContentAlias());
        }
      }
      return p;
    } catch (R01MConfigLoadException clEx) {
      R01FLog.to("r01m.config").severe("Error al obtener datos de configuracion: "+clEx.getMessage());
      return null;
    }
  }
  
  /**
   * Replaces variables in txt using the '$' marker and the given map, through
   * StringUtils.replaceVariableValues. A null txt gives null, and a null map returns txt
   * unchanged.
   */
  public static String customize(final String txt,
                                 final Properties vars) {
    if (txt == null) return null;
    if (vars == null) return txt;
    return StringUtils.replaceVariableValues(txt,'$',vars);
  }
  
}
