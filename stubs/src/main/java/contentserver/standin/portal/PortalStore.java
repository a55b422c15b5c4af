// Stand-in for the content server: the in-memory store of the portal model (portal locations, pages, visual-area
// instances, categories, templates and URL aliases kept by oid; portal files as bytes by path; portal XML; indexable
// pages; customer contacts; page history; portals saved through the admin stand-in), seeded from standin/portal.xml
// and standin/configPortal.xml (each seeded template with its HTML, standin/templates/<its file name>), and shared by
// the portal stand-ins.
package contentserver.standin.portal;

import com.solmevo.r01m.exceptions.R01MPortalModelException;
import com.solmevo.r01m.objects.R01MURLAlias;
import com.solmevo.r01m.objects.portalmodel.R01MPage;
import com.solmevo.r01m.objects.portalmodel.R01MPageVAInclude;
import com.solmevo.r01m.objects.portalmodel.R01MPortal;
import com.solmevo.r01m.objects.portalmodel.R01MPortalCategory;
import com.solmevo.r01m.objects.portalmodel.R01MPortalHistory;
import com.solmevo.r01m.objects.portalmodel.R01MPortalLocation;
import com.solmevo.r01m.objects.portalmodel.R01MPortalTemplate;
import com.solmevo.r01m.objects.portalmodel.R01MVisualAreaInstance;
import com.solmevo.r01m.objects.searchengine.indexer.R01MIndexablePortalPage;

