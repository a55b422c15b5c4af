/*
 * Checks the rights R01MAuthManager.getRoleRights gives by system profile on one fixed location.
 * The master profile gets all nine rights, the guest profile can only see, and the user profile
 * gets none. The helper builds a bare context with an empty work-area map, so no right can come
 * from a role held in a work area.
 */
package com.solmevo.r01m.context;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.contentmodel.R01MContentLocation;

import java.util.HashMap;

import org.junit.Test;

public class R01MRoleRightsTest {

	private static final R01MContentLocation LOC = new R01MContentLocation("srv","repo","area","wa");

	private static R01MUserContext _ctx(final String profile) {
		R01MUserContext ctx = new R01MUserContext();
		ctx.setUserName("user");
		ctx.setUserProfile(profile);
		ctx.setUserWorkAreas(new HashMap());
		return ctx;
	}

	@Test
	public void masterHasEveryRight() throws R01MSecurityException {
		R01MRoleRights rr = R01MAuthManager.getRoleRights(LOC,_ctx("masterSystem"));
		assertTrue(rr.canSee() && rr.canCreate() && rr.canModify() && rr.canDelete() && rr.canCatalog()
				&& rr.canRequestRevision() && rr.canAprove() && rr.canTranslate() && rr.canMove());
	}

	@Test
	public void guestCanOnlySee() throws R01MSecurityException {
		R01MRoleRights rr = R01MAuthManager.getRoleRights(LOC,_ctx("guestSystem"));
		assertTrue(rr.canSee());
		assertFalse(rr.canCreate() || rr.canModify() || rr.canDelete() || rr.canCatalog()
				|| rr.canRequestRevision() || rr.canAprove() || rr.canTranslate() || rr.canMove());
	}

	@Test
	public void userWithoutRoleInWorkAreaHasNoRights() throws R01MSecurityException {
		// The user profile with no entry for the work area is expected to be unable even to see.
		R01MRoleRights rr = R01MAuthManager.getRoleRights(LOC,_ctx("userSystem"));
		assertFalse(rr.canSee());
	}

	@Test(expected = R01MSecurityException.class)
	public void locationWithoutWorkAreaIsRejected() throws R01MSecurityException {
		// A location whose work area is null is expected to be rejected, even for the master
		// profile that otherwise has every right.
		R01MAuthManager.getRoleRights(new R01MContentLocation("srv","repo","area",null),_ctx("masterSystem"));
	}
}
