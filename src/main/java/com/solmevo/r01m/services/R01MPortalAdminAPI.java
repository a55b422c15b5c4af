package com.solmevo.r01m.services;

import com.solmevo.r01f.businessdelegate.BzdConfigException;
import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.context.R01MAuthManager;
import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.exceptions.R01MPortalModelException;
import com.solmevo.r01m.exceptions.R01MPortalModelObjectsValidatorException;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.misc.R01MOperationInModelObjectResult;
import com.solmevo.r01m.objects.portalmodel.R01MPortalLocation;
import com.solmevo.r01m.objects.portalmodel.R01MVisualAreaInstance;
import com.solmevo.r01m.services.bzd.R01MPortalAdminBzd;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class R01MPortalAdminAPI extends R01MBaseAPI {
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////
    // FIELDS
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////
    private R01MUserContext _userCtx = null;

    // Estructuras para los logs
    private static final String LOG_SEP_INI = "\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n";
    private static final String LOG_SEP_END = "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n";

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////
    // CONSTRUCTORS
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////
    R01MPortalAdminAPI() {
        super("portalAdmin");
    }

    R01MPortalAdminAPI(final R01MUserContext userCtx) {
        this();
        _userCtx = userCtx;
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////
    // API METHODS
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * Guarda la configuración de un portal
     * @param portalOid objeto que identifica el portal
     * @param portalXML cadena con el modelo de portal a guardar
     * @throws com.solmevo.r01m.exceptions.R01MPortalModelObjectsValidatorException
     * @throws com.solmevo.r01m.exceptions.R01MSecurityException
     * @throws com.solmevo.r01m.exceptions.R01MPortalModelException
     */
    public void doSavePortal(final String portalOid,
    final String portalXML)
    throws R01MPortalModelObjectsValidatorException,
    R01MSecurityException,
    R01MPortalModelException {
        // [1] - Validar los parámeros de entrada
        if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");

        // [2]
        final String opDesc = "Creando/Actualizando el portal " + portalOid;

        try {
            R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);

            // el portal existe ?
            final List portalOids = R01MClientFactory.getPortalConfigAPI().loadPortalOids();

            if (portalOids.contains(portalOid)) { // El portal ya existe --> Actualiza el portal

                // [3] - Leer el oid del portal que se quiere actualizar y comprobar si el usuario tiene permisos de actualizarlo
                final R01MPortalManagerAPI portalAPI = R01MClientFactory.getPortalModelAPI(_userCtx, portalOid);
                final R01MPortalLocation portalLocation = portalAPI.getPortalLocation();

                if ( (portalLocation == null) || (R01MAuthManager.getRoleRights(portalLocation,_userCtx).canModify() == false) )
                    throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede crear/actualizar el portal " + portalOid);

                ((R01MPortalAdminBzd)getBzd()).doSavePortal(_userCtx,portalXML);

                R01FLog.to("r01m.portalAPI").info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
            } else {// El portal no existe --> Crea el portal
                // [3] - Sólo el administrador de sistema puede crear un portal
                if (!_userCtx.isMasterSystem())
                    throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede crear/actualizar el portal " + portalOid);

                ((R01MPortalAdminBzd)getBzd()).doSavePortal(_userCtx,portalXML);

                R01FLog.to("r01m.portalAPI").info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
            }

        } catch (final BzdConfigException bzdCfgEx) {
            throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuracion.",
                                               bzdCfgEx);
        } catch (final R01MPortalModelObjectsValidatorException valExc) {
            throw valExc;
        } catch (final R01MSecurityException secEx) {
            throw secEx;
        } catch (final Exception ex) {
            throw new R01MPortalModelException("Error de aplicación.",ex);
        }
    }

    /**
     * Carga el descriptor XML de un portal
     * @param portalOid objeto que identifica el portal
     * @return String con el modelo de portal solicitado
     * @throws com.solmevo.r01m.exceptions.R01MSecurityException
     * @throws com.solmevo.r01m.exceptions.R01MPortalModelException
     */
    public String doLoadXMLPortal(final String portalOid)
    throws R01MSecurityException, R01MPortalModelException {
        // [1] - Validar los parámeros de entrada
        if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
        if ((portalOid == null) || (StringUtils.isEmptyString(portalOid))) throw new R01MPortalModelException("El código de portal no es válido.");

        // [2]
        final String opDesc = "Cargando el descriptor del portal " + portalOid;

        try {
            R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);

            // [3] - Leer el oid del portal que se quiere actualizar y comprobar si el usuario tiene permisos de actualizarlo
            final R01MPortalManagerAPI portalAPI = R01MClientFactory.getPortalModelAPI(_userCtx, portalOid);
            final R01MPortalLocation portalLocation = portalAPI.getPortalLocation();

            if ( (portalLocation == null) || (R01MAuthManager.getRoleRights(portalLocation,_userCtx).canModify() == false) )
                throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede cargar el portal " + portalOid);

            // [5] - Carga el descriptor XML
            final String xmlPortal = ((R01MPortalAdminBzd)getBzd()).doLoadXMLPortal(_userCtx,portalOid);

            R01FLog.to("r01m.portalAPI").info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
            return xmlPortal;

        } catch (final BzdConfigException bzdCfgEx) {
            throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuracion.",
                                               bzdCfgEx);
        } catch (final R01MSecurityException secEx) {
            throw secEx;
        } catch (final Exception ex) {
            throw new R01MPortalModelException("Error de aplicación.",ex);
        }
    }

    /**
     * Recarga las visual areas dinámicas de un portal
     * @param portalOid código que identifica al portal a cargar
     * @return Devuelve información sobre el proceso de regeneración, vendrá rellena si se ha lanzado la regeneración por procesos
     * @throws com.solmevo.r01m.exceptions.R01MSecurityException
     * @throws com.solmevo.r01m.exceptions.R01MPortalModelException
     */
    public List[] regeneratePortalDynamicVAs(final String portalOid)
    throws R01MSecurityException, R01MPortalModelException {
        // [1] - Validar los parámeros de entrada
        if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
        if ((portalOid == null) || (StringUtils.isEmptyString(portalOid))) throw new R01MPortalModelException("El código de portal no es válido.");

        // [2]
        final String opDesc = "Regenerando las Areas Visuales del portal " + portalOid;

        try {
            R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);

            // [3] - Leer el oid del portal que se quiere actualizar y comprobar si el usuario tiene permisos de actualizarlo
            final R01MPortalManagerAPI portalAPI = R01MClientFactory.getPortalModelAPI(_userCtx, portalOid);
            final R01MPortalLocation portalLocation = portalAPI.getPortalLocation();

            if ( (portalLocation == null) || (R01MAuthManager.getRoleRights(portalLocation,_userCtx).canModify() == false) )
                throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede regenerar las VAs del portal " + portalOid);

            // [5] - Regenera las VAs dinámicas
            final List[] result = ((R01MPortalAdminBzd)getBzd()).doRegeneratePortalDynamicVAs(_userCtx, portalOid);

            R01FLog.to("r01m.portalAPI").info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
            return result;

        } catch (final BzdConfigException bzdCfgEx) {
            throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuracion.",
                                               bzdCfgEx);
        } catch (final R01MSecurityException secEx) {
            throw secEx;
        } catch (final Exception ex) {
            throw new R01MPortalModelException("Error de aplicación.",ex);
        }
    }

    /**
     * Recarga el contenido del Area Visual especificada
     * @param portalOid código que identifica el portal donde se encuentra el VA a regernerar
     * @param visualAreaOid objeto que identifica el VA a generar
     * @param bExecuteInmediateRegeneration indica si la regeneración debe realizarse contra la cache de usuario (inmediata) o sobre el contenido común (background)
     * @param lang indica el idioma de la visual area que se quiere recargar (ISO639) -> Puede ser null
     * @return Devuelve información sobre el proceso de regeneración, vendrá rellena si se ha lanzado la regeneración por procesos
     * @throws com.solmevo.r01m.exceptions.R01MSecurityException
     * @throws com.solmevo.r01m.exceptions.R01MPortalModelException
     */
    public R01MOperationInModelObjectResult regenerateVA(final String portalOid,
    final String visualAreaOid,
    final boolean bExecuteInmediateRegeneration,
    final boolean bRegenerateOnlyDynamicVAs,
    final String lang)
    throws R01MSecurityException, R01MPortalModelException {
        // [1] - Validar los parámeros de entrada
        if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
        if ((portalOid == null) || (StringUtils.isEmptyString(portalOid)) || (visualAreaOid == null) || (StringUtils.isEmptyString(visualAreaOid)))
            throw new R01MPortalModelException("El código de portal, o del Area Visual no es válido.");

        // [2]
        final String opDesc = "Regenerando el Area Visual de oid " + visualAreaOid;

        try {
            R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);

            // [3] - Leer el oid del portal que se quiere actualizar y comprobar si el usuario tiene permisos de actualizarlo
            final R01MPortalManagerAPI portalAPI = R01MClientFactory.getPortalModelAPI(_userCtx, portalOid);
            final R01MPortalLocation portalLocation = portalAPI.getPortalLocation();

            if ( (portalLocation == null) || (R01MAuthManager.getRoleRights(portalLocation,_userCtx).canModify() == false) )
                throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede regenerar el VA de oid " + visualAreaOid);

            // [5] - Regenerar el area visual
            final R01MOperationInModelObjectResult result = ((R01MPortalAdminBzd)getBzd()).doRegenerateVA(_userCtx,
                                                                                                          portalOid,
                                                                                                          visualAreaOid,
                                                                                                          bExecuteInmediateRegeneration,
                                                                                                          bRegenerateOnlyDynamicVAs,
                                                                                                          lang);
                R01FLog.to("r01m.portalAPI").info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
                return result;
        } catch (final BzdConfigException bzdCfgEx) {
            throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuracion.",
                                               bzdCfgEx);
        } catch (final R01MSecurityException secEx) {
            throw secEx;
        } catch (final Exception ex) {
            throw new R01MPortalModelException("Error de aplicación.",ex);
        }
    }

    /**
     * Regenera todos los portales de la aplicación
     * @return Map: Objetos con el resultado de las regeneraciones de portal, el Key es el oid de portal, el value es List[], que repetesentan los resultados de las regeneraciones de las VA's del portal en cuestion
     * @throws com.solmevo.r01m.exceptions.R01MSecurityException
     * @throws com.solmevo.r01m.exceptions.R01MPortalModelException
     */
    public Map regenerateAllPortalsDynamicVAs()
    throws R01MSecurityException, R01MPortalModelException {
        // [1] - Validar los parámeros de entrada
        if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");

        // [2]
        final String opDesc = "Regenerando el Area Visual de TODOS LOS PORTALES";
        R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);

        Map result = null;
        final List allPortals;

        try {
            // [3]
            allPortals = R01MClientFactory.getPortalConfigAPI().loadPortalOids();
        } catch (final R01MConfigLoadException cfgEx) {
            R01FLog.to("r01m.portalAPI").severe("CLIENT API : Error en la carga de la lista de portales. Error:" + cfgEx.getMessage());
            throw new R01MPortalModelException("Error en la carga de la lista de portales. Error:" + cfgEx.getMessage(),
                                               cfgEx);

        }

        // [4]
        if ( (allPortals != null) && (!allPortals.isEmpty()) ) {
            R01FLog.to("r01m.portalAPI").info("CLIENT API : Los portales a regenerar son:" + allPortals);
            result = new HashMap();

            final Iterator itPortals = allPortals.iterator();

            while (itPortals.hasNext()) {
                final String portalOid = (String) itPortals.next();

                try {
                    final List[] resultPortal = regeneratePortalDynamicVAs(portalOid);
                    result.put(portalOid, resultPortal);
                } catch (final Exception e) {
                    result.put(portalOid, null);

                    R01FLog.to("r01m.portalAPI").severe("CLIENT API : Error en la regeneración del portal " + portalOid + ". " + "Error:" + e.getMessage());
                    R01FLog.to("r01m.portalAPI").severe("CLIENT API : Se continua con el siguiente.");
                }
            }

        } else {
            R01FLog.to("r01m.portalAPI").warning("CLIENT API : ¡¡ No existen PORTALES para regenerar. !!");
        }

        R01FLog.to("r01m.portalAPI").info("CLIENT API (end) : " + opDesc + LOG_SEP_END);
        return result;
    }


   /**
    * Recarga las visual areas dinámicas de un portal
    *
    * ESTE MÉTODO ENVIA UN MENSAJE A UNA COLA DE PETICIONES DE REGENERAR
    * PARA QUE EL BACKGROUND PROCESE EL MENSAJE CUANDO SEA CON EL JMS, LO PROCESARÁ EN MODO INMEDIATO.
    * @param portalOid código que identifica al portal a cargar
    * @return Devuelve información sobre el proceso de regeneración, vendrá rellena si se ha lanzado la regeneración por procesos
    * @throws com.solmevo.r01m.exceptions.R01MSecurityException
    * @throws com.solmevo.r01m.exceptions.R01MPortalModelException
    */
   public List[] regeneratePortalDynamicVAsJMS(final String portalOid)
   throws R01MSecurityException, R01MPortalModelException {
       // [1] - Validar los parámeros de entrada
       if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");

       // [2]
       final String opDesc = "Regenerando las Areas Visuales  ";
       List[] result = null;
       try {
           R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);
           // Comprobar si el usuario tiene permisos sobre el portal
           final R01MPortalManagerAPI portalAPI = R01MClientFactory.getPortalModelAPI(_userCtx, portalOid);
           final R01MPortalLocation portalLocation = portalAPI.getPortalLocation();
           if ( (portalLocation == null) || (R01MAuthManager.getRoleRights(portalLocation,_userCtx).canModify() == false) )
               throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede regenerar las VAs del portal " + portalOid);
           // [3] - Regenera las VAs dinámicas mediante el envío de mensajes JMS al módulo background
           result = ((R01MPortalAdminBzd)getBzd()).doRegeneratePortalDynamicVAsJMS(_userCtx, portalOid);

           R01FLog.to("r01m.portalAPI").info("CLIENT API (end) : " + opDesc + LOG_SEP_END);

       } catch (final R01MSecurityException secEx) {
           throw secEx;
       } catch (final Exception e) {
           R01FLog.to("r01m.portalAPI").severe("CLIENT API : Error en la regeneración del portal . " + "Error:" + e.getMessage());
           throw new R01MPortalModelException("Error de aplicación.",e);
       }

       return result;

   }



   /**
    * Migra el area visual.
    *
    * @param portalOid código del portal donde se encuentra el VA
    * @param vaInstance instancia del area visual
    *
    */
    public void migrateVisualArea (final String portalOid,
                                   final R01MVisualAreaInstance vaInstance)
    throws R01MSecurityException, R01MPortalModelException{

        // [1] - Validar los parámeros de entrada
        if (!_validateContext(_userCtx)) throw new R01MSecurityException("El contexto de usuario NO es valido!");
        if ((portalOid == null) || (StringUtils.isEmptyString(portalOid)) || (vaInstance == null))
            throw new R01MPortalModelException("El código de portal no es válido.");


        // [2]
        final String opDesc = "Migrando el Area Visual de oid " + vaInstance.getOid();

        try {
            R01FLog.to("r01m.portalAPI").info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);

            // [3] - Leer el oid del portal que se quiere actualizar y comprobar si el usuario tiene permisos de actualizarlo
            final R01MPortalManagerAPI portalAPI = R01MClientFactory.getPortalModelAPI(_userCtx, portalOid);
            final R01MPortalLocation portalLocation = portalAPI.getPortalLocation();

            if ( (portalLocation == null) || (R01MAuthManager.getRoleRights(portalLocation,_userCtx).canModify() == false) )
                throw new R01MSecurityException("El usuario " + _userCtx.getUserName() + " NO puede migrar el VA de oid " + vaInstance.getOid());

            // [4] - Migrar el area visual
            ((R01MPortalAdminBzd)getBzd()).doMigrateVisualArea(_userCtx,portalOid,vaInstance);
            R01FLog.to("r01m.portalAPI").info("CLIENT API (end) : " + opDesc + LOG_SEP_END);

        } catch (final BzdConfigException bzdCfgEx) {
            throw new R01MPortalModelException("Error en la configuracion del businessDelegate del modelo de portales. Revisa la configuracion.",
                                               bzdCfgEx);
        } catch (final R01MSecurityException secEx) {
            throw secEx;
        } catch (final Exception ex) {
            throw new R01MPortalModelException("Error de aplicación.",ex);
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////////////
    // UTILITY METHODS
    ///////////////////////////////////////////////////////////////////////////////////////////////////////////
    private boolean _validateContext(final R01MUserContext userCtx) {
        if (userCtx != null) return true;
        else return false;
    }

}
