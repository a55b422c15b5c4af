package com.solmevo.r01m.utils.jms;

import com.solmevo.r01f.file.FileUtils;
import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01f.xml.marshalling.XOManager;
import com.solmevo.r01f.xml.marshalling.XOMarshallerException;
import com.solmevo.r01f.xmlproperties.XMLProperties;
import com.solmevo.r01m.config.objects.cataloguing.R01MChangesLabelOperation;
import com.solmevo.r01m.config.objects.cataloguing.R01MChangesLabelsOperationsGroup;
import com.solmevo.r01m.config.objects.cataloguing.R01MChangesLabelsOperationsList;
import com.solmevo.r01m.config.objects.cataloguing.R01MChangesLabelsResponse;
import com.solmevo.r01m.exceptions.R01MCatalogException;
import com.solmevo.r01m.exceptions.R01MJMSException;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MDateUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;

import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import weblogic.jms.extensions.WLMessageProducer;

/**
 * Static helpers for three JMS paths: recatalog responses to the queue in recatalogConfig, general
 * messages to the queue in canalesyserviciosJMSConfig, and callback map messages to a queue named
 * by the caller. Abstract with only static members, so it is not meant to be instantiated.
 */
public abstract class R01MJMSUtils {
	/* 
	 * 
	 * FACTORIES: DEFINICIÓN DE CONSTANTES
	 * 
	 * 
	 */    

    private static final boolean DEBUG = R01FLog.getLogLevel("r01m.jmsNotifier").intValue() != Level.OFF.intValue();
    
    /**
     * These values are set as JMSType on recatalog responses, and they tell packet responses apart
     * from operation responses.
     */
    public static final String RESPONSE_PACKET = "packet";
    public static final String RESPONSE_OPERATION = "operation";
    
    // tiempo expiración de un mensaje 
    private static final long MSG_EXPIRATION_TIME = Long.parseLong(XMLProperties.get(R01MConstants.API_APPCODE,"canalesyserviciosJMSConfig/msgExpirationTimeInMilliseconds","1200000"));
    
    // constantes sobre el agregador de componentes 
    public static int MSG_AGGREGATOR_RUN_ITEM_TYPE = 0;
    public static int MSG_AGGREGATOR_ITEM_REPONSE_TYPE = 1;
    public static int MSG_AGGREGATOR_CHECK_TIMEOUT_TYPE = 2;    
    public static String MSG_AGGREGATOR_ARRAY_SEP = "##R01_AGGREGATOR_PARAM_SEP##";        
    
    // Tipos de mensajes
    public static final String MSG_TYPE_RESPONSE = "r01ResponseMsg";
    public static final String MSG_TYPE_CACHE_RELOAD = "reloadConfigCache";    
    public static final String MSG_TYPE_IMPORTCONTENTS = "r01ImportContents";
    public static final String MSG_TYPE_IMPORTCONTENTFROMFILE = "r01ImportContentFromFile";
    public static final String MSG_TYPE_ZIPCONTENT = "r01ZipContent";
    public static final String MSG_TYPE_ZIPQUERY = "r01ZipQuery";
    public static final String MSG_TYPE_INDEXOBJECT = "r01IndexObject";
    public static final String MSG_TYPE_UNINDEXOBJECT = "r01UnIndexObject";
    public static final String MSG_TYPE_PROCCESSINDEXFINISHED = "r01ProccessIndexFinished";
    public static final String MSG_TYPE_PROCCESSPUBLISHFINISHED = "r01ProccessPublishFinished";
    public static final String MSG_TYPE_PUBLISHOBJECT = "r01PublishObject";    
    public static final String MSG_TYPE_UPLOAD_FILE_ASYNC = "r01UploadFileAsync";
    public static final String MSG_TYPE_DOWNLOAD_FILE_ASYNC = "r01DownloadFileAsync";
    public static final String MSG_TYPE_LINKED_RELATIONS = "r01LinkedRelations";
    public static final String MSG_TYPE_UPDATE_ALIAS_STRUCTURE = "r01UpdateAlias";
    // Custom Aggregator
    public static final String MSG_TYPE_AGGREGATOR = "r01CustomAggregator";
    // Historico de contenidos
    public static final String MSG_TYPE_CONTENT_HISTORY = "r01ContentHistory";
    // Regeneración de portal
    public static final String MSG_TYPE_REGENERATE_PORTAL = "r01RegeneratorPortal";
    public static final String MSG_TYPE_REGENERATE_VA = "r01RegeneratorVA";
    public static final String MSG_TYPE_PUBLISH_VA = "r01PublishVA";
    public static final String MSG_TYPE_IMPORTATTACHMENTS = "r01ImportAttachments";
    public static final String MSG_TYPE_GENERATEDATAFILES = "r01GenerateDatafiles";
    public static final String MSG_TYPE_RESET_PORTAL_TEMPLATES = "r01PortalTemplatesCache";    
    // Agregador: respuestas y ejecutor
    public static final String MSG_TYPE_AGGREGATOR_RESPONSES_PATTERN = "r01CustomAggregatorResponses";
    public static final String MSG_TYPE_AGGREGATOR_EXECUTOR_PATTERN = "r01CustomAggregatorExecutor";
    // PARA EL RENDERIZADO DE ETIQUETAS HTML
    public static final String MSG_TYPE_TAG_HTML = "r01TagHtml";
    // PARA EL GALERIA Y CATALOGO GEO
    public static final String MSG_TYPE_SAVE_DOCUMENT_RENDER = "r01SaveDocumentRender";
    public static final String MSG_TYPE_GEOCATALOG_RENDER = "r01GeoCatalogRender";
    public static final String MSG_TYPE_GALLERY_RENDER = "r01GalleryRender";
    
