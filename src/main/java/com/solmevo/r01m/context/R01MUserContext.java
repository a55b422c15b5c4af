package com.solmevo.r01m.context;

import com.solmevo.r01m.utils.R01MConstants;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/*
 * Datos del usuario autenticado en R01M
 */

public class R01MUserContext
  implements Serializable {
/////////////////////////////////////////////////////////////////////////////////////////////
//	PROPERTIES
///////////////////////////////////////////////////////////////////////////////////////////// 
	private static final long serialVersionUID = -3465373813153294670L;
	
	/**
	 * isMasterSystem compares against this with exact, case-sensitive equals.
	 */
	public static final String MASTER_USER_PROFILE="masterSystem";
	
	
	/**
	 * These defaults apply until the matching setters run.
	 */
	private String userLang = R01MConstants.DEFAULT_LANG;
	private String userName;
	private String displayUserName;
	private String userProfile = "userSystem";	// user / admin
	private String userMail = "userMail";
	
	
	private Map userWorkAreas; 					// key->Workarea oid / value->rol
	
	/**
	 * Null and empty mean different things here. Null means no access to the submodule, and
	 * getUserContentWorkAreas then returns null. An empty list gives an empty map.
	 */
	private List userContentWorkAreasOids;		// Relación de WorkArea Oids a la que el usuario tiene acceso en el submodulo de Contenidos (si null, no tiene acceso al submodulo)
	
	
	
	private List userPortalWorkAreasOids;		// Relación de WorkArea Oids a la que el usuario tiene acceso en el submodulo de Catalogación sólo Workarea (si null, no tiene acceso al submodulo de catalogación)
	
	private List userBags;						// Bolsas (oids)
	private Map userPortals;					// Portales (oids1, oids2, etc)
	
	private String userPortalOid;				// Portal en el que el usuario ha entrado (catalogación)
	private String userBagOid;					// Bolsa en la que el usuario ha entrado (catalogación)
/////////////////////////////////////////////////////////////////////////////////////////////
//	DEBUG
///////////////////////////////////////////////////////////////////////////////////////////// 	
	/**
	 * Compone el debugInfo del objeto
	 * @return
	 */
	public String composeDebugInfo() {
		// Work areas print as "oid > role" in the map's iteration order. A null map prints a
		// notice line instead.
		StringBuffer sb = new StringBuffer(115);
		sb.append("\r\n\tUserName: ").append(this.userName);
		sb.append("\r\n\tLanguage: ").append(this.userLang);
		sb.append("\r\n\tRoles por WorkArea:");			
		if (this.userWorkAreas != null) {
			Map.Entry me = null;
			Iterator it = this.userWorkAreas.entrySet().iterator();
			while (it.hasNext()) {
				me = (Map.Entry)it.next();
				sb.append("\r\n\t").append(me.getKey()).append(" > ").append(me.getValue());	
			}
		} else {
			sb.append("\r\n\t[No hay workAreas a las que el usuario tenga acceso]");
		}
		return sb.toString();
	}
////////////////////////////////////////////////////////////////////////////////////////////////
//	GETTER && SETTERS
//////////////////////////////////////////////////////////////////////////////////////////////// 
	/**
	 * @return the UserLang
	 */
	public String getUserLang() {
		return this.userLang;
	}
	/**
	 * @param theUserLang The UserLang to set.
	 */
	public void setUserLang(final String theUserLang) {
		this.userLang = theUserLang;
	}
	/**
	 * @return the UserName
	 */
	public String getUserName() {
		return this.userName;
	}
	/**
	 * @param theUserName The UserName to set.
	 */
	public void setUserName(final String theUserName) {
		this.userName = theUserName;
	}
	/**
	 * @return the UserName (Display)
	 */
	public String getDisplayUserName() {
		return this.displayUserName;
	}
	/**
	 * @param theUserName The UserName (Display) to set.
	 */
	public void setDisplayUserName(final String theUserName) {
		this.displayUserName = theUserName;
	}
	
	
	
	/**
	 * @return the UserMail
	 */
	public String getUserMail() {
		return this.userMail;
	}
	/**
	 * @param theUserMail The UserMail to set.
	 */
	public void setUserMail(final String theUserMail) {
		this.userMail = theUserMail;
	}
	/**
	 * @return Map de WorkArea Oid/rol del usuario
	 */
	public Map getUserWorkAreas() {
		// Getters return the stored collection and setters keep the caller's one, so changes made
		// through either side are seen by both.
		return this.userWorkAreas;
	}
	/**
	 * @param theWorkAreas Map de WorkArea Oid/rol del usuario
	 */
	public void setUserWorkAreas(final Map theWorkAreas) {
		this.userWorkAreas = theWorkAreas;
	}
	/**
	 * @return List de WorkArea Oids a las que el usuario tiene acceso en el submodulo de Contenidos
	 */
	public List getUserContentWorkAreasOids() {
		return this.userContentWorkAreasOids;
	}
	/**
	 * @param theUserContentWorkAreasOids List de WorkArea Oids a las que el usuario tiene acceso en el submodulo de Contenidos
	 */
	public void setUserContentWorkAreasOids(final List theUserContentWorkAreasOids) {
		this.userContentWorkAreasOids = theUserContentWorkAreasOids;
	}
	/**
	 * @return Map de WorkArea Oid/rol a las que el usuario tiene acceso en el submodulo de Contenidos
	 */
	public Map getUserContentWorkAreas() {
		// This returns null when the content oid list is null. Otherwise it builds a new map of
		// the work areas that are both keys in userWorkAreas and in the list, each with its role.
		// For example, {A→r1, B→r2} with [B, C] gives {B→r2}. Oids missing from userWorkAreas are
		// dropped. userWorkAreas must be non-null whenever the list is set.
		Map workareasAux = null;
		if (this.getUserContentWorkAreasOids() != null) {
			workareasAux = new HashMap();
			Iterator itWorkareaOids = this.getUserWorkAreas().keySet().iterator();
			while (itWorkareaOids.hasNext()) {
				String currWorkareaOid = (String)itWorkareaOids.next();
				if (this.getUserContentWorkAreasOids().contains(currWorkareaOid)) {
					workareasAux.put(currWorkareaOid,this.getUserWorkAreas().get(currWorkareaOid));
				}
			}
		}
		return workareasAux;
	}
	/**
	 * @return List de WorkArea Oids a las que el usuario tiene acceso en el submodulo de Catalogo, sólo workarea
	 */
	public List getUserPortalWorkAreasOids() {
		return this.userPortalWorkAreasOids;
	}
	/**
	 * @param theUserPortalWorkAreasOids List de WorkArea Oids a las que el usuario tiene acceso en el submodulo de Catalogación, sólo workarea
	 */
	public void setUserPortalWorkAreasOids(final List theUserPortalWorkAreasOids) {
		this.userPortalWorkAreasOids = theUserPortalWorkAreasOids;
	}
	
	/**
	 * @return Map de WorkArea Oid/rol a las que el usuario tiene acceso en el submodulo de Catalogación 
	 */
	public Map getUserPortalWorkAreas() {
		// This follows the same rules as getUserContentWorkAreas, using the portal oid list. Null
		// means no catalog access and gives null. The result holds only the keys present in both,
		// and userWorkAreas must be set.
		Map workareasAux = null;
		if (this.getUserPortalWorkAreasOids() != null) {
			workareasAux = new HashMap();
			Iterator itWorkareaOids = this.getUserWorkAreas().keySet().iterator();
			while (itWorkareaOids.hasNext()) {
				String currWorkareaOid = (String)itWorkareaOids.next();
				if (this.getUserPortalWorkAreasOids().contains(currWorkareaOid)) {
					workareasAux.put(currWorkareaOid,this.getUserWorkAreas().get(currWorkareaOid));
				}
			}
		}
		return workareasAux;
	}
	/**
	 * Perfil del usuario
	 * @return the userProfile
	 */
	public String getUserProfile() {
		return this.userProfile;
	}
	/**
	 * Devuelve true si es un master
	 * @return
	 */
	public boolean isMasterSystem() { return this.getUserProfile().equals(MASTER_USER_PROFILE); }
	/**
	 * Determina perfil del usuario
	 * @param theUserProfile the userProfile to set
	 */
	public void setUserProfile(final String theUserProfile) {
		this.userProfile = theUserProfile;
	}
	/**
	 * @return the userBags
	 */
	public List getUserBags() {
		return this.userBags;
	}
	/**
	 * @param theUserBags the userBags to set
	 */
	public void setUserBags(final List theUserBags) {
		this.userBags = theUserBags;
	}
	/**
	 * @return the userPortals
	 */
	public Map getUserPortals() {
		return this.userPortals;
	}
	/**
	 * @param theUserPortals the userPortals to set
	 */
	public void setUserPortals(final Map theUserPortals) {
		this.userPortals = theUserPortals;
	}
	/**
	 * @return the userPortalOid
	 */
	public String getUserPortalOid() {
		return this.userPortalOid;
	}
	/**
	 * @param theUserPortalOid the userPortalOid to set
	 */
	public void setUserPortalOid(final String theUserPortalOid) {
		this.userPortalOid = theUserPortalOid;
	}
	/**
	 * @return the userBagOid
	 */
	public String getUserBagOid() {
		return this.userBagOid;
	}
	/**
	 * @param theUserBagOid the userBagOid to set
	 */
	public void setUserBagOid(final String theUserBagOid) {
		this.userBagOid = theUserBagOid;
	}
	
	

	
}
