package com.solmevo.r01m.context;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.reflection.ReflectionException;
import com.solmevo.r01f.servlet.filter.authorization.R01FAuthCfg;
import com.solmevo.r01f.servlet.filter.authorization.R01FAuthCtx;
import com.solmevo.r01f.servlet.filter.authorization.R01FAuthFilterUtils;
import com.solmevo.r01f.servlet.filter.authorization.R01FBaseAuthProvider;
import com.solmevo.r01f.servlet.filter.authorization.R01FProfileCtx;
import com.solmevo.r01f.servlet.filter.authorization.R01FResourceAuthorization;
import com.solmevo.r01f.servlet.filter.authorization.R01FResourceCtx;
import com.solmevo.r01f.servlet.filter.authorization.R01FTargetCfg;
import com.solmevo.r01f.servlet.filter.authorization.R01FTargetCtx;
import com.solmevo.r01f.servlet.filter.authorization.R01FUserCtx;
import com.solmevo.r01f.util.DateUtils;
import com.solmevo.r01f.util.R01FProperties;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01f.xmlproperties.XMLProperties;
import com.solmevo.r01m.config.objects.storage.R01MArea;
import com.solmevo.r01m.config.objects.storage.R01MDataRepository;
import com.solmevo.r01m.config.objects.storage.R01MServer;
import com.solmevo.r01m.config.objects.storage.R01MWorkArea;
import com.solmevo.r01m.exceptions.R01MCatalogElementNotFoundException;
import com.solmevo.r01m.exceptions.R01MCatalogException;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.R01MBaseLocationObject;
import com.solmevo.r01m.objects.cataloguing.structures.R01MBag;
import com.solmevo.r01m.objects.contentmodel.R01MContentLocation;
import com.solmevo.r01m.objects.portalmodel.R01MPortal;
import com.solmevo.r01m.services.R01MCatalogManagerAPI;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.services.R01MPortalConfigAPI;
import com.solmevo.r01m.services.R01MStorageConfigAPI;
import com.solmevo.r01m.utils.R01MConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

/**
 * Gestor de la autenticación y autorización de Workareas
 */
