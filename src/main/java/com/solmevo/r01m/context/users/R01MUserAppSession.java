package com.solmevo.r01m.context.users;

import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.objects.cataloguing.structures.R01MBag;
import com.solmevo.r01m.objects.contentmodel.R01MContent;
import com.solmevo.r01m.objects.portalmodel.R01MPage;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Usuario autenticado en la plataforma.
 *
 */
public class R01MUserAppSession
     implements Serializable {

	private static final long serialVersionUID = 511970657256337715L;
	/**
	 * Session attribute name under which this object is stored. Every static helper looks it up by
	 * this key and casts the value to R01MUserAppSession, so anything else stored under it fails
	 * with ClassCastException.
	 */
	public static final String USER_SESSION = "userAppSession";
	
	private R01MUserContext userContext;
	private R01MContent  content;
	private R01MPage     userPage;
	private R01MBag      userBag;
	
	/**
	 * Constructor por defecto
	 */
	public R01MUserAppSession() {
	}	

	/**
	 * Only this constructor sets the user context. The helpers that go through getUserContext()
	 * need it to be set.
	 */
	public R01MUserAppSession(final R01MUserContext theUserContext) {
		this.userContext = theUserContext;
	}

	/**
	 * Obtiene el UserContext del usuario de la aplicación, almacenado en sesión
	 */	
	public static R01MUserContext getUserContext( final HttpServletRequest request ) {
		// getSession() with no argument creates a session when the request has none, so even a
		// read opens a session. When no object is stored, the result is null.
		if (request.getSession().getAttribute(USER_SESSION) != null) { 
			// The chained helpers need the stored object to hold a user context. One built with
			// the default constructor has none, and this call would throw NullPointerException.
			return ((R01MUserAppSession)request.getSession().getAttribute(USER_SESSION)).getUserContext();
		}
		else {
			return null;
		}
	}
	
	/**
	 * Obtiene el UserContext del usuario de la aplicación, almacenado en sesión
	 */	
	public R01MUserContext getUserContext() {
		return userContext;		
	}
	
	/**
	 * Asigna el UserContext del usuario autenticado
	 */
	public void setUserContext(final R01MUserContext theUserContext) {

		this.userContext = theUserContext;
	}

	/**
	 * Obtiene el ID del usuario de la sesión (siempre devuelve null)
	 */
	public static String getUserID( final HttpServletRequest request) {
		if (request.getSession().getAttribute(USER_SESSION) != null) {
			return null;
		}
		else {
			return null;
		}
	}
	
	/**
	 * Obtiene el nombre del usuario de la sesión
	 */
	public static String getUserName( final HttpServletRequest request ) {
		if (request.getSession().getAttribute(USER_SESSION) != null) {
			return ((R01MUserAppSession)request.getSession().getAttribute(USER_SESSION)).getUserContext().getUserName();
		}
		else {
			return null;
		}
	}
	
	/**
	 * Obtiene los workareas del usuario
	 */
	public static Map getUserWorkAreas( final HttpServletRequest request) {
		if (request.getSession().getAttribute(USER_SESSION) != null) {
			return ((R01MUserAppSession)request.getSession().getAttribute(USER_SESSION)).getUserContext().getUserWorkAreas();
		}
		else {
			return null;
		}
	}
	
	/**
	 * Obtiene los workareas de contenidos del usuario
	 */
	public static Map getUserContentWorkAreas( final HttpServletRequest request) {
		if (request.getSession().getAttribute(USER_SESSION) != null) {
			return ((R01MUserAppSession)request.getSession().getAttribute(USER_SESSION)).getUserContext().getUserContentWorkAreas();
		}
		else {
			return null;
		}
	}

	/**
	 * Obtiene los workareas de portales del usuario
	 */
	public static Map getUserPortalWorkAreas( final HttpServletRequest request) {
		if (request.getSession().getAttribute(USER_SESSION) != null) {
			return ((R01MUserAppSession)request.getSession().getAttribute(USER_SESSION)).getUserContext().getUserPortalWorkAreas();
		}
		else {
			return null;
		}
	}
	
	/**
	 * Obtiene las bolsas del usuario
	 */
	public static List getUserBags( final HttpServletRequest request ) {	
		if (request.getSession().getAttribute(USER_SESSION) != null) {
			return ((R01MUserAppSession)request.getSession().getAttribute(USER_SESSION)).getUserContext().getUserBags();
		}
		else {
			return null;
		}
	}
	
	/**
	 * Obtiene los portales del usuario
	 */
	public static Map getUserPortals( final HttpServletRequest request ) {	
		if (request.getSession().getAttribute(USER_SESSION) != null) {
			return ((R01MUserAppSession)request.getSession().getAttribute(USER_SESSION)).getUserContext().getUserPortals();
		}
		else {
			return null;
		}
	}
	
	
	/**
	 * Obtiene la página del usuario
	 */
	 public static R01MPage getPage(final HttpServletRequest request) {
		if (request.getSession().getAttribute(USER_SESSION) != null) {
			// Page, bag and content live on this object itself. Language, portal OID and bag OID
			// are kept in the user context.
			return ((R01MUserAppSession)request.getSession().getAttribute(USER_SESSION)).userPage;
		} 
		else {
			return null;
		}	
	}

	/**
	 * Asigna la página del usuario
	 * @param newUserPage
	 */
	public static void setPage( final HttpServletRequest request, R01MPage newUserPage ) {
		// Without a stored session object the new page is silently dropped. The stored object is
		// changed in place and not set again.
		if (request.getSession().getAttribute(USER_SESSION) != null) {
			((R01MUserAppSession)request.getSession().getAttribute(USER_SESSION)).userPage = newUserPage;			
		}
	}

	/**
	 * Obtiene la bolsa del usuario
	 */
	public static R01MBag getUserBag( final HttpServletRequest request ) {
		if (request.getSession().getAttribute(USER_SESSION) != null) {
			return ((R01MUserAppSession) request.getSession().getAttribute(USER_SESSION)).userBag;
		}
		else {
			return null;
		}
	}

	/**
	 * Asigna un bolsa al usuario
	 * @param newUserBag
	 */
	public static void setUserBag ( final HttpServletRequest request, R01MBag newUserBag) {
		if (request.getSession().getAttribute(USER_SESSION) != null) {
			((R01MUserAppSession)request.getSession().getAttribute(USER_SESSION)).userBag = newUserBag;
		}
	}
	
	/**
	 * Obtiene el lenguaje del usuario
	 */
	public static String getUserLang( final HttpServletRequest request ) {
		if (request.getSession().getAttribute(USER_SESSION) != null) {
			return ((R01MUserAppSession)request.getSession().getAttribute(USER_SESSION)).getUserContext().getUserLang();
		}
		else {
			return null;
		}
	}
	
	/**
	 * Asigna el lenguaje del usuario a partir del parámetro "lang" de la request
	 */
	public static void  setUserLang( final HttpServletRequest request ) {
		// If the request has no "lang" parameter, getParameter returns null and the stored
		// language is overwritten with null.
		if (request.getSession().getAttribute(USER_SESSION) != null) {
			((R01MUserAppSession)request.getSession().getAttribute(USER_SESSION)).getUserContext().setUserLang(request.getParameter("lang"));
		}
	}
	
	/**
	 * Asigna el lenguaje del usuario
	 * @param lang String
	 */
	public static void  setUserLang( final HttpServletRequest request, String lang ) {
		if (request.getSession().getAttribute(USER_SESSION) != null) {
			((R01MUserAppSession)request.getSession().getAttribute(USER_SESSION)).getUserContext().setUserLang(lang);
		}
	}
	
	/**
	 * Obtiene el contenido del usuario
	 */
	public static R01MContent getContent(final HttpServletRequest request) {
		if (request.getSession().getAttribute(USER_SESSION) != null) {
			return ((R01MUserAppSession)request.getSession().getAttribute(USER_SESSION)).content;
		}
		else {
			return null;
		}
	}
	
	/**
	 * Asigna un contenido al usuario
	 * @param newContent
	 */
	public static void setContent(final HttpServletRequest request, R01MContent newContent) {
		// Unlike the other setters, this one does not check for a stored object. The attribute
		// must exist, or the next line throws NullPointerException.
		R01MUserAppSession userAdminContentSession = (R01MUserAppSession)request.getSession().getAttribute(USER_SESSION);
		userAdminContentSession.content = newContent;
		// Setting the same object again under the same key makes the container treat the attribute
		// as replaced and notify listeners.
		request.getSession().setAttribute(USER_SESSION, userAdminContentSession);
	}
	
	
	/**
	 * Obtiene OID del portal del usuario
	 */
	public static String getUserPortalOid( final HttpServletRequest request ) {
		if (request.getSession().getAttribute(USER_SESSION) != null) {
			return ((R01MUserAppSession)request.getSession().getAttribute(USER_SESSION)).getUserContext().getUserPortalOid();
		}
		else {
			return null;
		}
	}
	
	/**
	 * Asigna OID del portal del usuario
	 * @param portalOid String
	 */
	public static void  setUserPortalOid( final HttpServletRequest request, final String portalOid ) {
		if (request.getSession().getAttribute(USER_SESSION) != null) {
			((R01MUserAppSession)request.getSession().getAttribute(USER_SESSION)).getUserContext().setUserPortalOid(portalOid);
		}
	}
	
	
	/**
	 * Obtiene OID de la bolsa del usuario
	 */
	public static String getUserBagOid( final HttpServletRequest request ) {
		if (request.getSession().getAttribute(USER_SESSION) != null) {
			return ((R01MUserAppSession)request.getSession().getAttribute(USER_SESSION)).getUserContext().getUserBagOid();
		}
		else {
			return null;
		}
	}
	
	/**
	 * Asigna OID de la bolsa del usuario a partir del parámetro "bagGuid" de la request
	 */
	public static void  setUserBagOid( final HttpServletRequest request ) {
		// As with "lang", a missing "bagGuid" parameter stores null as the bag OID.
		if (request.getSession().getAttribute(USER_SESSION) != null) {
			((R01MUserAppSession)request.getSession().getAttribute(USER_SESSION)).getUserContext().setUserBagOid(request.getParameter("bagGuid"));
		}
	}
	
	/**
	 * Asigna OID de la bolsa del usuario
	 * @param bagOid String
	 */
	public static void  setUserBagOid( final HttpServletRequest request, final String bagOid ) {
		if (request.getSession().getAttribute(USER_SESSION) != null) {
			((R01MUserAppSession)request.getSession().getAttribute(USER_SESSION)).getUserContext().setUserBagOid(bagOid);
		}
	}

}
