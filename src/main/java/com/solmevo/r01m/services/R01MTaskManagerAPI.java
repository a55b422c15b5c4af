package com.solmevo.r01m.services;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.reflection.ReflectionException;
import com.solmevo.r01f.reflection.ReflectionUtils;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.R01MTaskDef;
import com.solmevo.r01m.objects.R01MTaskExecResult;
import com.solmevo.r01m.objects.R01MTaskParam;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.logging.Level;

/**
 * API cliente del plugin de manager de modelos y repositorios.
 * Permite la ejecución de operaciones de los diferentes APIs del plugin como tarea.
 * Las tareas que se desen ejecutar se pasan en el parametro listTasks del metodo executeTasks.
 * Cada tarea es una instancia de la clase R01MTaskDef en la que se especifican los siguientes datos:
 * <ul>
 * 	  <li>Clase donde esta el método (método java): api</li>
 *    <li>Método a ejecutar para la tarea: method</li>
 *    <li>Lista de parámetros para la ejecución del método: params</li>
 * </ul>        
 */
@SuppressWarnings({ "rawtypes"})
public class R01MTaskManagerAPI {

	/* ********************************************************** 
	 * AUTHENTICATION / AUTHORIZATION 
	 * ********************************************************** */
	/**
	 * El contexto de usuario es OBLIGATORIO
	 */	
	private R01MUserContext _userCtx = null;

	/**
	 * Constructor
	 */
	public R01MTaskManagerAPI() {
		/* nothing */
	}