public abstract class R01MAuthManager
  implements Serializable {

  /**
   * The class has no instance fields, and static fields are not serialized, so none of the caches
   * below travel with a serialized instance.
   */
  private static final long serialVersionUID = 7498543592884327002L;
  
  ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
  // CONFIG INFO
  ///////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
  private static final long TIMESTAMP_CHECKED_PERIOD = Long.parseLong(XMLProperties.getProperty(R01MConstants.API_APPCODE,"checkTSperiod",
                                                                                                "600000"));
  
  /**
   * Wall-clock millis of the last check against the server's load timestamp. Zero means never
   * checked, which forces the first call to _reloadAdminCtx to check. The spacing between checks
   * is TIMESTAMP_CHECKED_PERIOD, read from config with a default of 600000 ms.
   */
  private static long _lastCheckTS = 0;
  
  /**
   * Path del contexto del motor de búsqueda
   * 
   * Si es "internet" (sólo se habilita para ="intranet")
   * 
   *      - NO se cargan portales
   */
  private static final String SEARCHENGINE_CONTEXT = XMLProperties.getProperty(R01MConstants.API_APPCODE,"searchEngine/defaultSearchEngineContext",
                                                                               "intranet");
  
  
  /**
   * Role codes as they appear inside authorization names. _setWorkareaRole and the role loop in
   * createUserContext(Object) find them by substring search, so the order of those checks decides
   * which code wins when a name holds several. Their ranking is kept in roleLevel.
   */
  public static final String ROLE_MASTER = "AD";
  public static final String ROLE_EDITOR = "ED";
  public static final String ROLE_AUTHOR = "AU";
  public static final String ROLE_CATALG = "CA";
  public static final String ROLE_VISITR = "IN";
  /**
   * Access-only code. It lets a user into a workarea without a role. In createUserContext(Object)
   * the role is then looked for among the authorizations of the area resource found through the
   * workarea's subtype.
   */
  public static final String AUTH_ACCESO = "AC";

  public static final String USER_CTX_SESSION = "userContextSession";

  /**
   * Profile oid that marks a user as master system in createUserContext(Object), and that
   * _createNewMasterSystemUserContext gives to its synthetic profile. It is read once from config
   * at class load and is public and not final.
   */
  public static String MASTER_PROFILE = R01FProperties.getProperty(R01MConstants.API_APPCODE,"security/masterProfile");
  
  static
  {
  	// Falls back to a built-in oid when the security/masterProfile property is absent, so the
  	// synthetic master profile and the profile match always have an oid to use.
  	if (MASTER_PROFILE == null)
  		MASTER_PROFILE = "R01D-PF-AAAA";
  	  	
  }

  /**
   * Ranks the role codes from 5 for AD down to 1 for IN. getRoleLevel returns -1 for any code not
   * in this map, so an unknown code ranks below every known role.
   */
  private static Map<String,Integer> roleLevel;
  static
  {
    roleLevel=new HashMap<String,Integer>();
    roleLevel.put(ROLE_MASTER, Integer.valueOf("5")); //AD
    roleLevel.put(ROLE_EDITOR, Integer.valueOf("4")); //ED
    roleLevel.put(ROLE_AUTHOR, Integer.valueOf("3")); //AU
    roleLevel.put(ROLE_CATALG, Integer.valueOf("2")); //CA
    roleLevel.put(ROLE_VISITR, Integer.valueOf("1")); //IN
  }
  
  //-----------------------------------------------------------------------------------------------------------------------------
  // BIT-MAP de funciones
  //-----------------------------------------------------------------------------------------------------------------------------
  public static final int ACTION_SEE            = 0;
  /**
   * Action indexes passed to canDo, which hands them on to R01MRoleRights.canDo. There are nine of
   * them, the same count as the characters of the bit-maps "111111111" and "100000000" built in
   * getRoleRights.
   */
  public static final int ACTION_CREATE         = 1;
  public static final int ACTION_MODIFY         = 2;
  public static final int ACTION_DELETE         = 3;
  public static final int ACTION_CATALOG        = 4;
  public static final int ACTION_REVISION_REQ   = 5;
  public static final int ACTION_APROVE         = 6;
  public static final int ACTION_TRANSLATE      = 7;
  public static final int ACTION_MOVE           = 8;
  
  //-----------------------------------------------------------------------------------------------------------------------------
  // Estructuras de carga de configuración
  //-----------------------------------------------------------------------------------------------------------------------------
  private static R01MStorageConfigAPI _storageCfgApi;
  
  /* Configuración de seguridad */
  private static Map<String /* appCode */,R01FAuthCfg>            _appSecurityCfgs;
  
  /* Manejador del contexto de ADMIN */
  private static Map<String /* userName */,R01MUserContext>       _adminCtx;
  /* Fecha de carga para controlar los cambios */
  private static long _loadTS;


  //-----------------------------------------------------------------------------------------------------------------------------
  // Inicialización
  //-----------------------------------------------------------------------------------------------------------------------------
  static
  {
    // [1] - Cliente de almacenamiento
    _storageCfgApi = R01MClientFactory.getStorageConfigAPI();

    // [2] - Mapas
    _appSecurityCfgs = new LinkedHashMap<String,R01FAuthCfg>();
    // Master contexts are cached here per user name. _reloadAdminCtx assigns a new map rather than
    // clearing this one, so later lookups start empty.
    _adminCtx = new HashMap<String,R01MUserContext>();
    // fecha de carga inicial
    _loadTS = DateUtils.getDateFromMillis(0).getTime();
  }

  
  //-----------------------------------------------------------------------------------------------------------------------------
  //-----------------------------------------------------------------------------------------------------------------------------
  // GESTIÓN DE LOS CONTEXTOS DE USUARIO
  //-----------------------------------------------------------------------------------------------------------------------------
  //-----------------------------------------------------------------------------------------------------------------------------
  /**
   * COmprueba que la fecha de carga de la configuración es la misma a la de la última carga de objetos de configuración
   * en el motor
   */
  private static synchronized void _reloadAdminCtx() {
            

	  // The server is asked for its load timestamp at most once per period. For example, with the
	  // default 600000 ms and a last check at 1000000, a call at 1500000 skips the check and a
	  // call at 1600001 makes it. A zero _lastCheckTS lets the first call through.
	  if(_lastCheckTS==0 || (_lastCheckTS + TIMESTAMP_CHECKED_PERIOD) < System.currentTimeMillis()) {
		// -- Se compara la última carga de los objetos de configuración con la que se tiene como cache
		long loadTS =  R01MClientFactory.getConfigLoadersTimingAPI().getLoadTimeStamp();
		// The check time is stamped whether or not a reload follows, so an unchanged server
		// timestamp is not polled again until the next period.
		_lastCheckTS = System.currentTimeMillis();		
		// --
		if (loadTS > 0 && loadTS > _loadTS) {
	        R01FLog.to("r01m.loadConfigOnStartup").info("\r\n\r\n");
	        R01FLog.to("r01m.loadConfigOnStartup").info("//////////////////////////////////////////////////////////////////////////////////////////////////////\r\n");
	        R01FLog.to("r01m.loadConfigOnStartup").info("Se han actualizado los objetos de configuración en el servidor y la cache del cliente ya NO es valida\r\n");
	        R01FLog.to("r01m.loadConfigOnStartup").info("//////////////////////////////////////////////////////////////////////////////////////////////////////\r\n");
			// marcar la cache para que se reinicie
			_adminCtx = new HashMap<String,R01MUserContext>();	
			// Storing the server's timestamp means one server reload empties the cache only once,
			// not on every later check.
			_loadTS = loadTS;	    		
		}		  
	  }
  }
  /**
   * Crea el contexto de usuario de sistema para el usuario por defecto
   * @return
   */
  public static R01MUserContext createMasterSystemUserContext() throws R01MSecurityException {
      // Default master user name. Its context is cached under that name like any other.
      return createMasterSystemUserContext("Administrator");
  }
  /**
   * Recupera el contexto de administración comprobando que la configuración no se haya recargado para no cachear un contexto erroneo.
   * 
   * @param userName
   * @return
   */    
  public static R01MUserContext createMasterSystemUserContext(String userName) throws R01MSecurityException{

      // Se comprueba si se ha recargado la configuración
      _reloadAdminCtx();
      
      // Lookup, build and insert all run under the class lock, so concurrent callers with the same
      // name get a single context. The lock also holds off _reloadAdminCtx until the build ends.
      synchronized (R01MAuthManager.class) {
      if(!_adminCtx.containsKey(userName))
          _adminCtx.put(userName, _createNewMasterSystemUserContext(userName));

      // Every caller with the same name receives the same cached instance until the cache is
      // replaced, so any change one caller makes to it is seen by the others.
      return _adminCtx.get(userName);
      }
  }
  
  /**
   * Crea un contexto de usuario de sistema para los accesos procedentes de una aplicación
   * @param appCode
   * @return
   */
  public static R01MUserContext createUserContextAppLogin(String appCode)
  throws R01MSecurityException {
	  /////////////////////////////////////////////////////////
	  R01FLog.to("r01m.security").info("LOGIN DE APLICACION: INICIO createUserContextAppLogin(" + appCode + ")");
	  
	  // [2] - Carga de la configuración
	  R01FAuthCfg authCfg = new R01FAuthCfg();
	  // Config is cached under R01MConstants.API_APPCODE, not under the appCode argument. The
	  // argument only reaches the provider as an init parameter, so every application login shares
	  // one config object.
	  synchronized (_appSecurityCfgs) {
	  // A fresh R01FAuthCfg is loaded and stored only when that key is missing. Otherwise the
	  // local object built just above is discarded in favour of the cached one.
	  if (_appSecurityCfgs.isEmpty() || _appSecurityCfgs.get(R01MConstants.API_APPCODE)==null) {
		authCfg.loadConfig(R01MConstants.API_APPCODE);		
	    _appSecurityCfgs.put(R01MConstants.API_APPCODE,authCfg);
	  }
	  
	  // The value is read back from the map so that a config stored by an earlier caller is the
	  // one used.
	  authCfg = _appSecurityCfgs.get(R01MConstants.API_APPCODE);
	  }
	  if (authCfg == null) throw new R01MSecurityException("No se ha podido cargar la configuración de autorización para la aplicación '" + appCode + "'. Revisa la seccion <authorization> del fichero '" + appCode + ".properties.xml'");
	  
	  // The "appProvider" entry must exist and name a class, because obtainAuthProviderInstance
	  // builds the provider from it. A ReflectionException from that step is wrapped below.
	  if (authCfg.getProvider("appProvider") == null || authCfg.getProvider("appProvider").getClassName() == null)
	      throw new R01MSecurityException("No se ha configurado el provider de autorizacion. Revisa el fichero de configuracion de la aplicacion");
	  // [4] - Obtener el proveedor de autenticación
      R01FBaseAuthProvider authProvider = null;
      // The cached config is shared by every application login: each call sets its own init
      // params and builds the provider under the config's lock, so the provider keeps this
      // caller's appCode.
      synchronized (authCfg) {
      try { 
    	  // en la configuración solo está el código de aplicación
    	  Properties initParams = new Properties();
    	  // Existing init params are copied into a new Properties object before appCode is added.
    	  // Config-level parameters are kept, and the previous Properties object is left as it
    	  // was.
    	  if (authCfg.getProvider("appProvider").getInitParams() != null) {
    		  initParams.putAll(authCfg.getProvider("appProvider").getInitParams());
    	  }
    	  // The caller's appCode replaces any appCode already in the params. For example, a config
    	  // param appCode=X and a call with Y leave Y.
    	  initParams.put("appCode", appCode);
    	  authCfg.getProvider("appProvider").setInitParams(initParams);
      } catch(Exception ex) {
    	  throw new R01MSecurityException("Error al establecer el código de aplicación en el provider de autenticación " + ex.getMessage());
      }
      // The request is null because an application login has no HTTP request. The instance is
      // built while the lock still guards the init params set just above.
      try { authProvider = R01FAuthFilterUtils.obtainAuthProviderInstance(authCfg, null, "appProvider"); }
	  catch(ReflectionException refEx) { throw new R01MSecurityException(refEx); } 
      }
	  // [5] - Obtén los recursos que se tratan en el filtro 
      R01FTargetCfg targetCfg = R01FAuthFilterUtils.getResourceThatFirstMatches(authCfg,null); 
      // Per the message, the target with uriPattern * is the one this API authorizes against.
      // Without a matching target there is nothing to authorize, so the login fails.
      if (targetCfg == null) throw new R01MSecurityException("NO se encuentra el target con uriPattern * (el utilizado por el API).\nRevisa la seccion <authCfg> del fichero " + appCode + ".properties.xml");
      // [6] - Obtén el contexto de autorización
      R01FAuthCtx authCtx = null;
      // With override set in the config, the provider's getContext is not called and a synthetic
      // no-security user is used. A getContext failure in the normal case propagates as thrown,
      // unlike the request path, which wraps it.
      if (authCfg.isOverride() == false) 
              authCtx = (R01FAuthCtx)authProvider.getContext(authCfg);
      else {
            R01FUserCtx userCtx = new R01FUserCtx("no-security",
                              "no-security",
                              null ,
                              null);
            // The synthetic context is built with true as its first argument.
            // createUserContext(Object) gives the masterSystem profile to any context whose
            // override field is set.
            authCtx = new R01FAuthCtx(true,userCtx,null,new Date(),null);
      } 
      // [7] - Obtén el contexto para la autorización de un recurso concreto
      R01FTargetCtx targetCtx = (R01FTargetCtx)authProvider.authorize(authCtx,targetCfg);
      // Access is granted only when authorize returns a context with at least one authorized
      // resource. A null context, a null resource map or an empty one all end in the same
      // exception.
      if (targetCtx == null || targetCtx.authorizedResources == null || targetCtx.authorizedResources.size() == 0)
      {
          R01FLog.to("r01m.security").severe("NO se ha podido cargar la info de autorizacion del recurso:\n1.- No hay acceso\n2.- El provider de autorizacion no ha funcionado");
          throw new R01MSecurityException("No se ha permitido el acceso al recurso!");
      }
      // [8] - Meter la info de autorización en el contexto de autorización global, es decir, en SESION
      R01FLog.to("r01m.security").info("Meter la infor de autorizacion del contexto en el contexto de autorizacion global en sesion");
      // The target context is stored under its uriPattern, where createUserContext(Object) later
      // walks authorizedTargets to classify the resources. The map is created with room for the
      // single target added here.
      if (authCtx!=null)
      {
          if (authCtx.authorizedTargets == null)
              authCtx.authorizedTargets = new HashMap<String,R01FTargetCtx>(1); 
          authCtx.authorizedTargets.put(targetCtx.targetCfg.uriPattern,targetCtx);
      }
      if (authCtx == null) throw new R01MSecurityException("NO se ha podido obtener el contexto de seguridad!!!!");
      
      // Converts the authorized context into workarea roles, bags and portals, as described at
      // createUserContext(Object).
      R01MUserContext appContext =  R01MAuthManager.createUserContext(authCtx);
      
	  R01FLog.to("r01m.security").info("LOGIN DE APLICACION: FIN createUserContextAppLogin(" + appCode + ")");
	  
      return appContext;	  
  }

  
  //-----------------------------------------------------------------------------------------------------------------------------
  //-----------------------------------------------------------------------------------------------------------------------------
  // GESTIÓN DE LOS CONTEXTOS DE USUARIO
  //-----------------------------------------------------------------------------------------------------------------------------
  //-----------------------------------------------------------------------------------------------------------------------------
  /**
   * Obtiene el contexto de seguridad desde el request
   * @param request
   * @return
   */
  public static R01MUserContext createUserContext(final ServletRequest request)
  throws R01MSecurityException {
    // Uses the API's own app code as the config key and provider source.
    return R01MAuthManager.createUserContext(R01MConstants.API_APPCODE,request);
  }
  /**
   * Obtiene el contexto de seguridad
   * @param request
   * @return
   */
  public static R01MUserContext createUserContext(final String appCode,final ServletRequest request)
  throws R01MSecurityException {
	  System.out.println("R01MUserContext createUserContext:" + request.getAttribute("R01FAuthCtx") + " Path:" + ((HttpServletRequest)request).getContextPath());      
	  // An auth context already placed on the request under "R01FAuthCtx" skips config loading,
	  // the provider and authorization entirely.
	  if(request.getAttribute("R01FAuthCtx")!=null)
	        return R01MAuthManager.createUserContext(request.getAttribute("R01FAuthCtx"));
	  

      // [1] - Carga la configuración de seguridad para la aplicación
      R01FAuthCfg authCfg = new R01FAuthCfg();
      // This is the same lazy per-key cache as the application login, but keyed by the appCode
      // argument, so each application keeps its own config entry.
      synchronized (_appSecurityCfgs) {
      if (_appSecurityCfgs.isEmpty() || _appSecurityCfgs.get(appCode)==null) {
        authCfg.loadConfig(appCode);
        _appSecurityCfgs.put(appCode,authCfg);
      }
      authCfg = _appSecurityCfgs.get(appCode);
      }
      if (authCfg == null) throw new R01MSecurityException("No se ha podido cargar la configuracion de autorizacion para la aplicacion '" + appCode + "'. Revisa la seccion <authorization> del fichero '" + appCode + ".properties.xml'");
      
      // This path uses the "userProvider" entry and passes it the request. The application login
      // uses "appProvider" with no request.
      if (authCfg.getProvider("userProvider") == null || authCfg.getProvider("userProvider").getClassName() == null)
          throw new R01MSecurityException("No se ha configurado el provider de autorizacion. Revisa el fichero de configuracion de la aplicacion");
      // [4] - Obtener el proveedor de autenticación
      R01FBaseAuthProvider authProvider = null;
      R01FTargetCfg targetCfg = null;
      R01FTargetCtx targetCtx = null;
      try { authProvider = R01FAuthFilterUtils.obtainAuthProviderInstance(authCfg,request,"userProvider"); }
      catch(ReflectionException refEx) { throw new R01MSecurityException(refEx); }
      // [5] - Obtén los recursos que se tratan en el filtro 
      targetCfg = R01FAuthFilterUtils.getResourceThatFirstMatches(authCfg,null); 
      if (targetCfg == null) throw new R01MSecurityException("NO se encuentra el target con uriPattern * (el utilizado por el API).\nRevisa la seccion <authCfg> del fichero " + appCode + ".properties.xml");
      // [6] - Obtén el contexto de autorización
      R01FAuthCtx authCtx = null;
      // Any provider failure while building the context becomes an R01MSecurityException that
      // carries only the original message.
      if (authCfg.isOverride() == false) {
    	  try {
    		  authCtx = (R01FAuthCtx)authProvider.getContext(authCfg);
    	  } catch(Exception e) {
    		  throw new R01MSecurityException(">>>>>>>>> AUTH ERROR >>>>>>>>>>>> No se puede obtener un contexto de autorización. Error:" + e.getMessage());
    	  }
      } else {
            R01FUserCtx userCtx = new R01FUserCtx("no-security",
                              "no-security",
                              null ,
                              null);
            authCtx = new R01FAuthCtx(true,userCtx,null,new Date(),null);
      } 
      // A provider returning null is rejected here, before authorize is called with it.
      if(authCtx==null) throw new R01MSecurityException(">>>>>>>>> AUTH ERROR >>>>>>>>>>>> No se puede obtener un contexto de autorización. NULL!!!!!");
      
      // [7] - Obtén el contexto para la autorización de un recurso concreto
      targetCtx = (R01FTargetCtx)authProvider.authorize(authCtx,targetCfg);
      // Same denial rule as the application login: at least one authorized resource is required
      // for the * target.
      if (targetCtx == null || targetCtx.authorizedResources == null || targetCtx.authorizedResources.size() == 0)
      {
          R01FLog.to("r01m.security").severe("NO se ha podido cargar la info de autorizacion del recurso:\n1.- No hay acceso\n2.- El provider de autorizacion no ha funcionado");
          throw new R01MSecurityException("No se ha permitido el acceso al recurso!");
      }
      // [8] - Meter la info de autorización en el contexto de autorización global, es decir, en SESION
      R01FLog.to("r01m.security").info("Meter la infor de autorizacion del contexto en el contexto de autorizacion global en sesion");
      if (authCtx!=null)
      {
          if (authCtx.authorizedTargets == null)
              authCtx.authorizedTargets = new HashMap<String,R01FTargetCtx>(1); 
          // Recording the target under its uriPattern is what lets createUserContext(Object) find
          // these authorized resources.
          authCtx.authorizedTargets.put(targetCtx.targetCfg.uriPattern,targetCtx);
      }
      if (authCtx == null) throw new R01MSecurityException("NO se ha podido obtener el contexto de seguridad!!!!");
      
      return R01MAuthManager.createUserContext(authCtx);
  }

   /**
    * Crea un usuario de sistema invitado
    * @return
    */
   public static R01MUserContext createGuestUserContext() {
       // Guest contexts get no workareas, bags or portals. getRoleRights grants the guestSystem
       // profile only the fixed bit-map "100000000", without looking at any workarea.
       R01MUserContext userCtx = new R01MUserContext();
       userCtx.setUserName("Guest");
       userCtx.setUserProfile("guestSystem");
       return userCtx;
   }
   
   /**
    * Obtiene el contexto de seguridad del usuario a partir del objeto de autenticación
    * El objeto de autenticación debe haber sido obtenido por el filtro de acceso:
    *   ver @R01FAuthFilter
    * @param securityCtx
    * @return
    */
   public static R01MUserContext createUserContext(final Object securityCtx)
   throws R01MSecurityException {
       
       // Null is the only input rejected up front. An object that is not an R01FAuthCtx fails the
       // cast below with ClassCastException.
       if (securityCtx == null)
         throw new R01MSecurityException("¡¡¡ El objeto de seguridad está VACÍO !!!");

       // El objeto de autenticación debería ser una referencia a un R01FAuthCtx
       R01MUserContext usrCtx = new R01MUserContext();
       // These collectors are filled by one of the two branches below and assigned to the user
       // context at the end. accesiblePortals stays null unless a portal load succeeds.
       Map<String,String> accesibleWorkAreas = new HashMap<String,String>();
       List<String> accesibleLabelBags = new ArrayList<String>();
       Map<String,R01MPortal> accesiblePortals = null;
       List<String> contentWorkAreaOids = new ArrayList<String>();
       List<String> portalWorkAreaOids = new ArrayList<String>();
       R01FAuthCtx authCtx = (R01FAuthCtx)securityCtx;
       // A non-override context is master system only if one of its profiles has the
       // MASTER_PROFILE oid, and the loop stops at the first match. Without a match, this method
       // does not call setUserProfile.
       if (authCtx.override == false)
       {
           // Identificación del perfil del usuario
           if (authCtx.getProfilesIterator() == null)
               throw new R01MSecurityException("El usuario NO tiene perfiles de acceso!!!");
           for (Iterator<R01FProfileCtx> iter = (Iterator<R01FProfileCtx>)authCtx.getProfilesIterator();iter.hasNext();)
           {
               R01FProfileCtx profile = (R01FProfileCtx)iter.next();
               if (profile.getOID().equals(MASTER_PROFILE))
               {
                   usrCtx.setUserProfile("masterSystem");
                   break;
               }
           }
       }
       else {
               usrCtx.setUserProfile("masterSystem");
       }
       // Mira si es administrador de sistema
       if (usrCtx.getUserProfile().equals("masterSystem"))
       {
           // Crear el mapa de todas las workareas
           // /servidores/servidor/dataRepositories/almacenDatos/areas/area/workAreas/WA
           Map<String,R01MServer> servers = null; 
           try {
          	   // The master system user sees every workarea of every server, walked as server,
          	   // data repository, area and workarea. A failed load is logged and leaves the
          	   // workarea lists empty instead of failing the login.
          	   servers = R01MClientFactory.getStorageConfigAPI().getAllServerConfig();
           } 
           catch(R01MConfigLoadException cfgLoadEx) 
           { 
        	 R01FLog.to("r01m.security").severe("R01MAuthManager: No se han podido cargar los servidores para el usuario administrador: Comprueba que estan desplegadas las aplicaciones R01N y R01D: " + cfgLoadEx.getMessage()); 
           }
           catch(Throwable thExc) { 
        	   R01FLog.to("r01m.security").severe("R01MAuthManager: No se han podido cargar los servidores para el usuario administrador: Comprueba que estan desplegadas las aplicaciones R01N y R01D: " + thExc.getMessage()); 
           }
           if (servers != null) {
               // Recorrer todas las workareas
               StringBuffer traceStatus = new StringBuffer(76);
               for (R01MServer server : servers.values()) {
            	   // Null or empty maps at any level are skipped, so a server, repository or area
            	   // with nothing under it does not stop the walk.
            	   if (server.getDataRepositories() == null || server.getDataRepositories().isEmpty()) continue;
                   for (R01MDataRepository dataRepository : server.getDataRepositories().values()) {
                	   if (dataRepository.getAreas() == null || dataRepository.getAreas().isEmpty()) continue;
                       for (R01MArea area : dataRepository.getAreas().values()) { 
                    	   if (area.getWorkAreas() == null || area.getWorkAreas().isEmpty()) continue;
                           for (R01MWorkArea workArea : area.getWorkAreas().values()) {
                               traceStatus.append("La workarea ").append(workArea.getInternalName());
                               // A workarea can be both content and portal. It then lands in both
                               // oid lists, and its role is AD either way.
                               if (workArea.isContentWorkArea()) {
                                   traceStatus.append(" esta ACCESIBLE para el Gestor de Contenidos.");
                                   accesibleWorkAreas.put(workArea.getOid(), R01MAuthManager.ROLE_MASTER);
                                   contentWorkAreaOids.add(workArea.getOid());                               
                               }
                               if (workArea.isPortalWorkArea()) {
                                   traceStatus.append(" esta ACCESIBLE para el Gestor de Portales.");
                                   accesibleWorkAreas.put(workArea.getOid(), R01MAuthManager.ROLE_MASTER);
                                   portalWorkAreaOids.add(workArea.getOid());                               
                               }                           
                               traceStatus.append("\n");
                           } 
                       }
                   }
               }
               // The whole walk is logged as a single message, with one line per workarea.
               R01FLog.to("r01m.security").info(traceStatus.toString());
           }    
           // Si el usuario es MASTER SYSTEM construir las bolsas leyendo de Catalogación
           try {
          	   // Bag uids are read with a fresh empty R01MUserContext. Any failure is logged and
          	   // leaves the bag list empty.
          	   List<String> allBagOids = R01MClientFactory.getCatalogAPI(new R01MUserContext()).getAllBagXLNetsUids();
               if (allBagOids != null && !allBagOids.isEmpty()) {
            	   accesibleLabelBags = new ArrayList<String>();
                   for (Iterator<String> bagsIt = allBagOids.iterator(); bagsIt.hasNext();) {
                       accesibleLabelBags.add(bagsIt.next());                                       
                   } 
               }    
           } 
           catch(R01MCatalogException catEx) { 
         	 R01FLog.to("r01m.security").severe("R01MAuthManager: No se han podido cargar las bolsas para el usuario administrador: Comprueba que esta desplegado R01E: " + catEx.getMessage()); 
           }
           catch(Throwable thExc) { 
         	   R01FLog.to("r01m.security").severe("R01MAuthManager: No se han podido cargar las bolsas para el usuario administrador: Comprueba que esta desplegado R01E: " + thExc.getMessage()); 
           }
           // When the search-engine context is "internet", compared without case, portals are
           // never loaded and accesiblePortals stays null.
           if(!SEARCHENGINE_CONTEXT.equalsIgnoreCase("internet"))
           {
	           try {
	        	   // Only portals of the portal workareas collected in the walk above are
	        	   // requested.
	        	   accesiblePortals = R01MClientFactory.getPortalConfigAPI().getAllPortalConfig(portalWorkAreaOids);
	           } 
	           catch(R01MConfigLoadException cfgLoadEx) { 
	        	 R01FLog.to("r01m.security").severe("R01MAuthManager: No se han podido cargar los portales para el usuario administrador: Comprueba que esta desplegado R01G: " + cfgLoadEx.getMessage()); 
	         }
	         catch(Throwable thExc) { 
	        	 R01FLog.to("r01m.security").severe("R01MAuthManager: No se han podido cargar los portales para el usuario administrador: Comprueba que esta desplegado R01G: " + thExc.getMessage()); 
	         }
           }
       } else { // Fin del if "si es master system"
           // Meter las workareas y las bolsas para un usuario concreto. Esta información está en la info de autorización,
           // concretamente en los recursos autorizados:
           //    => Pueden ser de diferentes tipos:
           //      == AreaRESOURCE => Nos interesa el nombre de la misma para sacarnos las workareas de la misma
           //      == WorkAreaRESOURCE
           //      == BagRESOURCE
           // Para esto es necesario identificar del contexto de autorizacion, el identificador del recurso y asociarlo
           // con el padre oid para identificar el tipo de recurso
           // Me construyo 4 estructuras: mapa de workareas, mapa de areas, mapa de bolsas y mapa de workareas de portal
           Map<String,R01FResourceCtx> wkResCtxs   = new HashMap<String,R01FResourceCtx>();
           // Authorized resources are sorted into these maps by parent oid, compared against the
           // configured security/objects oids. Each is keyed by its trimmed Spanish name, which
           // the code uses as the area identifier for getAreaConfig and as the workarea oid.
           Map<String,R01FResourceCtx> areaResCtxs = new HashMap<String,R01FResourceCtx>();
           Map<String,R01FResourceCtx> bagResCtxs  = new HashMap<String,R01FResourceCtx>();
           Map<String,R01FResourceCtx> portalResCtxs  = new HashMap<String,R01FResourceCtx>();
           //////////////////
           //////////////////
           R01FLog.to("r01m.security").info(".................................................");
           R01FLog.to("r01m.security").info("Inicio de identificación de recursos autorizados.");
           // Every resource of every authorized target is classified. A resource whose parent oid
           // matches none of the configured oids is ignored.
           if (authCtx.authorizedTargets != null && authCtx.authorizedTargets.size() > 0) {
               for(Iterator<Map.Entry<String,R01FTargetCtx>> ite1 = authCtx.authorizedTargets.entrySet().iterator();ite1.hasNext();) {
                   Map.Entry<String,R01FTargetCtx> me1 = (Map.Entry<String,R01FTargetCtx>)ite1.next();
                   R01FTargetCtx targetCtx = (R01FTargetCtx)me1.getValue();
                   // Recorrer los recursos autorizados para el target 
                   for(Iterator<Map.Entry<String,R01FResourceCtx>> ite2 = targetCtx.authorizedResources.entrySet().iterator();ite2.hasNext();) {
                       Map.Entry<String,R01FResourceCtx> me2 = (Map.Entry<String,R01FResourceCtx>)ite2.next();
                       R01FResourceCtx resourceCtx = (R01FResourceCtx)me2.getValue();
                       // Si el recurso está ubicado en el area => meterlo en el mapa de areas
                       if (resourceCtx.getParentOID().equals(R01FProperties.getProperty(R01MConstants.API_APPCODE,"security/objects/area"))) { 
                           R01FLog.to("r01m.security").info("Objeto Seguridad Area:" + resourceCtx.getName().getEs().trim());
                           areaResCtxs.put(resourceCtx.getName().getEs().trim(),resourceCtx);
                       } else if (resourceCtx.getParentOID().equals(R01FProperties.getProperty(R01MConstants.API_APPCODE,"security/objects/workarea"))) {
                           // Si el recurso está ubicado en la workarea => meterlo en el mapa de workareas
                           try {
                               // The workarea's storage config decides which maps the workarea
                               // goes into. An unknown workarea (null config) is dropped. One that
                               // is both content and portal is put in both maps as the same
                               // resource object.
                               R01MWorkArea waCfg = R01MClientFactory.getStorageConfigAPI().getWorkAreaConfig(resourceCtx.getName().getEs().trim());
                               if (waCfg != null)
                               {
                                   if (waCfg.isContentWorkArea()) {
                                       R01FLog.to("r01m.security").info("Objeto Seguridad WorkArea:" + resourceCtx.getName().getEs().trim());
                                       wkResCtxs.put(resourceCtx.getName().getEs().trim(),resourceCtx);
                                       contentWorkAreaOids.add(resourceCtx.getName().getEs().trim());
                                   }
                                   if (waCfg.isPortalWorkArea()) {
                                       R01FLog.to("r01m.security").info("Objeto Seguridad WorkArea de Portal:" + resourceCtx.getName().getEs().trim());
                                       portalResCtxs.put(resourceCtx.getName().getEs().trim(),resourceCtx);
                                       portalWorkAreaOids.add(resourceCtx.getName().getEs().trim());
                                   }
                               }
                           } 
                           catch(R01MConfigLoadException cfgLoadEx) {
                        	   // A load error drops only this resource, and the loop carries on
                        	   // with the next one.
                        	   cfgLoadEx.printStackTrace(System.out);
                        	   R01FLog.to("r01m.security").severe("ERROR al obtener la configuración de la workArea " + resourceCtx.getName().getEs().trim() + " > " + cfgLoadEx.getMessage());
                           }
                           catch(Throwable thExc) 
                           { 
                               thExc.printStackTrace(System.out);
                               R01FLog.to("r01m.security").severe("!!!!! No se han podido cargar los servidores para el usuario !!!!!!"); 
                           }
                       } else if (resourceCtx.getParentOID().equals(R01FProperties.getProperty(R01MConstants.API_APPCODE,"security/objects/catalogationBag").trim())) { 
                           // Si el recurso está ubicado en la bolsa => meterlo en el mapa de bolsas
                           R01FLog.to("r01m.security").info("Objeto Seguridad Bolsa de catalogacion:" + resourceCtx.getName().getEs().trim());
                           // Bags are keyed by name here, but the bag step later records the
                           // resource oid.
                           bagResCtxs.put(resourceCtx.getName().getEs().trim(),resourceCtx);
                       }
                   }
               }
           } else 
               R01FLog.to("r01m.security").info("No hay objetos de seguridad...");
           
           R01FLog.to("r01m.security").info("Fin de identificación de recursos autorizados.");
           R01FLog.to("r01m.security").info("..............................................");
           //////////////////
           //////////////////
           R01FLog.to("r01m.security").info("................................................................");
           R01FLog.to("r01m.security").info("Inicio de identificación de perfiles en cada recurso autorizado.");
        
           // Unir en un solo mapa las workareas de contenidos y las de portal
           Map<String,R01FResourceCtx> globalResCtxs = new HashMap<String,R01FResourceCtx>(wkResCtxs.size()+portalResCtxs.size());
           // Content and portal workarea resources are merged for role resolution. A workarea
           // present in both maps refers to the same resource object, so the merge keeps one entry
           // for it.
           if(wkResCtxs != null && !wkResCtxs.isEmpty()) {
               globalResCtxs.putAll(wkResCtxs);
           }    
           if(portalResCtxs != null && !portalResCtxs.isEmpty()) {
               globalResCtxs.putAll(portalResCtxs);
           }
           // Cargar las workareas de las areas para saber si alguna de ellas está entre las accesibles...
           // sino, se insertan como tales con autorización AC                 
           if(areaResCtxs !=null && !areaResCtxs.isEmpty()) {
               // For each authorized area, the code checks whether any of its workarea keys is
               // already in the merged map. If none is, every workarea of the area gets a
               // synthetic resource carrying a single access authorization. If at least one is,
               // the area adds no workareas here.
               for(Iterator<Map.Entry<String,R01FResourceCtx>> aaItEntrySet = areaResCtxs.entrySet().iterator();aaItEntrySet.hasNext();) {
                   Map.Entry<String,R01FResourceCtx> areaEntry = (Map.Entry<String,R01FResourceCtx>)aaItEntrySet.next();
                   R01FResourceCtx aaResCtx = (R01FResourceCtx)areaEntry.getValue();
                   try {
                       // The storage area is looked up by the area resource's trimmed Spanish
                       // name.
                       R01MArea area = R01MClientFactory.getStorageConfigAPI().getAreaConfig(aaResCtx.getName().getEs().trim());
                       if(area.getWorkAreas() != null && !area.getWorkAreas().isEmpty()) {
                           // boolean que identifica si hay al menos una WA autorizada (externamente)
                           boolean bExistsConfiguredWA = false;
                           for(Iterator<Map.Entry<String,R01MWorkArea>> currWAMeIt = area.getWorkAreas().entrySet().iterator();currWAMeIt.hasNext();) {
                        	   Map.Entry<String,R01MWorkArea> currWAMe = (Map.Entry<String,R01MWorkArea>)currWAMeIt.next();
                               // Compares the keys of the area's workarea map with the merged
                               // keys. One hit is enough to stop the search.
                               if(globalResCtxs.containsKey(currWAMe.getKey())) {
                                   bExistsConfiguredWA = true;
                                   break;
                               }
                           }
                           // Si no se ha encontrado ninguna WA autorizada, insertar todas con la autorización AC 
                           if(!bExistsConfiguredWA) {
                               for (R01MWorkArea workArea : area.getWorkAreas().values()) {
                                   // --------------------------------------------------------------------------------
                                   // Se genera un FALSO R01FResourceCtx para cada WA que contenga en su
                                   // lista de autorizaciones una que represente el acceso a la misma:
                                   // por eso se genera una autorización (fakeAuth) con el oid de la WORKAREA y la autorización AC
                                   //                                                           
                                   R01FResourceAuthorization fakeAuth = new R01FResourceAuthorization("fakeAuth",new StringBuilder()
                                                                                                                    .append(workArea.getOid())
                                                                                                                    .append("-")
                                                                                                                    .append("AC")
                                                                                                                    .toString(),
                                                                                                      null,
                                                                                                      null,
                                                                                                      null);
                                   Map<String,R01FResourceAuthorization> auths = new HashMap<String,R01FResourceAuthorization>(1);
                                   auths.put(fakeAuth.getOID(),
                                             fakeAuth);
                                   // The synthetic resource points to the area through its parent
                                   // oid and has the area name as its subtype. Like a workarea
                                   // resource, its Spanish name is the workarea oid, the key of
                                   // the role.
                                   R01FResourceCtx fakeWAResCtx = new R01FResourceCtx(workArea.getOid(),                        // oid
                                                                                      workArea.getOid(),                        // nombre en español
                                                                                      workArea.getName("eu"),                   // nombre en euskera
                                                                                      aaResCtx.getName().getEs().trim(),        // subtype
                                                                                      aaResCtx.getName().getEs().trim(),        // parentOid
                                                                                      auths);                                   // autorizaciones
                                   
                                   // --------------------------------------------------------------------------------
                                   if (workArea.isContentWorkArea()) {
                                       // A synthetic entry is added only for content or portal
                                       // workareas. Its oid also joins the matching oid list, so
                                       // the workarea is listed even if no role is found for it
                                       // later.
                                       globalResCtxs.put(workArea.getOid(), fakeWAResCtx);
                                       contentWorkAreaOids.add(workArea.getOid());
                                   }
                                   if(workArea.isPortalWorkArea()) {
                                       globalResCtxs.put(workArea.getOid(), fakeWAResCtx);
                                       portalWorkAreaOids.add(workArea.getOid());
                                   }
                               }
                           }    
                       }
                   } catch(Exception ex){
                       // Any failure for one area, including a null area, is printed, and the next
                       // area is processed.
                       ex.printStackTrace(System.out);
                   }
               }
           }
           
           // Tratar las workareas
           if(!globalResCtxs.isEmpty()) {
               R01FLog.to("r01m.security").info("Tratar los objetos workarea identificados...");
               // Each merged workarea resource is resolved to at most one role in
               // accesibleWorkAreas, keyed by its trimmed Spanish name.
               for(Iterator<Map.Entry<String,R01FResourceCtx>> ite1 = globalResCtxs.entrySet().iterator();ite1.hasNext();) {
                   Map.Entry<String,R01FResourceCtx> me1 = (Map.Entry<String,R01FResourceCtx>)ite1.next();
                   R01FResourceCtx wkCtx = (R01FResourceCtx)me1.getValue();
                   R01FLog.to("r01m.security").info("WORKAREA: " + wkCtx.getName().getEs());
                   // A workarea with no authorizations gets no role. It still stays in whatever
                   // oid lists it was added to earlier.
                   if (wkCtx.authorizations != null && wkCtx.authorizations.size() > 0) {
                       R01FLog.to("r01m.security").info("Tratar autorizaciones...");
                       // Indica si hay alguna autorización de acceso o de rol para la workarea
                       boolean accesoWK = false;
                       for(Iterator<Map.Entry<String,R01FResourceAuthorization>> ite2 = wkCtx.authorizations.entrySet().iterator();ite2.hasNext();) {
                           Map.Entry<String,R01FResourceAuthorization> me2 = (Map.Entry<String,R01FResourceAuthorization>)ite2.next();
                           R01FResourceAuthorization auth = (R01FResourceAuthorization)me2.getValue();
                           R01FLog.to("r01m.security").info("Buscando autorizacion en la cadena " + auth.getName().getEs());
                           // AC is tested first, so an authorization name containing both AC and a
                           // role code counts only as access and its role is not read here.
                           if (auth.getName().getEs().indexOf(AUTH_ACCESO)!=-1) {
                               R01FLog.to("r01m.security").info("Autorizacion de acceso.");
                               accesoWK = true;
                           } else if (auth.getName().getEs().indexOf(ROLE_MASTER)!=-1 ||
                                      auth.getName().getEs().indexOf(ROLE_EDITOR)!=-1 ||
                                      auth.getName().getEs().indexOf(ROLE_AUTHOR)!=-1 ||
                                      auth.getName().getEs().indexOf(ROLE_CATALG)!=-1 ||
                                      auth.getName().getEs().indexOf(ROLE_VISITR)!=-1) {
                               R01FLog.to("r01m.security").info("Autorizacion de rol.");
                               accesoWK = true;
                               // _setWorkareaRole keeps the highest role seen. Authorizations ED
                               // then AU leave ED, and AU then ED raise the role to ED.
                               _setWorkareaRole(accesibleWorkAreas,wkCtx.getName().getEs().trim(),auth);
                               String readRole = (String)accesibleWorkAreas.get(wkCtx.getName().getEs().trim());
                               // Con el rol de administrador no hace falta seguir buscando
                               if (readRole != null) {
                                   int readRoleLevel = R01MAuthManager.getRoleLevel(readRole);
                                   // Once the stored role is AD (level 5), nothing can outrank it,
                                   // so the remaining authorizations are skipped.
                                   if (readRoleLevel == R01MAuthManager.getRoleLevel(ROLE_MASTER)) break;
                               }
                           } else {
                               R01FLog.to("r01m.security").info("Autorización no reconocida");
                           }
                       }
                       //// Buscar en la estructura de workareas la workarea para ver si su rol existe, sino
                       //// deducirlo de su area a la que pertenece...
                       if (accesoWK) {  // ----> Si hay autorización de acceso
                           // Only a workarea with access but still no role falls back to the area.
                           // The area resource is looked up in areaResCtxs by the workarea
                           // resource's trimmed subtype.
                           if (accesibleWorkAreas.get(wkCtx.getName().getEs().trim()) == null) {
                               R01FLog.to("r01m.security").info("Localizar el area a la que pertenece, para establecer el rol ..." + wkCtx.getSubType().trim());
                               R01FResourceCtx arCtx =(R01FResourceCtx)areaResCtxs.get(wkCtx.getSubType().trim());
                               // When no area resource matches, the workarea keeps access but gets
                               // no role, and getRoleRights then returns no rights for it.
                               if (arCtx != null) {
                                   if (arCtx.authorizations != null && arCtx.authorizations.size() > 0) {
                                       for(Iterator<Map.Entry<String,R01FResourceAuthorization>> ite2 = arCtx.authorizations.entrySet().iterator();ite2.hasNext();) {
                                           Map.Entry<String,R01FResourceAuthorization> me2 = (Map.Entry<String,R01FResourceAuthorization>)ite2.next();
                                           R01FResourceAuthorization auth = (R01FResourceAuthorization)me2.getValue();
                                           // Each area authorization goes through the same
                                           // highest-role rule. Names with no role code, such as a
                                           // plain AC, leave the map unchanged.
                                           _setWorkareaRole(accesibleWorkAreas,wkCtx.getName().getEs().trim(),auth);
                                           String readRole = (String)accesibleWorkAreas.get(wkCtx.getName().getEs().trim());
                                           // Con el rol de administrador no hace falta seguir buscando
                                           if (readRole != null) {
                                               int readRoleLevel = R01MAuthManager.getRoleLevel(readRole);
                                               if (readRoleLevel == R01MAuthManager.getRoleLevel(ROLE_MASTER)) break;
                                           }
                                       }
                                   }
                               } else R01FLog.to("r01m.security").info("El objeto leido del Map de areas es nulo: No se puede establecer el rol en la workarea");
                           }
                       }
                   } else 
                       R01FLog.to("r01m.security").info("No hay autorizaciones para la workarea.");
               }
           } else 
               R01FLog.to("r01m.security").info("No se ha identificado ningun objeto workarea.");
           
           // Tratar las bolsas
           if(bagResCtxs != null && !bagResCtxs.isEmpty()) {
               // Bags are recorded by resource oid, not by the name used as the map key. If two
               // resources share a name, only the last one put in the map is kept.
               for(Iterator<Map.Entry<String,R01FResourceCtx>> ite1 = bagResCtxs.entrySet().iterator();ite1.hasNext();) {
                   Map.Entry<String,R01FResourceCtx> me1 = (Map.Entry<String,R01FResourceCtx>)ite1.next();
                   R01FResourceCtx bagCtx = (R01FResourceCtx)me1.getValue();
                   // Obtener el xLNetName de la bolsa => es el oid del recurso
                   String bagXlNetsOid = bagCtx.getOID();
                   // insertar la bolsa
                   accesibleLabelBags.add(bagXlNetsOid);
               }
           } else 
               R01FLog.to("r01m.security").info("No se ha identificado ningun objeto Bolsa de catalogacion.");
           
           // Tratar los Portales
           if(portalResCtxs != null && !portalResCtxs.isEmpty()) {
        	   // Portals are loaded only for workareas in portalResCtxs. Synthetic workareas from
        	   // areas are in portalWorkAreaOids but not in that map, so their portals are not
        	   // fetched here.
        	   R01FLog.to("r01m.security").info("EXISTEN workareas de portal");
               // Primero crear la lista de workareas de portal...
               // para despues poder recuperar todos los portales de esas workareas...
               List<String> portalWorkareaOids = new ArrayList<String>();
               for(Iterator<Map.Entry<String,R01FResourceCtx>> ite1 = portalResCtxs.entrySet().iterator();ite1.hasNext();) {
                   Map.Entry<String,R01FResourceCtx> me1 = (Map.Entry<String,R01FResourceCtx>)ite1.next();
                   R01FResourceCtx portalCtx = (R01FResourceCtx)me1.getValue();
                   // Obtener el oid del recurso
                   portalWorkareaOids.add(portalCtx.getName().getEs().trim());
                   R01FLog.to("r01m.security").info("Almacenando como WA de portal:"+portalCtx.getName().getEs().trim());
               }
               // Coger todos los portales de las workareas de portal...
               if(!SEARCHENGINE_CONTEXT.equalsIgnoreCase("internet")){
                   // Same "internet" rule as for the master system user. A load failure is logged
                   // and leaves accesiblePortals null.
                   try {
                       accesiblePortals = R01MClientFactory.getPortalConfigAPI().getAllPortalConfig(portalWorkareaOids);
                   } 
                   catch(R01MConfigLoadException ex) {
                	   R01FLog.to("r01m.security").severe("!!!!! No se han podido cargar los portales para el usuario !!!!!!"); 
                   }
                   catch(Throwable thExc) 
                   { 
                       thExc.printStackTrace(System.out);
                       R01FLog.to("r01m.security").severe("!!!!! No se han podido cargar los portales para el usuario !!!!!!"); 
                   }
               }    
           } else 
               R01FLog.to("r01m.security").info("No se ha identificado ningun objeto Portal.");
           
           R01FLog.to("r01m.security").info("Fin de identificación de perfiles en cada recurso autorizado.");
           R01FLog.to("r01m.security").info(".............................................................");
       }
       
       
       // Obtener de la autorización el login y usuario
       R01MAuthManager._extractUserInfo(authCtx,usrCtx); 
       
       // Asignar las workareas
       usrCtx.setUserWorkAreas(accesibleWorkAreas);
       // Asignar los OIDs de las workareas de Gestor de Contenidos
       usrCtx.setUserContentWorkAreasOids(contentWorkAreaOids);
       // Asignar los OIDs de las workareas de Gestor de Portales
       usrCtx.setUserPortalWorkAreasOids(portalWorkAreaOids);
       // Asignar las bolsas
       usrCtx.setUserBags(accesibleLabelBags);
       // Asignar los portales
       usrCtx.setUserPortals(accesiblePortals);
       
       // The user fields come from _extractUserInfo. Portals are null when none were loaded.
       return usrCtx;
   }

   /**
    * Obtiene un contexto de autenticación a partir de una lista con los identificadores de las
    * workareas, bolsas y portales a los cuales se les permite el acceso de lectura/escritura al usuario/aplicación
    *
    */
   public static R01MUserContext createUserContext(String appCode,
                                                   String[] workAreaOids,
                                                   String[] labelBagOids,
                                                   String[] portalOids) {
       // Crear un contexto general de autenticación
       R01FAuthCtx authCtx = new R01FAuthCtx(false,
                                             new R01FUserCtx(appCode + "-security",
                                                             appCode + "-security",
                                                             null ,
                                                             null),
                                             null,
                                             new Date(),
                                             null);

       // Workareas & labelBags
       R01MUserContext usrCtx = new R01MUserContext();
       // Unlike createUserContext(Object), portals start as an empty map, so this context always
       // carries a portal map, possibly empty.
       Map<String,String> accesibleWorkAreas = new HashMap<String,String>();
       List<String> accesibleLabelBags = new ArrayList<String>();
       Map<String,R01MPortal> accesiblePortals = new HashMap<String,R01MPortal>();
       // Asignar los OIDs de las workareas de Gestor de Contenidos
       List<String> contentWorkAreaOids = new ArrayList<String>();
       // 1) Construir el mapa de workareas con el dato del rol para cada workarea
       if (workAreaOids != null) {
         R01MStorageConfigAPI stgCfgAPI = R01MClientFactory.getStorageConfigAPI();
         String currWAOid = null;
         for(int i=0;i<workAreaOids.length;i++) {
           currWAOid = workAreaOids[i];
           try {
             // Each oid is checked against storage config. Only content workareas are kept, each
             // with role ED. Unknown oids are logged and skipped, and non-content workareas are
             // skipped without a log line.
             R01MWorkArea wa = stgCfgAPI.getWorkAreaConfig(currWAOid);
             if (wa == null)
                 R01FLog.to("r01m.security").severe("R01MAuthManager.createUserContext: La workArea " + currWAOid + " no existe. Se ignora");  
             else {
                 if (wa.isContentWorkArea()) {          
                     // Inicialmente se da el rol de EDITOR
                     accesibleWorkAreas.put(currWAOid,ROLE_EDITOR);
                     contentWorkAreaOids.add(currWAOid);
                 } 
             }
           } 
           catch(R01MConfigLoadException ex) { 
             // A config load error skips just this oid and the loop goes on.
             ex.printStackTrace(System.out);      
             R01FLog.to("r01m.security").severe("R01MAuthManager.createUserContext: La workArea " + currWAOid + " no existe. Se ignora");
           }
         }            
       }    
       // 2) Construir las bolsas
       if (labelBagOids != null) {
         // Bags are loaded with a fresh empty user context. Each is stored by the uid read from
         // the loaded bag, not by the oid passed in.
         R01MCatalogManagerAPI catAPI = R01MClientFactory.getCatalogAPI(new R01MUserContext()); 
         String currBagOid = null;
         for(int i=0;i<labelBagOids.length;i++) {
           currBagOid = labelBagOids[i];
           try {
               R01MBag bag = catAPI.loadBag(currBagOid);
               if (bag == null)
                    R01FLog.to("r01m.security").severe("R01MAuthManager.createUserContext: La bolsa de etiquetas " + currBagOid + " no existe. Se ignora"); 
               else
                    accesibleLabelBags.add(bag.getBagXlnetsUID());        
           } 
           catch(R01MCatalogElementNotFoundException catNotFExc) {
             // Either catalog failure skips only the current bag.
             catNotFExc.printStackTrace(System.out);
             R01FLog.to("r01m.security").severe("R01MAuthManager.createUserContext: La bolsa de etiquetas " + currBagOid + " no existe. Se ignora"); 
           } 
           catch(R01MCatalogException ex) { 
             ex.printStackTrace(System.out);
             R01FLog.to("r01m.security").severe("R01MAuthManager.createUserContext: La bolsa de etiquetas " + currBagOid + " no se puede cargar. Se ignora");
           } 
         }    
       }       
       // 3) Construir los portales
       if(!SEARCHENGINE_CONTEXT.equalsIgnoreCase("internet")){
           // Portals are loaded by oid and kept under the oid given. A missing or unloadable
           // portal is skipped. In the "internet" context the map stays empty.
           if (portalOids != null) {
              R01MPortalConfigAPI portalAPI = R01MClientFactory.getPortalConfigAPI();
              String currPortalOid = null;
              for(int i=0;i<portalOids.length;i++){
                  currPortalOid = portalOids[i];
                  try {
                      R01MPortal portal = portalAPI.loadPortal(currPortalOid) ;
                      if(portal == null)
                          R01FLog.to("r01m.security").severe("R01MAuthManager.createUserContext: El portal " + currPortalOid + " no existe. Se ignora");
                      else
                          accesiblePortals.put(currPortalOid,portal);
                  }
                  catch(R01MConfigLoadException cfgLoadEx){
                      R01FLog.to("r01m.security").severe("R01MAuthManager.createUserContext: El portal " + currPortalOid + " no existe. Se ignora");
                  }
              }
           }
       }
       // Generar contexto de usuario
       R01MAuthManager._extractUserInfo(authCtx,usrCtx);
       
       // Asignar las workareas
       usrCtx.setUserWorkAreas(accesibleWorkAreas);
       // Asignar los OIDs de las workareas de Gestor de Contenidos
       usrCtx.setUserContentWorkAreasOids(contentWorkAreaOids);
       // Asignar las bolsas
       usrCtx.setUserBags(accesibleLabelBags);
       // Asignar los portales
       usrCtx.setUserPortals(accesiblePortals);
       
       // This method sets no portal workarea oid list; only content workarea oids are assigned.
       return usrCtx;
   }

    //-----------------------------------------------------------------------------------------------------------------------------
    //-----------------------------------------------------------------------------------------------------------------------------
    // GESTIÓN DE LOS CONTEXTOS DE ADMINISTRADOR
    //-----------------------------------------------------------------------------------------------------------------------------
    //-----------------------------------------------------------------------------------------------------------------------------
    /**
     * Crea un contexto de usuario de sistema
     * @return UserContext
     */
    private static R01MUserContext _createNewMasterSystemUserContext(String userName)
                throws R01MSecurityException {
        
        R01FLog.to("r01m.util").info("...autenticando con el usuario MASTER_SYSTEM!!!");

        // Profile
        R01FProfileCtx masterProfile = new R01FProfileCtx(MASTER_PROFILE,
                                                          userName,
                                                          userName);        
        // The only profile carries MASTER_PROFILE, which the profile match in
        // createUserContext(Object) turns into the masterSystem profile. That in turn grants every
        // workarea with role AD.
        Map<String,R01FProfileCtx> profiles = new HashMap<String,R01FProfileCtx>(1);
        profiles.put(masterProfile.getOID(), masterProfile);

        // Auth Context
        R01FAuthCtx authCtx = new R01FAuthCtx(false,
                                              new R01FUserCtx("masterSystem",
                                                              userName,
                                                              null ,
                                                              null),
                                              null,
                                              new Date(),
                                              profiles);      

        // User context
        return createUserContext(authCtx);

    }

   //-----------------------------------------------------------------------------------------------------------------------------
   //-----------------------------------------------------------------------------------------------------------------------------
   // UTILIDADES
   //-----------------------------------------------------------------------------------------------------------------------------
   //-----------------------------------------------------------------------------------------------------------------------------
   /**
    * Asigna a la workarea el rol de la autorización si es mayor que el que ya tenía
    * @param workareas
    * @param wkName
    * @param auth
    */
   private static void _setWorkareaRole(Map<String,String> workareas, 
		   								String wkName, 
		   								R01FResourceAuthorization auth) {
           // Only the first role code found is used, tested from highest to lowest level, so a
           // name containing both ED and AU yields ED.
           String readRole = null;
           if (auth.getName().getEs().indexOf(ROLE_MASTER)!=-1) readRole = ROLE_MASTER;
           else if (auth.getName().getEs().indexOf(ROLE_EDITOR)!=-1) readRole = ROLE_EDITOR;
           else if (auth.getName().getEs().indexOf(ROLE_AUTHOR)!=-1) readRole = ROLE_AUTHOR;
           else if (auth.getName().getEs().indexOf(ROLE_CATALG)!=-1) readRole = ROLE_CATALG;
           else if (auth.getName().getEs().indexOf(ROLE_VISITR)!=-1) readRole = ROLE_VISITR;
           // 
           if (readRole != null) {
               int readRoleLevel = R01MAuthManager.getRoleLevel(readRole);
               // An empty slot takes the role outright. Otherwise the role is replaced only by a
               // strictly higher level: stored AU (3) and read ED (4) give ED, while read CA (2)
               // or another AU leave AU.
               if (workareas.get(wkName) == null) {
                       workareas.put(wkName,readRole);
                       R01FLog.to("r01m.security").info("XLNETS: Estableciendo a la workarea " + wkName + " el rol " + readRole);
               } else {
                   String writeRole =(String)workareas.get(wkName);
                   int writeRoleLevel = R01MAuthManager.getRoleLevel(writeRole);
                   if (readRoleLevel > writeRoleLevel) {
                       workareas.put(wkName,readRole);
                       R01FLog.to("r01m.security").info("XLNETS: Estableciendo a la workarea " + wkName + " el rol " + readRole);
                   }
               }
           }
   }
   
   // Obtener de la autorización el login y usuario
   private static void _extractUserInfo(final R01FAuthCtx authCtx,
		   								   R01MUserContext usrCtx) {
       // Without a user, the name becomes authmng-unknown and the language becomes the default.
       // Display name and mail are then not set.
       if (authCtx.getUser() != null) {
           // A name that StringUtils.isEmptyString reports as empty also becomes authmng-unknown.
           // Otherwise the trimmed name is used.
           if (StringUtils.isEmptyString(authCtx.getUser().getName()))
        	   usrCtx.setUserName("authmng-unknown");
           else
        	   usrCtx.setUserName(authCtx.getUser().getName().trim());
           // The display name falls back to the user name when the displayName attribute is absent
           // or equals "unknown" in any case.
           if( (null != authCtx.getUser().getAttribute("displayName")) &&
               !("unknown".equalsIgnoreCase(authCtx.getUser().getAttribute("displayName"))) ) {
        	   usrCtx.setDisplayUserName(authCtx.getUser().getAttribute("displayName"));
           } else { 
        	   usrCtx.setDisplayUserName(usrCtx.getUserName());
           } 
           // Mail comes from the login attribute if it is not empty, otherwise from the user's
           // oid. With neither, mail is left unset.
           if (! StringUtils.isEmptyString(authCtx.getUser().getAttribute("login"))) {
        	   usrCtx.setUserMail(authCtx.getUser().getAttribute("login"));
           } else if (! StringUtils.isEmptyString(authCtx.getUser().getOID())){
        	   usrCtx.setUserMail(authCtx.getUser().getOID());
           }
           // Language is eu for any idioma value other than "1". For example, idioma=3 gives eu,
           // while "1" or a missing attribute gives es.
           if (authCtx.getUser().getAttribute("idioma")!=null && ! authCtx.getUser().getAttribute("idioma").equals("1")) {
        	  usrCtx.setUserLang("eu");
           } else {
        	  usrCtx.setUserLang("es");
           }
       } else {
    	   usrCtx.setUserName("authmng-unknown");
    	   usrCtx.setUserLang(R01MConstants.DEFAULT_LANG);
       }  
   }
   
   //-----------------------------------------------------------------------------------------------------------------------------
   //-----------------------------------------------------------------------------------------------------------------------------
   // GESTIÓN DE PERMISOS Y DERECHOS DEL USUARIO EN FUNCIÓN DEL CONTEXTO
   //-----------------------------------------------------------------------------------------------------------------------------
   //-----------------------------------------------------------------------------------------------------------------------------
   /**
    * Obtener el nivel numérico del rol
    * @param role
    * @return
    */
   public static int getRoleLevel(String role)
   {
       // Null and unknown codes give -1. For example, ED gives 4 and XX gives -1, so any known
       // role outranks an unknown one.
       if (role == null) return -1;
       if(roleLevel.get(role)!=null)
           return roleLevel.get(role).intValue();
       return -1;
   }

   ////////////////////////////////////////////////////////////////
	/**
	 * Comprueba si el usuario puede hacer una acción sobre un recurso
	 * @param loc
	 * @param action
	 * @param userContext
	 * @return
	 */
	 public static boolean canDo(R01MContentLocation loc, 
                                     int action, 
                                     R01MUserContext userContext) 
         throws R01MSecurityException {

            // Every decision goes through getRoleRights. A bad location or a config error
            // therefore surfaces here as R01MSecurityException rather than as false.
            R01MRoleRights roleRights = R01MAuthManager.getRoleRights(loc,userContext);
            return roleRights.canDo(action);

	 }
  /**
   * Devuelve el objeto con los permisos de acceso para el usuario 
   * @param loc
   * @param userContext
   * @return
   */
  public static R01MRoleRights getRoleRights(final R01MBaseLocationObject loc,
		  								     R01MUserContext userContext) 
  throws R01MSecurityException {
             // No hay acceso
             R01MRoleRights noRights = new R01MRoleRights(null);         

             // The location is checked before the profile, so even master system users get an
             // exception for a null location or one without a workarea oid.
             if ((loc == null) || (loc.getWorkAreaOid() == null))
                throw new R01MSecurityException("No se puede comprobar la seguridad ya que el objeto de localizacion en el almacenamiento NO es valido!");
             
             R01MRoleRights outRights = noRights;

             // Sistema
             if (userContext.getUserProfile().equals("masterSystem"))    {
                 // Master system gets the full "111111111" bit-map without consulting any workarea
                 // config.
                 R01FLog.to("r01m.security").info("El usuario que accede es administrador de sistema");
                 // todos los permisos
                 outRights = new R01MRoleRights("111111111");
             } else if (userContext.getUserProfile().equals("guestSystem")) {
                 // A guest gets "100000000", with only its first character set, whatever the
                 // workarea.
                 R01FLog.to("r01m.security").info("El usuario que accede es invitado de Sistema");
                 // permiso DE LECTURA
                 outRights = new R01MRoleRights("100000000");
             }  else {
                 if (loc == null || loc.getWorkAreaOid() == null) throw new R01MSecurityException("NO se puede obtener el rol del usuario ya que la localizacion del contenido es nula!!!");
                 // Any other user needs a role for this exact workarea oid in the user's workarea
                 // map. No role means no rights, without looking up the workarea.
                 String userRole = (String)userContext.getUserWorkAreas().get(loc.getWorkAreaOid());
                 
                 if (userRole == null) {  // No ha podido obtener el rol del usuario en la workarea
                     outRights = noRights;
                 } else {
           
                     try {
                         // The workarea config is fetched by the location's full server, data
                         // repository, area and workarea path. Its role-rights map gives the
                         // bit-map for the user's role.
                         R01MWorkArea waCfg = _storageCfgApi.getWorkAreaConfig(loc.getServerOid(),
                        		 											   loc.getDataRepositoryOid(),
                        		 											   loc.getAreaOid(),
                        		 											   loc.getWorkAreaOid());
                         
                         // Obtener el BitMap del rol
                         String roleRightsBitMapStr = null; 
                         if(waCfg.getRoleRights() != null) 
                        	 roleRightsBitMapStr = (String)waCfg.getRoleRights().get(userRole);
                             
                         // A role with no bit-map in the workarea config, or a config with no
                         // role-rights map at all, is denied with a warning that names the full
                         // location.
                         if (roleRightsBitMapStr == null) {
                        	 R01FLog.to("r01m.security").warning("No se define informacion de derechos para el rol [" + userRole + "] en la localización server:dataStore:area:workArea > " + loc.getServerOid() + ":" + loc.getDataRepositoryOid() + ":" + loc.getAreaOid() + ":" + loc.getWorkAreaOid() + " >>>> Se deniega el permiso!!!"); 
                        	 outRights = noRights;
                         } else {
                        	 // Componer la información de derechos
                        	 R01MRoleRights roleRights = new R01MRoleRights(roleRightsBitMapStr);
                        	 outRights = roleRights;
                         }
            
                     }
                     catch(R01MConfigLoadException cfgLoadEx) {
                         throw new R01MSecurityException("Error al obtener la configuracion de la workArea " + loc.getWorkAreaOid() + ": " + cfgLoadEx.getMessage(),
                        		 						 cfgLoadEx);
                     }
                     catch(NumberFormatException numFormatEx) {
                         // A NumberFormatException raised while building the rights is reported as
                         // a malformed bit-map in the storage config.
                         throw new R01MSecurityException("Error en la configuracion de los derechos por rol: El bitMap no es correcto. Revisa los XML de configuracion de almacenamiento!!!");
                     }
                 }
             }

             // Every returned decision, denials included, is logged with the location, user and
             // rights. Exceptions thrown above skip this log.
             R01FLog.to("r01m.security").info(composeDebugInfo(loc,userContext,outRights));
             return outRights;
  }
 
  
  /**
   * Accepts null for any argument and writes a placeholder for each missing part, so it can be
   * called with whatever is at hand.
   */
  public static String composeDebugInfo(R01MBaseLocationObject loc,
                                        R01MUserContext userContext,
                                        R01MRoleRights roleRights) {
      StringBuffer sb = new StringBuffer(76);
      sb.append("====> Derechos efectivos:");
      if (loc == null) sb.append("Location: [No hay informacion]\r\n");
      else {
          sb.append("Location:\r\n");
          sb.append(loc.composeDebugInfo());
      }
      if (userContext == null) sb.append("Contexto de Usuario: [No hay informacion]");
      else {
          sb.append("Contexto de Usuario:\r\n");
          sb.append(userContext.composeDebugInfo());
      }
      if (roleRights == null) sb.append("RoleRights: [No hay informacion]");
      else {
          sb.append("RoleRights\r\n");
          sb.append(roleRights.composeDebugInfo());
      }
     return sb.toString();
 }
 
}
