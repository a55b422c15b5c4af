package com.solmevo.r01m.datastore;

import com.solmevo.r01m.exceptions.R01MDataStoreAuthenticationException;
import com.solmevo.r01m.exceptions.R01MDataStoreException;
import com.solmevo.r01m.objects.R01MBaseLocationObject;
import com.solmevo.r01m.objects.datastore.R01MDataStoreItem;

import java.io.InputStream;
import java.util.Map;
import java.util.Properties;

/**
 * Gestor del manejo del datastore de R01M
 *
 */
public interface R01MDataStoreManager {
	/**
	 * Get Raw Data Store Manager
	 */
	public R01MRawDataStoreManager getRawDataStoreManager();
	/**
	 * Set Raw Data Store Manager
	 */	
	public void setRawDataStoreManager(final R01MRawDataStoreManager rawDataStoreManager);
	
// --------------------------------------------------------------------------------------------------------------------------------------------
// Generales de la session
// --------------------------------------------------------------------------------------------------------------------------------------------	
	/**
	 * Recupera el separador del path utilizado por el Datastore
	 * @return String separador empleado por la implementación del datastore
	 */
	public String doGetPathSeparator();
	
	/**
	 * Apertura de una nueva sesión de acceso al datastore
	 * @param obau R01MDataStoreAuthObject objeto de autenticación
	 * @throws R01MDataStoreAuthenticationException Excepción de Autenticación
	 */
	public void doBeginSession( final R01MDataStoreAuthObject obau )
	throws R01MDataStoreAuthenticationException;
	
	/**
	 * Cierre de una sesión en el datastore
	 */
	public void doEndSession();

	/**
	 * Control de sesión activa
	 * @return boolean validez de la sesión
	 */
	public boolean doCheckSession();
		
	/**
	 * Comprobación de la activación de un store asociado al usuario
	 * @param storeName Nombre del store
	 * @return boolean validez del store (existe/activo)
	 * @throws R01MDataStoreException Excepción del datastore
	 */
	public boolean doCheckActiveStore( 
		final String storeName ) 
	throws R01MDataStoreException;	
// --------------------------------------------------------------------------------------------------------------------------------------------
// Operaciones de directorios
// -------------------------------------------------------------------------------------------------------------------------------------------- 
	/**
	 * Comprobación de la existencia de un directorio
	 * @param theBaseLocation R01MBaseLocationObject objeto que define el store de trabajo
	 * @param theDirPath Path del directorio que se quiere comprobar
	 * @return boolean El directorio existe o no
	 * @throws R01MDataStoreException  Errores en el acceso al datastore
	 */
	public boolean doCheckFolder(
		final R01MBaseLocationObject theBaseLocation,
		final String theDirPath )
	throws R01MDataStoreException;

	/**
	 * Recupera los item de un directorio en el datastore
	 * @param theBaseLocation R01MBaseLocationObject objeto que define el store de trabajo
	 * @param theDirPath String Path del directorio que se quiere obtener
	 * @param recursive Busqueda recursiva
	 * @param filter R01MDataStoreItemFilter filtro de items obtenidos
	 * @param additionalFilter R01MDataStoreItemFilter filtro opcional para búsqueda en la TCB
	 * @return R01MDataStoreItem Array de DataStoreItems
	 * @throws R01MDataStoreException  Errores en el acceso al datastore
	 */
	public R01MDataStoreItem[] doGetFolderContents(
		final R01MBaseLocationObject theBaseLocation,
		final String theDirPath, 
		final boolean recursive,
		final R01MDataStoreItemFilter filter,
		final R01MDataStoreItemFilter additionalFilter )
	throws R01MDataStoreException;
	
	/**
	 * Creación de un directorio en el datastore
	 * @param theBaseLocation R01MBaseLocationObject objeto que define el store de trabajo
	 * @param theDirPath Path del directorio que se quiere crear
	 * @throws R01MDataStoreException  Errores en el acceso al datastore
	 */
	public void doCreateFolder(final R01MBaseLocationObject theBaseLocation, final String theDirPath)
	throws R01MDataStoreException;

	/**
	 * Borrado o eliminación directorio en el datastore
	 * @param theBaseLocation R01MBaseLocationObject objeto que define el store de trabajo
	 * @param theDirPath Path del directorio que se quiere eliminar
	 * @param recursive boolean Define si el borrado es recursivo o no
	 * @throws R01MDataStoreException  Errores en el acceso al datastore
	 */
	public void doDeleteFolder(final R01MBaseLocationObject theBaseLocation, final String theDirPath, final boolean recursive)
	throws R01MDataStoreException;
		