    // Tipos de recarga de Caches
    public static final String RELOAD_ALL_CONFIG = "allAdminConfig";
    public static final String RELOAD_ENTITIES_CONFIG = "entitiesConfig";
    public static final String RELOAD_LINKED_RELATIONS_CONFIG = "linkedRelationsConfig";
    public static final String RELOAD_RESOURCESCONTAINER_CONFIG = "resourcesContainerConfig";
    public static final String RELOAD_STORAGE_CONFIG = "storageConfig";
    public static final String RELOAD_TYPOLOGY_CONFIG = "typologyConfig";
    public static final String RELOAD_TYPOLOGYMANAGEMENT_CONFIG = "typologyManagementConfig";
    public static final String RELOAD_SEARCHMETADATASTORAGE_CONFIG = "searchMetaDataStorageConfig";
    public static final String RELOAD_MISCELLANEOUS_CONFIG = "miscellaneousConfig";
    public static final String RELOAD_CATALOG_CONFIG = "allCatalogConfig";
    public static final String RELOAD_PORTAL_CONFIG = "allPortalConfig";    
    public static final String RELOAD_SEARCH_ENGINE_CONFIG = "searchEngineConfig";		
    
    // Tipos de respuesta
    public static final int MSG_TYPE_RESPONSE_OK = 0;
	public static final int MSG_TYPE_RESPONSE_ERROR = 1;

	// Parámetros de Recepcion de los mensajes
	public static final String MSG_TYPE_RESPONSE_SOURCE_TYPE = "jmsSourceType";		// Tipo QUE LO ORIGINO (tipo de cola de JMS)
	public static final String MSG_TYPE_RESPONSE_STATE = "jmsResponseState";		// OK o ERROR
	public static final String MSG_TYPE_RESPONSE_MSGDESC = "msgResponse";
	
	// Parametros Queue View (compatibilidad colas canalesyservicios)
	public static final String MSG_TYPE_RESPONSE_PARAMS = "msgResponseParams";
	public static final String MSG_TYPE_RESPONSE_PARAMS_SEPARATOR = ";";    
    
    // REENVIO DE MENSAJES
    public static final String MSG_RETRYNUMS = "retryNums";
    /**
     * Read once at class load, with a default of 0. As with MSG_EXPIRATION_TIME, a non-numeric
     * configured value makes class initialization fail. Only messages built from params carry this
     * value.
     */
    public static final int RETRYNUMS = Integer.parseInt(XMLProperties.get(R01MConstants.API_APPCODE,"canalesyserviciosJMSConfig/retryNums","0"));

    
    /*/* 
	 * 
	 * FUNCIONES ============================================================================
	 * 
	 */
	

