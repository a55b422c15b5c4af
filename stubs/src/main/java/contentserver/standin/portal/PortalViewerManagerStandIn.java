// Stand-in for the content server: portal viewer (oid portalViewerManager); a customer contact is kept in PortalStore
// as the API passes it (name, organization, phone, e-mail, web). Its one method is called by the project and answers.
package contentserver.standin.portal;

import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.services.bzd.R01MPortalViewerManagerBzd;

public class PortalViewerManagerStandIn
  implements R01MPortalViewerManagerBzd {

	/** La llamada pasa el nombre y apellidos, el organismo, el teléfono, el correo y la web */
	@Override
	public void doRegisterCustomerContact(final R01MUserContext userContext,final String name,final String organization,
										  final String phone,final String mail,final String web) {
		PortalStore.CONTACTS.add(new String[] {name,organization,phone,mail,web});
	}
}
