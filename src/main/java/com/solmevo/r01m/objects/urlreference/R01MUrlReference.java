package com.solmevo.r01m.objects.urlreference;

import com.solmevo.r01f.util.R01FProperties;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.searchengine.R01MSearchResultsFormatterConstants;
import com.solmevo.r01m.utils.url.R01MPortalURL;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Clase que representa la configuracion del referenciador de urls
 */
public class R01MUrlReference implements Serializable {
	
	/**
	 * Indica el serialVersionUID
	 */
	private static final long serialVersionUID = -5807810895705661872L;

	/**
	 * Texto alternativo con el que rellenar la tag alt y title<br>
	 * OPCIONAL
	 */
	public String refTextAlt = null;
	
	/**
	 * Clase <code>R01MUrlReferenceWindowAppearance</code> que rellena los datos de 
	 * configuracion de apariencia formal de la ventana.
	 */
	public R01MUrlReferenceWindowAppearance refWindowAppearance= new R01MUrlReferenceWindowAppearance();
	
	/**
	 * Tipo de link al que redirecciona la URL
	 */
	public int refUrlType = 0;
	
	/**
	 * Aqu&iacute; se recoger&aacute;n las descripciones de los tipos de URL que monta el portal
	 */
	public Map refUrlTypeDesciption = new HashMap();
	
	/**
	 * Aqu&iacute; se recoger&aacute;n los resultados de la referencia (objetos <code>R01MUrlResult</code>)
	 */
	public List<R01MUrlResult> refResults = new ArrayList<R01MUrlResult>();
	
	/**
	 * Objeto <code>R01MUrlReferencePresentationPage</code> 
	 * con los datos relacionados con la configuracion
	 * de la pagina de presentacion de las urls.<br>
	 * <b>OPCIONAL</b>
	 */
	public R01MUrlReferencePresentationPage pageObject = new R01MUrlReferencePresentationPage();
	
	/**
	 * Atributo que indica si se utiliza el colector de informacion del usuario.(true/false)<br> 
	 * <b>OPCIONAL</b>
	 */
	public String userInfoCollecter = "false";

	/**
	 * Objeto de tipo <code>HashMap</code> de un listado de nombres de eventos javascript</br>
	 */
	public Map jsEvents = new HashMap();	
	
	/**
	 * Every configured event name becomes a key with an empty-string value, and duplicate names
	 * collapse into one key. If the property list is missing or empty, jsEvents stays an empty
	 * map. The configuration is read again for every new instance.
	 */
	public R01MUrlReference () {
		// Incluir los posibles eventos javascript
		List jsList = R01FProperties.getPropertyList(R01MConstants.USERINTERFACE_APPCODE,"referencer/jsEvents/jsEvent");
		
		if (jsList != null && !jsList.isEmpty()) {
			for (int i = 0; i < jsList.size(); i++)
				this.jsEvents.put(jsList.get(i),"");
		}		
	}
	
	
	/**
	 *  Devuelve la descripcion de los tipos de URL que monta el portal
	 */
	public Map getRefUrlTypeDesciption() {
		return refUrlTypeDesciption;
	}
	
	/**
	 * @param theRefUrlTypeDesciption the refUrlTypeDesciption to set
	 */
	public void setRefUrlTypeDesciption(Map theRefUrlTypeDesciption) {
		this.refUrlTypeDesciption = theRefUrlTypeDesciption;
	}
	
	/**
	 * @return the pageObject
	 */
	public R01MUrlReferencePresentationPage getPageObject() {
		return pageObject;
	}

	/**
	 * @param thePageObject the pageObject to set
	 */
	public void setPageObject(R01MUrlReferencePresentationPage thePageObject) {
		this.pageObject = thePageObject;
	}

	/**
	 * @return the refResults
	 */
	public List<R01MUrlResult> getRefResults() {
		return refResults;
	}

	/**
	 * Metodo que devuelve una clase <code>R01MUrlResult</code> 
	 */
	public R01MUrlResult getRefResult(int index) {
		// Only the upper bound is checked. On a list of 3, indexes 0 to 2 return an element and
		// index 3 or more returns null.
		if (this.getRefResults() != null && index <= this.getRefResults().size() - 1) {
			return (R01MUrlResult) this.getRefResults().get(index);
		}
		return null;
	}

	/**
	 * Metodo que setea la lista de resultados de la referencia
	 * @param theRefResults list a cargar
	 */
	public void setRefResults(List<R01MUrlResult> theRefResults) {
		this.refResults = theRefResults;
	}

	/**
	 * @return the refTextAlt
	 */
	public String getRefTextAlt() {
		return refTextAlt;
	}

	/**
	 * @param theRefTextAlt refTextAlt to set
	 */
	public void setRefTextAlt(String theRefTextAlt) {
		this.refTextAlt = theRefTextAlt;
	}

	/**
	 * @return the refWindowAppearance
	 */
	public R01MUrlReferenceWindowAppearance getRefWindowAppearance() {
		return refWindowAppearance;
	}

	/**
	 * @param theRefWindowAppearance refWindowAppearance to set
	 */
	public void setRefWindowAppearance(R01MUrlReferenceWindowAppearance theRefWindowAppearance) {
		this.refWindowAppearance = theRefWindowAppearance;
	}