	/**
	 * Este método se encarga de recibir un mensaje y lo envia a la cola de recatalogación, ésta colar la leerá el gestos de ejes.
	 * Sirve para el tratamiento de las respuestas de recatalogación. En concreto:<br>
	 * 	<ul> 
	 * 		<li>Cada respuesta de operación <br> <br> </li>
	 * 		<li>Cada respuesta de packete<br> <br></li>
	 * 	</ul>	
	 * <br> 
	 * <br> 
	 * FUNCIONA MEDIANTE EL PATRÓN PRODUCER-CONSUMER: 
	 * ------------------------------------------
	 * 	- este produce el mensaje y lo envia a la cola de mensajeria de JMS 
	 * 	- y el usuario que estará pendiente de recibir el mensaje es el gestor de ejes
	 * @param response mensaje 
	 * @param responseType el tipo de respuesta
	 */
	public static void sendResponseToCatalog(final R01MChangesLabelsResponse response,final String responseType) {
		// Failures never reach the caller. Naming and JMS errors are only logged, so callers
		// cannot tell whether the response was delivered.
		QueueConnectionFactory queueConnectionFactory = null;
		QueueConnection queueConnection = null;
		QueueSession queueSession = null;
		 
		String queueName = XMLProperties.get(R01MConstants.API_APPCODE,"recatalogConfig/recatalogPacketResponse","r01e.r01eJMSQueue");
		Queue queue;
		Context jndiContext;
		try {
		    jndiContext = new InitialContext();
			queueConnectionFactory = (QueueConnectionFactory) jndiContext.lookup(XMLProperties.get(R01MConstants.API_APPCODE,"recatalogConfig/recatalogStructureConnectionFactory","r01.r01JMSConnectionFactory"));
			queue = (Queue)jndiContext.lookup(queueName);
		} catch (NamingException namExc) {
			R01FLog.to("r01m.jmsNotifier").severe(">>> (sendResponseToCatalog) >>> Error obteniendo la factoría JMS de Recatalogación. Error:" + namExc.getMessage());
			return;
		}
		
		// Envio el mensaje a la cola de respuestas de recatalogación
		QueueSender sender = null;
		try {
			
			if (DEBUG) R01FLog.to("r01m.jmsNotifier").info(">>> (sendResponseToCatalog) >>> Abrir una conexión JMS.");
			
			queueConnection = queueConnectionFactory.createQueueConnection();
			// Non-transacted, auto-acknowledge session, so the send takes effect without a commit.
			queueSession = queueConnection.createQueueSession(false,Session.AUTO_ACKNOWLEDGE);
			sender = queueSession.createSender(queue);
			
			ObjectMessage message = queueSession.createObjectMessage(response);
			message.setJMSType(responseType);								// Tipo de respuesta (packete u operación)
			
			if (DEBUG) R01FLog.to("r01m.jmsNotifier").info(">>> (sendResponseToCatalog) >>> Enviando el mensaje de respuesta a la cola de recepción de respuestas del Gestor de Ejes");
			sender.send(message);
			
		} catch (JMSException jmsExc) {
			R01FLog.to("r01m.jmsNotifier").severe(">>> (sendResponseToCatalog) >>> Error en el envío del mensaje a la cola de respuesta de recatalogación. Error:" + jmsExc.getMessage());
		} finally {
			// Sender, session and connection are closed in that order. Each close has its own try,
			// so a failed close does not skip the next one.
			if (sender != null ) {
				try {
					sender.close();
				} catch (JMSException jmsExc) {
					R01FLog.to("r01m.jmsNotifier").severe(">>> (sendResponseToCatalog) >>> No se ha podido cerrar la sesión de envío de la cola de mensajes de respuesta de recatalogación. Error:" + jmsExc.getMessage());
				}
			}
			if (queueSession != null) {
				try {
					queueSession.close();
				} catch (JMSException jmsExc) {
					R01FLog.to("r01m.jmsNotifier").severe(">>> (sendResponseToCatalog) >>> No se ha podido cerrar la sesión con la cola de mensajes de respuesta de recatalogación. Error:" + jmsExc.getMessage());
				}
			}
			if (queueConnection != null) {
				try {
					queueConnection.close();
				} catch (JMSException jmsExc) {
					R01FLog.to("r01m.jmsNotifier").severe(">>> (sendResponseToCatalog) >>> No se ha podido cerrar la conexión con la cola de mensajes de respuesta de recatalogación. Error:" + jmsExc.getMessage());
				}
			}		
		}	
	}	

	
	/**
	 * Notifica al gestor de contenidos el error de una operación 
	 * @param packetOid el packet id
	 * @param objectOid el oid del objeto afectado
	 * @param errorMsg el mensaje de error
	 */
	public static void sendContentOperationError(final String packetOid,final String objectOid,final String errorMsg) {
		_sendError(R01MConstants.CONTENTMANAGER_APPCODE,packetOid,objectOid,errorMsg,RESPONSE_OPERATION);	
	}
	
	/**
	 * Notifica al gestor de contenidos que se ha ejecutado correctamente una operación
	 * @param packetOid el packet id
	 * @param objectOid el oid del objeto afectado
	 */	
	public static void sendContentOperationOK(final String packetOid,final String objectOid) {
		_sendOK(R01MConstants.CONTENTMANAGER_APPCODE,packetOid,objectOid,RESPONSE_OPERATION);
	}
	
	/**
	 * Notifica al gestor de contenidos el error de un packete 
	 * @param packetOid el packet id
	 * @param errorMsg el mensaje de error
	 */	
	public static void sendContentPacketError(final String packetOid,final String errorMsg) {
		_sendError(R01MConstants.CONTENTMANAGER_APPCODE,packetOid,null	/* el objectOid es nulo en este caso */,errorMsg,RESPONSE_PACKET);
	}		
	
	
	/**
	 * Notifica al portal manager el error de una operación 
	 * @param packetOid el packet id
	 * @param objectOid el oid del objeto afectado
	 * @param errorMsg el mensaje de error
	 */
	public static void sendPortalOperationError(final String packetOid,final String objectOid,final String errorMsg) {
		_sendError(R01MConstants.PORTALMANAGER_APPCODE,packetOid,objectOid,errorMsg,RESPONSE_OPERATION);	
	}
	
	/**
	 * Notifica al portal manager que se ha ejecutado correctamente una operación
	 * @param packetOid el packet id
	 * @param objectOid el oid del objeto afectado
	 */	
	public static void sendPortalOperationOK(final String packetOid,final String objectOid) {
		_sendOK(R01MConstants.PORTALMANAGER_APPCODE,packetOid,objectOid,RESPONSE_OPERATION);
	}
	
