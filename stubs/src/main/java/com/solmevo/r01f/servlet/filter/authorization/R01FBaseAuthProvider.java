/*
 * Replaces the absent r01f framework: authorization (sign-in stand-in).
 * Authenticates and authorizes only the applications and users listed in the <authCfg> section:
 *   <application oid="..." name="..." profiles="PF1 PF2"/>
 *   <user oid="..." name="..." profiles="PF1 PF2" displayName="..." login="..." idioma="1"/>
 *   <profile oid="PF1" name="..."><resource oid="..." parentOid="..." nameEs="..." nameEu="..." subType="...">
 *       <auth oid="..." nameEs="...-ED"/></resource></profile>
 * An application logs in with the init parameter "appCode" (no request); a user is the remote user of the request,
 * i.e. the user the servlet container authenticated. Anyone else gets no context.
 */
package com.solmevo.r01f.servlet.filter.authorization;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.NodeIterator;

import com.solmevo.r01f.xmlproperties.XMLProperties;

public class R01FBaseAuthProvider {
	private ServletRequest _request;
	private Properties _initParams;
	private String _appCode;

	public R01FBaseAuthProvider(ServletRequest request,Properties initParams) {
		_request = request;
		_initParams = initParams;
	}
	/**
	 * Autentica: devuelve el contexto del principal configurado o null si no hay principal o no esta configurado
	 */
	public Object getContext(R01FAuthCfg authCfg) {
		String principal = null;
		if (_request instanceof HttpServletRequest) principal = ((HttpServletRequest)_request).getRemoteUser();
		else if (_request == null && _initParams != null) principal = _initParams.getProperty("appCode");
		if (principal == null || principal.indexOf('\'') >= 0) return null;
		_appCode = authCfg.appCode;
		String path = R01FAuthCfg.SECTION + (_request == null ? "/application" : "/user") + "[@oid='" + principal + "']";
		String profilesStr = XMLProperties.get(authCfg.appCode,path + "/@profiles");
		if (profilesStr == null) return null;
		Map<String,String> attrs = new HashMap<String,String>();
		for (String attr : new String[] {"displayName","login","idioma"}) {
			String value = XMLProperties.get(authCfg.appCode,path + "/@" + attr);
			if (value != null) attrs.put(attr,value);
		}
		Map<String,R01FProfileCtx> profiles = new HashMap<String,R01FProfileCtx>();
		for (String profileOid : profilesStr.trim().split("\\s+")) {
			String profilePath = R01FAuthCfg.SECTION + "/profile[@oid='" + profileOid + "']";
			if (XMLProperties.get(authCfg.appCode,profilePath + "/@oid") == null) continue;
			profiles.put(profileOid,new R01FProfileCtx(profileOid,XMLProperties.get(authCfg.appCode,profilePath + "/@name"),null));
		}
		return new R01FAuthCtx(false,new R01FUserCtx(principal,XMLProperties.get(authCfg.appCode,path + "/@name",principal),attrs,profilesStr),
							   null,new Date(),profiles);
	}
	/**
	 * Autoriza: los recursos de los perfiles del usuario autenticado por getContext, o null si no lo hay
	 */
	public Object authorize(R01FAuthCtx authCtx,R01FTargetCfg targetCfg) {
		if (_appCode == null || authCtx == null || authCtx.getProfilesIterator() == null) return null;
		R01FTargetCtx targetCtx = new R01FTargetCtx();
		targetCtx.targetCfg = targetCfg;
		targetCtx.authorizedResources = new HashMap<String,R01FResourceCtx>();
		for (Iterator<R01FProfileCtx> it = authCtx.getProfilesIterator(); it.hasNext(); ) {
			NodeIterator resources = XMLProperties.getPropertyNodeIterator(_appCode,
																		   R01FAuthCfg.SECTION + "/profile[@oid='" + it.next().getOID() + "']/resource");
			for (Node node = resources != null ? resources.nextNode() : null; node != null; node = resources.nextNode()) {
				Element res = (Element)node;
				Map<String,R01FResourceAuthorization> auths = new HashMap<String,R01FResourceAuthorization>();
				NodeList authNodes = res.getElementsByTagName("auth");
				for (int i = 0; i < authNodes.getLength(); i++) {
					Element auth = (Element)authNodes.item(i);
					auths.put(auth.getAttribute("oid"),new R01FResourceAuthorization(auth.getAttribute("oid"),auth.getAttribute("nameEs"),null,null,null));
				}
				targetCtx.authorizedResources.put(res.getAttribute("oid"),
												  new R01FResourceCtx(res.getAttribute("oid"),res.getAttribute("nameEs"),res.getAttribute("nameEu"),
																	  res.getAttribute("subType"),res.getAttribute("parentOid"),auths));
			}
		}
		return targetCtx;
	}
}
