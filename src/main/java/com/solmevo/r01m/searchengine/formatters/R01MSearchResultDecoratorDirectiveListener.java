/*
 * Turns directives found in search-result templates into output text, using the settings given at
 * construction and lookups in configuration and cached catalogue data. processDirective selects a
 * branch by the directive's leading text. Simple directives copy or assemble stored values. The
 * others take their arguments out of the directive with an anchored regular expression, resolve
 * names or descriptions in the chosen language, and fall back to English in two branches. Lookups
 * that find nothing, invalid directives and thrown errors produce an HTML comment marker instead
 * of visible text. The returned char array is never null.
 */
package com.solmevo.r01m.searchengine.formatters;

import com.solmevo.r01f.io.filters.DirectiveListener;
import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.config.objects.storage.R01MArea;
import com.solmevo.r01m.config.objects.storage.R01MDataRepository;
import com.solmevo.r01m.config.objects.storage.R01MServer;
import com.solmevo.r01m.config.objects.storage.R01MWorkArea;
import com.solmevo.r01m.config.objects.typology.R01MContentCluster;
import com.solmevo.r01m.config.objects.typology.R01MContentFamily;
import com.solmevo.r01m.config.objects.typology.R01MContentType;
import com.solmevo.r01m.config.objects.typology.R01MContentTypeMetaData;
import com.solmevo.r01m.exceptions.R01MCatalogException;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.objects.cataloguing.structures.R01MLabel;
import com.solmevo.r01m.objects.cataloguing.structures.R01MTerm;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.cachedmanagers.R01MCachedCatalogLabelsManager;
import com.solmevo.r01m.utils.cachedmanagers.R01MCachedMetaDataManager;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Implementacion de la interfaz DirectiveListener que permite decorar los resultados de la busqueda 
 */