	/**
	 * Renombrado (no posición) un directorio de un workarea
	 * @param theBaseLocation R01MBaseLocationObject objeto que define el store de trabajo
	 * @param theDirPath String Path del directorio que se desea renombrar
	 * @param newName String nuevo nombre
	 * @throws R01MDataStoreException Excepción del datastore
	 */
	public void doRenameFolder(
		final R01MBaseLocationObject theBaseLocation,
		final String theDirPath, 
		final String newName)
	throws R01MDataStoreException;
		
	/**
	 * Movimiento de un directorio en un workarea
	 * @param theBaseLocation R01MBaseLocationObject objeto que define el store de trabajo
	 * @param theDirPath String Path del directorio que se desea mover
	 * @param destinationPath String Path del directorio destino
	 * @throws R01MDataStoreException Errores en el acceso al datastore
	 */
	public void doMoveFolderInWorkArea(
					final R01MBaseLocationObject theBaseLocation, 
					final String theDirPath,
					final String destinationPath)
	throws R01MDataStoreException;
	
	/**
	 * Movimiento de uno o más directorios a un "workarea" distinto
	 * @param theSourceBaseLocation R01MBaseLocationObject objeto que define el store de trabajo de partida
	 * @param theTargetBaseLocation R01MBaseLocationObject objeto que define el store de trabajo destino
	 * @param theSourceDirPaths String "array" de paths en los que se encuentran los directorios origen
	 * @throws R01MDataStoreException Errores en el acceso al datastore
	 */
	public void doMoveFolderToAnotherWorkArea(
			final R01MBaseLocationObject theSourceBaseLocation, 
			final R01MBaseLocationObject theTargetBaseLocation, 
			final String [] theSourceDirPaths)
	throws R01MDataStoreException;

	/**
	 * Copia de uno o más directorios a un "workarea" distinto
	 * @param theSourceBaseLocation R01MBaseLocationObject objeto que define el store de trabajo de partida
	 * @param sourceFolderPath String path absoluto del directorio que va a ser copiado
	 * @param theTargetBaseLocation R01MBaseLocationObject objeto que define el store de trabajo destino
	 * @param targetFolderPath String path absoluto del directorio que va a recibir la copia
	 * @param theSourceDirNames String "array" de nombres de los directorios que van a ser copiados
	 * @throws R01MDataStoreException Errores en el acceso al datastore
	 */
	public void doCopyFolderToAnotherWorkArea(
			final R01MBaseLocationObject theSourceBaseLocation, 
			final String sourceFolderPath, 
			final R01MBaseLocationObject theTargetBaseLocation,
			final String targetFolderPath, 
			final String [] theSourceDirNames)
	throws R01MDataStoreException;

	/**
	 * Propagar un directorio de una work area a live
	 * @param theBaseLocation R01MBaseLocationObject objeto que define el store de trabajo
	 * @param theDirPath Path del directorio que se desea submmitir
	 * @throws R01MDataStoreException Excepción datastore
	 */
	public void doSubmmitFolder (
		final R01MBaseLocationObject theBaseLocation, 
		final String theDirPath)
	throws R01MDataStoreException;

	/**
	 * Obtiene los atributos de un directorio
	 * @param theBaseLocation R01MBaseLocationObject objeto que define el store de trabajo
	 * @param theDirPath Path del directorio del que se desean obtener los atributos
	 * @return Properties Lista de atributos de un directorio
	 * @throws R01MDataStoreException  Errores en el acceso al datastore
	 */
	public Properties doGetFolderAttributes (
		final R01MBaseLocationObject theBaseLocation, 
		final String theDirPath)
	throws R01MDataStoreException;