	/**
	 * Permite crear una nueva instancia especificando el contexto del usuario.
	 * @param userCtx contexto de usuario
	 */
	public R01MTaskManagerAPI(final R01MUserContext userCtx) {
		// Stored as given; a null context is accepted here and rejected only when executeTasks
		// runs.
		_userCtx = userCtx;
	}
	/* ********************************************************************************************************** 
	 * EJECUCION DE TAREAS
	 * ********************************************************************************************************** */
	/**
	 * Ejecuta las tareas especificadas en la lista. 
	 * Para cada tarea se crea una instancia del API y se invoca al metodo necesario para la ejecución de la tarea.
	 * @param listTasks Lista de tareas a ejecutar
	 * @return Información con el resultado de la ejecución de la última tarea.
	 * @throws R01MSecurityException si el contexto de usuario no es valido
	 */
	public R01MTaskExecResult executeTasks(final LinkedList listTasks) throws R01MSecurityException {
		// The context is only checked for null, and the check runs before any task, so a null
		// context runs nothing.
		if (!_validateContext(_userCtx))
			throw new R01MSecurityException("El contexto de usuario NO es valido!");
		
		String opDesc = "Ejecución múltiple de Tareas";
		if(DEBUG) R01FLog.to(LOG_TYPE_ID).info(LOG_SEP_INI + "CLIENT API (init): " + opDesc);

		R01MTaskExecResult result = new R01MTaskExecResult();

		// A null or empty list returns the freshly built result without running any task.
		if(listTasks != null && !listTasks.isEmpty()) {		
			R01MTaskDef currTask = null;
			Iterator itTasks = listTasks.iterator();
			while (itTasks.hasNext()) {
				currTask = (R01MTaskDef)itTasks.next();		
				if(DEBUG) R01FLog.to(LOG_TYPE_ID).info("Ejecutar la tarea \n" + currTask.debugInfo(""));

				// Each task overwrites the previous result, so only the last task's outcome is
				// returned. A failed task does not stop the loop, and earlier failures are lost to
				// the caller.
				result = processTask(currTask);				
			}
		}
						
		if(DEBUG) R01FLog.to(LOG_TYPE_ID).info(LOG_SEP_END + "CLIENT API (end): " + opDesc);
		
		return result;
	}
	/**
	 * Valida si es valido el contexto de usuario.
	 * @param userCtx contexto de usuario
	 * @return true si el contexto no es nulo
	 */
	private boolean _validateContext(final R01MUserContext userCtx) {
		if (userCtx == null) return false;
		else return true;
	}
	/**
	 * Se encarga de ejecutar la tarea que se desea realizar. 
	 * Para ello es necesario obtener tanto la información correspondiente a la clase como a la operación que 
	 * se desea realizar a través de objetos de tipo R01MTaskDef. <br>
	 * El procedimiento llevado a cabo es el siguiente: <br>
	 * 1. Obtenemos el nombre de la clase donde reside la operación que se desea realizar. <br>
	 * 2. Obtenemos los parámetros del constructor del API. <br>
	 * 3. Obtenemos una instancia del API a partir del nombre de la clase. <br>
	 * 4. Realizamos las invocaciones necesarias para la obtención del método a realizar a partir de su 
	 *    nombre y los parámetros obtenidos. <br>
	 * @param task información de la tarea.
	 * @return Información con el resultado de la ejecución de la tarea.
	 */
	private R01MTaskExecResult processTask(R01MTaskDef task) {

		if(DEBUG) R01FLog.to(LOG_TYPE_ID).info("Inicio de la ejecución de la tarea " + task.getClass() + "." + task.getMethod());

		R01MTaskExecResult taskResult = new R01MTaskExecResult();
		
		//Obtenemos el nombre de la clase donde reside la operación que se desea realizar.
		String api = task.getApi();
		// A missing or empty api name yields a failed result without trying to instantiate
		// anything.
		if (!StringUtils.isEmptyString(api)) {
			Class[] argsConsTypes = null;
			Object argsConsValues[] = null;
	
			if (task.getParamsConstructorApi() != null && !task.getParamsConstructorApi().isEmpty()) {
				// Types and values are filled in list order, so position i in both arrays
				// describes the same parameter. The constructor is matched by the declared types,
				// not the runtime classes of the values.
				argsConsTypes = new Class[task.getParamsConstructorApi().size()];
				argsConsValues = new Object[task.getParamsConstructorApi().size()];
				int pos = 0;
				Iterator itParams = task.getParamsConstructorApi().iterator();
				while (itParams.hasNext()) {
					R01MTaskParam currParam = (R01MTaskParam)itParams.next();
					argsConsTypes[pos] = currParam.getParamType();
					argsConsValues[pos] = currParam.getParamValue();
					pos++;
				}			
			}
			
			Object apiCall = null;
		    //Obtenemos una instancia del API a partir del nombre de la clase.
			try {
				// Only these three fully qualified names are accepted. Any other value returns a
				// failed result before any class is loaded or instantiated.
				if (api.equals("com.solmevo.r01m.services.R01MContentModelAPI")) { 
					// This uses the same non-empty test that filled the argument arrays, so the
					// arrays are never null here; otherwise the no-argument constructor is used.
					if (task.getParamsConstructorApi() != null && !task.getParamsConstructorApi().isEmpty())
						apiCall = (R01MContentModelAPI) ReflectionUtils.getObjectInstance("com.solmevo.r01m.services.R01MContentModelAPI" , argsConsTypes, argsConsValues, false);
					else
						apiCall = (R01MContentModelAPI) ReflectionUtils.getObjectInstance("com.solmevo.r01m.services.R01MContentModelAPI");
				} else if (api.equals("com.solmevo.r01m.services.R01MContentDataAPI")) { 
					if (task.getParamsConstructorApi() != null && !task.getParamsConstructorApi().isEmpty())
						apiCall = (R01MContentDataAPI) ReflectionUtils.getObjectInstance("com.solmevo.r01m.services.R01MContentDataAPI" , argsConsTypes, argsConsValues, false);
					else
						apiCall = (R01MContentDataAPI) ReflectionUtils.getObjectInstance("com.solmevo.r01m.services.R01MContentDataAPI");
				} else if (api.equals("com.solmevo.r01m.services.R01MRawDataAPI")) { 
					if (task.getParamsConstructorApi() != null && !task.getParamsConstructorApi().isEmpty())
						apiCall = (R01MRawDataAPI) ReflectionUtils.getObjectInstance("com.solmevo.r01m.services.R01MRawDataAPI" , argsConsTypes, argsConsValues, false);
					else
						apiCall = (R01MRawDataAPI) ReflectionUtils.getObjectInstance("com.solmevo.r01m.services.R01MRawDataAPI");
				} else {
					taskResult.setStateOK(false);
					taskResult.setMsg("Error en la definición de la tarea, el api de ejecución especificado no es válido.");
					return taskResult; 				
				}
			}catch (ReflectionException refExc) {
				taskResult.setStateOK(false);
				taskResult.setMsg("No se ha podido crear una instancia del API '" + api + "'." + refExc.getMessage());
				taskResult.setCauseExc(refExc);
				return taskResult;
			}
	
			// With no method parameters, no method is invoked and the fresh result is returned
			// without being marked OK or failed.
			if (task.getParams() != null && !task.getParams().isEmpty()) {
				//Realizamos las invocaciones necesarias para la obtención del método a realizar a partir de su nombre y los parámetros obtenidos.
				Class argsTypes[] = new Class[task.getParams().size()];
				Object argsValues[] = new Object[task.getParams().size()];
				int pos = 0;
				Iterator itParams = task.getParams().iterator();
				while (itParams.hasNext()) {
					R01MTaskParam currParam = (R01MTaskParam)itParams.next();
					argsTypes[pos] = currParam.getParamType();
					argsValues[pos] = currParam.getParamValue();
					pos++;
				}			
				
				try {
					if(DEBUG) R01FLog.to(LOG_TYPE_ID).info(task.getClass() + "....invocar al método " + task.getMethod() + " del API '" + api + "'.");
					// The invoked method's return value is discarded; only success or failure is
					// recorded in the result.
					ReflectionUtils.invokeMethod(apiCall, task.getMethod(), argsTypes, argsValues);
					
					taskResult.setStateOK(true);
					taskResult.setMsg("OK");
				} catch (ReflectionException refExc) {
					taskResult.setStateOK(false);
					taskResult.setMsg("No se ha podido invocar al método " + task.getMethod() + " del API '" + api + "'." + refExc.getMessage());
					taskResult.setCauseExc(refExc);
				} catch (Throwable thEx) {
					Throwable cause = thEx.getCause() != null ? thEx.getCause() : thEx;
					taskResult.setStateOK(false);
					taskResult.setMsg("Error al invocar al método " + task.getMethod() + " del API '" + api + "'." + cause.getMessage());
					taskResult.setCauseExc(new Exception("Error al invocar al método " + task.getMethod() + " del API '" + api + "'." + cause.getMessage(), cause));
				}
			}		
		} else {
			taskResult.setStateOK(false);
			taskResult.setMsg("Error en la definición de la tarea, no se ha especificado un api de ejecución.");
		}
		if(DEBUG) R01FLog.to(LOG_TYPE_ID).info("Fin de la ejecución de la tarea " + task.getClass() + "." + task.getMethod());
		
		return taskResult; 				
	}
	/*  ---------------------------------------------------------------------------------------------------
	 * 								DEBUG
	 * ---------------------------------------------------------------------------------------------------- */
	private static final String LOG_TYPE_ID = "r01m.taskManagerAPI";
	
	// The blank lines set each multi-task run apart in the log; LOG_SEP_END mirrors them after the
	// closing rule.
	private static final String LOG_SEP_INI = "\r\n\r\n\r\n\r\n\r\n\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n";
	private static final String LOG_SEP_END = "\r\n:::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::\r\n\r\n\r\n\r\n\r\n\r\n";		
	
	// Evaluated once when the class loads, so later changes to this log type's level do not switch
	// debug output on or off.
	private static final boolean DEBUG = R01FLog.getLogLevel(LOG_TYPE_ID).intValue() != Level.OFF.intValue();
}
