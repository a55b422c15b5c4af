/*
 * Client API that runs portal-model operations for one user context and one portal oid held by the
 * instance: pages, visual area instances, aliases, categories, templates, publication and
 * searches. Nearly every public method follows the same path. _validateContextAndPortal checks the
 * context and portal access, a role check on the portal's store location gates the action, and the
 * work goes to the R01MPortalModelManagerBzd obtained from getBzd(). Store locations come from
 * getPortalLocation, which fills a static weak cache shared by all instances through
 * loadPortalLocation. Failures are logged and mostly rethrown as R01MPortalModelException.
 */
package com.solmevo.r01m.services;

import com.solmevo.r01f.businessdelegate.BzdConfigException;
import com.solmevo.r01f.clone.CloneUtils;
import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.config.objects.cataloguing.R01MChangesLabelsPacket;
import com.solmevo.r01m.context.R01MAuthManager;
import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.exceptions.R01MDeletePageException;
import com.solmevo.r01m.exceptions.R01MDuplicatePageException;
import com.solmevo.r01m.exceptions.R01MDuplicateVisualAreaException;
import com.solmevo.r01m.exceptions.R01MPortalModelException;
import com.solmevo.r01m.exceptions.R01MPortalModelObjectsValidatorException;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.R01MBasePublicationTarget;
import com.solmevo.r01m.objects.R01MURLAlias;
import com.solmevo.r01m.objects.cataloguing.picks.R01MGeoPicks;
import com.solmevo.r01m.objects.portalmodel.R01MPage;
import com.solmevo.r01m.objects.portalmodel.R01MPortal;
import com.solmevo.r01m.objects.portalmodel.R01MPortalCategory;
import com.solmevo.r01m.objects.portalmodel.R01MPortalHistoryFilter;
import com.solmevo.r01m.objects.portalmodel.R01MPortalLocation;
import com.solmevo.r01m.objects.portalmodel.R01MSearchedPortalPage;
import com.solmevo.r01m.objects.portalmodel.R01MVisualAreaInstance;
import com.solmevo.r01m.objects.searchengine.indexer.R01MIndexablePortalPage;
import com.solmevo.r01m.services.bzd.R01MPortalModelManagerBzd;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MPortalModelObjectsValidator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.logging.Level;

/**
 * Error translation follows one scheme across the methods. BzdConfigException becomes an
 * R01MPortalModelException about delegate configuration, and a few domain exceptions are rethrown
 * as they are. In methods that also catch Exception, every other failure reaches the caller
 * wrapped as R01MPortalModelException with the original as cause. That includes an
 * R01MSecurityException raised by the role check inside the try. Methods without a catch for
 * Exception let the role-check R01MSecurityException through unchanged, so callers see different
 * exception types for the same kind of denial depending on the method.
 */
public class R01MPortalManagerAPI extends R01MBaseAPI {
	/**
	 * Portal store locations keyed by portal oid, shared by every instance and wrapped for
	 * synchronized access. Because it is a WeakHashMap, an entry can vanish once its key string is
	 * no longer strongly referenced elsewhere, so a miss only means getPortalLocation loads again.
	 * The key holds no user, so a location loaded under one user context is returned to any
	 * instance asking for the same portal oid.
	 */
	private static Map _portalLocationCache = Collections.synchronizedMap(new WeakHashMap(100));

	/**
	 * User whose identity, profile and accessible portals drive every check. A null value makes
	 * _validateContextAndPortal return false, so each guarded operation throws
	 * R01MSecurityException. Being transient, it is not written if the object is serialized, and a
	 * restored instance needs setUserContext before any guarded call succeeds.
	 */
	private transient R01MUserContext _userCtx = null;

	/**
	 * Portal the instance acts on. It is the key for the location cache, the target of the access
	 * check, and the portal passed to most delegate calls. For a non-master user the literal value
	 * all passes the access check without looking at the user's portals. Also transient, so it is
	 * lost on serialization like the context.
	 */
	private transient String _portalOid = null;

	/**
	 * Computed once when the class loads, from the level of the r01m.portalAPI logger: any level
	 * other than OFF turns on the init and end trace lines written under if (DEBUG). Changing the
	 * logger level afterwards does not change this constant for the loaded class.
	 */
	private static final boolean DEBUG = R01FLog.getLogLevel("r01m.portalAPI").intValue() != Level.OFF.intValue();
	/**
	 * Blank lines and a rule written before the init trace of an operation, paired with
	 * LOG_SEP_END after its end trace, so each call stands out as its own block in the log.
	 */
	private static final String LOG_SEP_INI = "\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n";
	private static final String LOG_SEP_END = "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n";

	/**
	 * Constructor
	 * @param userCtx Contexto de usuario
	 * @param portalOid Código de portal
	 */
	public R01MPortalManagerAPI(final R01MUserContext userCtx,
			final String portalOid) {
		// Hands the fixed key portalManager to R01MBaseAPI; getBzd(), inherited from it, is what
		// every operation casts to R01MPortalModelManagerBzd. Neither argument is checked here. A
		// null context or an empty oid is only rejected when an operation runs
		// _validateContextAndPortal.
		super("portalManager");
		_userCtx = userCtx;
		_portalOid = portalOid;
	}

	public String getPortalOid() {
		return _portalOid;
	}

	public void setPortalOid(final String thePortalOid) {
		// No access decision is kept per instance, so the next call validates access against the
		// new oid and looks up its location under the new cache key.
		_portalOid = thePortalOid;
	}

	public R01MUserContext getUserContext() {
		return _userCtx;
	}

	/**
	 * The new context takes effect on the next call, since role rights and portal access are
	 * computed again on every operation rather than stored.
	 */
	public void setUserContext(final R01MUserContext theUserCtx) {
		_userCtx = theUserCtx;
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	//	OPERACIONES SOBRE PAGINAS
	/////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Graba una página de portal
	 * @param page una instancia de R01MPage
	 * @return Map con los includes de la página
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 * @throws R01MPortalModelObjectsValidatorException
	 */
	public Map savePortalPage(final R01MPage page) throws R01MSecurityException,R01MPortalModelException,R01MPortalModelObjectsValidatorException,R01MDuplicatePageException {
		// Same as the two-argument form with sassCompile set to false; the flag is only forwarded
		// to doSavePortalPage.
		return this.savePortalPage( page, false);
	}



	/**
	 * Returns the includes map produced by doSavePortalPage, or throws; it never returns normally
	 * for a null page. The steps run in a fixed order: context check, null check, portal load,
	 * modify check, the two validators and finally the save. A page that fails validation
	 * therefore never reaches the delegate, and a user without modify rights never triggers
	 * validation.
	 */
	public Map savePortalPage(final R01MPage page, boolean sassCompile) throws R01MSecurityException,R01MPortalModelException,R01MPortalModelObjectsValidatorException,R01MDuplicatePageException {
		// [0] - Validar
		// ---------------------------------------------------------------------------------------------------
		if (!_validateContextAndPortal()) throw new R01MSecurityException("El contexto de usuario o el código de portal NO es valido!");

		// [1] - Salvar la página
		// ---------------------------------------------------------------------------------------------------
		// El log
		final String opDesc = "Salvando la página " + (page != null &&  page.getOid() != null ? page.getOid() : "null") + " del portal " + _portalOid;

		// The description above is built before this test so it tolerates a null page; from here
		// on page is non-null. A null page is reported as a validator error rather than as a
		// security or model error.
		if (page == null) throw new R01MPortalModelObjectsValidatorException("El objeto de página es NULO.");

		// un mapa con los includes de la página
		Map vaIncludes = null;

		// Duplicate-page and validator exceptions are rethrown untouched below so callers can tell
		// them apart. Any other failure, including the role-check R01MSecurityException, becomes
		// R01MPortalModelException whose message carries the original text.
		try {
			if (DEBUG) R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI +
					"CLIENT API (init): " + opDesc);


			R01MPortal portalObj;
			try {
				// The portal is loaded from the page's own portal oid, not from _portalOid. Its
				// store location is what the modify check below uses, while the friendly URL
				// validation and the log and error texts use _portalOid.
				portalObj = R01MClientFactory.getPortalConfigAPI().loadPortal(page.getPortalOid());
			} catch (R01MConfigLoadException ex) {
				// The failure is logged at severe level and rethrown as R01MPortalModelException.
				// Because that throw happens inside the outer try, it then passes through the
				// catch clauses below like any other failure.
				R01FLog.to("r01m.portalAPI").severe("Error en la carga del portal " + _portalOid + ".Error:"
						+ ex.getMessage());
				throw new R01MPortalModelException( 
						"Error en la carga del portal " + _portalOid + ".Error:"
								+ ex.getMessage(), ex);
			}

			// Firltro de roles: "modificar"
			if (!R01MAuthManager.getRoleRights(portalObj.getStoreLocation(), _userCtx).canModify())
				throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede guardar la página " + page.getOid() + " en el portal " + _portalOid);

			//validación de la página a guardar
			R01MPortalModelObjectsValidator.validatePage(_userCtx,page);
			// Runs after validatePage and checks the page's friendly URL in the scope of this
			// instance's portal oid. Either validator throwing
			// R01MPortalModelObjectsValidatorException stops the save, and the exception reaches
			// the caller unchanged.
			R01MPortalModelObjectsValidator.validatePageFriendlyUrl(_userCtx, _portalOid, page);

			// The only assignment of the result, so on success the caller gets exactly what the
			// delegate returned, null included.
			vaIncludes = ((R01MPortalModelManagerBzd) getBzd()).doSavePortalPage(_userCtx,page, sassCompile);

			if (DEBUG) R01FLog.to("r01m.portalAPI").info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
		} catch(BzdConfigException bzdCfgEx) {
			// Delegate configuration problems are logged at severe level here before rethrowing,
			// whereas most other methods only rethrow.
			R01FLog.to("r01m.portalAPI").severe("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuración.");
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuración.",bzdCfgEx);
		} catch(R01MDuplicatePageException duplExc) {
			throw duplExc;
		} catch(R01MPortalModelObjectsValidatorException valExc) {
			throw valExc;
		} catch(Exception ex) {
			// Catch-all that appends the cause's message after a space. For example, a failure
			// whose message is timeout surfaces as Error de aplicación. timeout, with the original
			// exception kept as cause.
			throw new R01MPortalModelException("Error de aplicación. " + ex.getMessage(),ex);
		}
		// Reached only on success; every failing path above ends in a throw.
		return vaIncludes;
	}