	/**
	 * Indica si usan o no el colector de informaci&oacute;n del usuario:<br>
	 * Valores que puede devolver:
	 * - Valida	(true)
	 * - NO valida	(false)
	 * @return the userInfoCollecter
	 */
	public String getUserInfoCollecter() {
		return userInfoCollecter;
	}

	/**
	 * @param theUserInfoCollecter userInfoCollecter to set
	 */
	public void setUserInfoCollecter(String theUserInfoCollecter) {
		this.userInfoCollecter = theUserInfoCollecter;
	}
	
	/**
	 * @return the refUrlType
	 */
	public int getRefUrlType() {
		return refUrlType;
	}

	/**
	 * @param theRefUrlType refUrlType to set
	 */
	public void setRefUrlType(int theRefUrlType) {
		this.refUrlType = theRefUrlType;
	}
	
	/**
	 * Devuelve el texto de la URL desde el objeto <code>R01MUrlResult</code>
	 * @return el texto del primer resultado o null si no hay resultados
	 */
	public String getRefText() {
		// Only the first result is used. When there are no results this returns null, whereas
		// getRefLink returns "".
		if ((this.getRefResults() != null) && !this.getRefResults().isEmpty())			
			return ((R01MUrlResult)this.getRefResults().get(0)).getRefText();			
		return null;
	}

	/**
	 * Devuelve el valor de la URL desde el objeto <code>R01MUrlResult</code>
	 * @return la URL del primer resultado o "" si no hay resultados
	 */
	public String getRefLink() {
		if ((this.getRefResults() != null) && !this.getRefResults().isEmpty())			
			return ((R01MUrlResult)this.getRefResults().get(0)).getRefUrl();
		// An empty string, not null, signals that there is no result, so callers can append it
		// directly.
		return "";
	}

	/**
	 * @return the jsEvents
	 */
	public Map getJsEvents() {
		return jsEvents;
	}

	/**
	 * @param theJsEvents the jsEvents to set
	 */
	public void setJsEvents(Map theJsEvents) {
		this.jsEvents = theJsEvents;
	}
	
	/**
	 * Obtiene un link en función de la configuración
	 * @param lang: Idioma
	 * @param referencerUrl: Link
	 * @return: Link en función de la configuración
	 */
	public StringBuffer getRefUrl (String lang, String referencerUrl ) {
		StringBuffer url = new StringBuffer ();
		// userInfoCollecter must not be null here. The comparison ignores case, so "TRUE" also
		// enables the collector path.
		if (this.getUserInfoCollecter().equalsIgnoreCase("true")) {
			// Example: with lang "es" and referencerUrl "/a", the result is
			// USER_INFO_COLLECTER_PATH followed by "lang=es&path=/a". Without the collector, the
			// result is just "/a".
			url.append(R01MPortalURL.USER_INFO_COLLECTER_PATH );
			url.append("lang=");
			url.append(lang);
			url.append("&path=");
		}
		url.append(referencerUrl);
		
		return url;
	}
	
	/**
	 * Obtiene el Oid del contenido desde el objeto <code>R01MUrlResult</code>
	 * @return el oid del contenido o "" si no esta disponible
	 */
	public String getRefContentOid() {
		if ((this.getRefResults() != null) && !this.getRefResults().isEmpty()) {
			// Only the detail map of the first result is consulted. A null or empty map gives "".
			if (this.getRefResult(0).getResultDetail()!=null && !this.getRefResult(0).getResultDetail().isEmpty()) {
				// The key is checked before get so that a missing key yields "" instead of a call
				// on null.
				if (this.getRefResult(0).getResultDetail().containsKey(R01MSearchResultsFormatterConstants.CONTENT_OID))
					return (this.getRefResult(0).getResultDetail().get(R01MSearchResultsFormatterConstants.CONTENT_OID)).toString();
			}
		}				
		return "";
	}
	
	/**
	 * Obtiene el Oid del documento desde el objeto <code>R01MUrlResult</code>
	 * @return el oid del documento o "" si no esta disponible
	 */
	public String getRefDocumentOid() {
		if ((this.getRefResults() != null) && !this.getRefResults().isEmpty()) {
			if (this.getRefResult(0).getResultDetail()!=null && !this.getRefResult(0).getResultDetail().isEmpty()) {
				if (this.getRefResult(0).getResultDetail().containsKey(R01MSearchResultsFormatterConstants.DOCUMENT_OID))
					return (this.getRefResult(0).getResultDetail().get(R01MSearchResultsFormatterConstants.DOCUMENT_OID)).toString();
			}
		}				
		return "";
	}
	
	/**
	 * Obtiene el identificador del repositorio desde el objeto <code>R01MUrlResult</code>
	 * @return el identificador del repositorio o "" si no esta disponible
	 */
	public String getRefDocumentRepositoryOid() {
		if ((this.getRefResults() != null) && !this.getRefResults().isEmpty()) {
			if (this.getRefResult(0).getResultDetail()!=null && !this.getRefResult(0).getResultDetail().isEmpty()) {
				if (this.getRefResult(0).getResultDetail().containsKey(R01MSearchResultsFormatterConstants.DOCUMENT_PUBLISH_REPOSITORY))
					return (this.getRefResult(0).getResultDetail().get(R01MSearchResultsFormatterConstants.DOCUMENT_PUBLISH_REPOSITORY)).toString();
			}
		}				
		return "";
	}
	
}