	/**
	 * Setea el valor a todos los atributos el directorio del datastore
	 * @param theBaseLocation R01MBaseLocationObject objeto que define el store de trabajo
	 * @param theDirPath Path del directorio al que se le desean asignar nuevos valores a los atributos
	 * @param attributes Properties nuevos valores para los atributos
	 * @throws R01MDataStoreException  Errores en el acceso al datastore  
	 */
	public void doSetFolderAttributes (
		final R01MBaseLocationObject theBaseLocation, 
		final String theDirPath, 
		final Properties attributes)
	throws R01MDataStoreException;

// --------------------------------------------------------------------------------------------------------------------------------------------
// Operaciones de copiado
// --------------------------------------------------------------------------------------------------------------------------------------------
	/**
	 * Copia de uno o más ficheros a otro directorio diferente
	 * @param theSourceBaseLocation R01MBaseLocationObject WorkArea origen donde se encuentran los ficheros
	 * @param theSourceDirPath Path origen donde se encuentran los ficheros
	 * @param theTargetBaseLocation R01MBaseLocationObject WorkArea destino donde se copiarán los ficheros
	 * @param theTargetDestinationPath Path destino donde se copiarán los ficheros
	 * @param theSourceFileNames String Nombres de los ficheros a copiar
	 * @throws R01MDataStoreException  Errores en el acceso al datastore
	 */
	public void doCopyFiles(
		final R01MBaseLocationObject theSourceBaseLocation, 
		final String theSourceDirPath, 
		final R01MBaseLocationObject theTargetBaseLocation,
		final String theTargetDestinationPath, 
		final String [] theSourceFileNames)
	throws R01MDataStoreException;

// --------------------------------------------------------------------------------------------------------------------------------------------
// Operaciones de movimiento interno de ficheros (movimiento dentro de un mismo directorio)
// --------------------------------------------------------------------------------------------------------------------------------------------
	/**
	 * Movimiento de un fichero en un workarea
	 * @param theBaseLocation R01MBaseLocationObject WorkArea donde se encuentran los ficheros
	 * @param theFilePath Path del fichero que se quiere mover
	 * @param theNewName Path del directorio destino
	 * @throws R01MDataStoreException Errores en el acceso al datastore
	 */
	public void doMoveFileInWorkArea( 
					final R01MBaseLocationObject theBaseLocation, 
					final String theFilePath, 
					final String theNewName )
	throws R01MDataStoreException;

// --------------------------------------------------------------------------------------------------------------------------------------------
// Operaciones de ficheros
// -------------------------------------------------------------------------------------------------------------------------------------------- 
	/**
	 * Comprobación de la existencia de un fichero en el datastore
	 * @param theBaseLocation R01MBaseLocationObject WorkArea que contiene el fichero
	 * @param theFilePath Path del fichero que se quiere comprobar
	 * @return boolean El fichero existe o no
	 * @throws R01MDataStoreException Operaciones del datastore
	 */
	public boolean doCheckFile(
		final R01MBaseLocationObject theBaseLocation,
		final String theFilePath )
	throws R01MDataStoreException;
	
	/**
	 * Alta de un fichero en el datastore
	 * @param theBaseLocation R01MBaseLocationObject WorkArea que contendrá el fichero
	 * @param theFilePath Path destino del fichero que se desea subir
	 * @param theFileContent InputStream Datos recuperados en un Stream previamente
	 * @param props Properties objeto con las propiedades asociadas al Fichero
	 * @param recursivo si el upload es recursivo o no
	 * @throws R01MDataStoreException Operaciones del datastore
	 */
	public void doUpdateFile (
		final R01MBaseLocationObject theBaseLocation,
		final String theFilePath,
		final InputStream theFileContent,
		final Properties props,
		final boolean recursivo)
	throws R01MDataStoreException;	

	/**
	 * Alta de un fichero en el datastore
	 * @param theBaseLocation R01MBaseLocationObject WorkArea que contendrá el fichero
	 * @param theFilePath Path destino del fichero que se desea subir
	 * @param theFileContent InputStream Datos recuperados en un Stream previamente
	 * @param props Properties objeto con las propiedades asociadas al Fichero
	 * @param recursivo si el upload es recursivo o no
	 * @param overwrite si el upload se realiza forzando el reemplazo o no
	 * @throws R01MDataStoreException Operaciones del datastore
	 */
	public void doUpdateFile (
		final R01MBaseLocationObject theBaseLocation,
		final String theFilePath,
		final InputStream theFileContent,
		final Properties props,
		final boolean recursivo,
		final boolean overwrite)
	throws R01MDataStoreException;	
	
	/**
	 * Alta de un fichero en el datastore utilizando byte[]
	 * 
	 * @param theBaseLocation R01MBaseLocationObject WorkArea que contendrá el fichero
	 * @param theFilePath path absoluto del fichero destino
	 * @param theFileContent byte[] Datos recuperados en un byte[] previamente
	 * @param contentOffset offset del chunk para parchear el fichero (si se usa para creación se ignora)
	 * @param props Properties objeto con las propiedades asociadas al Fichero
	 * 
	 */
	public void doUpdateFileChunk (
		final R01MBaseLocationObject theBaseLocation,
		final String theFilePath,
		final byte[] theFileContent,
		final long contentOffset,
		final Properties props)
	throws R01MDataStoreException;	
	

	/**
	 * Descarga de un fichero del datastore
	 * @param theBaseLocation R01MBaseLocationObject WorkArea que contiene el fichero
	 * @param theFilePath Path absoluto del fichero que se quiere descargar
	 * @return InputStream stream con los datos leidos
	 * @throws R01MDataStoreException Errores en la lectura de fichero del datastore
	 */                         
	public InputStream doReadFile (
		final R01MBaseLocationObject theBaseLocation,
		final String theFilePath)
	throws R01MDataStoreException;