	/**
	 * Notifica al portal manager el error de un packete 
	 * @param packetOid el packet id
	 * @param errorMsg el mensaje de error
	 */	
	public static void sendPortalPacketError(final String packetOid,final String errorMsg) {
		_sendError(R01MConstants.PORTALMANAGER_APPCODE,packetOid,null	/* el objectOid es nulo en este caso */,errorMsg,RESPONSE_PACKET);
	}
	
	
	/**
	 * Notifica al emisor del mensaje de un problema con el mensaje
	 * @param msgType el tipo de mensaje 
	 * @param msg el mensaje en si 
	 * @param jmsExc la Exception correspondiente al error
	 */
	public static void sendJMSConsumerError(final String msgType,final Message msg,final R01MJMSException jmsExc) {
		// Any failure, including one thrown by sendJMSMessage, is logged and swallowed, so
		// reporting an error never throws back to the consumer.
		try {
			// se notifica el error (parámetros de tipo String)
			List<R01MJmsQueueParam> params = new ArrayList<R01MJmsQueueParam>();
			params.add(new R01MJmsQueueParam(1,MSG_TYPE_RESPONSE_SOURCE_TYPE,msgType));													// 1.- Tipo QUE LO ORIGINÓ (tipo de cola de JMS)
			// The state travels as a String property, so MSG_TYPE_RESPONSE_ERROR is sent as "1".
			params.add(new R01MJmsQueueParam(1,MSG_TYPE_RESPONSE_STATE,MSG_TYPE_RESPONSE_ERROR + ""));			// 2.- Estado
			params.add(new R01MJmsQueueParam(1,MSG_TYPE_RESPONSE_MSGDESC,jmsExc.getDetailedMessage()));		// 3.- Descripción
			
			sendJMSMessage(MSG_TYPE_RESPONSE,params);	
		} catch (Exception ex) {
			R01FLog.to("r01m.jmsNotifier").severe("Error al notificar la respuesta de la ejecución del mensaje. Error:" + ex.getMessage());
		}
	}
	
	
	/**
	 * Registra en disco el estado de la recatalogación
	 * @param packetOid el id del packet que se está recatalogando 
	 * @param typeLog el tipo de log  
	 * @param msg el contenido del mensaje 
	 */
	public static void writeSimulateRecatalogLog(final String packetOid,final String typeLog,final String msg) {
		// The default template has $[packetOid]$ and $[type]$ placeholders, filled from the two
		// variables set below.
		String fileLog = XMLProperties.get(R01MConstants.API_APPCODE,"recatalogConfig/logPathFile","/datos/r01mt/file/recatalog/$[packetOid]$-$[type]$.log");
		
		// Traducir variables
		Properties vars = new Properties();	
		vars.put("packetOid",packetOid);
		vars.put("type",typeLog);
		File effectiveFileLog = new File(StringUtils.replaceVariableValues(fileLog,'$',vars));
		
		// Guardar el contenido en el fichero
		try {
			// Content is written as UTF-8, and a null msg throws NullPointerException. I/O errors
			// are printed to standard output and are not rethrown.
			FileUtils.saveFile(effectiveFileLog,new ByteArrayInputStream(msg.getBytes("UTF-8")));
		} catch (UnsupportedEncodingException ex) {
			ex.printStackTrace(System.out);
		} catch (IOException ex) {						
			ex.printStackTrace(System.out);
		}		
	}
	
	
	
	/**
	 * Crea el grupo de operaciones realizadas sobre un componente, con las operaciones mapeadas a XML
	 * @param packetType el tipo del Packet
	 * @param contentOpGroups la lista de operaciones
	 * @return R01MChangesLabelsOperationsGroup objeto con el XML generado o null si no hay operaciones
	 */
	public static R01MChangesLabelsOperationsGroup createGroupOperationsObject(final int packetType,final List<R01MChangesLabelOperation> contentOpGroups) throws R01MCatalogException {
		R01MChangesLabelsOperationsGroup groupOperations = null;
		if ((contentOpGroups != null) && (!contentOpGroups.isEmpty()) )	{
			groupOperations = new R01MChangesLabelsOperationsGroup();
			R01MChangesLabelsOperationsList operations = new R01MChangesLabelsOperationsList();
			operations.setOperations(contentOpGroups);
			
			// The group takes the object oid from the first operation only, so all operations
			// passed in are expected to share one oid, as each list from createGroups does. Null
			// or empty input returns null before any marshalling.
			groupOperations.setObjectOid(contentOpGroups.get(0).getObjectOid());
			try {
				groupOperations.setOperationsGroupXML(XOManager.getXML(R01MConstants.STRUCTURESMODEL_MAPFILE,operations));
			} catch (XOMarshallerException xoExc) {
				throw new R01MCatalogException("Error al mapear la lista de operaciones a XML: " + xoExc.getMessage(),xoExc);
			}
			groupOperations.setType(packetType);	// Guardo el tipo de metodo que se utilizó para realizar las operaciones
		}
		return groupOperations;
	}

	
	/**
	 * Crea los grupos de las operaciones
	 * @param operations la lista de información de operaciones
	 * @return Map<String,List<R01MChangesLabelOperation>> Contenido operaciones que serán agrupadas por Oid
	 */
	public static Map<String,List<R01MChangesLabelOperation>> createGroups(final List<R01MChangesLabelOperation> operations) {
		// Groups operations by getObjectOid() and keeps the input order within each group;
		// iteration order of the map is unspecified. A null list throws NullPointerException, and
		// a null oid becomes an ordinary HashMap key.
		Map<String,List<R01MChangesLabelOperation>> contentOperationsGroup = new HashMap<String,List<R01MChangesLabelOperation>>();
		for (R01MChangesLabelOperation operation : operations) {
			if (contentOperationsGroup.containsKey(operation.getObjectOid())) {
				contentOperationsGroup.get(operation.getObjectOid()).add(operation);
			} else {
				List<R01MChangesLabelOperation> contentOperations = new ArrayList<R01MChangesLabelOperation>();
				contentOperations.add(operation);
				contentOperationsGroup.put(operation.getObjectOid(),contentOperations);
			}
		}		
		return contentOperationsGroup;
	}
	
	
	/**
	 * Envia un mensaje JMS a la Cola de Mensajes de Canales y servicios
	 * @param msgType el tipo de Mensaje
	 * @param params los parámetros
	 * @throws R01MJMSException si hay una excepción
	 */
	public static void sendJMSMessage(final String msgType,final List<R01MJmsQueueParam> params) throws R01MJMSException {
		// -1 means no priority (the sender's default stays) and no delivery delay. The overloads
		// differ only in priority, delay, and whether they pass params or a ready-made message.
		_sendJMSMessage(msgType,params,null,-1,-1);
	}	

