/*
 * Checks the portal labels validator on a page that must be catalogued in a mandatory structure.
 * The page is saved in portal1 through the portal-model API, and the validator is asked through a
 * fake servlet request. The page's catalogue is then changed and the validator is asked again. The
 * request and the session are dynamic proxies: every request method returns the session, and the
 * session returns the user's app session only when the first argument is the USER_SESSION name,
 * and null otherwise.
 */
package com.solmevo.r01m.utils.portal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solmevo.r01m.context.R01MAuthManager;
import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.context.users.R01MUserAppSession;
import com.solmevo.r01m.objects.cataloguing.R01MStructureCatalog;
import com.solmevo.r01m.objects.portalmodel.R01MPage;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.services.R01MPortalManagerAPI;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.Test;

/**
 * The work area of portal1 makes structure r01strtemas (role 1) mandatory
 */
public class R01MPortalLabelsValidatorTest {

	@Test
	public void aPageMustBeCataloguedInTheMandatoryStructure() throws Exception {
		// A master system user context with its portal set. The same context goes into the app
		// session that the fake session returns, and to the validator.
		R01MUserContext userCtx = R01MAuthManager.createMasterSystemUserContext("plvTestUser");
		userCtx.setUserPortalOid("portal1");
		final R01MUserAppSession appSession = new R01MUserAppSession();
		appSession.setUserContext(userCtx);
		final HttpSession session = (HttpSession)Proxy.newProxyInstance(getClass().getClassLoader(),new Class[] {HttpSession.class},
															new InvocationHandler() {
																@Override
																public Object invoke(final Object proxy,final Method m,final Object[] args) {
																	// Any call whose first argument equals USER_SESSION,
																	// such as getAttribute with that name, gets the app
																	// session.
																	return R01MUserAppSession.USER_SESSION.equals(args[0]) ? appSession : null;
																}
															});
		HttpServletRequest request = (HttpServletRequest)Proxy.newProxyInstance(getClass().getClassLoader(),new Class[] {HttpServletRequest.class},
															new InvocationHandler() {
																@Override
																public Object invoke(final Object proxy,final Method m,final Object[] args) {
																	// Every request method returns the session, whatever
																	// is asked, so any form of getSession yields the
																	// fake one.
																	return session;
																}
															});
		// The page's oid, internal name and name are specific to this test.
		R01MPage page = new R01MPage();
		page.setOid("plvTestPage");
		page.setPortalOid("portal1");
		page.setInternalName("plvtest");
		page.setName("plvTestPage");
		page.setAuthor("test");
		page.setTemplateOid("home");
		page.setCategoryOid("cat1");
		R01MPortalManagerAPI api = R01MClientFactory.getPortalModelAPI(userCtx,"portal1");
		api.savePortalPage(page);
		// Just saved and with no catalogue, the page fails the mandatory structure check.
		assertFalse(R01MPortalLabelsValidator.checkPageCatalogation(request,userCtx,"plvTestPage"));

		// a leaf label of the structure satisfies it at any role
		api.changePageCatalog("plvTestPage",Arrays.asList(new R01MStructureCatalog("r01strtemas","r01lblempleo","2")));
		// The same request and user are used again; only the stored catalogue changed between the
		// two checks.
		assertTrue(R01MPortalLabelsValidator.checkPageCatalogation(request,userCtx,"plvTestPage"));
	}
}