	/**
	 * Copia una página en otra, en el mismo portal
	 * @param pageToOid .. oid da la página destino
	 * @param pageFromOid .. oid da la página origen
	 * @return
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public R01MPage copyPortalPage(final String pageToOid,
			final String pageFromOid) throws R01MSecurityException,R01MPortalModelException {
		// [0] - Validar
		// ---------------------------------------------------------------------------------------------------
		if (!_validateContextAndPortal()) throw new R01MSecurityException("El contexto de usuario o el código de portal NO es valido!");

		// [1] - Copiar la página
		// ---------------------------------------------------------------------------------------------------
		// El log
		final String opDesc = "Copiando la página " + pageFromOid + " en la página " + pageToOid + " del portal " + _portalOid;
		// If either oid is null or empty, nothing is copied: a warning is logged and null is
		// returned instead of an exception, so callers must treat null as no copy made. The access
		// check above still runs first and can throw.
		if (StringUtils.isEmptyString(pageToOid) || StringUtils.isEmptyString(pageFromOid)) {
			R01FLog.to("r01m.portalAPI").warning("Error en la copia de página, algún identificador es nulo, o se trata del mismo...");
			return null;
		}

		// Copiar la página usando el bzd 
		R01MPage outPage = null;

		try {
			if (DEBUG) R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);

			// Firltro de roles: "modificar"
			if (!R01MAuthManager.getRoleRights(getPortalLocation(), _userCtx).canModify()) {
				// Rights come from the cached store location of this instance's portal.
				// getPortalLocation repeats the context check and may load the location on first
				// use. This exception is raised inside the try, so the generic catch below
				// delivers it as R01MPortalModelException.
				throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede copiar páginas en el portal " + _portalOid);
			}

			// pageToOid names the target and pageFromOid the source, in that argument order. The
			// copied page is returned as the delegate produced it.
			outPage = ((R01MPortalModelManagerBzd) getBzd()).doCopyPortalPage(_userCtx,pageToOid,pageFromOid);
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuración.",bzdCfgEx);
		} catch(Exception ex) {
			throw new R01MPortalModelException("Error de aplicación.",ex);
		}
		return outPage;
	}

	/**
	 * Copia las áreas visuales de una página en otra, en el mismo portal
	 * @param pageToOid .. oid da la página destino
	 * @param pageFromOid .. oid da la página origen
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public void copyVisualAreasFromPage(final String pageToOid,
			final String pageFromOid) throws R01MSecurityException,R01MPortalModelException {
		// [0] - Validar
		// ---------------------------------------------------------------------------------------------------
		if (!_validateContextAndPortal()) throw new R01MSecurityException("El contexto de usuario o el código de portal NO es valido!");

		// [1] - Copiar las AVs
		// ---------------------------------------------------------------------------------------------------
		// El log
		final String opDesc = "Copiando las AVs de la página " + pageFromOid + " en la página " + pageToOid + " del portal " + _portalOid;
		// Same empty-oid rule as copyPortalPage. With no result to return, the method simply ends
		// after the warning, and the caller gets no sign that nothing was copied.
		if (StringUtils.isEmptyString(pageToOid) || StringUtils.isEmptyString(pageFromOid)) {
			R01FLog.to("r01m.portalAPI").warning("Error en la copia de AVs de página, algún identificador es nulo, o se trata del mismo...");
			return;
		}

		try {
			if (DEBUG) R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);

			// Firltro de roles: "modificar"
			if (!R01MAuthManager.getRoleRights(getPortalLocation(), _userCtx).canModify()) {
				throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede copiar AVs de páginas en el portal " + _portalOid);
			}

			((R01MPortalModelManagerBzd) getBzd()).doCopyVisualAreasFromPage(_userCtx,pageToOid,pageFromOid);
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuración.",bzdCfgEx);
		} catch(Exception ex) {
			throw new R01MPortalModelException("Error de aplicación.",ex);
		}
	}

	/**
	 * Cambia la plantilla de una página
	 * @param pageOid Oid de la página a cambiar su plantilla
	 * @param templateOid Identificador de la nueva plantilla de la página
	 * @return 
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public Map changePageTemplate(final String pageOid,
			final String templateOid) throws R01MSecurityException,R01MPortalModelException {
		// [0] - Validar
		// ---------------------------------------------------------------------------------------------------
		if (!_validateContextAndPortal()) throw new R01MSecurityException("El contexto de usuario o el código de portal NO es valido!");

		// [1] - Plantilla de página
		// ---------------------------------------------------------------------------------------------------
		// El log
		final String opDesc = "Modificando la plantilla de la página " + pageOid + " del portal " +
				_portalOid + " a la nueva plantilla de oid " + templateOid;
		// An empty page or template oid returns null without calling the delegate, so a null
		// result does not tell the caller which oid was missing. This warning is prefixed with
		// LOG_SEP_END.
		if (StringUtils.isEmptyString(pageOid) || StringUtils.isEmptyString(templateOid)) {
			R01FLog.to("r01m.portalAPI").warning(LOG_SEP_END +
					"CLIENT API (end): Identificador de página o plantilla incorrecto.");
			return null;
		}

		try {
			if (DEBUG) R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);

			R01MPortal portalObj;
			try {
				// Reads the store location from the portal configuration returned by loadPortal
				// rather than from getPortalLocation's cache. A configuration load failure is
				// turned into R01MPortalModelException and then goes through the outer catch
				// clauses.
				portalObj = R01MClientFactory.getPortalConfigAPI().loadPortal(_portalOid);
			} catch (R01MConfigLoadException ex) {
				throw new R01MPortalModelException("Error en la carga del portal " + _portalOid + ".Error:"
						+ ex.getMessage(), ex);
			}

			// Firltro de roles: "modificar"
			if (!R01MAuthManager.getRoleRights(portalObj.getStoreLocation(), _userCtx).canModify()) {
				throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede modificar la plantilla de la página " + pageOid + " en el portal " + _portalOid);
			}

			// The map from doChangePageTemplate is passed straight back. Because the method
			// returns from inside the try, no end-of-operation trace is written on this path.
			return ((R01MPortalModelManagerBzd) getBzd()).doChangePageTemplate(_userCtx,pageOid,templateOid);
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuración.",bzdCfgEx);
		} catch(Exception ex) {
			throw new R01MPortalModelException("Error de aplicación.",ex);
		}
	}

	/**
	 * Cambia la categoría de una página
	 * @param pageOid Oid de la página a cambiar su categoría
	 * @param categoryOid Identificador de la nueva categoría de la página
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public void changePageCategory(final String pageOid,
			final String categoryOid) throws R01MSecurityException,R01MPortalModelException {
		// [0] - Validar
		// ---------------------------------------------------------------------------------------------------
		if (!_validateContextAndPortal()) throw new R01MSecurityException("El contexto de usuario o el código de portal NO es valido!");

		// [1] - CAtegoría de página
		// ---------------------------------------------------------------------------------------------------
		// El log
		final String opDesc = "Modificando la categoría de la página " + pageOid + " del portal " + _portalOid + " a la nueva categoría de oid " + categoryOid;
		// Returns quietly on an empty page or category oid. There is no return value, so the
		// caller cannot tell the change was skipped except from the warning log.
		if (StringUtils.isEmptyString(pageOid) || StringUtils.isEmptyString(categoryOid)) {
			R01FLog.to("r01m.portalAPI").warning(LOG_SEP_INI + "CLIENT API (end): Identificador de página o categoría incorrecto.");
			return;
		}

		try {
			if (DEBUG) R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);

			R01MPortal portalObj;
			try {
				// Same direct portal load as changePageTemplate; the role check uses this portal
				// configuration's store location, not the cached one.
				portalObj = R01MClientFactory.getPortalConfigAPI().loadPortal(_portalOid);
			} catch (R01MConfigLoadException ex) {
				throw new R01MPortalModelException("Error en la carga del portal " + _portalOid + ".Error:"
						+ ex.getMessage(), ex);
			}

			// Firltro de roles: "modificar"
			if (!R01MAuthManager.getRoleRights(portalObj.getStoreLocation(), _userCtx).canModify()) {
				throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede modificar la categoría de la página " + pageOid + " en el portal " + _portalOid);
			}

			((R01MPortalModelManagerBzd) getBzd()).doChangePageCategory(_userCtx,pageOid,categoryOid);

			if (DEBUG) R01FLog.to("r01m.portalAPI").info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuración.",bzdCfgEx);
		} catch(Exception ex) {
			throw new R01MPortalModelException("Error de aplicación.",ex);
		}
	}

	/**
	 * Publica una lista de recursos del portal en el repositorio indicado
	 * @param portalOid Oid del portal
	 * @param repositoryOid Repositorio donde publicar
	 * @param resourcesRelativePaths Lista de rutas a partir del portal de los recursos a publicar.
	 * La sintaxis de cada elemento del array es:
	 * [carpeta]/[fichero] 
	 * [] - obligatorio
	 * Ej. styles/miportal.css
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public void publishPortalResources(final String portalOid,
			final String repositoryOid,
			final String[] resourcesRelativePaths) throws R01MSecurityException,R01MPortalModelException {
		// [0] - Validar
		if (!_validateContextAndPortal()) throw new R01MSecurityException("El contexto de usuario o el código de portal NO es valido!");
		// Builds the log description from every path before any rights check.
		String opDesc = "Publicando los recursos: ";
		// With an empty array the loop body never runs, and the description stays Publicando los
		// recursos: with nothing after it.
		for (int i=0; i < resourcesRelativePaths.length; i++) {
			// Null entries print as empty text, every entry but the last is followed by a comma
			// and the last by a period. For example, styles/a.css, null, img/b.png give
			// styles/a.css, , img/b.png. after the prefix.
			opDesc += (resourcesRelativePaths[i] != null ? resourcesRelativePaths[i] : "") + (i < resourcesRelativePaths.length-1 ? ", " : ".");
		}

		try {
			if (DEBUG) R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);

			// Firltro de roles: "modificar"
			if (!R01MAuthManager.getRoleRights(R01MClientFactory.getPortalModelAPI(_userCtx,portalOid).getPortalLocation(), _userCtx).canModify()) {
				// The rights checked belong to the portal passed as portalOid, whose location
				// comes from a separate API obtained from R01MClientFactory for that oid and this
				// context. The access check at the top of the method only covers this instance's
				// own _portalOid.
				throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede publicar los recuros seleccionados.");
			}

			((R01MPortalModelManagerBzd) getBzd()).doPublishPortalResources(_userCtx,portalOid,repositoryOid,resourcesRelativePaths);

			if (DEBUG) R01FLog.to("r01m.portalAPI").info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
		} catch(BzdConfigException ex) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuración.",ex);
		} catch(Exception ex) {
			throw new R01MPortalModelException("Error de aplicación.",ex);
		}
	}


	/**
	 * Publica los Alias del portal indicado en el repositorio indicado
	 * @param portalOid Oid del portal
	 * @param repositoryOid Repositorio donde publicar
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public void publishPortalAliases(final String portalOid,
			final String repositoryOid) throws R01MSecurityException,R01MPortalModelException {
		// [0] - Validar
		if (!_validateContextAndPortal()) throw new R01MSecurityException("El contexto de usuario o el código de portal NO es valido!");
		// portalOid and repositoryOid go to the delegate unchecked; as in publishPortalResources,
		// modify rights are checked on the argument portal, reached through a separate API.
		String opDesc = "Publicando los aliases del portal " + portalOid;

		try {
			if (DEBUG) R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);

			// Firltro de roles: "modificar"
			if (!R01MAuthManager.getRoleRights(R01MClientFactory.getPortalModelAPI(_userCtx,portalOid).getPortalLocation(), _userCtx).canModify()) {
				throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede publicar los aliases del portal " + portalOid + ".");
			}

			((R01MPortalModelManagerBzd) getBzd()).doPublishPortalAliases(_userCtx,portalOid,repositoryOid);

			if (DEBUG) R01FLog.to("r01m.portalAPI").info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
		} catch(BzdConfigException ex) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuración.",ex);
		} catch(Exception ex) {
			throw new R01MPortalModelException("Error de aplicación.",ex);
		}
	}

	/**
	 * Publica un Alias del portal indicado en el repositorio indicado
	 * @param portalOid Oid del portal
	 * @param aliasOid
	 * @param repositoryOid Repositorio donde publicar
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public void publishPortalAlias(final String portalOid,
			final String aliasOid,
			final String repositoryOid) throws R01MSecurityException,R01MPortalModelException {
		// [0] - Validar
		if (!_validateContextAndPortal()) throw new R01MSecurityException("El contexto de usuario o el código de portal NO es valido!");
		// The description matches publishPortalAliases and does not include aliasOid, so the trace
		// lines of the two methods read alike.
		String opDesc = "Publicando los aliases del portal " + portalOid;

		try {
			if (DEBUG) R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);

			// Firltro de roles: "modificar"
			if (!R01MAuthManager.getRoleRights(R01MClientFactory.getPortalModelAPI(_userCtx,portalOid).getPortalLocation(), _userCtx).canModify()) {
				throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede publicar los aliases del portal " + portalOid + ".");
			}

			((R01MPortalModelManagerBzd) getBzd()).doPublishPortalAlias(_userCtx,portalOid,aliasOid,repositoryOid);

			if (DEBUG) R01FLog.to("r01m.portalAPI").info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
		} catch(BzdConfigException ex) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuración.",ex);
		} catch(Exception ex) {
			throw new R01MPortalModelException("Error de aplicación.",ex);
		}
	}

	/**
	 * Publica una página del portal
	 * @param page R01MPage con la información de la página a publicar
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public void publishPortalPage(final R01MPage page) throws R01MSecurityException,R01MPortalModelException,R01MPortalModelObjectsValidatorException {
		// [0] - Validar
		if (!_validateContextAndPortal()) throw new R01MSecurityException("El contexto de usuario o el código de portal NO es valido!");
		// page must be non-null: its oid is read here, outside the try, to build the description
		// before any other use of the page.
		String opDesc = "Publicando la página " + page.getOid() + " del portal " + _portalOid;

		try {
			if (DEBUG) R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);

			// Firltro de roles: "modificar"
			if (!R01MAuthManager.getRoleRights(getPortalLocation(), _userCtx).canModify()) {
				throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede publicar la página " + page.getOid() + " del portal " + _portalOid);
			}

			((R01MPortalModelManagerBzd) getBzd()).doPublishPortalPage(_userCtx,page);

			if (DEBUG) R01FLog.to("r01m.portalAPI").info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuración.",bzdCfgEx);
		} catch(R01MPortalModelObjectsValidatorException valExc) {
			// Validation errors from doPublishPortalPage reach the caller unchanged so they can be
			// reported as such; any other failure, including a denied role check, is wrapped.
			throw valExc;
		} catch(Exception ex) {
			throw new R01MPortalModelException("Error de aplicación.",ex);
		}
	}

	/**
	 * Comprueba si una página está publicada en un repositorio
	 * @param pageOid
	 * @param repositoryOid
	 * @return
	 * @throws R01MSecurityException
 	 * @throws R01MPortalModelException 
	 */
	public boolean isPagePublished(final String pageOid,
			final String repositoryOid) throws R01MSecurityException, R01MPortalModelException {
		// [0] - Validar
		if (!_validateContextAndPortal()) throw new R01MSecurityException("El contexto de usuario o el código de portal NO es valido!");
		// Only context and portal access are checked. There is no role filter, so any user with
		// access to the portal can ask about publication state.
		String opDesc = "Validando si la página " + pageOid + " está publicada en el repositorio " + repositoryOid;

		if (DEBUG) R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
		boolean isPagePublishedInRepo = false;
		try {
			// Only BzdConfigException is translated here; any other exception the delegate throws
			// is not caught by this method.
			isPagePublishedInRepo =  ((R01MPortalModelManagerBzd) getBzd()).isPagePublished(_userCtx,pageOid,repositoryOid);
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuración.",bzdCfgEx);
		}
		// With DEBUG on, the answer itself is logged before the end trace. For example, page p1 in
		// repository r1 gives a line ending in 'r1?true when it is published.
		if (DEBUG) {
			R01FLog.to("r01m.portalAPI").info("¿La página de identificador '" + pageOid + "' está publicada en '" + repositoryOid + "?" + isPagePublishedInRepo);
			R01FLog.to("r01m.portalAPI").info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
		}
		return isPagePublishedInRepo;
	}