	/**
	 * Envia un mensaje JMS a la Cola de Mensajes de Canales y servicios aplicando un retardo para que salga el mensaje
	 * @param msgType el tipo de Mensaje
	 * @param params los parámetros
	 * @param timeToDeliver tiempo de retardo que se aplicará al mensaje (en milisegundos)
	 * @throws R01MJMSException si hay una excepción
	 */
	public static void sendJMSMessage(final String msgType,final List<R01MJmsQueueParam> params,long timeToDeliver) throws R01MJMSException {
		_sendJMSMessage(msgType,params,null,-1,timeToDeliver);
	}		

	
	/**
	 * Envia un mensaje JMS a la Cola de Mensajes de Canales y servicios con una prioridad
	 * @param msgType el tipo de Mensaje
	 * @param params los parámetros
	 * @param jmsPriority prioridad del mensaje para la cola JMS
	 * @throws R01MJMSException si hay una excepción
	 */
	public static void sendJMSMessage(final String msgType,final List<R01MJmsQueueParam> params,final int jmsPriority) throws R01MJMSException {
		_sendJMSMessage(msgType,params,null,jmsPriority,-1);
	}	

	/**
	 * Envia un mensaje JMS a la Cola de Mensajes de Canales y servicios con una prioridad aplicando un retardo para que salga el mensaje
	 * @param msgType el tipo de Mensaje
	 * @param params los parámetros
	 * @param jmsPriority prioridad del mensaje para la cola JMS
	 * @param timeToDeliver tiempo de retardo que se aplicará al mensaje (en milisegundos)
	 * @throws R01MJMSException si hay una excepción
	 */
	public static void sendJMSMessage(final String msgType,final List<R01MJmsQueueParam> params,final int jmsPriority,final long timeToDeliver) throws R01MJMSException {
		_sendJMSMessage(msgType,params,null,jmsPriority,timeToDeliver);
	}		
	
	/**
	 * Envia un mensaje JMS a la Cola de Mensajes de Canales y servicios
	 * @param msgType el tipo de Mensaje
	 * @param msg el mensaje
	 * @throws R01MJMSException si hay una excepción
	 */
	public static void sendJMSMessage(final String msgType,final Message msg) throws R01MJMSException {
		// With params null, _sendJMSMessage sends msg as given and does not stamp msgType on it;
		// msgType is used only in the log lines.
		_sendJMSMessage(msgType,null,msg,-1,-1);
	}		

	/**
	 * Envia un mensaje JMS a la Cola de Mensajes de Canales y servicios aplicando un retardo para que salga el mensaje
	 * @param msgType el tipo de Mensaje
	 * @param msg el mensaje
	 * @param timeToDeliver tiempo de retardo que se aplicará al mensaje (en milisegundos)
	 * @throws R01MJMSException si hay una excepción
	 */
	public static void sendJMSMessage(final String msgType,final Message msg,long timeToDeliver) throws R01MJMSException {
		_sendJMSMessage(msgType,null,msg,-1,timeToDeliver);
	}		
	
	
	/**
	 * Envia un mensaje JMS a la Cola de Mensajes de Canales y servicios con una prioridad
	 * @param msgType el tipo de Mensaje
	 * @param msg el mensaje
	 * @param jmsPriority prioridad del mensaje para la cola JMS
	 * @throws R01MJMSException si hay una excepción
	 */
	public static void sendJMSMessage(final String msgType,final Message msg,final int jmsPriority) throws R01MJMSException {
		_sendJMSMessage(msgType,null,msg,jmsPriority,-1);
	}		
	
