/*
 * Converts an R01MLink into an R01MUrlReference. create maps the link type, the alt text, one
 * R01MUrlResult per link item, the window appearance, the presentation page and the JavaScript
 * events, then renders HTML into the first result. The helpers are public static methods that each
 * fill a fresh target from a source object; on a null or empty source they return an empty target.
 * In create the helpers run before the HTML step, so the rendering reads a fully populated
 * reference.
 */
package com.solmevo.r01m.utils.link;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.objects.link.R01MLink;
import com.solmevo.r01m.objects.link.R01MLinkItem;
import com.solmevo.r01m.objects.link.R01MPresentationPage;
import com.solmevo.r01m.objects.link.R01MWindowAppearance;
import com.solmevo.r01m.objects.urlreference.R01MUrlReference;
import com.solmevo.r01m.objects.urlreference.R01MUrlReferencePresentationPage;
import com.solmevo.r01m.objects.urlreference.R01MUrlReferenceWindowAppearance;
import com.solmevo.r01m.objects.urlreference.R01MUrlResult;
import com.solmevo.r01m.utils.R01MConstantsUrlReferenceConfig;
import com.solmevo.r01m.utils.searchengine.R01MSearchResultsFormatterConstants;
import com.solmevo.r01m.utils.urlreferencer.R01MUrlReferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class R01MLinkToUrlReferencerUtils {

	/**
	 * A null link yields an empty R01MUrlReference with no results and no HTML.
	 */
	public static R01MUrlReference create(R01MLink linkComposer) { 

        R01MUrlReference urlReference = new R01MUrlReference();

        if (linkComposer != null ) {
            urlReference.setRefUrlType(getType(linkComposer.getType()));
            urlReference.setRefTextAlt(linkComposer.getFirstLinkItem().getTitle());
            urlReference.setRefResults(createUrlResults(linkComposer));
            urlReference.setRefWindowAppearance(createWindowAppearance(linkComposer.getWindowAppareance()));
            urlReference.setPageObject(createPresentationPage(linkComposer.getPresentationPage()));
            // Only the presence of the pageUrlFriendly key counts, not its value: present sets the
            // page's alias flag to "on", absent sets it to "off".
            if((linkComposer.getData()).containsKey("pageUrlFriendly")) {
            	urlReference.getPageObject().setIsAliasUrlPage("on");
            } else {
            	urlReference.getPageObject().setIsAliasUrlPage("off");
            }
            
            // Handlers are copied into the map returned by getJsEvents; entries whose value prints
            // as empty are dropped.
            createJs(linkComposer.getJs(), urlReference.getJsEvents());
            
            // Runs after every setter above so the generated HTML reflects them; the markup is
            // stored only on the first result, the one built from the first link item.
            urlReference.getRefResult(0).setRefUrlHTML(R01MUrlReferenceUtils.getHtml(urlReference).toString());
            
            
        }
        return urlReference;
    }

	/**
	 * Produces one result per link item, in item order; a null or empty item list gives an empty
	 * list.
	 */
	public static List createUrlResults(R01MLink linkComposer) { 
        List links = linkComposer.getLinkItems();
        List urlResults = new ArrayList();
        if ((links != null) && (!links.isEmpty())) {
            for (int i = 0; i < links.size(); i++) {
                R01MLinkItem link = (R01MLinkItem) links.get(i);
                R01MUrlResult urlResult = new R01MUrlResult();
                // Text and URL are copied only when non-empty, otherwise the result keeps its own
                // defaults.
                if (!StringUtils.isEmptyString(link.getText())) {
                    urlResult.setRefText(link.getText());
                }
                if (!StringUtils.isEmptyString(link.getUrl())) {
                    urlResult.setRefUrl(link.getUrl());
                }
                Map resultDetail = new HashMap();
                if (link.getData() != null && !link.getData().isEmpty()) {
                	if(link.getData().containsKey("contentOid")) {
                		resultDetail.put("contentOid", link.getData().get("contentOid")); 
                	}
                	if(link.getData().containsKey("documentOid")) {
                		resultDetail.put("documentOid", link.getData().get("documentOid")); 
                	}
                	// A pageOid is stored under the documentOid key, so when an item has both, the
                	// pageOid value replaces the documentOid copied just before.
                	if(link.getData().containsKey("pageOid")) {
                		resultDetail.put("documentOid", link.getData().get("pageOid")); 
                	}
                	if(link.getData().containsKey("documentName")) {
                		resultDetail.put("documentName", link.getData().get("documentName")); 
                	}
                	if(link.getData().containsKey("url")) {
                		String url = link.getData().get("url").toString();
                		
                		if (url.indexOf("/contenidos/") > 0){ 
                			url = url.substring(url.indexOf("/contenidos/"),url.length()) ; 
                		}
                		
                		resultDetail.put(R01MSearchResultsFormatterConstants.DOCUMENT_VIEW_URL, url); 
                	}
                	if(link.getData().containsKey("url")) {
                		// The normal URL keeps the original, untrimmed value object.
                		resultDetail.put(R01MSearchResultsFormatterConstants.NORMAL_URL, link.getData().get("url")); 
                	}
                	if(link.getData().containsKey("urlFriendly")) {
                		resultDetail.put(R01MSearchResultsFormatterConstants.DOCUMENT_ALIAS_VIEW_URL, link.getData().get("urlFriendly")); 
                	}
                	if(link.getData().containsKey("documentPublishRepository")) {
                		resultDetail.put(R01MSearchResultsFormatterConstants.DOCUMENT_PUBLISH_REPOSITORY, link.getData().get("documentPublishRepository")); 
                	}
                	if(link.getData().containsKey("contentTypology")) {
                		resultDetail.put(R01MSearchResultsFormatterConstants.CONTENT_TYPOLOGY, link.getData().get("contentTypology")); 
                	}
                }
                // The flag comes from the whole link, so every result of one link gets the same
                // "1" or "0".
                if(linkComposer.isUrlFriendly()){ 
                	resultDetail.put(R01MSearchResultsFormatterConstants.DOCUMENT_VIEW_URL_INFO, "1"); 
                } else {
                	resultDetail.put(R01MSearchResultsFormatterConstants.DOCUMENT_VIEW_URL_INFO, "0"); 
                }
                if (linkComposer.getType() == 5) {
                    // Newsletter links, type 5, merge extra detail derived from the item URL;
                    // putAll overwrites any key set above with the same name.
                    resultDetail.putAll(R01MUrlReferenceUtils.composeNewsletterResultDetail(link.getUrl()));    
                }
                
                // Establecemos el queryXml del enlace en el detalle del resultado
                if (linkComposer.getData() != null && !linkComposer.getData().isEmpty() && linkComposer.getData().containsKey("queryXml")) {
                    resultDetail.put(R01MConstantsUrlReferenceConfig.QUERY_XML, linkComposer.getData().get("queryXml"));
                }
                
                urlResult.setResultDetail(resultDetail);
                
                urlResults.add(urlResult);
            }
        }
        return urlResults;
    }
    
    
	/**
	 * Numbers and the boolean become strings by concatenation, e.g. height 400 gives "400" and a
	 * new window gives "true"; a null source leaves all fields at their defaults.
	 */
	public static R01MUrlReferenceWindowAppearance createWindowAppearance(R01MWindowAppearance winAppOld) {
        R01MUrlReferenceWindowAppearance winApp = new R01MUrlReferenceWindowAppearance();
        if (winAppOld != null) {
            winApp.setRefWindowHeight(winAppOld.getHeight() + "");
            winApp.setRefWindowWidth(winAppOld.getWidth() + "");
            winApp.setRefWindowX(winAppOld.getX() + "");
            winApp.setRefWindowY(winAppOld.getY() + "");
            winApp.setRefNewWindow(winAppOld.isNewWindow() + "");
            winApp.setRefWindowTarget(winAppOld.getWindowName());
        }
        return winApp;
    }
    
    /**
     * Copies entries from jsOld into js, skipping those whose value's toString is empty; values
     * must be non-null, since toString is called on each one.
     */
    public static void createJs(Map jsOld, Map js) {
    	if ((jsOld != null) && (!jsOld.isEmpty())) {
            Iterator it = jsOld.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry me = (Map.Entry) it.next();
                if (!StringUtils.isEmptyString(me.getValue().toString())) {
                    js.put(me.getKey(), me.getValue());
                }
            }
        }
    }
    
    
    /**
     * Fields cross over: the source page oid becomes pageId, and the internal name fills both
     * pageOid and pageName. Empty source values are skipped.
     */
    public static R01MUrlReferencePresentationPage createPresentationPage(R01MPresentationPage pageOld) {
        R01MUrlReferencePresentationPage page = new R01MUrlReferencePresentationPage();
        if (pageOld != null) {

            if (!StringUtils.isEmptyString(pageOld.getPageOid())) {
                page.setPageId(pageOld.getPageOid());
            }
            if (!StringUtils.isEmptyString(pageOld.getPageInternalName())) {
                page.setPageOid(pageOld.getPageInternalName());
                page.setPageName(pageOld.getPageInternalName());
            }
            if (!StringUtils.isEmptyString(pageOld.getLang())) {
                page.setLanguagePage(pageOld.getLang());
            }
            if (!StringUtils.isEmptyString(pageOld.getPortal())) {
                page.setPortalGUID(pageOld.getPortal());
            }            
        }
        return page;
    }
    
    // Traduce el tipo de enlace al tipo de referencia url
    public static int getType(int type) {
    	// Codes 1 to 5 map to themselves, 6 to 7, 7 to 8 and 8 to 0; any other value, 0 included,
    	// gives -1.
    	switch (type) {
			case 1:
				return 1;
			case 2:
				return 2;
			case 3:
				return 3;
			case 4:
				return 4;
			case 5:
				return 5;
			case 6:
				return 7;
			case 7:
				return 8;
			case 8:
				return 0;
			default:
				return -1;
				
		}    	
    }    
}
