/*
 * Translates link reference types between three forms: the integer TYPE_ codes, textual type
 * names, and display labels keyed by the language codes "es" and "eu". transformType and
 * transformTypeForPortalsMigration turn a name into a code. isValidType checks that a code is in
 * range. getTypeDescription turns a code into a label map built by the private getDescription_
 * helpers. The class is abstract and has only static members, so it is used through the class name
 * and holds no per-object state.
 */
package com.solmevo.r01m.utils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public abstract class R01MConstantsUrlReferenceConfig implements Serializable {

		private static final long serialVersionUID = -5749482461303672649L;

		/**
		 * Integer codes for link reference types. The valid ones run without gaps from 0 to 8,
		 * which isValidType relies on. TYPE_UNKNOW (-1) lies outside that range, and within this
		 * class only getTypeDescription handles it.
		 */
		public static final int TYPE_UNKNOW = -1;
		public static final int TYPE_EXTERNAL_URL = 0;
		public static final int TYPE_PAGE = 1;
		public static final String VA_CONTENT = "content";
		public static final String VA_SEARCH_ENGINE = "searchEngine";
		public static final int TYPE_CONTENT = 2;
		public static final int TYPE_SEARCH = 3;
		public static final int TYPE_SEARCH_CONTENTLIST = 4;
		public static final int TYPE_NEWSLETTER = 5;
		public static final int TYPE_CONTENT_LIST = 6;
		public static final int TYPE_ATTACHED_DATAFILE = 7;
		public static final int TYPE_WITHOUT_URL = 8;

		/**
		 * Names that transformType accepts, compared without regard to case. No name is defined
		 * for TYPE_ATTACHED_DATAFILE or TYPE_UNKNOW, so transformType never returns 7 or -1.
		 */
		private static final String STR_TYPE_EXTERNAL_URL="url";
		private static final String STR_TYPE_CONTENT="content";
		private static final String STR_TYPE_CONTENT_LIST="contentList";
		private static final String STR_TYPE_NEWSLETTER="newsLetter";
		private static final String STR_TYPE_PAGE="page";
		private static final String STR_TYPE_SEARCH_CONTENTLIST="search_contentList";
		private static final String STR_TYPE_SEARCH="search";
		private static final String STR_TYPE_WITHOUT_URL="";

		/**
		 * Names that transformTypeForPortalsMigration accepts. Several lead to the same code:
		 * "content" and "both" give TYPE_CONTENT, "search" and "spg" give TYPE_SEARCH, and "k21"
		 * gives TYPE_WITHOUT_URL.
		 */
		private static final String MIGRATIONTYPE_EXTERNAL_URL="url";
		private static final String MIGRATIONTYPE_SEARCH="search";
		private static final String MIGRATIONTYPE_WITHOUT_URL = "";
		private static final String MIGRATIONTYPE_PAGE="page";
		private static final String MIGRATIONTYPE_CONTENT="content";
		private static final String MIGRATIONTYPE_SLIST="slist";
		private static final String MIGRATIONTYPE_NEWSLETTER = "newsletter";
		private static final String MIGRATIONTYPE_GAZTEAUKERA = "k21";
		private static final String MIGRATIONTYPE_BOTH = "both";
		private static final String MIGRATIONTYPE_SPG = "spg";

		/**
		 * The Spanish texts contain HTML character entities such as &aacute;, so output that
		 * escapes HTML would show them literally.
		 */
		private static final Map getDescription_url()
		{
			// Each helper builds a new HashMap on every call with exactly the "es" and "eu"
			// entries, so a caller may change the returned map without affecting later calls.
			Map descriptionMap=new HashMap();
			descriptionMap.put("es","Enlace externo");
			descriptionMap.put("eu","eu-Enlace externo");
			return descriptionMap;
		}
		private static final Map getDescription_page()
		{
			Map descriptionMap=new HashMap();
			descriptionMap.put("es","P&aacute;gina");
			descriptionMap.put("eu","Orri");
			return descriptionMap;
		}
		private static final Map getDescription_content()
		{
			Map descriptionMap=new HashMap();
			descriptionMap.put("es","Contenido");
			descriptionMap.put("eu","Edukia");
			return descriptionMap;
		}
		private static final Map getDescription_search()
		{
			Map descriptionMap=new HashMap();
			descriptionMap.put("es","B&uacute;squeda");
			descriptionMap.put("eu","Bilaketa");
			return descriptionMap	;
		}
		private static final Map getDescription_search_contentList()
		{
			Map descriptionMap=new HashMap();
			descriptionMap.put("es","B&uacute;squeda y lista de contenidos");
			descriptionMap.put("eu","Bilaketa eta eduki zerrenda");
			return descriptionMap;
		}
		private static final Map getDescription_newsletter()
		{
			Map descriptionMap=new HashMap();
			descriptionMap.put("es","Bolet&iacute;n");
			descriptionMap.put("eu","Buletina");
			return descriptionMap;
		}
		private static final Map getDescription_contentList()
		{
			Map descriptionMap=new HashMap();
			descriptionMap.put("es","Lista de Contenidos");
			descriptionMap.put("eu","Eduki Zerrenda");
			return descriptionMap;
		}
		private static final Map getDescription_attachedDataFile()
		{
			Map descriptionMap=new HashMap();
			descriptionMap.put("es","Archivos Adjuntos");
			descriptionMap.put("eu","Erantsitako Artxiboa");
			return descriptionMap;
		}
		private static final Map getDescription_withoutUrl()
		{
			Map descriptionMap=new HashMap();
			descriptionMap.put("es","Sin enlace");
			descriptionMap.put("eu","Esteka gabe");
			return descriptionMap;
		}
		/**
		 * Finds the label map for a code through an if/else chain. Every branch assigns a map, so
		 * the result is never null. For example, getTypeDescription(1) gives es "P&aacute;gina"
		 * and eu "Orri".
		 */
		public static Map getTypeDescription(int type)
		{
			Map description=null;
			if(type==TYPE_EXTERNAL_URL)
				description= getDescription_url();
			else if(type==TYPE_CONTENT)
				description= getDescription_content();
			else if(type==TYPE_CONTENT_LIST)
				description= getDescription_contentList();
			else if(type==TYPE_NEWSLETTER)
				description= getDescription_newsletter();
			else if(type==TYPE_PAGE)
				description= getDescription_page();
			else if(type==TYPE_SEARCH)
				description= getDescription_search();
			else if(type==TYPE_SEARCH_CONTENTLIST)
				description= getDescription_search_contentList();
			else if(type==TYPE_ATTACHED_DATAFILE)
				description= getDescription_attachedDataFile();
			else if(type==TYPE_UNKNOW){
				// -1 has no helper of its own, so its labels are built inline here.
				Map newDescription=new HashMap();
				newDescription.put("es","Tipo desconocido");
				newDescription.put("eu","Mota ezezaguna");
				description =newDescription;
			}else if (type==TYPE_WITHOUT_URL)
				description = getDescription_withoutUrl();
			else
			{
				// Any other code, such as 9 or -2, gets a placeholder text in both languages
				// instead of null, so callers can show it without a null check.
				Map newDescription=new HashMap();
				newDescription.put("es","Introducir su descripcion en R01MConstanstUrlReferenceConfig");
				newDescription.put("eu","Introducir su descripcion en R01MConstanstUrlReferenceConfig");
				description =newDescription;
			}
			return description;
		}
		/**
		 * Checks against literal bounds rather than the constants. Codes 0 (TYPE_EXTERNAL_URL)
		 * through 8 (TYPE_WITHOUT_URL) pass, while -1 (TYPE_UNKNOW) and 9 fail. A new code above 8
		 * only passes if this range is widened.
		 */
		public static boolean isValidType(int type)
		{
			if(0<=type&&type<=8)
				return true;
			else
				return false;
		}
		/**
		 * Maps a type name to its code. A name that matches no STR_TYPE_ value falls back to
		 * TYPE_EXTERNAL_URL instead of failing: "contentlist" gives 6, but "slist" gives 0. A null
		 * name throws NullPointerException from toLowerCase.
		 */
		public static int transformType(String type){

			int newType = TYPE_EXTERNAL_URL;
			if (type.toLowerCase().equalsIgnoreCase(STR_TYPE_EXTERNAL_URL)){
				newType = TYPE_EXTERNAL_URL;
			}else if (type.toLowerCase().equalsIgnoreCase(STR_TYPE_SEARCH)){
				newType = TYPE_SEARCH;
			}else if (type.toLowerCase().equalsIgnoreCase(STR_TYPE_WITHOUT_URL)){
				newType = TYPE_WITHOUT_URL;
			}else if (type.toLowerCase().equalsIgnoreCase(STR_TYPE_PAGE)){
				newType = TYPE_PAGE;
			}else if (type.toLowerCase().equalsIgnoreCase(STR_TYPE_CONTENT)){
				newType = TYPE_CONTENT;
			}else if (type.toLowerCase().equalsIgnoreCase(STR_TYPE_CONTENT_LIST)){
				newType = TYPE_CONTENT_LIST;
			}else if (type.toLowerCase().equalsIgnoreCase(STR_TYPE_NEWSLETTER)){
				newType = TYPE_NEWSLETTER;
			}else if (type.toLowerCase().equalsIgnoreCase(STR_TYPE_SEARCH_CONTENTLIST)){
				newType = TYPE_SEARCH_CONTENTLIST;
			} 
			return newType;
		}

		/**
		 * Maps a name from portal migration input to a code. Unlike transformType, an unknown name
		 * is an error: "attached" reaches the final else and throws an Exception whose message
		 * carries the name. Every other path overwrites the starting value.
		 */
		public static int transformTypeForPortalsMigration(String type)throws Exception
		{

			int newType = TYPE_EXTERNAL_URL;

			if (type.toLowerCase().equalsIgnoreCase(MIGRATIONTYPE_EXTERNAL_URL)){
				newType = TYPE_EXTERNAL_URL;
			}else if (type.toLowerCase().equalsIgnoreCase(MIGRATIONTYPE_SEARCH)){
				newType = TYPE_SEARCH;
			}else if (type.toLowerCase().equalsIgnoreCase(MIGRATIONTYPE_WITHOUT_URL)){
				newType = TYPE_WITHOUT_URL;
			}else if (type.toLowerCase().equalsIgnoreCase(MIGRATIONTYPE_PAGE)){
				newType = TYPE_PAGE;
			}else if (type.toLowerCase().equalsIgnoreCase(MIGRATIONTYPE_CONTENT)){
				newType = TYPE_CONTENT;
			}else if (type.toLowerCase().equalsIgnoreCase(MIGRATIONTYPE_BOTH)){
				newType = TYPE_CONTENT;
			}else if (type.toLowerCase().equalsIgnoreCase(MIGRATIONTYPE_SPG)){
				newType = TYPE_SEARCH;
			}else if (type.toLowerCase().equalsIgnoreCase(MIGRATIONTYPE_SPG)){
				newType = TYPE_SEARCH_CONTENTLIST;
			}else if (type.toLowerCase().equalsIgnoreCase(MIGRATIONTYPE_SLIST)){
				newType = TYPE_SEARCH_CONTENTLIST;
			}else if (type.toLowerCase().equalsIgnoreCase(MIGRATIONTYPE_NEWSLETTER)){
				newType = TYPE_NEWSLETTER;
			}else if (type.toLowerCase().equalsIgnoreCase(MIGRATIONTYPE_GAZTEAUKERA)){
				newType = TYPE_WITHOUT_URL;
			}else{
				throw new Exception("Error transformando el tipo de url: "+type);
			}

			return newType;
		}

	public static String DEFAULT_LINK_NEW_WINDOW = "false";

	public static String NEWSLETTER_PUBLISHYEAR = "newsLetterPublishYear";
	public static String NEWSLETTER_PUBLISHMONTH = "newsLetterPublishMonth";
	public static String NEWSLETTER_NUMBERCODE = "newsLetterNumberCode";
	public static String NEWSLETTER_LANG = "newsLetterLang";

	/**
	 * Parts of a newsletter path split on "/" (/bopv2/datos/YYYY/MM/YYnnnnnL.pdf), read by
	 * R01MLinkItem.getNewsLetterPart: index 5 is the file name; the language has no segment of its
	 * own, so its key is index 0, which holds nothing for a path.
	 */
	public static final int NEWSLETTER_LANG_KEY = 0;
	public static final int NEWSLETTER_NUMBERCODE_KEY = 5;

	public static String SEARCH_GUID = "searchGUID";
	public static String QUERY_XML = "queryXml";


}