	/**
	 * Envia un mensaje JMS a la Cola de Mensajes de Canales y servicios con una prioridad aplicando un retardo para que salga el mensaje
	 * @param msgType el tipo de Mensaje
	 * @param msg el mensaje
	 * @param jmsPriority prioridad del mensaje para la cola JMS
	 * @param timeToDeliver tiempo de retardo que se aplicará al mensaje (en milisegundos)
	 * @throws R01MJMSException si hay una excepción
	 */
	public static void sendJMSMessage(final String msgType,final Message msg,final int jmsPriority,final long timeToDeliver) throws R01MJMSException {
		_sendJMSMessage(msgType,null,msg,jmsPriority,timeToDeliver);
	}		
	
	
	/**
	 * Función que lanza un mensaje del TIPO MAP a una cola de mensajería JMS para que informe al usuario 
	 * de que la recatalogación ha finalizado
	 * @param msgCallBack bean con la información de la notificación
	 */
	public static void sendJMSCallBackMapMessage(final R01MMessageCallBackBean msgCallBack) {
		// INICIO: NOTIFICAR AL CLIENTE QUE EL PROCESO HA CONCLUIDO ------------------------------------------------------------------------------------------		
		Context jndiContext;
		
		// Nothing is sent unless the bean is non-null and both the connection factory and the
		// queue JNDI name are non-empty. Otherwise the call only logs, and only when DEBUG is on.
		if ((msgCallBack != null) && (!StringUtils.isEmptyString(msgCallBack.getJmsConnectionFactory())) && (!StringUtils.isEmptyString(msgCallBack.getJmsJNDIName()))){
			if (DEBUG) R01FLog.to("r01m.jmsNotifier").info("Enviando un mensaje a la Cola de Mensajes " + msgCallBack.getJmsConnectionFactory() + " - " + msgCallBack.getJmsJNDIName() + " !!!!!!!!!!!!!!!!");
			QueueConnectionFactory queueConnectionFactory;
			try {
				jndiContext = new InitialContext();
				queueConnectionFactory = (QueueConnectionFactory) jndiContext.lookup(msgCallBack.getJmsConnectionFactory());
			} catch (NamingException namExc) {
				// Only a failed factory lookup records the outcome in the response file, appended
				// as "state:message" in the platform default charset. For example, state 0 with
				// message "done" appends "0:done". A failed queue lookup below only logs.
				String msg = msgCallBack.getResponseState() + ":" + msgCallBack.getResponseMessage();
				try {
					if (!StringUtils.isEmptyString(msgCallBack.getResponseFileNameAbsolutePath()))					
						FileUtils.appendToFile(new File(msgCallBack.getResponseFileNameAbsolutePath()), new ByteArrayInputStream(msg.getBytes()),true);	
				} catch (IOException e) {
					e.printStackTrace(System.out);
				}
				if (DEBUG) R01FLog.to("r01m.jmsNotifier").severe("Error obteniendo la factoría JMS." + namExc.getMessage());
				return;
			}
					
			// Obtengo la referencia a la Cola
			QueueConnection queueConnection = null;
			Queue clientCallBackQueue;		
			try {
				clientCallBackQueue = (Queue)jndiContext.lookup(msgCallBack.getJmsJNDIName());
			} catch (NamingException namExc) {
				R01FLog.to("r01m.jmsNotifier").severe("Error obteniendo la cola JMS. Error:" + namExc.getMessage());
				return;
			}
			
			try {
				
				/*/* 
				 * 
				 * FACTORIES: VAMOS A COMENZAR CON LA CONSTRUCCION DEL MENSAJE
				 * 
				 * 
				 */
				if (DEBUG) R01FLog.to("r01m.jmsNotifier").info("Abrir una conexión JMS para notificar.");
				queueConnection = queueConnectionFactory.createQueueConnection();
				// Both must be non-null to send. Otherwise the call only logs, and the connection
				// is still closed in finally.
				if ((queueConnection != null) && (clientCallBackQueue != null)) {
					QueueSession queueSession = queueConnection.createQueueSession(false,Session.AUTO_ACKNOWLEDGE);
			    	QueueSender clientCallBackSender = queueSession.createSender(clientCallBackQueue);  
			    	
			    	// Con este mensaje, envio el resultado del proceso de recatalogación
					MapMessage mapMessage = queueSession.createMapMessage();
					mapMessage.setString("processOid",msgCallBack.getProcessOid());							// oid con el que se le notifica de que ha concluido
					mapMessage.setString("jmsFactoryName",msgCallBack.getJmsConnectionFactory());			// el jms factory name
					mapMessage.setString("jmsJNDIName",msgCallBack.getJmsJNDIName());						// el jmsJndiName con el que se le notifica de que ha concluido
					mapMessage.setString("fileName",msgCallBack.getFileName());								// el nombre del fichero  
					mapMessage.setInt("responseState",msgCallBack.getResponseState());						// Estado con el que ha acabado la recatalogación
					mapMessage.setString("responseMessage",msgCallBack.getResponseMessage());				// respuesta
					// The property name comes from the bean. JMS rejects a null or empty property
					// name with IllegalArgumentException, which is not caught here, so
					// getResponseControlDestination must be set for the message to be sent.
					mapMessage.setStringProperty(msgCallBack.getResponseControlDestination(),msgCallBack.getResponseControlDestinationValue());	// dato para filtrar el mensaje al destino
						
					if (DEBUG) R01FLog.to("r01m.jmsNotifier").info("Enviando el mensaje a la Cola de Mensajes " + msgCallBack.getJmsConnectionFactory() + " - " + msgCallBack.getJmsJNDIName() + ".");
					// Envio el mensaje
					clientCallBackSender.send(mapMessage);	
					
			    } else {
			    	R01FLog.to("r01m.jmsNotifier").severe("ERROR:La conexión o el publicador es NULO.");
			    }  	
			} catch (JMSException jmsExc) {
				R01FLog.to("r01m.jmsNotifier").severe("Error en el envío del mensaje a la Cola de Mensajes " + msgCallBack.getJmsConnectionFactory() + " - " + msgCallBack.getJmsJNDIName() + ". Error:" + jmsExc.getMessage());
				return;
			} finally {
				// cierre de la conexión JMS
		    	if (queueConnection != null) {
					try {
						queueConnection.close();
					} catch (JMSException jmsExc) {
						R01FLog.to("r01m.jmsNotifier").severe("No se ha podido cerrar la conexión con la Cola de Mensajes "  + msgCallBack.getJmsConnectionFactory() + " - " + msgCallBack.getJmsJNDIName() + ". Error:" + jmsExc.getMessage());
					}
				}
			}
		}else {
			if (DEBUG) R01FLog.to("r01m.jmsNotifier").severe("Los parámetros de conexion JMS son incorrectos." + (msgCallBack != null ? ("factory:" + msgCallBack.getJmsConnectionFactory() + ",jndi:" + msgCallBack.getJmsJNDIName()) : "null"));
		}
		// FIN: NOTIFICAR AL CLIENTE QUE EL PROCESO HA CONCLUIDO ------------------------------------------------------------------------------------------			
	}
	
	
	
