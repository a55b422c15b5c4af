// Stand-in for the content server: portal administration (oid portalAdmin). The portal XML is kept in PortalStore by
// the portal oid it carries (attribute or child element "oid" of its root), with the location of its storeLocation
// element (serverOid, dataRepositoryOid, areaOid, workAreaOid attributes) and the portal it describes (read as the
// portals of standin/configPortal.xml, with that location), which the config stand-in answers; regenerating stamps
// the regeneration date of the portal's visual-area instances; a migrated instance is stored and tied to the portal.
// Every method is called by the project and answers.
package contentserver.standin.portal;

import com.solmevo.r01f.xml.marshalling.XOManager;
import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.exceptions.R01MPortalModelException;
import com.solmevo.r01m.exceptions.R01MPortalModelObjectsValidatorException;
import com.solmevo.r01m.objects.misc.R01MOperationInModelObjectInfo;
import com.solmevo.r01m.objects.misc.R01MOperationInModelObjectResult;
import com.solmevo.r01m.objects.portalmodel.R01MPortal;
import com.solmevo.r01m.objects.portalmodel.R01MPortalLocation;
import com.solmevo.r01m.objects.portalmodel.R01MVisualAreaInstance;
import com.solmevo.r01m.services.bzd.R01MPortalAdminBzd;

import contentserver.standin.config.StandInData;
import contentserver.standin.content.ContentStore;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class PortalAdminStandIn
  implements R01MPortalAdminBzd {

	@Override
	public void doSavePortal(final R01MUserContext userContext,final String simpleXML) throws R01MPortalModelObjectsValidatorException {
		String oid;
		Element location;
		R01MPortal portal;
		try {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(simpleXML))).getDocumentElement();
			NodeList oids = root.getElementsByTagName("oid");
			oid = root.hasAttribute("oid") ? root.getAttribute("oid") : oids.getLength() > 0 ? oids.item(0).getTextContent().trim() : "";
			location = (Element)root.getElementsByTagName("storeLocation").item(0);
			portal = (R01MPortal)XOManager.getObject(StandInData.MAPPING,simpleXML);
		} catch (Exception ex) {
			throw new R01MPortalModelObjectsValidatorException("El XML del portal no es válido: " + ex.getMessage(),ex);
		}
		if (oid.length() == 0) throw new R01MPortalModelObjectsValidatorException("El XML del portal no tiene oid");
		if (location != null) {
			PortalStore.LOCATIONS.put(oid,new R01MPortalLocation(location.getAttribute("serverOid"),location.getAttribute("dataRepositoryOid"),
																 location.getAttribute("areaOid"),location.getAttribute("workAreaOid")));
		} else if (!PortalStore.LOCATIONS.containsKey(oid)) {
			throw new R01MPortalModelObjectsValidatorException("El XML del portal nuevo " + oid + " no tiene storeLocation");
		}
		portal.setStoreLocation(PortalStore.LOCATIONS.get(oid));
		PortalStore.PORTALS.put(oid,portal);
		PortalStore.PORTAL_XMLS.put(oid,simpleXML);
	}
	@Override
	public String doLoadXMLPortal(final R01MUserContext userContext,final String portalOid) throws R01MPortalModelException {
		String xml = PortalStore.PORTAL_XMLS.get(portalOid);
		if (xml == null) throw new R01MPortalModelException("No hay XML del portal " + portalOid);
		return xml;
	}
	/** [0]: resultado de cada área visual regenerada; [1]: las que fallan (ninguna) */
	@Override
	public List[] doRegeneratePortalDynamicVAs(final R01MUserContext userContext,final String portalOid) {
		List<R01MOperationInModelObjectResult> done = new ArrayList<R01MOperationInModelObjectResult>();
		for (Map.Entry<String,String> vaPortal : PortalStore.VA_PORTALS.entrySet()) {
			if (vaPortal.getValue().equals(portalOid)) done.add(_regenerate(PortalStore.VA_INSTANCES.get(vaPortal.getKey())));
		}
		return new List[] {done,new ArrayList<R01MOperationInModelObjectResult>()};
	}
	/** Como doRegeneratePortalDynamicVAs, sin cola de por medio */
	@Override
	public List[] doRegeneratePortalDynamicVAsJMS(final R01MUserContext userContext,final String portalOid) {
		return this.doRegeneratePortalDynamicVAs(userContext,portalOid);
	}
	/**
	 * La llamada pasa el portal, el oid de la instancia de área visual, si se regenera de inmediato, si sólo las dinámicas
	 * (aquí lo son todas, como en doRegeneratePortalDynamicVAs) y el idioma; falla si la instancia no es del portal o no
	 * está en ese idioma
	 */
	@Override
	public R01MOperationInModelObjectResult doRegenerateVA(final R01MUserContext userContext,final String portalOid,final String vaOid,
														   final boolean immediate,final boolean onlyDynamicVAs,final String lang) throws R01MPortalModelException {
		R01MVisualAreaInstance va = PortalStore.vaInstance(vaOid);
		String error = !portalOid.equals(PortalStore.VA_PORTALS.get(vaOid)) ? "El area visual no es del portal " + portalOid
					 : lang != null && va.getLanguages() != null && !va.getLanguages().contains(lang) ? "El area visual no esta en el idioma " + lang
					 : null;
		if (error != null) return new R01MOperationInModelObjectResult(vaOid,R01MOperationInModelObjectInfo.OBJECTTYPE_UNKNOWN,false,error);
		return _regenerate(va);
	}
	private static R01MOperationInModelObjectResult _regenerate(final R01MVisualAreaInstance va) {
		va.setLastDateRegeneration(new Date());
		return new R01MOperationInModelObjectResult(va.getOid(),R01MOperationInModelObjectInfo.OBJECTTYPE_UNKNOWN,true,"Area visual regenerada");
	}
	@Override
	public void doMigrateVisualArea(final R01MUserContext userContext,final String portalOid,final R01MVisualAreaInstance va) {
		PortalStore.VA_INSTANCES.put(va.getOid(),ContentStore.copy(va));
		PortalStore.VA_PORTALS.put(va.getOid(),portalOid);
	}
}
