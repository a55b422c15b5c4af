/*
 * Exercises the page object model by hand. main reads a page XML file from a fixed path, turns it
 * into an R01MPage through XOManager and a mapping file, turns it back into XML, and logs both
 * steps with the elapsed time. getTestPage separately builds a complete R01MPage in memory, with
 * visual area includes, labels, geographic labels, tags and publication data, and logs its debug
 * dump before returning it. The class is abstract and has only static members, so it is used
 * without an instance.
 */
package com.solmevo.r01m.objects.portalmodel;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.xml.marshalling.XOManager;
import com.solmevo.r01m.objects.cataloguing.R01MStructureCatalog;
import com.solmevo.r01m.objects.cataloguing.geo.R01MGeoCountry;
import com.solmevo.r01m.objects.cataloguing.geo.R01MGeoMunicipality;
import com.solmevo.r01m.objects.cataloguing.geo.R01MGeoTerritory;
import com.solmevo.r01m.objects.cataloguing.geo.R01MGeocode;
import com.solmevo.r01m.objects.cataloguing.picks.R01MGeoPick;
import com.solmevo.r01m.objects.cataloguing.picks.R01MGeoPicks;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class R01MTestObjects {

	// ------------------------------------------------------------------------
	//  MAIN
	// ------------------------------------------------------------------------
	public static void main(final String[] args) {
		// An Exception from reading, mapping or logging lands in the single catch below and is
		// printed to standard output rather than rethrown, so main then returns normally.
		try {
			String mapFilePath = "D:/tools_workspaces/eclipse/r01_wl8/r01mClasses/html/datos/r01mPortalObjectsMapping.xml";
			String filePath = "D:/temp/test/testpage.xml";
			
			// The flag selects the XML-to-objects path; when it is false only the timing lines
			// run.
			boolean xmlToObj = true;
			
			long t1 = System.currentTimeMillis();
			if (xmlToObj) {
				// -- XML 2 Objects
				FileInputStream fis = new FileInputStream(filePath);
				R01MPage page;
				try {
					// The same mapping file drives both directions: here it maps the XML stream to
					// objects, and getXML below uses it to write the page back as XML, so the
					// logged XML can be compared with the input file.
					page = (R01MPage)XOManager.getObject(mapFilePath,fis);
				} finally {
					// Closing in finally releases the file even when mapping throws; that
					// exception still reaches the outer catch.
					fis.close();
				}
				R01FLog.to("r01m.test").info("-->convertido correctamente a objetos!!!");System.out.println("-->convertido correctamente a objetos!!!");
				if (xmlToObj) {
					String xmlResult = XOManager.getXML(mapFilePath,page);
					R01FLog.to("r01m.test").info(xmlResult);
				}
				R01FLog.to("r01m.test").info("Fin...\r\n\r\n\r\n\r\n");
			}
			
			
			long t2 = System.currentTimeMillis();
			// Elapsed time is whole seconds from integer division: 2750 ms logs as 2sg, and
			// anything under 1000 ms logs as 0sg.
			R01FLog.to("r01m.test").info("\r\n\r\nTime Elapsed: " + ((t2-t1)/1000L) + "sg");
			
		} catch (Exception ex) {
			ex.printStackTrace(System.out);
		}
	}
	


	// ------------------------------------------------------------------------
	//  TEST PAGE
	// ------------------------------------------------------------------------
    public static R01MPage getTestPage() {
    	// -- visualAreaIncludes
    	R01MPageVAInclude i01 = new R01MPageVAInclude("0","r01gHeadVA",true,null,"/AV/Head/es/r33-Head01.html");
    	// As with i01, each include's first argument is its id, which later becomes its key in the
    	// visual area map; several includes pass null for the last two arguments.
    	R01MPageVAInclude i02 = new R01MPageVAInclude("1","r01gLogotypeVA",true,null,null);
    	R01MPageVAInclude i03 = new R01MPageVAInclude("2","r01gImageVA",true,"432","/AV/Imagen/es/r33-Imagen03.html");
    	R01MPageVAInclude i04 = new R01MPageVAInclude("3","r01gMenuHorizontalVA",true,"9882","/AV/MenuHorizontal/es/r33-MenuHorizontal04.html");
    	R01MPageVAInclude i05 = new R01MPageVAInclude("4","r01gLangSelectorVA",true,null,null);
    	R01MPageVAInclude i06 = new R01MPageVAInclude("5","r01gMenuHorizontalVA",true,"435","/AV/MenuHorizontal/es/r33-MenuHorizontal06.html");
    	R01MPageVAInclude i07 = new R01MPageVAInclude("6","r01gNavigatorVA",true,"234","/AV/Navigator/es/r33-Navigator07.html");
    	R01MPageVAInclude i08 = new R01MPageVAInclude("7","r01gSearchEngineVA",true,"324","/AV/SearchEngine/es/r33-SearchEngine08.html");
    	R01MPageVAInclude i09 = new R01MPageVAInclude("8","r01gMenuVerticalVA",true,"92","/AV/MenuVertical/es/r33-MenuVertical093.html");
    	R01MPageVAInclude i10 = new R01MPageVAInclude("9","r01gBannerVA",true,null,null);
    	R01MPageVAInclude i11 = new R01MPageVAInclude("10","r01gMenuVerticalVA",true,"5435","/AV/MenuVertical/es/r33-MenuVertical11.html");
    	R01MPageVAInclude i12 = new R01MPageVAInclude("11","r01gBannerVA",true,"12","/AV/Imagen/es/r33-Banner12.html");
    	R01MPageVAInclude i13 = new R01MPageVAInclude("12","r01gBannerVA",true,"98","/AV/Banner/es/r33-Imagen13.html");
    	R01MPageVAInclude i14 = new R01MPageVAInclude("13","r01gImageVA",true,null,null);
    	R01MPageVAInclude i15 = new R01MPageVAInclude("14","r01gImageVA",true,"42","/AV/Imagen/es/r33-Imagen15.html");
    	R01MPageVAInclude i16 = new R01MPageVAInclude("15","r01gHeadLineVA",true,"54","/AV/HeadLine/es/r33-HeadLine16.html");
    	R01MPageVAInclude i17 = new R01MPageVAInclude("16","r01gContentListVA",true,"53","/AV/ContentList/es/r33-ContentList17.html");
    	R01MPageVAInclude i18 = new R01MPageVAInclude("17","r01gMenuVerticalVA",true,null,null);
    	R01MPageVAInclude i19 = new R01MPageVAInclude("18","r01gContentListVA",true,"65","/AV/ContentList/es/r33-ContentList19.html");
    	R01MPageVAInclude i20 = new R01MPageVAInclude("19","r01gFootVA",true,"342","/AV/Foot/es/r33-Foot20.html");

    	
    	// -- portal
    	R01MPortal myPortal = new R01MPortal();
    		// The portal gets names and descriptions keyed by language code (es, eu) and a store
    		// location made of server, repository, area and work area oids.
    		myPortal.setOid("r33");
    		Map names = new HashMap();
    		names.put("es","Portal r33");
    		names.put("eu","E-Portal r33");
    		myPortal.setName(names);
    		Map descriptions = new HashMap();
    		descriptions.put("es","Portal de portal.example");
    		descriptions.put("eu","E-Portal de portal.example");
    		myPortal.setDescription(descriptions);
    		R01MPortalLocation location = new R01MPortalLocation();
    			location.setServerOid("ejsun28");
    			location.setDataRepositoryOid("euskadi");
    			location.setAreaOid("r01_euskadi");
    			location.setWorkAreaOid("wr01_portal");
    		myPortal.setStoreLocation(location);
    		myPortal.setPortalDomain("http://www.portal.example");
    		myPortal.setPortalPreHome("prehome");
    		myPortal.setPageContentPreview("2287");
    		
    	
    	// -- page
    	R01MPage page = new R01MPage();
    		// The page refers to its portal by the oid r33, the same oid given to the portal
    		// above.
    		page.setPortalOid("r33");
    		page.setAuthor("autor01");
    		page.setInternalName("mipagina");
    		page.setName("r33PaginaPrincipal");
    		page.setDescription("Indice del portal r33");
    		// createDate comes from the current clock, so the dump differs between runs;
    		// publishDate and operationDate below are set the same way.
    		page.setCreateDate(Calendar.getInstance().getTime());
    		page.setCategoryOid("4");
    		page.setTemplateOid("4");
    		// -- Labels
    	    	R01MStructureCatalog label = new R01MStructureCatalog();
    	    	// The label is a structure catalog entry identified by an oid, a structure oid and
    	    	// a role, and it goes onto the page inside a one-element list.
    	    	label.setOid("r01e00000ff26d461e3a470b8c819372eb4bbe2bc");
    	    	label.setStructureOid("r01e00000fe4e6676dda470b8384c1e45db239b9c");
    	    	label.setRole("2");
    		List labels = new ArrayList();
    			labels.add(label);
    		page.setLabels(labels);
    		// -- GeoLabels
        	R01MGeoPick geopick = new R01MGeoPick();
        		R01MGeocode geocode = new R01MGeocode();
        		// The geocode nests country, territory and municipality, each built from an id and
        		// a display name; the single pick is wrapped in R01MGeoPicks before being set on
        		// the page.
        		geocode.setCountry(new R01MGeoCountry("mipais","España"));
        		geocode.setTerritory(new R01MGeoTerritory("miprovincia","La Rioja"));
        		geocode.setMunicipality(new R01MGeoMunicipality("mimunicipio","Logroño"));
        	geopick.setGeocode(geocode);
        	List geopicks = new ArrayList();
        		geopicks.add(geopick);
        	page.setGeoLabels(new R01MGeoPicks(geopicks));
        	// -- MetaTags
        	R01MMetaTag meta1 = new R01MMetaTag();
        	meta1.setName("keywords");
        	meta1.setValue("valor1,valor2,valor3");
        	meta1.setLanguage("es");
        	R01MMetaTag meta2 = new R01MMetaTag();
        	meta2.setName("Robots");
        	meta2.setValue("index");
        	meta2.setLanguage("es");
        	R01MMetaTag meta3 = new R01MMetaTag();
        	meta3.setName("Pragma");
        	meta3.setValue("no-cache");
        	meta3.setLanguage("es");
        	// meta3 and meta4 share name and value and differ only by language, one for es and one
        	// for eu.
        	R01MMetaTag meta4 = new R01MMetaTag();
        	meta4.setName("Pragma");
        	meta4.setValue("no-cache");
        	meta4.setLanguage("eu");
        	List metas = new ArrayList();
        		metas.add(meta1);
        		metas.add(meta2);
        		metas.add(meta3);
        		metas.add(meta4);
        	// -- PageTags
        	R01MPageTag pageTag1 = new R01MPageTag();
        	pageTag1.setName("level");
        	pageTag1.setValue("niveldespliegue1");
        	List pageTags = new ArrayList();
        		pageTags.add(pageTag1);
        	page.setPageTags(pageTags);
        	// -- publicationInfo
        	R01MPortalPublicationTarget publication = new R01MPortalPublicationTarget();
        	publication.setOid("Inter");
        	publication.setPublishDate(Calendar.getInstance().getTime());
        	publication.setUrl("/url/de/publicacion");
        	List publications = new ArrayList();
    			publications.add(publication);
    		page.setPublicationInfo(publications);
        	// -- requestedPublications
        	R01MPortalPublicationRequested publicationRequested = new R01MPortalPublicationRequested();
        	publicationRequested.setOid("Inter");
        	publicationRequested.setOperationDate(Calendar.getInstance().getTime());
        	publicationRequested.setOperationType(1);
        	publicationRequested.setRepositoryOid("Inter");
        	Map publicationsRequested = new HashMap();
        		// Requested publications are keyed by the request's own oid, so a second request
        		// with oid Inter would replace this one.
        		publicationsRequested.put(publicationRequested.getOid(),publicationRequested);
        	page.setRequestedPublications(publicationsRequested);
        	// -- visualAreaIncludes
        	Map visualAreas = new HashMap();
        		// Ids 0 to 19 are all distinct, so the map ends with 20 entries; a repeated id
        		// would silently overwrite an earlier include.
        		visualAreas.put(i01.getId(),i01);
        		visualAreas.put(i02.getId(),i02);
        		visualAreas.put(i03.getId(),i03);
        		visualAreas.put(i04.getId(),i04);
        		visualAreas.put(i05.getId(),i05);
        		visualAreas.put(i06.getId(),i06);
        		visualAreas.put(i07.getId(),i07);
        		visualAreas.put(i08.getId(),i08);
        		visualAreas.put(i09.getId(),i09);
        		visualAreas.put(i10.getId(),i10);
        		visualAreas.put(i11.getId(),i11);
        		visualAreas.put(i12.getId(),i12);
        		visualAreas.put(i13.getId(),i13);
        		visualAreas.put(i14.getId(),i14);
        		visualAreas.put(i15.getId(),i15);
        		visualAreas.put(i16.getId(),i16);
        		visualAreas.put(i17.getId(),i17);
        		visualAreas.put(i18.getId(),i18);
        		visualAreas.put(i19.getId(),i19);
        		visualAreas.put(i20.getId(),i20);        		
        	page.setVisualAreas(visualAreas);
        	
        	
    	// -- debug
    	R01FLog.to("r01m.test").info(page.debugInfo("").toString());
    	// The page is returned after its debug dump, built with an empty shift, has been logged to
    	// r01m.test.
    	return page;
    }



}