	/*/* ===============================================================================================================
	 * 
	 * PRIVATE
	 * 
	 * 
	 *///* ===============================================================================================================


	/**
	 * Notifica al user la respuesta de error
	 * @param listenerAppCode
	 * @param packetOid el packet id
	 * @param objectOid el oid del objeto afectado
	 * @param errorMsg el mensaje de error
	 * @param type
	 */	
	private static void _sendError(final String listenerAppCode,final String packetOid,final String objectOid,final String errorMsg,final String type) {
		// Every response is stamped with today's date as its end time and goes through
		// sendResponseToCatalog, so a delivery failure is only logged.
		R01MChangesLabelsResponse response = new R01MChangesLabelsResponse(listenerAppCode,packetOid,objectOid);
		response.setState(2);	// error
		response.setEndProcessDateTS(R01MDateUtils.today());
		response.setErrorMsg(errorMsg);								
		sendResponseToCatalog(response,type);	
	}
	
	/**
	 * Notifica al user que se ha ejecutado correctamente una operación
	 * @param listenerAppCode
	 * @param packetOid el packetOid
	 * @param objectOid el objectOid
	 * @param type
	 */	
	private static void _sendOK(final String listenerAppCode,final String packetOid,final String objectOid,final String type) {
		R01MChangesLabelsResponse response = new R01MChangesLabelsResponse(listenerAppCode,packetOid,objectOid);
		response.setState(3);	// ok
		response.setEndProcessDateTS(R01MDateUtils.today());
		sendResponseToCatalog(response,type);
	}	
	
	
	
