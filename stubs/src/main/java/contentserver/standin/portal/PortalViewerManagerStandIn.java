// Stand-in for the content server: portal viewer (oid portalViewerManager); a customer contact is kept in PortalStore.
package contentserver.standin.portal;

import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.services.bzd.R01MPortalViewerManagerBzd;

public class PortalViewerManagerStandIn
  implements R01MPortalViewerManagerBzd {

	@Override
	public void doRegisterCustomerContact(final R01MUserContext userContext,final String name,final String surname,
										  final String mail,final String phone,final String message) {
		PortalStore.CONTACTS.add(new String[] {name,surname,mail,phone,message});
	}
}