	/**
	 * Cambia la página a una categoría de contenido de un eje de catalogación
	 * @param pageOid Identificador del oid del contenido
	 * @param structureCats Categorías asignadas a la página
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 * @throws R01MPortalModelObjectsValidatorException
	 */
	public void changePageCatalog(final String pageOid, final List structureCats) throws R01MSecurityException,R01MPortalModelException,R01MPortalModelObjectsValidatorException {
		// [0] - Validar
		// ---------------------------------------------------------------------------------------------------
		if (!_validateContextAndPortal()) throw new R01MSecurityException("El contexto de usuario o el código de portal NO es valido!");

		// [1] - Modificación de la página
		// ---------------------------------------------------------------------------------------------------
		// El log
		final String opDesc = "Catalogando en ejes la página " + pageOid + " del portal " + _portalOid;

		// Only the page oid is checked; structureCats goes to the delegate as given, null or empty
		// included.
		if (StringUtils.isEmptyString(pageOid)) {
			R01FLog.to("r01m.portalAPI").warning(LOG_SEP_INI + "CLIENT API (end): Identificador de página incorrecto.");
			return;
		}

		try {
			if (DEBUG) R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);

			// Firltro de roles: "modificar"
			if (!R01MAuthManager.getRoleRights(getPortalLocation(), _userCtx).canModify()) {
				throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede catalogar en ejes la página " + pageOid + " del portal " + _portalOid);
			}

			((R01MPortalModelManagerBzd) getBzd()).doChangePageCatalog(_userCtx,pageOid,structureCats);

			if (DEBUG) R01FLog.to("r01m.portalAPI").info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuración.",bzdCfgEx);
		} catch(R01MPortalModelObjectsValidatorException valExc) {
			// Validator failures for the new cataloguing pass through unchanged; everything else
			// becomes R01MPortalModelException.
			throw valExc;
		} catch(Exception ex) {
			throw new R01MPortalModelException("Error de aplicación.",ex);
		}
	}

	/**
	 * Cambia la página a una categoría de contenido de un eje de catalogación geográfico.
	 * @param pageOid Identificador del oid del contenido
	 * @param geoCats Categorías geográficas asignadas a la página
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 * @throws R01MPortalModelObjectsValidatorException
	 */
	public void changePageGeoCatalog(final String pageOid,
			final R01MGeoPicks geoCats) throws R01MSecurityException,R01MPortalModelException,R01MPortalModelObjectsValidatorException {
		// [0] - Validar
		// ---------------------------------------------------------------------------------------------------
		if (!_validateContextAndPortal()) throw new R01MSecurityException("El contexto de usuario o el código de portal NO es valido!");

		// [1] - Modificación de la página
		// ---------------------------------------------------------------------------------------------------
		// El log
		final String opDesc = "Catalogando geográficamente la página " + pageOid + " del portal " + _portalOid;

		// Same shape as changePageCatalog, but the categories come as an R01MGeoPicks object
		// forwarded without checks.
		if (StringUtils.isEmptyString(pageOid)) {
			R01FLog.to("r01m.portalAPI").warning(LOG_SEP_INI + "CLIENT API (end): Identificador de página incorrecto.");
			return;
		}

		try {
			if (DEBUG) R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);

			// Firltro de roles: "modificar"
			if (!R01MAuthManager.getRoleRights(getPortalLocation(), _userCtx).canModify()) {
				throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede catalogar geográficamente la página " + pageOid + " del portal " + _portalOid);
			}
			((R01MPortalModelManagerBzd) getBzd()).doChangePageGeoCatalog(_userCtx,pageOid,geoCats);

			if (DEBUG) R01FLog.to("r01m.portalAPI").info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuración.",bzdCfgEx);
		} catch(R01MPortalModelObjectsValidatorException valExc) {
			throw valExc;
		} catch(Exception ex) {
			throw new R01MPortalModelException("Error de aplicación.",ex);
		}
	}


	/////////////////////////////////////////////////////////////////////////////////////////
	//	OPERACIONES SOBRE AREAS VISUALES
	/////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Salva una instancia de Area Visual
	 * @param pageOid Identificador de página
	 * @param vaIncludeId Identificador del include de la página asociado al Area Visual
	 * @param vaInstance La instancia de área visual
	 * @throws R01MSecurityException Si existe algún problema de seguridad
	 * @throws R01MPortalModelException
	 * @throws R01MDuplicateVisualAreaException Si el nombre de la instancia ya existe
	 * @throws R01MPortalModelObjectsValidatorException
	 */
	public void saveVisualAreaInstance(final String pageOid,
			final String vaIncludeId,
			final R01MVisualAreaInstance vaInstance) throws R01MSecurityException,R01MPortalModelException,R01MDuplicateVisualAreaException,R01MPortalModelObjectsValidatorException {
		// El log
		final String opDesc = "Guardando el Area Visual " + (vaInstance != null ? vaInstance.getOid() : "null") + " del portal " + _portalOid;

		// Unlike the other operations, the init trace is written before the access check, so a
		// rejected call still leaves an init line in the log.
		if (DEBUG) R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);

		// [0] - Validar
		// ---------------------------------------------------------------------------------------------------
		if (!_validateContextAndPortal()) throw new R01MSecurityException("El contexto de usuario o el código de portal NO es valido!");

		// [1] - Salva la instancia
		// ---------------------------------------------------------------------------------------------------
		if (vaInstance != null) {
			// A null instance skips the role check and the delegate entirely and returns normally
			// after a warning. pageOid and vaIncludeId are not checked in this method.
			try {
				// Firltro de roles: "modificar"
				if (!R01MAuthManager.getRoleRights(getPortalLocation(), _userCtx).canModify()) {
					throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede modificar Areas Visuales en el portal " + _portalOid);
				}
				((R01MPortalModelManagerBzd) getBzd()).doSaveVisualAreaInstance(_userCtx,_portalOid,pageOid,vaIncludeId,vaInstance);
				if (DEBUG) R01FLog.to("r01m.portalAPI").info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
			} catch(BzdConfigException bzdCfgEx) {
				throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuración.",bzdCfgEx);
			} catch(R01MDuplicateVisualAreaException duplExc) {
				throw duplExc;
			} catch(R01MPortalModelObjectsValidatorException valExc) {
				throw valExc;
			} catch(Exception ex) {
				// Appends the cause's message directly after the period with no space; a message
				// boom gives Error de aplicación.boom.
				throw new R01MPortalModelException("Error de aplicación." + ex.getMessage(),ex);
			}
		} else {
			R01FLog.to("r01m.portalAPI").warning(LOG_SEP_INI +
					"CLIENT API (end): La instancia de Area Visual es NULA.");
		}
		// Reached after either branch, including the null-instance one, so with DEBUG on this end
		// trace is written whether or not anything was saved.
		if (DEBUG) R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (end): " + opDesc);
	}

	/**
	 * Referencia a una instancia de Area Visual
	 * @param pageOid Identificador de página
	 * @param vaIncludeId Identificador del include de la página asociado al Area Visual
	 * @param vaInstanceOid
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException 
	 */
	public void referenceVisualAreaInstance(final String pageOid,
			final String vaIncludeId,
			final String vaInstanceOid) throws R01MSecurityException,R01MPortalModelException {
		// [0] - Validar
		// ---------------------------------------------------------------------------------------------------
		if (!_validateContextAndPortal()) throw new R01MSecurityException("El contexto de usuario o el código de portal NO es valido!");

		// [1] - Referencia la instancia
		// ---------------------------------------------------------------------------------------------------
		if (!StringUtils.isEmptyString(pageOid) && !StringUtils.isEmptyString(vaInstanceOid)) {
			// El log
			final String opDesc = "Referenciando el Area Visual " + vaInstanceOid + " con la página " + pageOid + " en el portal " + _portalOid;

			// Both pageOid and vaInstanceOid must be non-empty; vaIncludeId is forwarded without a
			// check. Otherwise the else branch logs a warning and the method returns normally.
			try {
				if (DEBUG) R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);

				// Firltro de roles: "modificar"
				if (!R01MAuthManager.getRoleRights(getPortalLocation(), _userCtx).canModify()) {
					throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede Referenciar Areas Visuales en el portal " + _portalOid);
				}

				((R01MPortalModelManagerBzd) getBzd()).doReferenceVisualAreaInstance(_userCtx,pageOid,vaIncludeId,vaInstanceOid);

				if (DEBUG) R01FLog.to("r01m.portalAPI").info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
			} catch(BzdConfigException bzdCfgEx) {
				throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuración.",bzdCfgEx);
			} catch(Exception ex) {
				throw new R01MPortalModelException("Error de aplicación.",ex);
			}
		} else {
			R01FLog.to("r01m.portalAPI").warning(LOG_SEP_INI +
					"CLIENT API (end): El identificador de instancia de Area Visual o de página es NULO.");
		}
	}

	/**
	 * Clona una instancia de Area Visual
	 * @param portalOid Identificador de portal
	 * @param pageOid Identificador de página
	 * @param vaIncludeId Identificador del include de la página asociado al Area Visual
	 * @param sourceVAInstanceOid Identificador de la instancia origen
	 * @param newVAInstanceName Nombre de la nueva instancia
	 * @return Identificador de la nueva instancia
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 * @throws R01MDuplicateVisualAreaException 
	 */
	public String cloneVisualAreaInstance(final String portalOid,
			final String pageOid,
			final String vaIncludeId,
			final String sourceVAInstanceOid,
			final String newVAInstanceName) throws R01MSecurityException,R01MPortalModelException, R01MPortalModelObjectsValidatorException, R01MDuplicateVisualAreaException {
		// Stays null unless the delegate's clone call succeeds. Null is also what the method
		// returns when either required oid is empty.
		String newVAInstanceOid = null;

		// [0] - Validar
		// ---------------------------------------------------------------------------------------------------
		if (!_validateContextAndPortal()) throw new R01MSecurityException("El contexto de usuario o el código de portal NO es valido!");

		// [1] - Clona la instancia
		// ---------------------------------------------------------------------------------------------------
		if (!StringUtils.isEmptyString(pageOid) && !StringUtils.isEmptyString(sourceVAInstanceOid)) {
			// El log
			final String opDesc = "Referenciando el Area Visual " + sourceVAInstanceOid + " con la página " + pageOid + " en el portal " + _portalOid;

			try {
				if (DEBUG) R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);

				// Firltro de roles: "modificar"
				if (!R01MAuthManager.getRoleRights(R01MClientFactory.getPortalModelAPI(_userCtx,portalOid).getPortalLocation(), _userCtx).canModify()) {
					// Modify rights are checked on the portal named by the portalOid argument,
					// through a separate API from R01MClientFactory, while the access check above
					// used _portalOid.
					throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede Referenciar Areas Visuales en el portal " + portalOid);
				}

				// The new instance's oid comes from doCloneVisualAreaInstance; vaIncludeId and
				// newVAInstanceName are forwarded unchecked.
				newVAInstanceOid = ((R01MPortalModelManagerBzd) getBzd()).doCloneVisualAreaInstance(_userCtx,portalOid,pageOid,vaIncludeId,sourceVAInstanceOid,newVAInstanceName);

				if (DEBUG) R01FLog.to("r01m.portalAPI").info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
			} catch(BzdConfigException bzdCfgEx) {
				throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuración.",bzdCfgEx);
			} catch(R01MPortalModelObjectsValidatorException ex) {
				// Validator and duplicate errors are rethrown as new exceptions of the same type
				// with a fixed message, keeping the delegate's exception as cause. Callers
				// therefore see Error de validación de AV. or Ya existe en AV con el mismo nombre.
				// as the top message.
				throw new R01MPortalModelObjectsValidatorException("Error de validación de AV.",ex);
			} catch(R01MDuplicateVisualAreaException ex) {
				throw new R01MDuplicateVisualAreaException("Ya existe en AV con el mismo nombre.",ex);
			} catch(Exception ex) {
				throw new R01MPortalModelException("Error de aplicación.",ex);
			}
		} else {
			R01FLog.to("r01m.portalAPI").warning(LOG_SEP_INI +
					"CLIENT API (end): El identificador de instancia de Area Visual o de página es NULO.");
		}
		return newVAInstanceOid;
	}

	/**
	 * Referencia a una instancia de Area Visual y la renombra con el nombre del Area Visual.
	 * @param pageOid Identificador de página
	 * @param vaIncludeId Identificador del include de la página asociado al Area Visual
	 * @param vaInstanceOid
	 * @param newVAInstanceName
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 * @throws R01MPortalModelObjectsValidatorException
	 * @throws R01MDuplicateVisualAreaException 
	 */
	public void referenceMigatedVisualAreaInstance(final String pageOid,
			final String vaIncludeId,
			final String vaInstanceOid,
			final String newVAInstanceName) throws R01MSecurityException,R01MPortalModelException,R01MDuplicateVisualAreaException,R01MPortalModelObjectsValidatorException {
		// [0] - Validar
		// ---------------------------------------------------------------------------------------------------
		if (!_validateContextAndPortal()) throw new R01MSecurityException("El contexto de usuario o el código de portal NO es valido!");

		// [1] - Referencia la instancia
		// ---------------------------------------------------------------------------------------------------
		if (!StringUtils.isEmptyString(pageOid) && !StringUtils.isEmptyString(vaInstanceOid)) {
			// El log
			final String opDesc = "Referenciando el Area Visual " + vaInstanceOid + " con la página " + pageOid + " en el portal " + _portalOid;

			// Same checks as referenceVisualAreaInstance. The delegate additionally receives
			// _portalOid and the new name, and duplicate or validator failures pass through
			// unchanged.
			try {
				if (DEBUG) R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);

				// Firltro de roles: "modificar"
				if (!R01MAuthManager.getRoleRights(getPortalLocation(), _userCtx).canModify()) {
					throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede Referenciar Areas Visuales en el portal " + _portalOid);
				}

				((R01MPortalModelManagerBzd) getBzd()).doReferenceMigratedVisualAreaInstance(_userCtx,_portalOid, pageOid,vaIncludeId,vaInstanceOid, newVAInstanceName);

				if (DEBUG) R01FLog.to("r01m.portalAPI").info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
			} catch(BzdConfigException bzdCfgEx) {
				throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuración.",bzdCfgEx);
			} catch(R01MDuplicateVisualAreaException duplExc) {
				throw duplExc;
			} catch(R01MPortalModelObjectsValidatorException valExc) {
				throw valExc;
			} catch(Exception ex) {
				throw new R01MPortalModelException("Error de aplicación.",ex);
			}
		} else {
			R01FLog.to("r01m.portalAPI").warning(LOG_SEP_INI +
					"CLIENT API (end): El identificador de instancia de Area Visual o de página es NULO.");
		}
	}


	/////////////////////////////////////////////////////////////////////////////////////////
	//	OPERACIONES SOBRE ALIASES
	/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Comprueba si existe un alias ya en el portal
	 * @param alias Alias
	 * @return
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException 
	 */
	public boolean checkAliasExistence(final R01MURLAlias alias) throws R01MSecurityException,R01MPortalModelException {
		// [0] - Validar
		// ---------------------------------------------------------------------------------------------------
		if (!_validateContextAndPortal()) throw new R01MSecurityException("El contexto de usuario o el código de portal NO es valido!");

		// Start value only; the real answer comes from the delegate, and the method returns from
		// inside the try.
		boolean existsAlias = false;
		// El log
		final String opDesc = "Comprobar existencia del alias " + alias;
		try {
			// These trace lines are written whatever the DEBUG flag. There is no role filter, so
			// any user with access to the portal can check whether an alias exists. The alias
			// appears in the log through its string conversion.
			R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
			// This overload passes no portal oid, so the scope of the check is whatever
			// doCheckAliasExistence(alias) applies; the overload below names the portal
			// explicitly.
			existsAlias = ((R01MPortalModelManagerBzd) getBzd()).doCheckAliasExistence(alias);
			R01FLog.to("r01m.portalAPI").info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
			return existsAlias;
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",bzdCfgEx);
		}
	}

	/**
	 * Comprueba si existe un alias ya en el portal indicado
	 * @param portalOid Oid del portal
	 * @param alias Alias
	 * @return
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException 
	 */
	public boolean checkAliasExistence(final String portalOid, final R01MURLAlias alias) throws R01MSecurityException,R01MPortalModelException {
		// [0] - Validar
		// ---------------------------------------------------------------------------------------------------
		if (!_validateContextAndPortal()) throw new R01MSecurityException("El contexto de usuario o el código de portal NO es valido!");

		boolean existsAlias = false;
		// El log
		final String opDesc = "Comprobar existencia del alias " + alias;
		try {
			R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
			// Same as the overload above, but the portal searched is the portalOid argument, which
			// need not be this instance's portal; access was checked only for _portalOid.
			existsAlias = ((R01MPortalModelManagerBzd) getBzd()).doCheckAliasExistence(portalOid,alias);
			R01FLog.to("r01m.portalAPI").info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
			return existsAlias;
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de contenido. Revisa la configuracion",bzdCfgEx);
		}
	}

	/**
	 * Guarda un alias del portal
	 * @param alias El alias a salvar
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelObjectsValidatorException
	 * @throws R01MPortalModelException 
	 */
	public void saveAlias(final R01MURLAlias alias) throws R01MSecurityException,R01MPortalModelObjectsValidatorException,R01MPortalModelException {
		// [0] - Validar
		// ---------------------------------------------------------------------------------------------------
		if (!_validateContextAndPortal()) throw new R01MSecurityException("El contexto de usuario o el código de portal NO es valido!");

		// [1] - Salva el alias
		// ---------------------------------------------------------------------------------------------------
		if (alias != null) {
			// El log
			final String opDesc = "Guardando el alias " + alias.getAlias() + " del portal " + _portalOid;
			// Only BzdConfigException is caught here. A role-check R01MSecurityException and a
			// validator exception from doSaveAlias reach the caller as thrown, not wrapped.
			try {
				if (DEBUG) R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);

				// Firltro de roles: "modificar"
				if (!R01MAuthManager.getRoleRights(getPortalLocation(), _userCtx).canModify()) {
					throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede modificar los aliases en el portal " + _portalOid);
				}

				((R01MPortalModelManagerBzd) getBzd()).doSaveAlias(_userCtx,_portalOid,alias);

				if (DEBUG) R01FLog.to("r01m.portalAPI").info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
			} catch(BzdConfigException bzdCfgEx) {
				throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuración.",bzdCfgEx);
			}
		} else {
			// A null alias is logged and ignored; the method returns without error.
			R01FLog.to("r01m.portalAPI").warning(LOG_SEP_INI +
					"CLIENT API (end): El alias es NULO.");
		}
	}
	
	/**
	 * Volver a generar todos los aliases del portal
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelObjectsValidatorException
	 * @throws R01MPortalModelException 
	 */
	public void regeneratePortalAliases() throws R01MSecurityException,R01MPortalModelObjectsValidatorException,R01MPortalModelException {
		// [0] - Validar
		// ---------------------------------------------------------------------------------------------------
		if (!_validateContextAndPortal()) throw new R01MSecurityException("El contexto de usuario o el código de portal NO es valido!");

		// El log
		final String opDesc = "Regenerando los alias del portal " + _portalOid;
		// No catch for Exception, so a denied role check propagates as R01MSecurityException, as
		// in saveAlias.
		try {
			if (DEBUG) R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);

			// Firltro de roles: "modificar"
			if (!R01MAuthManager.getRoleRights(getPortalLocation(), _userCtx).canModify()) {
				throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede modificar los aliases en el portal " + _portalOid);
			}

			((R01MPortalModelManagerBzd) getBzd()).doRegeneratePortalAliases(_userCtx,_portalOid);

			if (DEBUG) R01FLog.to("r01m.portalAPI").info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuración.",bzdCfgEx);
		}
	}

	
	/**
	 * Atualiza el estado de los aliases de la página
	 * @param pageOid Oid de la página a la que pertenecen los aliases
	 * @param initialState el estado inicial
	 * @param finalState el estado final
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException 
	 */
	public void updatePageAliasesState(final String pageOid,
			final int initialState,
			final int finalState)
	throws R01MSecurityException,R01MPortalModelException {
		// [0] - Validar
		// ---------------------------------------------------------------------------------------------------
		if (!_validateContextAndPortal()) throw new R01MSecurityException("El contexto de usuario o el código de portal NO es valido!");

		// El log
		final String opDesc = "Actualizando los aliases de la página " + pageOid + " del estado " + initialState + " al estado " + finalState;
		// initialState and finalState are plain ints passed to the delegate without range checks.
		// The List overload below takes explicit aliases instead of an initial state.
		try {
			if (DEBUG) R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);

			// Firltro de roles: "modificar"
			if (!R01MAuthManager.getRoleRights(getPortalLocation(), _userCtx).canModify()) {
				throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede modificar los aliases en el portal " + _portalOid);
			}

			((R01MPortalModelManagerBzd) getBzd()).doUpdatePageAliasesState(_userCtx,pageOid,initialState,finalState);

			if (DEBUG) R01FLog.to("r01m.portalAPI").info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuración.",bzdCfgEx);
		} catch(Exception ex) {
			throw new R01MPortalModelException("Error de aplicación.",ex);
		}
	}
	
	/**
	 * Atualiza el estado de una lista de aliases de la página
	 * @param pageOid Oid de la página a la que pertenecen los aliases
	 * @param aliases
	 * @param finalState el estado final
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException 
	 */
	public void updatePageAliasesState(final String pageOid,
			final List aliases,
			final int finalState)
	throws R01MSecurityException,R01MPortalModelException {
		// [0] - Validar
		// ---------------------------------------------------------------------------------------------------
		if (!_validateContextAndPortal()) throw new R01MSecurityException("El contexto de usuario o el código de portal NO es valido!");

		// El log
		final String opDesc = "Actualizando los aliases de la página " + pageOid + " al estado " + finalState;
		// Chosen when a List is passed as second argument; the list is handed over unchecked, null
		// or empty included.
		try {
			if (DEBUG) R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);

			// Firltro de roles: "modificar"
			if (!R01MAuthManager.getRoleRights(getPortalLocation(), _userCtx).canModify()) {
				throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede modificar los aliases en el portal " + _portalOid);
			}

			((R01MPortalModelManagerBzd) getBzd()).doUpdatePageAliasesState(_userCtx,pageOid,aliases,finalState);

			if (DEBUG) R01FLog.to("r01m.portalAPI").info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuración.",bzdCfgEx);
		} catch(Exception ex) {
			throw new R01MPortalModelException("Error de aplicación.",ex);
		}
	}
	
	/**
	 * Atualiza el estado de los aliases del portal
	 * @param initialState el estado inicial
	 * @param finalState el estado final
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException 
	 */
	public void updatePortalAliasesState(final int initialState,
			final int finalState)
	throws R01MSecurityException,R01MPortalModelException {
		// [0] - Validar
		// ---------------------------------------------------------------------------------------------------
		if (!_validateContextAndPortal()) throw new R01MSecurityException("El contexto de usuario o el código de portal NO es valido!");

		// El log
		final String opDesc = "Actualizando los aliases del portal " + _portalOid + " del estado " + initialState + " al estado " + finalState;
		// Portal-wide variant with the same role check and wrapping, using _portalOid in place of
		// a page oid.
		try {
			if (DEBUG) R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);

			// Firltro de roles: "modificar"
			if (!R01MAuthManager.getRoleRights(getPortalLocation(), _userCtx).canModify()) {
				throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede modificar los aliases en el portal " + _portalOid);
			}

			((R01MPortalModelManagerBzd) getBzd()).doUpdatePortalAliasesState(_userCtx,_portalOid,initialState,finalState);

			if (DEBUG) R01FLog.to("r01m.portalAPI").info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuración.",bzdCfgEx);
		} catch(Exception ex) {
			throw new R01MPortalModelException("Error de aplicación.",ex);
		}
	}

	/**
	 * Borra un alias 
	 * @param alias El alias a borrar
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException 
	 */
	public void deleteAlias(final R01MURLAlias alias) throws R01MSecurityException,R01MPortalModelException {
		// [0] - Validar
		// ---------------------------------------------------------------------------------------------------
		if (!_validateContextAndPortal()) throw new R01MSecurityException("El contexto de usuario o el código de portal NO es valido!");

		// [1] - Borra el alias
		// ---------------------------------------------------------------------------------------------------
		if (alias != null) {
			// El log
			final String opDesc = "Guardando el alias " + alias.getAlias() + " del portal " + _portalOid;
			// A null alias is skipped with a warning. Otherwise modify rights are required, and
			// any failure, security included, is wrapped by the catch-all.
			try {
				if (DEBUG) R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);

				// Firltro de roles: "modificar"
				if (!R01MAuthManager.getRoleRights(getPortalLocation(), _userCtx).canModify()) {
					throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede modificar los aliases en el portal " + _portalOid);
				}

				((R01MPortalModelManagerBzd) getBzd()).doDeleteAlias(_userCtx,_portalOid,alias);

				if (DEBUG) R01FLog.to("r01m.portalAPI").info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
			} catch(BzdConfigException bzdCfgEx) {
				throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuración.",bzdCfgEx);
			} catch(Exception ex) {
				throw new R01MPortalModelException("Error de aplicación.",ex);
			}
		} else {
			R01FLog.to("r01m.portalAPI").warning(LOG_SEP_INI +
					"CLIENT API (end): El alias es NULO.");
		}
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	//	OPERACIONES SOBRE CATEGORIA DE LAS PAGINAS
	/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Salva una categoría de página de portal
	 * @param category
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException 
	 */
	public void saveCategory(final R01MPortalCategory category) throws R01MSecurityException,R01MPortalModelException {
		// [0] - Validar
		// ---------------------------------------------------------------------------------------------------
		if (!_validateContextAndPortal()) throw new R01MSecurityException("El contexto de usuario o el código de portal NO es valido!");

		// [1] - Salva la categoria
		// ---------------------------------------------------------------------------------------------------
		if (category != null) {
			// El log
			final String opDesc = "Guardando la categoría " + category.getOid() + " del portal " + _portalOid;
			// A null category is skipped with a warning; its oid is read only after the null test.
			try {
				if (DEBUG) R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);

				// Firltro de roles: "modificar"
				if (!R01MAuthManager.getRoleRights(getPortalLocation(), _userCtx).canModify()) {
					throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede modificar las categorías en el portal " + _portalOid);
				}

				((R01MPortalModelManagerBzd) getBzd()).doSaveCategory(_userCtx,_portalOid,category);

				if (DEBUG) R01FLog.to("r01m.portalAPI").info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
			} catch(BzdConfigException bzdCfgEx) {
				throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuración.",bzdCfgEx);
			} catch(Exception ex) {
				throw new R01MPortalModelException("Error de aplicación.",ex);
			}
		} else {
			R01FLog.to("r01m.portalAPI").warning(LOG_SEP_INI +
					"CLIENT API (end): La categoría es NULA.");
		}
	}

	/**
	 * Salva una plantilla de página de portal
	 * @param templateFileName Nombre de la plantilla 
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException 
	 */
	public void saveTemplate(final String templateFileName) throws R01MSecurityException,R01MPortalModelException {
		// [0] - Validar
		// ---------------------------------------------------------------------------------------------------
		if (!_validateContextAndPortal()) throw new R01MSecurityException("El contexto de usuario o el código de portal NO es valido!");

		// [1] - Salva la plantilla
		// ---------------------------------------------------------------------------------------------------
		if (!StringUtils.isEmptyString(templateFileName)) {
			// El log
			final String opDesc = "Guardando la plantilla " + templateFileName + " del portal " + _portalOid;
			// An empty template file name skips the save; any other name is passed on unaltered.
			try {
				if (DEBUG) R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);

				// Firltro de roles: "modificar"
				if (!R01MAuthManager.getRoleRights(getPortalLocation(), _userCtx).canModify()) {
					throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede modificar las plantillas en el portal " + _portalOid);
				}

				((R01MPortalModelManagerBzd) getBzd()).doSaveTemplate(_userCtx,_portalOid,templateFileName);

				if (DEBUG) R01FLog.to("r01m.portalAPI").info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
			} catch(BzdConfigException bzdCfgEx) {
				throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuración.",bzdCfgEx);
			} catch(Exception ex) {
				throw new R01MPortalModelException("Error de aplicación.",ex);
			}
		} else {
			R01FLog.to("r01m.portalAPI").warning(LOG_SEP_INI +
					"CLIENT API (end): La plantilla es NULA.");
		}
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	//	OPERACIONES GENERALES
	/////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Establece la página dada como página inicial del portal
	 * @param pageOid Oid de la página
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException 
	 */
	public void changeInitialPage(final String pageOid) throws R01MSecurityException,R01MPortalModelException {
		// [0] - Validar
		// ---------------------------------------------------------------------------------------------------
		if (!_validateContextAndPortal()) throw new R01MSecurityException("El contexto de usuario o el código de portal NO es valido!");

		// [1] - Establece la página inicial
		// ---------------------------------------------------------------------------------------------------
		if (!StringUtils.isEmptyString(pageOid)) {
			// El log
			final String opDesc = "Estableciendo la página " + pageOid + " como la inicial del portal " + _portalOid;
			// An empty page oid only logs a warning. Otherwise modify rights on the portal
			// location are needed to set the portal's initial page.
			try {
				if (DEBUG) R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);

				// Firltro de roles: "modificar"
				if (!R01MAuthManager.getRoleRights(getPortalLocation(), _userCtx).canModify()) {
					throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede modificar la página inicial del portal " + _portalOid);
				}

				((R01MPortalModelManagerBzd) getBzd()).doChangeInitialPage(_userCtx,_portalOid,pageOid);

				if (DEBUG) R01FLog.to("r01m.portalAPI").info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
			} catch(BzdConfigException bzdCfgEx) {
				throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuración.",bzdCfgEx);
			} catch(Exception ex) {
				throw new R01MPortalModelException("Error de aplicación.",ex);
			}
		} else {
			R01FLog.to("r01m.portalAPI").warning(LOG_SEP_INI +
					"CLIENT API (end): La página es NULA.");
		}
	}


	/**
	 * Establece en la página dada la url de redirección
	 * @param pageOid Oid de la página
	 * @param redirectUrl Url de redirección
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException 
	 */
	public void redirectUrlPage(final String pageOid, final String redirectUrl) throws R01MSecurityException,R01MPortalModelException {
		// [0] - Validar
		// ---------------------------------------------------------------------------------------------------
		if (!_validateContextAndPortal()) throw new R01MSecurityException("El contexto de usuario o el código de portal NO es valido!");

		// [1] - Establece la redirección
		// ---------------------------------------------------------------------------------------------------
		if (!StringUtils.isEmptyString(pageOid)) {
			// El log
			final String opDesc = "Estableciendo la página " + pageOid + " como la inicial del portal " + _portalOid;
			// Only the page oid must be non-empty; redirectUrl is forwarded to doRedirectUrlPage
			// as given, null or empty included.
			try {
				if (DEBUG) R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);

				// Firltro de roles: "modificar"
				if (!R01MAuthManager.getRoleRights(getPortalLocation(), _userCtx).canModify()) {
					throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede modificar la página inicial del portal " + _portalOid);
				}

				((R01MPortalModelManagerBzd) getBzd()).doRedirectUrlPage(_userCtx,_portalOid,pageOid,redirectUrl);

				if (DEBUG) R01FLog.to("r01m.portalAPI").info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
			} catch(BzdConfigException bzdCfgEx) {
				throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuración.",bzdCfgEx);
			} catch(Exception ex) {
				throw new R01MPortalModelException("Error de aplicación.",ex);
			}
		} else {
			R01FLog.to("r01m.portalAPI").warning(LOG_SEP_INI +
					"CLIENT API (end): La página es NULA.");
		}
	}


	/**
	 * Borra la página
	 * @param pageOid Oid de la página a borrar 
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public void deletePortalPage(final String pageOid) throws R01MSecurityException,R01MPortalModelException,R01MDeletePageException {
		// [0] - Validar
		// ---------------------------------------------------------------------------------------------------
		if (!_validateContextAndPortal()) throw new R01MSecurityException("El contexto de usuario o el código de portal NO es valido!");

		// [1] - Borra la página
		// ---------------------------------------------------------------------------------------------------
		// El log
		final String opDesc = "Borrar la página " + pageOid + " del portal " + _portalOid;
		// An empty oid returns without error before any rights check. Deletion then requires
		// canDelete rather than canModify.
		if (StringUtils.isEmptyString(pageOid)) {
			R01FLog.to("r01m.portalAPI").warning(LOG_SEP_INI + "CLIENT API (end): Identificador de página incorrecto.");
			return;
		}

		try {
			if (DEBUG) R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);

			// Firltro de roles: "borrar"
			if (!R01MAuthManager.getRoleRights(getPortalLocation(), _userCtx).canDelete()) {
				throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede borrar la página " + pageOid + " del portal " + _portalOid);
			}

			((R01MPortalModelManagerBzd) getBzd()).doDeletePortalPage(_userCtx,pageOid);

			if (DEBUG) R01FLog.to("r01m.portalAPI").info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuración.",bzdCfgEx);
		} catch(R01MDeletePageException delExc) {
			// R01MDeletePageException is passed through unchanged so callers can tell a refused
			// deletion from a general application error.
			throw delExc;
		} catch(Exception ex) {
			throw new R01MPortalModelException("Error de aplicación.",ex);
		}
	}



	/**
	 * Borra la categoría de oid dado
	 * @param categoryOid Código de la categoría a borrar
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public boolean deleteCategory(final String categoryOid) throws R01MSecurityException,R01MPortalModelException {
		// [0] - Validar
		// ---------------------------------------------------------------------------------------------------
		if (!_validateContextAndPortal()) throw new R01MSecurityException("El contexto de usuario o el código de portal NO es valido!");

		// false is the answer for an empty oid; otherwise the boolean comes from the delegate.
		boolean result = false;

		// [1] - Borra la categoría
		// ---------------------------------------------------------------------------------------------------
		// El log
		final String opDesc = "Borrar la categoría " + categoryOid + " del portal " + _portalOid;
		if (StringUtils.isEmptyString(categoryOid)) {
			R01FLog.to("r01m.portalAPI").warning(LOG_SEP_INI + "CLIENT API (end): Identificador de categoría incorrecto.");
			return result;
		}

		try {
			if (DEBUG) R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);

			// Firltro de roles: "borrar"
			if (!R01MAuthManager.getRoleRights(getPortalLocation(), _userCtx).canDelete()) {
				throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede borrar la categoría " + categoryOid + " del portal " + _portalOid);
			}

			// The delegate's boolean is returned only when nothing is thrown. A rights failure is
			// wrapped and thrown rather than turned into false.
			result = ((R01MPortalModelManagerBzd) getBzd()).doDeleteCategory(_userCtx,_portalOid,categoryOid);

			if (DEBUG) R01FLog.to("r01m.portalAPI").info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuración.",bzdCfgEx);
		} catch(Exception ex) {
			throw new R01MPortalModelException("Error de aplicación.",ex);
		}
		return result;
	}


	/**
	 * Borra la plantilla de oid dado
	 * @param templateId Código de la plantilla de página a borrar
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public boolean deleteTemplate(final String templateId) throws R01MSecurityException,R01MPortalModelException {
		// [0] - Validar
		// ---------------------------------------------------------------------------------------------------
		if (!_validateContextAndPortal()) throw new R01MSecurityException("El contexto de usuario o el código de portal NO es valido!");

		boolean result = false;

		// [1] - Borra la plantilla
		// ---------------------------------------------------------------------------------------------------
		// El log
		final String opDesc = "Borrar la plantilla " + templateId + " del portal " + _portalOid;
		if (StringUtils.isEmptyString(templateId)) {
			R01FLog.to("r01m.portalAPI").warning(LOG_SEP_INI + "CLIENT API (end): Identificador de plantilla incorrecto.");
			return result;
		}

		try {
			if (DEBUG) R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);

			// Firltro de roles: "borrar"
			if (!R01MAuthManager.getRoleRights(getPortalLocation(), _userCtx).canDelete()) {
				throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede borrar la plantilla " + templateId + " del portal " + _portalOid);
			}

			// Same pattern as deleteCategory: a canDelete gate, then the delegate's boolean
			// returned as it is.
			result = ((R01MPortalModelManagerBzd) getBzd()).doDeleteTemplate(_userCtx,_portalOid,templateId);

			if (DEBUG) R01FLog.to("r01m.portalAPI").info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuración.",bzdCfgEx);
		} catch(Exception ex) {
			throw new R01MPortalModelException("Error de aplicación.",ex);
		}
		return result;
	}

	/**
	 * Recupera una página de portal y sus Areas Visuales
	 * @param pageOid
	 * @return R01MPage
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public R01MPage loadPortalPage(final String pageOid) throws R01MSecurityException, R01MPortalModelException {
		// [0] - Validar
		// ---------------------------------------------------------------------------------------------------
		if (!_validateContextAndPortal()) throw new R01MSecurityException("El contexto de usuario o el código de portal NO es valido!");

		// [1] - Carga la página
		// ---------------------------------------------------------------------------------------------------
		if (StringUtils.isEmptyString(pageOid)) return null;

		// El log
		final String opDesc = "Carga de la página " + pageOid + " del portal " + _portalOid;
		try {
			if (DEBUG) R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
			R01MPage page = null;

			// Master-system users skip the read check and so never touch the location cache here;
			// everyone else needs canSee on the portal location. _validateContextAndPortal already
			// lets master users through for any portal oid.
			if (!_userCtx.isMasterSystem()) {
				// Firltro de roles: "leer"
				if (!R01MAuthManager.getRoleRights(getPortalLocation(), _userCtx).canSee()) {
					throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede leer la página " + pageOid + " del portal " + _portalOid);
				}
			}

			// Whatever the delegate returns for the oid, null included, is given back unchanged.
			page = ((R01MPortalModelManagerBzd) getBzd()).doLoadPortalPage(_userCtx, pageOid);
			if (DEBUG) R01FLog.to("r01m.portalAPI").info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
			return page;
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuración.",bzdCfgEx);
		} catch(Exception ex) {
			throw new R01MPortalModelException("Error de aplicación.",ex);
		}
	}

    /**
     * Obtiene el código de portal de una página de portal
	 * @param pageOid
     * @return String con el código de portal al que pertene la página buscada
     * @throws R01MPortalModelException
     */
    public String getPageParentPortalOid(final String pageOid)
    throws R01MPortalModelException {
        // No context, portal or role check is made here, so the method works even with a null user
        // context; an empty oid gives null.
        if ( StringUtils.isEmptyString(pageOid) ) return null;

        final String opDesc = "Obtencion del codigo de portal al que pertenece la pagina " + pageOid;
        try {
            if ( DEBUG ) R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
            String portalOid = ((R01MPortalModelManagerBzd) getBzd()).doGetPageParentPortalOid(pageOid);
            if ( DEBUG ) R01FLog.to("r01m.portalAPI").info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
            return portalOid;
        }
        catch ( BzdConfigException bzdCfgEx ) {
            throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuración.",bzdCfgEx);
        }
        catch ( Exception ex ) {
            throw new R01MPortalModelException("Error de aplicación.",ex);
        }
    }

    /**
     * Obtiene el código de portal de un área visual
	 * @param vaOid
     * @return String con el código de portal al que pertenece el área visual buscada
     * @throws R01MPortalModelException
     */
    public String getVisualAreaParentPortalOid(final String vaOid)
    throws R01MPortalModelException {
        // Same unchecked lookup as getPageParentPortalOid, keyed by a visual area oid instead of a
        // page oid.
        if ( StringUtils.isEmptyString(vaOid) ) return null;

        final String opDesc = "Obtencion del codigo de portal al que pertenece el area visual " + vaOid;
        try {
            if ( DEBUG ) R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
            String portalOid = ((R01MPortalModelManagerBzd) getBzd()).doGetVisualAreaParentPortalOid(vaOid);
            if ( DEBUG ) R01FLog.to("r01m.portalAPI").info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
            return portalOid;
        }
        catch ( BzdConfigException bzdCfgEx ) {
            throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuración.",bzdCfgEx);
        }
        catch ( Exception ex ) {
            throw new R01MPortalModelException("Error de aplicación.",ex);
        }
    }

	
	/**
	 * Carga la historia de una página de portal
	 * @param pageOid
	 * @param filter
	 * @return List con el histórico de la página
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public List loadPortalPageHistory(final String pageOid, final R01MPortalHistoryFilter filter) throws R01MSecurityException, R01MPortalModelException {
		// [0] - Validar
		// ---------------------------------------------------------------------------------------------------
		if (!_validateContextAndPortal()) throw new R01MSecurityException("El contexto de usuario o el código de portal NO es valido!");

		// [1] - Histórico de la página
		// ---------------------------------------------------------------------------------------------------
		if (StringUtils.isEmptyString(pageOid)) return null;

		// El log
		final String opDesc = "Carga del histórico de la página " + pageOid + " del portal " + _portalOid;
		try {
			if (DEBUG) R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
			List pageHistory = null;

			// Firltro de roles: "leer"
			if (!R01MAuthManager.getRoleRights(getPortalLocation(), _userCtx).canSee()) {
				throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede leer el histórico de la página " + pageOid + " del portal " + _portalOid);
			}
			// filter is forwarded unchecked; read rights on the portal location are required
			// first.
			pageHistory = ((R01MPortalModelManagerBzd) getBzd()).doLoadPortalPageHistory(_userCtx, pageOid, filter);
			if (DEBUG) R01FLog.to("r01m.portalAPI").info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
			return pageHistory;
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuración.",bzdCfgEx);
		} catch(Exception ex) {
			throw new R01MPortalModelException("Error de aplicación.",ex);
		}
	}
	
	/**
	 * Carga las publicaciones y despublicaciones en estado RUNNING
	 * @return Map de R01MBasePublicationTarget
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException 
	 */
	public Map<String, R01MBasePublicationTarget> loadRunningPublications() throws R01MSecurityException, R01MPortalModelException {
		// [0] - Validar
		// ---------------------------------------------------------------------------------------------------
		if (!_validateContextAndPortal()) throw new R01MSecurityException("El contexto de usuario o el código de portal NO es valido!");

		// No role filter, and the delegate call takes neither context nor portal, so nothing in
		// this method limits the result to this instance's portal.
		final String opDesc = "Carga de las publicaciones y despublicaciones en estado RUNNING";
		try {
			if (DEBUG) R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
			Map<String, R01MBasePublicationTarget> runningPublications = ((R01MPortalModelManagerBzd) getBzd()).doLoadRunningPublications();
			if (DEBUG) R01FLog.to("r01m.portalAPI").info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
			return runningPublications;
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuración.",bzdCfgEx);
		} catch(Exception ex) {
			throw new R01MPortalModelException("Error de aplicación.",ex);
		}
	}

	/**
	 * Recupera los aliases de un portal en un determinado estado
	 * @param state
	 * @return List de R01MURLAlias
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 * @see com.solmevo.r01m.objects.R01MURLAlias
	 */
	public List<R01MURLAlias> loadPortalAliasesByState(final int state) throws R01MSecurityException, R01MPortalModelException {
		// [0] - Validar
		// ---------------------------------------------------------------------------------------------------
		if (!_validateContextAndPortal()) throw new R01MSecurityException("El contexto de usuario o el código de portal NO es valido!");

		final String opDesc = "Carga alias del portal " + _portalOid + " con el estado " + state;
		try {
			if (DEBUG) R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
			// This and the following alias loaders only require the context and portal access
			// check; none of them looks at role rights.
			List<R01MURLAlias> aliasList = ((R01MPortalModelManagerBzd) getBzd()).doLoadPortalAliasesInState(_portalOid, state);
			if (DEBUG) R01FLog.to("r01m.portalAPI").info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
			return aliasList;
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuración.",bzdCfgEx);
		} catch(Exception ex) {
			throw new R01MPortalModelException("Error de aplicación.",ex);
		}
	}

	/**
	 * Recupera los aliases de un portal agrupados por estado
	 * @return Map de listas de R01MURLAlias
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 * @see com.solmevo.r01m.objects.R01MURLAlias
	 */
	public Map<String, List<R01MURLAlias>> loadPortalAliasesByState() throws R01MSecurityException, R01MPortalModelException {
		// [0] - Validar
		// ---------------------------------------------------------------------------------------------------
		if (!_validateContextAndPortal()) throw new R01MSecurityException("El contexto de usuario o el código de portal NO es valido!");

		final String opDesc = "Carga alias del portal " + _portalOid;
		try {
			if (DEBUG) R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
			// The argument-free overload returns a map from String keys to alias lists rather than
			// a single list.
			Map<String, List<R01MURLAlias>> aliasList = ((R01MPortalModelManagerBzd) getBzd()).doLoadPortalAliasesByState(_portalOid);
			if (DEBUG) R01FLog.to("r01m.portalAPI").info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
			return aliasList;
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuración.",bzdCfgEx);
		} catch(Exception ex) {
			throw new R01MPortalModelException("Error de aplicación.",ex);
		}
	}


	/**
	 * Recupera los aliases de un portal en un determinado estado y generados
	 * con el mismo nombre
	 * @param state
	 * @return List de R01MURLAlias
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 * @see com.solmevo.r01m.objects.R01MURLAlias
	 */
	public List<R01MURLAlias> loadPortalAliasesByStateAndGeneratedWithSameName(final int state) 
		throws R01MSecurityException, R01MPortalModelException {
		// [0] - Validar
		// ---------------------------------------------------------------------------------------------------
		if (!_validateContextAndPortal()) throw new R01MSecurityException("El contexto de usuario o el código de portal NO es valido!");

		final String opDesc = "Carga alias del portal " + _portalOid + " con el estado " + state;
		try {
			if (DEBUG) R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
			List<R01MURLAlias> aliasList = ((R01MPortalModelManagerBzd) getBzd()).doLoadPortalAliasesInStateAndGeneratedWithSameName(_portalOid, state);
			if (DEBUG) R01FLog.to("r01m.portalAPI").info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
			return aliasList;
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuración.",bzdCfgEx);
		} catch(Exception ex) {
			throw new R01MPortalModelException("Error de aplicación.",ex);
		}
	}

	/**
	 * Recupera los aliases de un portal que contengan el alias
	 * @param alias
	 * @return List de R01MURLAlias
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 * @see com.solmevo.r01m.objects.R01MURLAlias
	 */
	public List<R01MURLAlias> loadPortalAliasesByAlias(final String alias) throws R01MSecurityException, R01MPortalModelException {
		// [0] - Validar
		// ---------------------------------------------------------------------------------------------------
		if (!_validateContextAndPortal()) throw new R01MSecurityException("El contexto de usuario o el código de portal NO es valido!");

		final String opDesc = "Carga alias del portal " + _portalOid + " con el texto " + alias;
		try {
			if (DEBUG) R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
			// alias is passed as given, null included; the portal scope is _portalOid.
			List<R01MURLAlias> aliasList = ((R01MPortalModelManagerBzd) getBzd()).doLoadPortalAliasesByAlias(_portalOid, alias);
			if (DEBUG) R01FLog.to("r01m.portalAPI").info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
			return aliasList;
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuración.",bzdCfgEx);
		} catch(Exception ex) {
			throw new R01MPortalModelException("Error de aplicación.",ex);
		}
	}


	/**
	 * Recupera los aliases de páginas del portal que contengan el alias
	 * @param alias
	 * @return List de R01MURLAlias
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 * @see com.solmevo.r01m.objects.R01MURLAlias
	 */
	public List<R01MURLAlias> loadPageAliasesByAlias(final String alias) throws R01MSecurityException, R01MPortalModelException {
		// [0] - Validar
		// ---------------------------------------------------------------------------------------------------
		if (!_validateContextAndPortal()) throw new R01MSecurityException("El contexto de usuario o el código de portal NO es valido!");

		final String opDesc = "Carga alias del portal " + _portalOid + " con el texto " + alias;
		try {
			if (DEBUG) R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
			// Same inputs as loadPortalAliasesByAlias but routed to doLoadPageAliasesByAlias.
			List<R01MURLAlias> aliasList = ((R01MPortalModelManagerBzd) getBzd()).doLoadPageAliasesByAlias(_portalOid, alias);
			if (DEBUG) R01FLog.to("r01m.portalAPI").info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
			return aliasList;
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuración.",bzdCfgEx);
		} catch(Exception ex) {
			throw new R01MPortalModelException("Error de aplicación.",ex);
		}
	}


	/**
	 * Recupera los aliases de una página en un determinado estado
	 * @param pageOid
	 * @param state
	 * @return List de R01MURLAlias
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 * @see com.solmevo.r01m.objects.R01MURLAlias
	 */
	public List<R01MURLAlias> loadPageAliasesInState(final String pageOid, final int state) throws R01MSecurityException, R01MPortalModelException {
		// [0] - Validar
		// ---------------------------------------------------------------------------------------------------
		if (!_validateContextAndPortal()) throw new R01MSecurityException("El contexto de usuario o el código de portal NO es valido!");

		final String opDesc = "Carga alias de la página " + pageOid + " con el estado " + state;
		try {
			if (DEBUG) R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
			// Neither _portalOid nor the context is passed; the page oid alone selects the
			// aliases.
			List<R01MURLAlias> aliasList = ((R01MPortalModelManagerBzd) getBzd()).doLoadPageAliasesInState(pageOid, state);
			if (DEBUG) R01FLog.to("r01m.portalAPI").info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
			return aliasList;
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuración.",bzdCfgEx);
		} catch(Exception ex) {
			throw new R01MPortalModelException("Error de aplicación.",ex);
		}
	}

	/**
	 * Recupera todos los aliases activos de un portal
	 * @return List de R01MURLAlias
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 * @see com.solmevo.r01m.objects.R01MURLAlias
	 */
	public List<R01MURLAlias> loadPortalActiveAliases() throws R01MSecurityException, R01MPortalModelException {
		// [0] - Validar
		// ---------------------------------------------------------------------------------------------------
		if (!_validateContextAndPortal()) throw new R01MSecurityException("El contexto de usuario o el código de portal NO es valido!");

		final String opDesc = "Carga alias activos del portal " + _portalOid;
		try {
			if (DEBUG) R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
			List<R01MURLAlias> aliasList = ((R01MPortalModelManagerBzd) getBzd()).doLoadPortalActiveAliases(_portalOid);
			if (DEBUG) R01FLog.to("r01m.portalAPI").info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
			return aliasList;
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuración.",bzdCfgEx);
		} catch(Exception ex) {
			throw new R01MPortalModelException("Error de aplicación.",ex);
		}
	}


	/**
	 * Recupera todos los aliases activos de las páginas de un portal
	 * @return List de R01MURLAlias
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 * @see com.solmevo.r01m.objects.R01MURLAlias
	 */
	public List<R01MURLAlias> loadPageActiveAliasesOfPortal() 
		throws R01MSecurityException, R01MPortalModelException {
		// [0] - Validar
		// ---------------------------------------------------------------------------------------------------
		if (!_validateContextAndPortal()) throw new R01MSecurityException("El contexto de usuario o el código de portal NO es valido!");

		final String opDesc = "Carga alias activos del portal " + _portalOid;
		try {
			if (DEBUG) R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
			List<R01MURLAlias> aliasList = ((R01MPortalModelManagerBzd) getBzd()).doLoadPageActiveAliasesOfPortal(_portalOid);
			if (DEBUG) R01FLog.to("r01m.portalAPI").info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
			return aliasList;
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuración.",bzdCfgEx);
		} catch(Exception ex) {
			throw new R01MPortalModelException("Error de aplicación.",ex);
		}
	}


	/**
	 * Recupera todos los aliases activos de una página
	 * @param pageOid
	 * @return List de R01MURLAlias
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 * @see com.solmevo.r01m.objects.R01MURLAlias
	 */
	public List loadPageActiveAliases(final String pageOid) throws R01MSecurityException, R01MPortalModelException {
		// [0] - Validar
		// ---------------------------------------------------------------------------------------------------
		if (!_validateContextAndPortal()) throw new R01MSecurityException("El contexto de usuario o el código de portal NO es valido!");

		final String opDesc = "Carga alias activos de la página " + pageOid;
		try {
			if (DEBUG) R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
			// Returns a raw List, unlike the typed alias loaders above.
			List aliasList = ((R01MPortalModelManagerBzd) getBzd()).doLoadPageActiveAliases(pageOid);
			if (DEBUG) R01FLog.to("r01m.portalAPI").info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
			return aliasList;
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuración.",bzdCfgEx);
		} catch(Exception ex) {
			throw new R01MPortalModelException("Error de aplicación.",ex);
		}
	}

	/**
	 * Recupera los enlaces definidos en las áreas visuales de una página
	 * @param pageOid
	 * @return List con los enlaces
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public List loadPageVALinks(final String pageOid) throws R01MSecurityException, R01MPortalModelException {
		// [0] - Validar
		// ---------------------------------------------------------------------------------------------------
		if (!_validateContextAndPortal()) throw new R01MSecurityException("El contexto de usuario o el código de portal NO es valido!");

		// [1] - Página de portal
		// ---------------------------------------------------------------------------------------------------
		if (StringUtils.isEmptyString(pageOid)) return null;

		// El log
		final String opDesc = "Carga los enlaces de las areas visuales de la página " + pageOid + " del portal " + _portalOid;
		try {
			if (DEBUG) R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
			List pageVALinks = null;

			// Filtro de roles: "leer"
			if (!R01MAuthManager.getRoleRights(getPortalLocation(), _userCtx).canSee()) {
				throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede cargar los enlaces de las areas visuales de la pagina " + pageOid + " del portal " + _portalOid);
			}

			// Read rights on the portal location gate this loader, as they do the others that take
			// a page or instance oid.
			pageVALinks = ((R01MPortalModelManagerBzd) getBzd()).doLoadPageVALinks(_userCtx, pageOid);
			if (DEBUG) R01FLog.to("r01m.portalAPI").info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
			return pageVALinks;
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuración.",bzdCfgEx);
		} catch(Exception ex) {
			throw new R01MPortalModelException("Error de aplicación.",ex);
		}
	}

	/**
	 * Recupera los descripciones de las áreas visuales de la página
	 * @param pageOid
	 * @return Map con las descripciones
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public Map loadPageVADescriptions(final String pageOid) throws R01MSecurityException, R01MPortalModelException {
		// [0] - Validar
		// ---------------------------------------------------------------------------------------------------
		if (!_validateContextAndPortal()) throw new R01MSecurityException("El contexto de usuario o el código de portal NO es valido!");

		// [1] - Página de portal
		// ---------------------------------------------------------------------------------------------------
		if (StringUtils.isEmptyString(pageOid)) return null;

		// El log
		final String opDesc = "Carga las descripciones de las areas visuales de la página " + pageOid + " del portal " + _portalOid;
		try {
			if (DEBUG) R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
			Map vaDescriptions = null;

			// Filtro de roles: "leer"
			if (!R01MAuthManager.getRoleRights(getPortalLocation(), _userCtx).canSee()) {
				throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede cargar las descripciones de las areas visuales de la pagina " + pageOid + " del portal " + _portalOid);
			}

			vaDescriptions = ((R01MPortalModelManagerBzd) getBzd()).doLoadPageVADescriptions(_userCtx, pageOid);

			if (DEBUG) R01FLog.to("r01m.portalAPI").info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
			return vaDescriptions;
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuración.",bzdCfgEx);
		} catch(Exception ex) {
			throw new R01MPortalModelException("Error de aplicación.",ex);
		}
	}

	/**
	 * Carga y devuelve una instancia de Area Visual
	 * @param vaInstanceOid Identificador de la instancia de área visual
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public R01MVisualAreaInstance loadVAInstance(final String vaInstanceOid) throws R01MSecurityException, R01MPortalModelException {
		// [0] - Validar
		// ---------------------------------------------------------------------------------------------------
		if (!_validateContextAndPortal()) throw new R01MSecurityException("El contexto de usuario o el código de portal NO es valido!");

		// [1] - Instancia de Area Visual
		// ---------------------------------------------------------------------------------------------------
		if (StringUtils.isEmptyString(vaInstanceOid)) return null;

		// El log
		final String opDesc = "Carga de la instancia " + vaInstanceOid + " del portal " + _portalOid;
		try {
			if (DEBUG) R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
			R01MVisualAreaInstance vaInstance = null;

			// Filtro de roles: "leer"
			if (!R01MAuthManager.getRoleRights(getPortalLocation(), _userCtx).canSee()) {
				throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede leer la instancia " + vaInstanceOid + " del portal " + _portalOid);
			}

			vaInstance = ((R01MPortalModelManagerBzd) getBzd()).doLoadVisualAreaInstance(_userCtx, vaInstanceOid);
			if (DEBUG) R01FLog.to("r01m.portalAPI").info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
			return vaInstance;
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuración.",bzdCfgEx);
		} catch(Exception ex) {
			throw new R01MPortalModelException("Error de aplicación.",ex);
		}
	}


	/**
	 * Recupera las paginas de un Portal especificadas según su contenido
	 * @param searchPagePortal
	 * @return List de páginas encontradas
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public List findPortalPages(final R01MSearchedPortalPage searchPagePortal) throws R01MSecurityException, R01MPortalModelException {
		// [0] - Validar
		// ---------------------------------------------------------------------------------------------------
		if (!_validateContextAndPortal()) throw new R01MSecurityException("El contexto de usuario o el código de portal NO es valido!");

		final String opDesc = "Búsqueda de páginas en el portal de Oid " + _portalOid;
		try {
			if (DEBUG) R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);

			// The search criteria are traced field by field only with DEBUG on. searchPagePortal
			// must be non-null, since its getters are called inside the try and a failure there is
			// wrapped.
			if (DEBUG) R01FLog.to("r01m.portalAPI").info("/n/tCriterios de búsqueda: ");
			if (DEBUG) R01FLog.to("r01m.portalAPI").info("/n/t/tNombre Interno de página " + searchPagePortal.getInternalName());
			if (DEBUG) R01FLog.to("r01m.portalAPI").info("/n/t/tNombre de página " + searchPagePortal.getName());
			if (DEBUG) R01FLog.to("r01m.portalAPI").info("/n/t/tDescripción de la página " + searchPagePortal.getDescription());
			if (DEBUG) R01FLog.to("r01m.portalAPI").info("/n/t/tPlantilla de oid " + searchPagePortal.getTemplateId());
			if (DEBUG) R01FLog.to("r01m.portalAPI").info("/n/t/tCategoría de oid " + searchPagePortal.getCategoryOid());
			if (DEBUG) R01FLog.to("r01m.portalAPI").info("/n/t/tTipo de area visual que esta contenida en la página " + searchPagePortal.getVisualAreaType());


			List resultPages = null;

			// Filtro de roles: "leer"
			if (!R01MAuthManager.getRoleRights(getPortalLocation(), _userCtx).canSee()) {
				throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede buscar páginas en el portal " + _portalOid);
			}

			// Container-type and results-type areas are searched as one. For example, a search for
			// VA_CONTAINER_TYPE returns pages with container areas followed by pages with results
			// areas, and a page holding both appears in each part.
			resultPages = ((R01MPortalModelManagerBzd) getBzd()).doFindPortalPages(_userCtx, _portalOid, searchPagePortal);

			// Las AV contenedoras y de resultados se buscan conjuntamente
			if (searchPagePortal.getVisualAreaType() != null && searchPagePortal.getVisualAreaType().equals(R01MConstants.VA_CONTAINER_TYPE)) {
				// The criteria are cloned by reflection before the type is changed, so the
				// caller's search object keeps its original type; the clone drives the second
				// query.
				R01MSearchedPortalPage searchPagePortal2 = (R01MSearchedPortalPage) CloneUtils.cloneByReflection(searchPagePortal);
				searchPagePortal2.setVisualAreaType(R01MConstants.VA_RESULTS_TYPE);
				List resultPagesSearch = ((R01MPortalModelManagerBzd) getBzd()).doFindPortalPages(_userCtx, _portalOid, searchPagePortal2);
				if (resultPagesSearch != null && !resultPagesSearch.isEmpty()) {
					// The first query may return null, so a new list is created only when the
					// second query found something. The result stays null when both queries found
					// nothing.
					if (resultPages == null) resultPages = new ArrayList();
					resultPages.addAll(resultPagesSearch);
				}
			}
			else if (searchPagePortal.getVisualAreaType() != null && searchPagePortal.getVisualAreaType().equals(R01MConstants.VA_RESULTS_TYPE)) {
				// Mirror case: a results-type search also runs the container-type query and
				// appends its hits after the first ones.
				R01MSearchedPortalPage searchPagePortal2 = (R01MSearchedPortalPage) CloneUtils.cloneByReflection(searchPagePortal);
				searchPagePortal2.setVisualAreaType(R01MConstants.VA_CONTAINER_TYPE);
				List resultPagesContentList = ((R01MPortalModelManagerBzd) getBzd()).doFindPortalPages(_userCtx, _portalOid, searchPagePortal2);
				if (resultPagesContentList != null && !resultPagesContentList.isEmpty()) {
					if (resultPages == null) resultPages = new ArrayList();
					resultPages.addAll(resultPagesContentList);
				}
			}

			if (DEBUG) R01FLog.to("r01m.portalAPI").info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
			return resultPages;
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuración.",bzdCfgEx);
		} catch(Exception ex) {
			throw new R01MPortalModelException("Error de aplicación.",ex);
		}
	}

	/**
	 * Recupera las paginas de un Portal que tienen un área visual referenciada
	 * @param typeVAOid Identificador el tipo de área visual
	 * @return List de páginas encontradas
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public List findPortalPagesWithVisualArea(final String typeVAOid) 
		throws R01MSecurityException, R01MPortalModelException {
		// [0] - Validar
		// ---------------------------------------------------------------------------------------------------
		if (!_validateContextAndPortal()) throw new R01MSecurityException("El contexto de usuario o el código de portal NO es valido!");

		// [1] - Página de portal
		// ---------------------------------------------------------------------------------------------------
		if (StringUtils.isEmptyString(typeVAOid)) return null;

		final String opDesc = "Búsqueda de páginas en el portal de Oid " + _portalOid + " con áreas visuales del tipo " + typeVAOid;
		try {
			if (DEBUG) R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);

			List resultPages = null;

			// Filtro de roles: "leer"
			if (!R01MAuthManager.getRoleRights(getPortalLocation(), _userCtx).canSee()) {
				throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede buscar páginas en el portal " + _portalOid);
			}

			resultPages = ((R01MPortalModelManagerBzd) getBzd()).doFindPortalPagesWithVisualArea(_userCtx, _portalOid, typeVAOid);

			// Same pairing of container and results types as findPortalPages, but the second list
			// is added straight into the list returned by the first query, so that list must
			// accept additions.
			if (typeVAOid.equals(R01MConstants.VA_CONTAINER_TYPE)) {
				resultPages.addAll(((R01MPortalModelManagerBzd) getBzd()).doFindPortalPagesWithVisualArea(_userCtx, _portalOid, R01MConstants.VA_RESULTS_TYPE));
			}
			else if (typeVAOid.equals(R01MConstants.VA_RESULTS_TYPE)) {
				resultPages.addAll(((R01MPortalModelManagerBzd) getBzd()).doFindPortalPagesWithVisualArea(_userCtx, _portalOid, R01MConstants.VA_CONTAINER_TYPE));
			}

			if (DEBUG) R01FLog.to("r01m.portalAPI").info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
			return resultPages;
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuración.",bzdCfgEx);
		} catch(Exception ex) {
			throw new R01MPortalModelException("Error de aplicación.",ex);
		}
	}

	/**
	 * Recupera las paginas de un Portal que tienen una instancia de área visual referenciada
	 * @param instanceOid Oid de la instancia de área visual referenciada por la página
	 * @return List de páginas encontradas
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public List findPortalPagesWithVisualAreaInstance(final String instanceOid) 
		throws R01MSecurityException, R01MPortalModelException {
		// [0] - Validar
		// ---------------------------------------------------------------------------------------------------
		if (!_validateContextAndPortal()) throw new R01MSecurityException("El contexto de usuario o el código de portal NO es valido!");

		// [1] - Página de portal
		// ---------------------------------------------------------------------------------------------------
		if (StringUtils.isEmptyString(instanceOid)) return null;

		final String opDesc = "Búsqueda de páginas en el portal de Oid " + _portalOid + " con áreas visuales con oid de instancia " + instanceOid;
		try {
			if (DEBUG) R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);

			List resultPages = null;

			// Filtro de roles: "leer"
			if (!R01MAuthManager.getRoleRights(getPortalLocation(), _userCtx).canSee()) {
				throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede buscar páginas en el portal " + _portalOid);
			}

			resultPages = ((R01MPortalModelManagerBzd) getBzd()).doFindPortalPagesWithVisualAreaInstance(_userCtx, _portalOid, instanceOid);

			if (DEBUG) R01FLog.to("r01m.portalAPI").info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
			return resultPages;
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuración.",bzdCfgEx);
		} catch(Exception ex) {
			throw new R01MPortalModelException("Error de aplicación.",ex);
		}
	}


	/**
	 * Recupera las instancias de área visual de un tipo en un portal
	 * @param portalOid Oid del portal
	 * @param typeVAOid Tipo de área visual
	 * @return List de instancias encontradas
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public List findVisualAreaInstances(final String portalOid, final String typeVAOid) 
		throws R01MSecurityException, R01MPortalModelException {
		// Passes null for nameVA; the three-argument form forwards it to the delegate unchanged.
		return findVisualAreaInstances(portalOid, typeVAOid, null);
	}

	/**
	 * Recupera las instancias de área visual de un tipo en un portal
	 * @param portalOid Oid del portal
	 * @param typeVAOid Tipo de área visual
	 * @param nameVA Nombre interno de la instancia
	 * @return List de instancias encontradas
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */
	public List findVisualAreaInstances(final String portalOid, final String typeVAOid, final String nameVA) 
		throws R01MSecurityException, R01MPortalModelException {
		// [0] - Validar
		// ---------------------------------------------------------------------------------------------------
		if (!_validateContextAndPortal()) throw new R01MSecurityException("El contexto de usuario o el código de portal NO es valido!");

		// [1] - Tipo de área visual
		// ---------------------------------------------------------------------------------------------------
		if (StringUtils.isEmptyString(typeVAOid)) return null;

		final String opDesc = "Búsqueda de instancias de VA del tipo " + typeVAOid + " en el portal de Oid " + _portalOid + " con áreas visuales del tipo " + typeVAOid;
		try {
			if (DEBUG) R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);

			List resultPages = null;

			// Filtro de roles: "leer"
			if (!R01MAuthManager.getRoleRights(R01MClientFactory.getPortalModelAPI(_userCtx,portalOid).getPortalLocation(), _userCtx).canSee()) {
				// Read rights are checked on the portal given as argument, through an API built
				// for that oid, not on this instance's portal.
				throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede buscar VAs en el portal " + portalOid);
			}

			resultPages = ((R01MPortalModelManagerBzd) getBzd()).doFindVisualAreaInstances(_userCtx, portalOid, typeVAOid, nameVA);

			if (DEBUG) R01FLog.to("r01m.portalAPI").info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
			return resultPages;
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuración.",bzdCfgEx);
		} catch(Exception ex) {
			throw new R01MPortalModelException("Error de aplicación.",ex);
		}
	}

	/**
	 * Analiza una página de portal para ver si al cambiar la plantilla quedarían o no referenciadas las Areas Visuales
	 * @param pageOid Oid de la página a analizar
	 * @param templateOid Oid de la nueva plantilla
	 * @return Un mapa con el resultado del análisis de las AV
	 * @throws R01MSecurityException Si hay fallo de seguridad
	 * @throws R01MPortalModelException Si hay error de aplicación
	 */
	public Map analyzeTemplatePage(final String pageOid, final String templateOid) 
		throws R01MSecurityException, R01MPortalModelException {
		// [0] - Validar
		// ---------------------------------------------------------------------------------------------------
		if (!_validateContextAndPortal()) throw new R01MSecurityException("El contexto de usuario o el código de portal NO es valido!");

		// [1] - Página de portal
		// ---------------------------------------------------------------------------------------------------
		if (StringUtils.isEmptyString(pageOid) || StringUtils.isEmptyString(templateOid)) return null;

		final String opDesc = "Analizando el cambio de plantilla de la página " + pageOid + "  del portal de Oid " + _portalOid + " a la nueva plantilla " + templateOid;
		try {
			if (DEBUG) R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);

			Map analyzeVAs = null;

			// Filtro de roles: "leer"
			if (!R01MAuthManager.getRoleRights(getPortalLocation(), _userCtx).canSee()) {
				throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede buscar páginas en el portal " + _portalOid);
			}

			// Only canSee is required, as for the searches, even though the analysis concerns a
			// template change.
			analyzeVAs = ((R01MPortalModelManagerBzd) getBzd()).doAnalyzeTemplatePage(_userCtx, pageOid, templateOid);

			if (DEBUG) R01FLog.to("r01m.portalAPI").info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
			return analyzeVAs;
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuración.",bzdCfgEx);
		} catch(Exception ex) {
			throw new R01MPortalModelException("Error de aplicación.",ex);
		}
	}

	/**
	 * Recupera la ubicación del portal en su almacenamiento (usando la cache)
	 * @return R01MPortalLocation
	 * @throws R01MPortalModelException Si hay error de aplicación
	 */
	public R01MPortalLocation getPortalLocation() throws R01MPortalModelException, R01MSecurityException {
		// [0] - Validar
		// ---------------------------------------------------------------------------------------------------
		if (!_validateContextAndPortal()) throw new R01MSecurityException("El contexto de usuario o el código de portal NO es valido!");

		if (DEBUG) R01FLog.to("r01m.portalAPI").info("...obtener la localizacion del portal: " + _portalOid);
		// Lookup by the instance's portal oid; a hit is returned at once without contacting the
		// delegate.
		R01MPortalLocation outLocation = (R01MPortalLocation) _portalLocationCache.get(_portalOid);
		try {
			if (outLocation == null) {
				try {
				// A security failure while loading leaves outLocation null instead of propagating;
				// other failures are wrapped below.
				outLocation = loadPortalLocation();
				} catch (R01MSecurityException secEx) {
					// Sin acceso: la localización queda a null
				}
				// A null location is stored as well, but on the next get a null value looks the
				// same as a miss, so a later call tries to load again.
				_portalLocationCache.put(_portalOid, outLocation);
			}
			return outLocation;
		} catch(Exception ex) {
			throw new R01MPortalModelException("Error de aplicación.",ex);
		}
	}

	/**
	 * Carga la ubicación del portal en su almacenamiento
	 * @return R01MPortalLocation
	 * @throws R01MPortalModelException Si hay error de aplicación
	 */
	public R01MPortalLocation loadPortalLocation() throws R01MSecurityException, R01MPortalModelException {
		// [0] - Validar
		// ---------------------------------------------------------------------------------------------------
		if (!_validateContextAndPortal()) throw new R01MSecurityException("El contexto de usuario o el código de portal NO es valido!");

		final String opDesc = "Carga de la información de localización en el almacenamiento del portal " + _portalOid;
		try {
			if (DEBUG) R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
			// Always goes to the delegate; only getPortalLocation reads and fills the cache. When
			// called from there, it repeats the context check.
			return ((R01MPortalModelManagerBzd) getBzd()).doLoadPortalLocation(_userCtx,_portalOid);
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuración.",bzdCfgEx);
		} catch(Exception ex) {
			throw new R01MPortalModelException("Error de aplicación.",ex);
		}
	}	


	/** 
	 * Comprueba si existe la instancia de Area Visual
	 * @param visualAreaOid
	 * @return
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException 
	 */
	public boolean existsVisualAreaInstance(final String visualAreaOid) 
		throws R01MSecurityException, R01MPortalModelException {
		// [0] - Validar
		// ---------------------------------------------------------------------------------------------------
		if (!_validateContextAndPortal()) throw new R01MSecurityException("El contexto de usuario o el código de portal NO es valido!");

		final String opDesc = "Valida si el Area Visual de identificador " + visualAreaOid + " ya existe.";
		try {
			if (DEBUG) R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
			// No role rights are needed to test existence, only the portal access check.
			return ((R01MPortalModelManagerBzd) getBzd()).existsVisualAreaInstance(_userCtx,visualAreaOid);
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuración.",bzdCfgEx);
		} catch(Exception ex) {
			throw new R01MPortalModelException("Error de aplicación.",ex);
		}
	}

	/**
	 * Prepara una página para su indexación
	 * @param pageOid
	 * @return
	 * @throws R01MSecurityException
	 * @throws R01MPortalModelException
	 */

	public R01MIndexablePortalPage preparePageToBeIndexed(final String pageOid)
	throws R01MSecurityException,R01MPortalModelException {
		// [0] - Validar
		// ---------------------------------------------------------------------------------------------------
		if (!_validateContextAndPortal()) throw new R01MSecurityException("El contexto de usuario o el código de portal NO es valido!");

		final String opDesc = "Prepara una pagina para su indexacion (pageOid=" + pageOid + ")";

		try {
			if (DEBUG) R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
			// Only context and portal access are checked before the delegate prepares the page;
			// pageOid is not tested for emptiness.
			return ((R01MPortalModelManagerBzd) getBzd()).doPreparePageToBeIndexed( _userCtx,pageOid );
		}
		catch (BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuración.",bzdCfgEx);
		}
		catch (Exception ex) {
			throw new R01MPortalModelException("Error de aplicación.",ex);
		}
	}

	public R01MIndexablePortalPage getIndexablePage(final String pageOid) 
		throws R01MSecurityException, R01MPortalModelException {
		// [0] - Validar
		// ---------------------------------------------------------------------------------------------------
		if (!_validateContextAndPortal()) throw new R01MSecurityException("El contexto de usuario o el código de portal NO es valido!");

		final String opDesc = "Cargando la versión indexable de la pagina " + pageOid;
		R01MIndexablePortalPage idxPage = null;
		try {
			// Written to the r01m.contentAPI logger whatever the DEBUG flag. Only
			// BzdConfigException is translated, so other exceptions the method declares pass
			// through as thrown.
			R01FLog.to("r01m.contentAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
			idxPage = ((R01MPortalModelManagerBzd) getBzd()).doGetIndexablePortalPage(_userCtx, pageOid);
			R01FLog.to("r01m.contentAPI").info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
			return idxPage;
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuracion",bzdCfgEx);
		}
	}

	/**
	 * Obtiene las operaciones del paquete de cambios agrupadas por páginas
	 * @param changesPacket El paquete de cambios
	 * @return Un mapa con las operaciones agrupadas
	 */
	public Map getOperationsGroupByPages(final R01MChangesLabelsPacket changesPacket) 
		throws R01MPortalModelException, R01MSecurityException {
		// [0] - Validar
		// ---------------------------------------------------------------------------------------------------
		if (!_validateAdminContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");

		// Access is checked with _validateAdminContext instead, so only a masterSystem profile may
		// call this and _portalOid plays no part. changesPacket must be non-null, since its oid is
		// read here.
		String opDesc = "Obtener las páginas para el paquete de operaciones " + changesPacket.getPacketOid();
		try {
			Map outGroups = null;
			// Both trace lines are written whatever the DEBUG flag.
			R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
			outGroups = ((R01MPortalModelManagerBzd) getBzd()).doGetOperationsGroupByPages( _userCtx,changesPacket );
			R01FLog.to("r01m.portalAPI").info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
			return outGroups;
		} catch(BzdConfigException bzdCfgEx) {
			throw new R01MPortalModelException("Error en la configuración del businessDelegate del modelo de portales. Revisa la configuración.",bzdCfgEx);
		} 
	}


	/////////////////////////////////////////////////////////////////////////////////////////
	//	HELPER
	/////////////////////////////////////////////////////////////////////////////////////////
	private boolean _validateAdminContext(final R01MUserContext userCtx) {
		// Returns true only for a non-null context whose profile equals masterSystem exactly; any
		// other profile gives false, and the caller throws.
		if (userCtx == null) return false;
		if (userCtx.getUserProfile().equals("masterSystem")) {
			return true;
		}
		return false;
	}

	/**
	 * Returns false only for a null context. In every other case it returns true or throws
	 * R01MSecurityException, so the callers' false branches only ever handle a missing context.
	 */
	private boolean _validateContextAndPortal() throws R01MSecurityException {
		// El contexto delegado debe estar bien
		if (_userCtx == null) return false;

		boolean isAccesible = false;

		// La seguridad por perfil admin y acceso al portal
		if (!_userCtx.isMasterSystem()) {
			// For non-master users, an empty portal oid is denied and the literal all is accepted
			// without consulting the user's portals. Any other oid must match one of the
			// accessible portals.
			if (StringUtils.isEmptyString(_portalOid)) isAccesible = false;
			else if ("all".equals(_portalOid)) {
				isAccesible = true;
			} else {
				Map accessiblePortals = _userCtx.getUserPortals();
				// A non-master user with no accessible portals is rejected here, with its own
				// message, before any oid comparison.
				if (accessiblePortals == null || accessiblePortals.isEmpty()) 
					throw new R01MSecurityException("No existen portales accesibles para el usuario.");
				else {
					// Scans the map values, each an R01MPortal, comparing oids exactly, and does
					// not stop at the first match. With portals p1 and p2 and _portalOid p2 the
					// flag is set; with p3 it stays false and the throw below fires.
					Iterator itPortals = accessiblePortals.entrySet().iterator();
					while (itPortals.hasNext()) {
						Map.Entry mePortal = (Map.Entry) itPortals.next();
						R01MPortal portal = (R01MPortal) mePortal.getValue();
						if (portal.getOid().equals(_portalOid)) {
							isAccesible = true;
						}
					}
				}
			}
		} else {
			// Master-system users pass for any portal oid, empty included.
			isAccesible = true;
		}

		// Every denial from the branches above ends here as R01MSecurityException, so reaching the
		// return means access is granted.
		if (!isAccesible) throw new R01MSecurityException("El usuario no tiene acceso al portal.");
		
		return true;
	}
}