import contentserver.standin.config.StandInData;
import contentserver.standin.content.ContentStore;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class PortalStore {
	/** Un alias guardado: el alias, su página (null si es del portal), su portal y su estado (R01MURLAlias.*) */
	static final class Alias {
		R01MURLAlias alias;
		String pageOid;
		String portalOid;
		int state;
	}
	static final Map<String,R01MPortalLocation> LOCATIONS = new HashMap<String,R01MPortalLocation>();
	public static final Map<String,R01MPage> PAGES = new LinkedHashMap<String,R01MPage>();
	static final Map<String,R01MVisualAreaInstance> VA_INSTANCES = new LinkedHashMap<String,R01MVisualAreaInstance>();
	/** portal de cada instancia de área visual */
	static final Map<String,String> VA_PORTALS = new HashMap<String,String>();
	/** categorías y plantillas por portalOid/oid */
	static final Map<String,R01MPortalCategory> CATEGORIES = new LinkedHashMap<String,R01MPortalCategory>();
	static final Set<String> TEMPLATES = new LinkedHashSet<String>();
	/** aliases por oid */
	static final Map<String,Alias> ALIASES = new LinkedHashMap<String,Alias>();
	/** ficheros por portalOid/ruta */
	static final Map<String,byte[]> FILES = new LinkedHashMap<String,byte[]>();
	static final Map<String,String> PORTAL_XMLS = new HashMap<String,String>();
	/** portales guardados por el API de administración, por oid */
	public static final Map<String,R01MPortal> PORTALS = new LinkedHashMap<String,R01MPortal>();
	static final Map<String,R01MIndexablePortalPage> INDEXABLE_PAGES = new HashMap<String,R01MIndexablePortalPage>();
	/** contactos registrados como los pasa la llamada: nombre y apellidos, organismo, teléfono, correo, web */
	public static final List<String[]> CONTACTS = new ArrayList<String[]>();
	/** datos de las plantillas sembradas por portalOid/oid; categorías y plantillas se siembran de standin/configPortal.xml */
	static final Map<String,R01MPortalTemplate> TEMPLATE_DATA = new HashMap<String,R01MPortalTemplate>();
	/** tipo de recurso de cada fichero subido como recurso, por portalOid/ruta */
	static final Map<String,Integer> RESOURCE_TYPES = new HashMap<String,Integer>();
	/** carpetas creadas por portalOid/ruta */
	static final Set<String> DIRS = new HashSet<String>();
	static {
		try {
			Map<?,?> data = (Map<?,?>)StandInData.read("configPortal.xml");
			for (Map.Entry<?,?> entry : data.entrySet()) {
				String key = (String)entry.getKey();
				String portalOid = key.substring(key.indexOf('.') + 1);
				for (Object obj : (List<?>)entry.getValue()) {
					if (key.startsWith("categories.")) {
						CATEGORIES.put(portalOid + "/" + ((R01MPortalCategory)obj).getOid(),(R01MPortalCategory)obj);
					} else if (key.startsWith("templates.")) {
						TEMPLATES.add(portalOid + "/" + ((R01MPortalTemplate)obj).getOid());
						TEMPLATE_DATA.put(portalOid + "/" + ((R01MPortalTemplate)obj).getOid(),(R01MPortalTemplate)obj);
						PortalDataManagerStandIn._put(portalOid,"templates/" + ((R01MPortalTemplate)obj).getOid(),
													  PortalStore.class.getClassLoader().getResourceAsStream("standin/templates/" + ((R01MPortalTemplate)obj).getFileName()));
					}
				}
			}
		} catch (Exception ex) {
			throw new IllegalStateException("No se pueden cargar las categorías y plantillas (standin/configPortal.xml): " + ex.getMessage(),ex);
		}
	}
	/** Copias de las categorías del portal */
	public static List<R01MPortalCategory> categories(final String portalOid) {
		List<R01MPortalCategory> out = new ArrayList<R01MPortalCategory>();
		for (Map.Entry<String,R01MPortalCategory> cat : CATEGORIES.entrySet()) {
			if (cat.getKey().startsWith(portalOid + "/")) out.add(ContentStore.copy(cat.getValue()));
		}
		return out;
	}
	/** Las plantillas del portal: copias de las sembradas con sus datos, las guardadas con su nombre como oid y fichero */
	public static List<R01MPortalTemplate> templates(final String portalOid) {
		List<R01MPortalTemplate> out = new ArrayList<R01MPortalTemplate>();
		for (String tpl : TEMPLATES) {
			if (!tpl.startsWith(portalOid + "/")) continue;
			R01MPortalTemplate template = ContentStore.copy(TEMPLATE_DATA.get(tpl));
			if (template == null) {
				template = new R01MPortalTemplate();
				template.setOid(tpl.substring(portalOid.length() + 1));
				template.setFileName(template.getOid());
			}
			out.add(template);
		}
		return out;
	}
	/** Los aliases activos del propio portal */
	public static List<R01MURLAlias> portalAliases(final String portalOid) {
		return aliases(portalOid,false,null,null,ACTIVE);
	}
	/** historia de las páginas: la anotan sus guardados, cambios y publicaciones */
	static final List<R01MPortalHistory> HISTORY = new ArrayList<R01MPortalHistory>();

	private PortalStore() {}

	static {
		try {
			InputStream is = PortalStore.class.getClassLoader().getResourceAsStream("standin/portal.xml");
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is).getDocumentElement();
			is.close();
			NodeList portals = root.getElementsByTagName("portal");
			for (int i = 0; i < portals.getLength(); i++) {
				Element p = (Element)portals.item(i);
				String portalOid = p.getAttribute("oid");
				LOCATIONS.put(portalOid,new R01MPortalLocation(p.getAttribute("server"),p.getAttribute("repository"),
															   p.getAttribute("area"),p.getAttribute("workArea")));
				for (Node n = p.getFirstChild(); n != null; n = n.getNextSibling()) {
					if (!(n instanceof Element)) continue;
					Element e = (Element)n;
					if (e.getTagName().equals("category")) {
						R01MPortalCategory cat = new R01MPortalCategory();
						cat.setOid(e.getAttribute("oid"));
						cat.setNameES(e.getAttribute("nameES"));
						cat.setNameEU(e.getAttribute("nameEU"));
						CATEGORIES.put(portalOid + "/" + cat.getOid(),cat);
					} else if (e.getTagName().equals("template")) {
						TEMPLATES.add(portalOid + "/" + e.getAttribute("oid"));
					} else if (e.getTagName().equals("vaInstance")) {
						R01MVisualAreaInstance va = new R01MVisualAreaInstance();
						va.setOid(e.getAttribute("oid"));
						va.setVisualAreaOid(e.getAttribute("visualArea"));
						VA_INSTANCES.put(va.getOid(),va);
						VA_PORTALS.put(va.getOid(),portalOid);
					} else if (e.getTagName().equals("page")) {
						R01MPage page = new R01MPage();
						page.setOid(e.getAttribute("oid"));
						page.setPortalOid(portalOid);
						page.setInternalName(e.getAttribute("internalName"));
						page.setName(e.getAttribute("name"));
						page.setAuthor(e.getAttribute("author"));
						page.setTemplateOid(e.getAttribute("template"));
						page.setCategoryOid(e.getAttribute("category"));
						page.setVisualAreas(new LinkedHashMap<String,R01MPageVAInclude>());
						NodeList vas = e.getElementsByTagName("va");
						for (int j = 0; j < vas.getLength(); j++) {
							Element va = (Element)vas.item(j);
							page.getVisualAreas().put(va.getAttribute("id"),new R01MPageVAInclude(va.getAttribute("id"),va.getAttribute("visualArea"),
																								  false,va.getAttribute("instance"),null));
						}
						PAGES.put(page.getOid(),page);
					}
				}
			}
		} catch (Exception ex) {
			throw new IllegalStateException("No se pueden cargar los datos de portales (standin/portal.xml): " + ex.getMessage(),ex);
		}
	}

	static R01MPage page(final String pageOid) throws R01MPortalModelException {
		R01MPage page = pageOid != null ? PAGES.get(pageOid) : null;
		if (page == null) throw new R01MPortalModelException("La página " + pageOid + " no existe");
		return page;
	}
	static R01MVisualAreaInstance vaInstance(final String vaOid) throws R01MPortalModelException {
		R01MVisualAreaInstance va = vaOid != null ? VA_INSTANCES.get(vaOid) : null;
		if (va == null) throw new R01MPortalModelException("El área visual " + vaOid + " no existe");
		return va;
	}
	static final int ACTIVE = -1;
	static final int ANY_STATE = -2;
	/**
	 * Copias de los aliases del portal (pages: true los de sus páginas, false los del propio portal), de la página o con ese nombre
	 * (null: cualquiera) en el estado dado (ACTIVE: no a borrar; ANY_STATE: cualquiera)
	 */
	static List<R01MURLAlias> aliases(final String portalOid,final boolean pages,final String pageOid,final String aliasName,final int state) {
		List<R01MURLAlias> out = new ArrayList<R01MURLAlias>();
		for (Alias a : ALIASES.values()) {
			if ((portalOid == null || (portalOid.equals(a.portalOid) && pages == (a.pageOid != null)))
			 && (pageOid == null || pageOid.equals(a.pageOid))
			 && (aliasName == null || aliasName.equals(a.alias.getAlias()))
			 && (state == ANY_STATE || (state == ACTIVE ? a.state != R01MURLAlias.READY_TO_DELETE : a.state == state))) out.add(ContentStore.copy(a.alias));
		}
		return out;
	}
}