	/**
	 * Lectura de un chunk del fichero (sin mostrar toda la información en el raw content)
	 * @param theBaseLocation R01MBaseLocationObject WorkArea que contiene el fichero
	 * @param theFilePath path absoluto del fichero leer
	 * @param contentOffset byte desde donde empezar a leer
	 * @param contentLength tamaño del chunk a leer
	 * @return byte[] Datos leidos
	 * @throws R01MDataStoreException errores en la lectura de fichero del datastore
	 */                         
	public byte[] doReadFileChunk(
							final R01MBaseLocationObject theBaseLocation,
							final String theFilePath,
							final long contentOffset, 
							final int contentLength)
		throws R01MDataStoreException;

	/**
	 * Descarga de un fichero del datastore
	 * @param appCode Código de aplicación para conocer el store donde se encuentran los ficheros
	 * @param theFilePath Path absoluto del fichero que se quiere descargar
	 * @return InputStream stream con los datos leidos
	 * @throws R01MDataStoreException Errores en la lectura de fichero del datastore
	 */                         
	public InputStream doReadConfigFile( 
					final String appCode, 	
					final String theFilePath)
	throws R01MDataStoreException;

	/**
	 * Eliminación de un fichero del datastore
	 * @param theBaseLocation R01MBaseLocationObject WorkArea que contiene el fichero
	 * @param theFilePath Path del fichero que se desea borrar
	 * @param force borrado definitivo
	 * @throws R01MDataStoreException Errores en el borrado de un fichero del datastore
	 */
	public void doDeleteFile (
		final R01MBaseLocationObject theBaseLocation, 
		final String theFilePath, 
		final boolean force)
	throws R01MDataStoreException;		
	
	/**
	 * Método de renombrado de un fichero de una work area
	 * @param theBaseLocation R01MBaseLocationObject WorkArea que contiene el fichero
	 * @param theFilePath Path del fichero que se desea renombrar
	 * @param newName String nuevo nombre para el fichero
	 * @throws R01MDataStoreException Operaciones del datastore
	 */
	public void doRenameFile(
		final R01MBaseLocationObject theBaseLocation,
		final String theFilePath, 
		final String newName)
	throws R01MDataStoreException;

	/**
	 * Submmit de fichero del workarea a live
	 * @param theBaseLocation R01MBaseLocationObject WorkArea que contiene el fichero
	 * @param theFilePath Path del fichero que se desea submmitir
	 * @throws R01MDataStoreException Errores en el submmit del fichero
	 */
	public void doSubmmitFile (
		final R01MBaseLocationObject theBaseLocation,
		final String theFilePath)
	throws R01MDataStoreException;
	
	/**
	 * Recuperación de atributos de un fichero
	 * @param theBaseLocation R01MBaseLocationObject WorkArea que contiene el fichero
	 * @param theFilePath path del fichero en el que se desea recuperar los atributos
	 * @return Properties Conjunto de atributos del fichero
	 * @throws R01MDataStoreException errores al obtener los atributos del fichero
	 */
	public Properties doGetFileAttributes (
		final R01MBaseLocationObject theBaseLocation,
		final String theFilePath)
	throws R01MDataStoreException;

	/**
	 * Setea el valor a todos los atributos de un fichero en el datastore
	 * @param theBaseLocation R01MBaseLocationObject WorkArea que contiene el fichero
	 * @param theFilePath Path del fichero al que se le desean asignar nuevos valores a los atributos
	 * @param attributes Properties Nuevos valores para los atributos
	 */
	public void doSetFileAttributes (
		final R01MBaseLocationObject theBaseLocation,
		final String theFilePath, 
		final Properties attributes)
	throws R01MDataStoreException;

	/**
	 * Genera un fichero a partir de una plantilla previamente cargada como "recurso" y otros
	 * datos de entrada
	 * 
	 * @param theBaseLocation R01MBaseLocationObject WorkArea del store donde se producirá el fichero generado
	 * @param thePath path destino absoluto del fichero generado
	 * @param parameters Map con parámetros propios de plantilla de generación del fichero
	 * @param tPresentersTpl nombre de la plantilla que contiene los datos del fichero del datastore
	 * @param propsLocale String idioma a partir del que se extraerán los datos de la acción para el template
	 * @param fileName String nombre del nuevo fichero
	 * @param props Properties objeto con las propiedades asociadas al nuevo Fichero
	 * @param create boolean flag para crear fichero
	 * @throws R01MDataStoreException Excepción genérica producida por el datastore al generar el fichero
	 */
	public void doGenerateFileUsingPresentationTemplate(
		final R01MBaseLocationObject theBaseLocation,
		final String thePath,
		final Map<String,String> parameters, 
		final String tPresentersTpl,
		final String propsLocale,
		final String fileName,
		final Properties props,
		boolean create)
	throws R01MDataStoreException;
	

}
