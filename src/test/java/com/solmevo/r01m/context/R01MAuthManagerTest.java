/*
 * Builds user contexts through each entry point of R01MAuthManager and the security manager API:
 * the master system context, an application login, a request's remote user and a filter
 * authorization context. For each one it checks the role given in workarea1 and the actions that
 * role allows. The expected roles and mail are the values configured for these users and
 * applications.
 */
package com.solmevo.r01m.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.contentmodel.R01MContentLocation;
import com.solmevo.r01f.servlet.filter.authorization.R01FAuthCtx;
import com.solmevo.r01f.servlet.filter.authorization.R01FProfileCtx;
import com.solmevo.r01f.servlet.filter.authorization.R01FResourceAuthorization;
import com.solmevo.r01f.servlet.filter.authorization.R01FResourceCtx;
import com.solmevo.r01f.servlet.filter.authorization.R01FTargetCfg;
import com.solmevo.r01f.servlet.filter.authorization.R01FTargetCtx;
import com.solmevo.r01m.services.R01MClientFactory;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

/**
 * User contexts built through the sign-in configured in r01mt.properties.xml, and the rights they give
 */
public class R01MAuthManagerTest {

	private static final R01MContentLocation WA1 = new R01MContentLocation("server1","repository1","area1","workarea1");
	/**
	 * Differs from WA1 only in the work area, so a denial here shows that rights are granted per
	 * work area, not per area.
	 */
	private static final R01MContentLocation OTHER_WA = new R01MContentLocation("server1","repository1","area1","other");

	@Test
	public void masterContextHasEveryWorkAreaAndFullRights() throws R01MSecurityException {
		R01MUserContext master = R01MAuthManager.createMasterSystemUserContext();
		assertEquals("masterSystem",master.getUserProfile());
		// The master context maps work area oids to ROLE_MASTER; only workarea1 is checked.
		assertEquals(R01MAuthManager.ROLE_MASTER,master.getUserWorkAreas().get("workarea1"));
		assertTrue(master.getUserPortals().containsKey("portal1"));
		assertTrue(R01MAuthManager.getRoleRights(WA1,master).canRequestRevision());
	}

	@Test
	public void appLoginGetsOnlyTheRightsOfItsProfile() throws R01MSecurityException {
		// The app r01xt is expected to get the editor role, which allows modifying but not
		// requesting revision, and no right at all in a work area its profile does not list.
		R01MUserContext app = R01MClientFactory.getSecurityManagerAPI().createAppUserContext("r01xt");
		assertEquals(R01MAuthManager.ROLE_EDITOR,app.getUserWorkAreas().get("workarea1"));
		assertTrue(R01MAuthManager.canDo(WA1,R01MAuthManager.ACTION_MODIFY,app));
		assertFalse(R01MAuthManager.canDo(WA1,R01MAuthManager.ACTION_REVISION_REQ,app));
		assertFalse(R01MAuthManager.canDo(OTHER_WA,R01MAuthManager.ACTION_SEE,app));
	}

	@Test(expected = R01MSecurityException.class)
	public void unknownApplicationIsDenied() throws R01MSecurityException {
		R01MClientFactory.getSecurityManagerAPI().createAppUserContext("r01xt");
		// An application with no entry in the sign-in configuration is expected to raise
		// R01MSecurityException instead of yielding a context.
		R01MClientFactory.getSecurityManagerAPI().createAppUserContext("unknownApp");
	}

	@Test
	public void requestUserComesFromTheRemoteUser() throws R01MSecurityException {
		// The user name comes from getRemoteUser of the proxied request; the mail and role checked
		// below are those configured for the user editor.
		R01MUserContext user = R01MAuthManager.createUserContext(_request("editor"));
		assertEquals("editor@portal.example",user.getUserMail());
		assertEquals(R01MAuthManager.ROLE_EDITOR,user.getUserWorkAreas().get("workarea1"));
	}

	@Test
	public void anAreaAuthorizationGivesItsRoleToTheWorkAreasOfTheArea() throws R01MSecurityException {
		// The area resource holds one authorization, keyed by its own oid. The test expects it to
		// give the editor role to workarea1, which lies inside area1.
		R01FResourceCtx area = new R01FResourceCtx("RES-AREA1","area1","area1",null,"OBJ-AREA",
												   Collections.singletonMap("AUTH-AREA1-ED",new R01FResourceAuthorization("AUTH-AREA1-ED","area1-ED",null,null,null)));
		R01FTargetCtx target = new R01FTargetCtx();
		target.targetCfg = new R01FTargetCfg();
		// The target accepts any URI through the pattern "*" and is keyed by that same pattern in
		// the auth context.
		target.targetCfg.uriPattern = "*";
		target.authorizedResources = Collections.singletonMap(area.getOID(),area);
		// The profile map passed here is empty, so the area resource's authorization is the only
		// grant this context carries.
		R01FAuthCtx authCtx = new R01FAuthCtx(false,null,Collections.singletonMap("*",target),new Date(),
											  Collections.<String,R01FProfileCtx>emptyMap());
		R01MUserContext user = R01MAuthManager.createUserContext(authCtx);
		assertEquals(R01MAuthManager.ROLE_EDITOR,user.getUserWorkAreas().get("workarea1"));
		assertTrue(R01MAuthManager.canDo(WA1,R01MAuthManager.ACTION_MODIFY,user));
	}

	/**
	 * Builds a dynamic proxy of HttpServletRequest. getRemoteUser returns the given user,
	 * getContextPath returns an empty string, and every other call returns null.
	 */
	private static HttpServletRequest _request(final String remoteUser) {
		return (HttpServletRequest)Proxy.newProxyInstance(R01MAuthManagerTest.class.getClassLoader(),
														  new Class[] {HttpServletRequest.class},
														  (proxy,method,args) -> method.getName().equals("getRemoteUser") ? remoteUser
																				: method.getName().equals("getContextPath") ? "" : null);
	}
}