	/**
	 * Envio de mensajes a la Cola de Mensajes General
	 * @param msgType el tipo de Mensaje
	 * @param params los parámetros
	 * @param msg el mensaje
	 * @param jmsPriority prioridad del mensaje para la cola JMS
	 * @param timeToDeliver tiempo de retardo que se aplicará al mensaje (en milisegundos)
	 * @throws R01MJMSException si hay una excepción
	 */
	private static void _sendJMSMessage(final String msgType,final List<R01MJmsQueueParam> params,final Message msg,final int jmsPriority,long timeToDeliver) throws R01MJMSException {
		Context jndiContext;
		// Queue and factory JNDI names are read from configuration on every call, with defaults.
		// Lookup failures are logged and rethrown as R01MJMSException, whereas
		// sendResponseToCatalog only logs them.
		String queueJNDIName = XMLProperties.get(R01MConstants.API_APPCODE,"canalesyserviciosJMSConfig/canalesyserviciosJMS","r01n.r01nJMSQueue");
		if (DEBUG) R01FLog.to("r01m.jmsNotifier").info("Enviando un mensaje del tipo " + msgType + " a la Cola de Mensajes General (" + queueJNDIName + ") !!!!!!!!!!!!!!!!");
		QueueConnectionFactory queueConnectionFactory;
		try {
			jndiContext = new InitialContext();
			queueConnectionFactory = (QueueConnectionFactory) jndiContext.lookup(XMLProperties.get(R01MConstants.API_APPCODE,"canalesyserviciosJMSConfig/canalesyserviciosConnectionFactory","r01.r01JMSConnectionFactory"));
		} catch (NamingException namExc) {
			R01FLog.to("r01m.jmsNotifier").severe("Error obteniendo la factoría JMS. Error:" + namExc.getMessage());
			throw new R01MJMSException("Error obteniendo la factoría JMS.",namExc);
		}
				
		// Obtengo la referencia a la Cola
		QueueConnection queueConnection = null;
		Queue queueCanalesYServicios;
		try {
			queueCanalesYServicios = (Queue)jndiContext.lookup(queueJNDIName);
		} catch (NamingException namExc) {
			R01FLog.to("r01m.jmsNotifier").severe("Error obteniendo la cola JMS. Error:" + namExc.getMessage());
			throw new R01MJMSException("Error obteniendo la cola JMS.",namExc);
		}
		
		try {
			if (DEBUG) R01FLog.to("r01m.jmsNotifier").info("Abrir una conexión JMS para notificar.");
			queueConnection = queueConnectionFactory.createQueueConnection();
			// This R01MJMSException is not a JMSException, so it bypasses the catch below and
			// propagates directly; the finally block still closes the connection.
			if ((queueConnection == null) || (queueCanalesYServicios == null) ) {
				R01FLog.to("r01m.jmsNotifier").severe("ERROR:La conexión o el publicador es NULO.");
				throw new R01MJMSException("ERROR:La conexión o el publicador es NULO.");
			}
			
			QueueSession queueSession = queueConnection.createQueueSession(false,Session.AUTO_ACKNOWLEDGE);
			QueueSender canalesyserviciosSender;
			try {
				canalesyserviciosSender = queueSession.createSender(queueCanalesYServicios);
			} catch (JMSException jmsSenderExc) {
				R01FLog.to("r01m.jmsNotifier").severe("Error en el envío del mensaje a la Cola de Mensajes General (r01nJMSQueue). Error:" + jmsSenderExc.getMessage());
				throw new R01MJMSException("Error en el envío del mensaje a la Cola de Mensajes General (r01nJMSQueue).",jmsSenderExc);
			}
			
			Message message;
						
			/*
			 * PRIORIDAD DEL MENSAJE
			 */
			if ((jmsPriority >= 0) && (jmsPriority <= 9)) canalesyserviciosSender.setPriority(jmsPriority);
			// When params is null, the passed-in msg is sent unchanged. msgType, the
			// ControlDestination property, expiration and retry count are then not set on it;
			// only the priority above and the delivery delay below still apply. An empty but
			// non-null params list builds a new message with type, destination and expiration,
			// but without the retry count.
			if (params != null) {
				message = queueSession.createMessage();
				
				message.setJMSType(msgType);	
				
				/* 
				 * INTRODUCIR EL DESTINO (para el filtrado del mensaje)
				*/
				message.setStringProperty("ControlDestination",msgType);
			
				/*
				 *  CADUCIDAD DEL MENSAJE
				 */
				canalesyserviciosSender.setTimeToLive(MSG_EXPIRATION_TIME);
						
				// Propiedades del mensaje
				if (params != null && !params.isEmpty()) {
					for (R01MJmsQueueParam currParam : params) {
						// paramType codes are 0 object, 1 String, 2 boolean and 3 int. Codes 2 and
						// 3 expect the value as a String and convert it. Any other code is skipped
						// without error.
						switch (currParam.getParamType()) {
							case 0:		// objeto
								message.setObjectProperty(currParam.getParamKey(),currParam.getParamValue());
								R01FLog.to("r01m.jmsNotifier").info("Mensaje param: " + currParam.getParamKey() + " = Objeto del tipo " + currParam.getParamValue().getClass().getName());
								break;
							case 1:		// String
								message.setStringProperty(currParam.getParamKey(),(String)currParam.getParamValue());
								R01FLog.to("r01m.jmsNotifier").info("Mensaje param: " + currParam.getParamKey() + " = " + (String)currParam.getParamValue());
								break;
							case 2:		// boolean
								// Boolean.valueOf gives true only for "true" in any letter case.
								// Every other string, and null, gives false.
								message.setBooleanProperty(currParam.getParamKey(),Boolean.valueOf((String)currParam.getParamValue()));
								R01FLog.to("r01m.jmsNotifier").info("Mensaje param: " + currParam.getParamKey() + " = " + (String)currParam.getParamValue());
								break;
							case 3:		// int
								// A non-numeric value makes parseInt throw NumberFormatException.
								// That is not a JMSException, so it leaves this method unwrapped;
								// the finally block still closes the connection.
								message.setIntProperty(currParam.getParamKey(),Integer.parseInt((String)currParam.getParamValue()));
								R01FLog.to("r01m.jmsNotifier").info("Mensaje param: " + currParam.getParamKey() + " = " + (String)currParam.getParamValue());
								break;														
						}
					}

					// numero de reintentos que tendrá en caso de error
					message.setIntProperty(MSG_RETRYNUMS,RETRYNUMS);
					
				}
							
			} else {	// Mensaje recibido
				message = msg;
			}
						
			if (DEBUG) R01FLog.to("r01m.jmsNotifier").info("Enviando el mensaje del tipo " + msgType + " a la Cola de Mensajes General (r01nJMSQueue).");
			
			// -1 is the "no delay" marker passed by the overloads without timeToDeliver. Any other
			// value, including 0 or another negative, goes to the WebLogic-specific delay setter.
			// The cast requires a WebLogic JMS sender and throws ClassCastException with any other
			// provider.
			if(timeToDeliver!=-1){				
				((WLMessageProducer)canalesyserviciosSender).setTimeToDeliver(timeToDeliver);      	// retardo de entrega			
			}
			
			canalesyserviciosSender.send(message);      	// Envio el mensaje
			
		} catch (JMSException jmsExc) {
			R01FLog.to("r01m.jmsNotifier").severe("Error en el envío del mensaje a la Cola de Mensajes General (r01nJMSQueue). Error:" + jmsExc.getMessage());
			throw new R01MJMSException("Error en el envío del mensaje a la Cola de Mensajes General (r01nJMSQueue).",jmsExc);
		} finally {
			// cierre de la conexión JMS
	    	if (queueConnection != null) {
				try {
					queueConnection.close();
				} catch (JMSException jmsExc) {
					R01FLog.to("r01m.jmsNotifier").severe("No se ha podido cerrar la conexión con la Cola de Mensajes General (r01nJMSQueue). Error:" + jmsExc.getMessage());
				}
			}
		}
	}		
}
