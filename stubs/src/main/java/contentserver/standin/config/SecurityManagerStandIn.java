/*
 * Stand-in for the content server: application logins, run on the server side through the configured sign-in
 * (R01MAuthManager.createUserContextAppLogin and the <authorization> section of the settings).
 */
package contentserver.standin.config;

import com.solmevo.r01m.context.R01MAuthManager;
import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.services.bzd.R01MSecurityManagerBzd;

public class SecurityManagerStandIn
  implements R01MSecurityManagerBzd {

	@Override
	public R01MUserContext doCreateAppUserContext(final String applicationId) throws R01MSecurityException {
		return R01MAuthManager.createUserContextAppLogin(applicationId);
	}
}