public class R01MSearchResultDecoratorDirectiveListener
  implements DirectiveListener {	
	
///--------------------------------------------------------------------------------------------------
/// ATTRIBUTES
///--------------------------------------------------------------------------------------------------	
  // expresiones regulares de las directivas
  private static final transient String METADATAREGEX       = "^\\$\\[r01MetaData\\(([^.]+)\\.([^.]+)\\.([^.]+)\\.([^=]+)=(.*)\\)\\]\\$$";
  /**
   * The name variant has the same argument shape as the metadata-value expression: for
   * $[r01MetaDataName(c.f.t.md=v)]$ the groups are c, f, t, md and v. The first three groups
   * exclude dots, so the oids cannot contain '.', and the fourth stops at the first '='.
   */
  private static final transient String METADATANAMEREGEX   = "^\\$\\[r01MetaDataName\\(([^.]+)\\.([^.]+)\\.([^.]+)\\.([^=]+)=(.*)\\)\\]\\$$";
  /**
   * One group holding everything up to the first ')'; the typology branch later splits it on
   * commas, so $[r01Typo(c1,null,t9)]$ yields "c1,null,t9".
   */
  private static final transient String TYPOREGEX           = "^\\$\\[r01Typo\\(([^)]+)\\)\\]\\$$";
  /**
   * Four comma-free arguments closing the directive, read in order as server, store, area and work
   * area; the literal text null marks a level as absent.
   */
  private static final transient String STORAGEREGEX        = "\\$\\[r01Storage\\(([^,]+),([^,]+),([^,]+),([^,]+)\\)\\]\\$$";
  /**
   * The first and third groups may be empty ([^,]*), but the label oid needs at least one
   * character, so $[r01StructureLabel(,L1,)]$ matches while $[r01StructureLabel(s,,r)]$ does not.
   */
  private static final transient String STRUCTURELABELREGEX = "^\\$\\[r01StructureLabel\\(([^,]*),([^,]+),([^,]*)\\)\\]\\$$";

  /**
   * Language for every lookup; because both constructors replace null with the default, the
   * session context always starts with r01kLang.
   */
  private              String  _lang              = R01MConstants.DEFAULT_LANG;
  /**
   * Copied unchanged by $[r01SearchServiceURL; it stays null only when the no-argument constructor
   * is used.
   */
  private              String  _serviceBaseURL    = null;
  /**
   * Set only by the first constructor; when true, $[r01DebugParam emits r01kDebug=true& with its
   * trailing separator.
   */
  private              boolean _debug             = false;
  /**
   * Set only by the second constructor, so with the first constructor $[r01CommonParams always
   * renders empty.
   */
  private              String  _moreParameters    = null;
  /**
   * Appended to the session context without further encoding, so callers must pass it already
   * URL-encoded.
   */
  private              String  _qryURLEncoded     = null;
  private              String  _guideDefOid       = null;
  private              String  _currGuideNodePath = null;
	
///--------------------------------------------------------------------------------------------------
/// CONSTRUCTORS
///--------------------------------------------------------------------------------------------------
	public R01MSearchResultDecoratorDirectiveListener() {
	}
	/**
	 * Constructor
	 * @param newLang idioma en el que formatear el resultado de la busqueda
	 * @param newSearchServiceBaseURL URL del servicio de busqueda
	 * @param newDebug si true se pasara el parametro de debug al servicio de busqueda
   * @param newQryURLEncoded la queri de búsqueda
   * @param newGuideDefOid la guia tematica
   * @param newCurrGuideNodePath el path del nodo seleccionado de la guía
	 */
	public R01MSearchResultDecoratorDirectiveListener(final String newLang,
                                                    final String newSearchServiceBaseURL,
                                                    final boolean newDebug,
                                                    final String newQryURLEncoded,final String newGuideDefOid,final String newCurrGuideNodePath) {
		// Both constructors apply the same null rules, so lookups never receive a null language
		// from these constructors.
		_lang = newLang == null ? R01MConstants.DEFAULT_LANG : newLang;
    // A missing base URL becomes the visible marker [error], so templates show that text instead
    // of the word null.
    _serviceBaseURL = newSearchServiceBaseURL == null ? "[error]" : newSearchServiceBaseURL;
    _debug = newDebug;
    
    // The three session values keep null, and processDirective omits each null one from
    // r01SearchSessionContext.
    _qryURLEncoded = newQryURLEncoded;
    _guideDefOid = newGuideDefOid;
    _currGuideNodePath = newCurrGuideNodePath;
	}
	/**
	 * Constructor
	 * @param newLang 
	 * @param newSearchServiceBaseURL 
	 * @param newMoreParameters
   * @param newQryURLEncoded la queri de búsqueda
   * @param newGuideDefOid la guia tematica
   * @param newCurrGuideNodePath el path del nodo seleccionado de la guía
	 */
	public R01MSearchResultDecoratorDirectiveListener(final String newLang,
                                                    final String newSearchServiceBaseURL,
                                                    final String newMoreParameters,
                                                    final String newQryURLEncoded,final String newGuideDefOid,final String newCurrGuideNodePath) {
    // The second constructor leaves _debug at false, so $[r01DebugParam renders empty for objects
    // built this way.
    _lang = newLang == null ? R01MConstants.DEFAULT_LANG : newLang;
    _serviceBaseURL = newSearchServiceBaseURL == null ? "[error]" : newSearchServiceBaseURL;
    // Emitted verbatim by $[r01CommonParams unless empty; no separator is added around it.
    _moreParameters = newMoreParameters;
    _qryURLEncoded = newQryURLEncoded;
    _guideDefOid = newGuideDefOid;
    _currGuideNodePath = newCurrGuideNodePath;
	}
	
///--------------------------------------------------------------------------------------------------
/// LISTENER METHODS
///--------------------------------------------------------------------------------------------------	
  /**
   * Procesa la directiva, generando el texto de salida
   * @param directiveText directiva que se necesita procesar
   * @param index indice
   * @return la generacion del texto
   */
  @Override
  public char[] processDirective(final String directiveText,long index) throws IOException {
		// Starts empty so that a valid branch that finds nothing returns an empty array rather
		// than null.
		String outText = "";
		try {
      String patternStr = null;
      Pattern p = null;
      Matcher m = null;
      // The first four branches set this flag on the prefix alone, whatever follows it; the regex
      // branches set it from the match, and anything left false ends in the invalid-directive
      // marker.
      boolean directiveValid = false;
      
      // The prefixes for the regex branches include the '(' so $[r01MetaDataName( cannot fall into
      // the $[r01MetaData( branch.
      if (directiveText.startsWith("$[r01SearchServiceURL")) {
        directiveValid = true;
        outText = _serviceBaseURL;
      }
      else if (directiveText.startsWith("$[r01DebugParam")) {
        directiveValid = true;
        outText = _debug ? "r01kDebug=true&" : "";
      }
      else if (directiveText.startsWith("$[r01CommonParams")) {
        directiveValid = true;
        outText = !StringUtils.isEmptyString(_moreParameters) ? _moreParameters : "";		
      }
      else if (directiveText.startsWith("$[r01SearchSessionContext")) {
        directiveValid = true;
        StringBuffer sb = new StringBuffer("");
        // Example: lang es, query a%20b, guide g1 and no node path give
        // r01kLang=es&r01kQry=a%20b&r01kGuide=g1 before HTML escaping.
        if (_lang != null) sb.append("r01kLang=").append(_lang);
        if (_qryURLEncoded != null) sb.append("&r01kQry=").append(_qryURLEncoded);
        if (_guideDefOid != null) sb.append("&r01kGuide=").append(_guideDefOid);
        if (_currGuideNodePath != null) sb.append("&r01kCurrGuideEl=").append(_currGuideNodePath);
        outText = sb.toString();
        // Escaped for HTML so the '&' separators become &amp; inside markup. Example: lang es and
        // query a%20b give r01kLang=es&amp;r01kQry=a%20b.
        outText = StringEscapeUtils.escapeHtml(outText);
      }
      else if (directiveText.startsWith("$[r01MetaData(")) {
        patternStr = METADATAREGEX;
        // The pattern is compiled on every call; because it is anchored with ^ and $, find() here
        // succeeds only if the whole directive matches.
        p = Pattern.compile(patternStr);
        
        m = p.matcher(directiveText);
        directiveValid  = m.find();
        if (directiveValid) {
          String clusterOid = m.group(1);
          String familyOid = m.group(2);
          String typeOid = m.group(3);
          String metaDataOid = m.group(4);
          String metaDataValue = m.group(5);
          // The literal text null in an oid slot is passed on as a real null to the description
          // lookup.
          if ("null".equals(clusterOid)) clusterOid = null;
          if ("null".equals(familyOid)) familyOid = null;
          if ("null".equals(typeOid)) typeOid = null;
          // A value wrapped in parentheses is treated as multivalued; an empty value after '='
          // makes charAt throw, and the Throwable handler below turns that into an error comment.
          if (metaDataValue.charAt(0) == '(') {
            // en caso de metadato multivalor las descripciones se obtendran una a una
            //    - las descripciones se formatearan poniendo "," entre ellas y enmarcadas entre "(" y ")" 
            //    - ejemplo: (descripcion1,descripcion2,descripcion3) 
            String[] values = metaDataValue.substring(1,metaDataValue.length()-1).split(",");
            StringBuffer outTextBuffer = new StringBuffer("(");
            // A value without a description is logged and leaves an empty slot, so (1,2,3) with 2
            // unknown renders as (Uno,,Tres).
            for (int i=0; i<values.length; i++) {
              String valueDesc = R01MCachedMetaDataManager.getMetaDataValueDescription(_lang,
                                                                                         clusterOid,familyOid,typeOid,
                                                                                         metaDataOid,values[i]);
              if (valueDesc == null || valueDesc.length() == 0) {
                R01FLog.to("r01m.search").warning(
                      "Error al decorar el resultado de la busqueda. " + 
                      "No se ha encontrado la descripcion del " + metaDataOid + "=" + values[i] + " " +
                      "del cluster:familia:tipo=" + clusterOid + ":" + familyOid + ":" + typeOid);
              }
              else {
                outTextBuffer.append(valueDesc);
              }
              if (i<values.length-1) outTextBuffer.append(',');
            }
            outTextBuffer.append(')');
            // The multivalued result always contains at least "()", so the emptiness check below
            // can only trigger for single values.
            outText = outTextBuffer.toString();
          }
          else {
            outText = R01MCachedMetaDataManager.getMetaDataValueDescription(_lang,
                                                                                clusterOid,familyOid,typeOid,
                                                                                metaDataOid,metaDataValue);
          }
          // A null or empty single-value description is logged and replaced by an HTML comment,
          // which keeps the rendered page free of error text.
          if (outText == null || outText.length() == 0) {
            R01FLog.to("r01m.search").warning(
                  "Error al decorar el resultado de la busqueda. " + 
                  "No se ha encontrado la descripcion del " + metaDataOid + "=" + metaDataValue + " " +
                  "del cluster:familia:tipo=" + clusterOid + ":" + familyOid + ":" + typeOid);
                        
            outText = "<!--[ERROR]: No se ha encontrado la descripcion del " + metaDataOid + "=" + metaDataValue + " " +
                  "del cluster:familia:tipo=" + clusterOid + ":" + familyOid + ":" + typeOid + "-->";
          }
        }
      }
      // Detectar el nombre de un metadato
      else if (directiveText.startsWith("$[r01MetaDataName(")) {
        patternStr = METADATANAMEREGEX;
        p = Pattern.compile(patternStr);
        
        m = p.matcher(directiveText);
        // As in the value branch, a directive that does not match the whole expression leaves
        // directiveValid false.
        directiveValid  = m.find();
        if (directiveValid) {
          String clusterOid = m.group(1);
          String familyOid = m.group(2);
          String typeOid = m.group(3);
          String metaDataOid = m.group(4);
          // The value is parsed only so it can appear in the log and error messages; the name
          // lookup ignores it.
          String metaDataValue = m.group(5);          
          if ("null".equals(clusterOid)) clusterOid = null;
          if ("null".equals(familyOid)) familyOid = null;
          if ("null".equals(typeOid)) typeOid = null;
          
          try {
            // The metadata name comes from the typology configuration, not from the cached
            // metadata manager used for values.
            R01MContentTypeMetaData mdCfg = 
                  R01MClientFactory.getTypologyConfigAPI()
                                        .getContentTypeMetaData(clusterOid,familyOid,typeOid,metaDataOid);
            if (mdCfg != null) {
              outText = mdCfg.getName(_lang);
              if (StringUtils.isEmptyString(outText)) {
                // A name missing in the current language falls back to English before the error
                // marker is used.
                outText = mdCfg.getName("en");
              }
            }
            if (outText == null || outText.length() == 0) {
              R01FLog.to("r01m.search").warning(
                  "Error al decorar el resultado de la busqueda. " + 
                  "No se ha encontrado la descripcion del " + metaDataOid + "=" + metaDataValue + " " +
                  "del cluster:familia:tipo=" + clusterOid + ":" + familyOid + ":" + typeOid);
                            
              outText = "<!--[ERROR]: No se ha encontrado la descripcion del " + metaDataOid + "=" + metaDataValue + " " +
                          "del cluster:familia:tipo=" + clusterOid + ":" + familyOid + ":" + typeOid + "-->";
            }
            
          } catch (R01MConfigLoadException ex) {
            R01FLog.to("r01m.search").severe(
                  "Error al decorar el resultado de la busqueda. " +
                  "No se ha podido encontrar la descripcion del metadato " + metaDataOid +
                  " > " + ex.getMessage());
            ex.printStackTrace(System.out);
            
            outText = "<!--[ERROR]: No se ha podido encontrar la descripcion del metadato " + metaDataOid + "-->";
          }
        }
      }
      // Si es un almacenamiento: $[r01Storage(serverOid,storeOid,areaOid,workAreaOid)]$
      else if (directiveText.startsWith("$[r01Storage(")) {
        patternStr = STORAGEREGEX;
        p = Pattern.compile(patternStr);
        
        m = p.matcher(directiveText);
        directiveValid  = m.find();
        if (directiveValid) {
          String serverOid = m.group(1);
          String storeOid = m.group(2);
          String areaOid = m.group(3);
          String workAreaOid = m.group(4);
          
          // Levels are tried from most to least specific; for example s1,st1,a1,null resolves the
          // area a1, and a directive whose server is null always falls to the error case.
          if (!"null".equals(workAreaOid) && !"null".equals(areaOid) && 
              !"null".equals(storeOid) && !"null".equals(serverOid)) {
            R01MWorkArea waCfg = R01MClientFactory.getStorageConfigAPI()
                                       .getWorkAreaConfig(serverOid,storeOid,areaOid,workAreaOid);
            // A lookup that returns null leaves outText empty, so the directive renders as nothing
            // and no warning is logged.
            if (waCfg != null) outText = waCfg.getName(_lang);
          }
          else if (!"null".equals(areaOid) && 
              !"null".equals(storeOid) && !"null".equals(serverOid)) {
            R01MArea areaCfg = R01MClientFactory.getStorageConfigAPI()
                                       .getAreaConfig(serverOid,storeOid,areaOid);
            if (areaCfg != null) outText = areaCfg.getName(_lang);
          }
          else if (!"null".equals(storeOid) && !"null".equals(serverOid)) {
            R01MDataRepository storeCfg = R01MClientFactory.getStorageConfigAPI()
                                             .getDataRepositoryConfig(serverOid,storeOid);
            if (storeCfg != null) outText = storeCfg.getName(_lang);
          }
          else if (!"null".equals(serverOid)) {
            R01MServer serverCfg = R01MClientFactory.getStorageConfigAPI()
                                        .getServerConfig(serverOid);
            if (serverCfg != null) outText = serverCfg.getName(_lang);
          }
          else {
            R01FLog.to("r01m.search").warning(
                  "Error al decorar el resultado de la busqueda. " + 
                  "No se encuentra el almacenamiento " + directiveText);
            
            outText = "<!--[ERROR]: No se encuentra el almacenamiento " + directiveText + "-->";
          }
        }
      }
      // Si es un tipo, familia o cluster de contenido: $[r01Typo(clusterOid,familyOid,typeOid)]$
      else if (directiveText.startsWith("$[r01Typo(")) {
        patternStr = TYPOREGEX;
        p = Pattern.compile(patternStr);
        
        m = p.matcher(directiveText);
        directiveValid  = m.find();
        if (directiveValid) {
          String typeInfo = m.group(1);
          // Only exactly three parts are handled; any other count leaves outText empty and
          // produces no error marker.
          String[] typeInfSplitted = typeInfo.split(",");
          
          if (typeInfSplitted.length == 3) {
            R01MContentCluster clusterCfg = null;
            R01MContentFamily familyCfg = null;
            R01MContentType typeCfg = null;
            try {
              // All three lookups share one try, so a configuration error in an earlier lookup
              // skips the later ones.
              clusterCfg = !typeInfSplitted[0].equals("null") ? 
                                R01MClientFactory.getTypologyConfigAPI()
                                        .getClusterConfig(typeInfSplitted[0]) : null;
              // The family is looked up by its oid alone and the type by its oid alone, with null
              // for the higher levels.
              familyCfg = !typeInfSplitted[1].equals("null") ? 
                                R01MClientFactory.getTypologyConfigAPI()
                                        .getFamilyConfig(null,typeInfSplitted[1]) : null;
              typeCfg = !typeInfSplitted[2].equals("null") ?
                                R01MClientFactory.getTypologyConfigAPI()
                                        .getTypeConfig(null,null,typeInfSplitted[2]) : null;
            } catch(R01MConfigLoadException e) {
              R01FLog.to("r01m.search").warning(
                      "Error al decorar el resultado de la busqueda. " + 
                      "No se encuentra el tipo de contenido (" + typeInfo + ")");
            }
            // obtener el texto
            if (typeCfg != null) {
              outText = typeCfg.getPublicName(_lang);
            }
            else if (familyCfg != null) {
              outText = familyCfg.getPublicName(_lang);
            }
            else if (clusterCfg != null) {
              outText = clusterCfg.getPublicName(_lang);
            }
            else {
              R01FLog.to("r01m.search").warning(
                      "Error al decorar el resultado de la busqueda. " + 
                      "No se encuentra el tipo de contenido (" + typeInfo + ")");
            
              outText = "<!--[ERROR]: No se encuentra el tipo de contenido (" + typeInfo + ")-->";
            }
          }
        }
      }
      // Si es una etiqueta de estructura ($[r01StructureLabel(structureOid,labelOid,role)]$)
      else if (directiveText.startsWith("$[r01StructureLabel(")) {
        patternStr = STRUCTURELABELREGEX;
        p = Pattern.compile(patternStr);
        
        m = p.matcher(directiveText);
        directiveValid  = m.find();
        if (directiveValid) {
          String structureOid = m.group(1);
          String labelOid = m.group(2);
          String role = m.group(3);
          
          try {
            // The label is fetched by its oid alone; the structure oid and role are used only in
            // log messages.
            R01MLabel label = R01MCachedCatalogLabelsManager.getLabel(labelOid);
            if (label == null) {
              R01FLog.to("r01m.search").warning(
                      "Error al decorar el resultado de la busqueda. " + 
                      "No se encuentra la etiqueta (" + structureOid + "," + labelOid + "," + role + ")");
            }
            else {
              R01MTerm term = label.getStandardizedTerm(_lang);
              if (term != null) {
                outText = term.getValue();
                // A standardized term with an empty value in the current language is replaced by
                // the English term when one exists.
                if (StringUtils.isEmptyString(outText)) {
                  term = label.getStandardizedTerm("en");
                  if (term != null) outText = term.getValue();
                }
              }
              else {
                // In this case outText stays empty, so only the log shows that the description is
                // missing.
                R01FLog.to("r01m.search").warning(
                        "Error al decorar el resultado de la busqueda. " + 
                        "No se ha encontrado la descripcion en " + _lang + " (t\u00e9rmino estandar)" + 
                        " para  la etiqueta de catalogacion " + label.getOid());
              }
            }
            
          } catch(R01MCatalogException catEx) {
            R01FLog.to("r01m.search").warning(
                    "Error al acceder al API de catalogaci\u00f3n: " + catEx.getMessage());
            
            outText = "<!--[ERROR]: API de catalogacion " + catEx.getDetailedMessage() + "-->";
          }
        }
      }
      // si es un lugar geográfico (sin implementar)
      else if (directiveText.startsWith("$[r01GeoLabel(")) {
        // This branch never sets directiveValid, so a geographic directive always ends with the
        // invalid-directive marker as well as this log entry.
        R01FLog.to("r01m.search").severe(
                "NO se ha implementado completamente la catalogaci\u00f3n geogr\u00e1fica");
      }
      
      // Also reached for unknown prefixes and for regex directives whose arguments did not match.
      if (!directiveValid) {
        R01FLog.to("r01m.search").warning(
                    "Error al decorar el resultado de la busqueda. " +
                    "La directiva " + directiveText + " NO es valida!!!");
        outText = "<!--[ERROR]: La directiva " + directiveText + " NO es valida!!!-->";
      }
    } // end of try(...)
    // Error concreto
    catch(R01MConfigLoadException cfgLoadEx) {
      R01FLog.to("r01m.search").severe(
                  "Error al decorar el resultado de la busqueda. " + 
                  "No se ha podido acceder a la configuracion: " + cfgLoadEx.getMessage());
        
      cfgLoadEx.printStackTrace(System.out);
        
      outText = "<!-- [ERROR]: " + cfgLoadEx.getDetailedMessage() + "-->";
    }
    catch(Throwable th) {
      R01FLog.to("r01m.search").severe(
                    "Error al decorar el resultado de la busqueda: " + th.getMessage());
        
      th.printStackTrace(System.out);
        
      outText = "<!-- [ERROR]: " + th.getMessage() + "-->";
    }
    // Some lookups may return a null name, so a null outText is turned into an empty array here.
    return (outText != null) ? outText.toCharArray() : "".toCharArray();    
	}
	
} // end of class
