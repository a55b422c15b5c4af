package com.solmevo.r01m.datastore;

import com.solmevo.r01m.exceptions.R01MDataStoreAuthenticationException;
import com.solmevo.r01m.exceptions.R01MDataStoreException;
import com.solmevo.r01m.objects.datastore.R01MDataStoreItem;

import java.io.InputStream;
import java.util.Map;
import java.util.Properties;

/**
 * Interfaz de conexión con el repositorio de aplicación
 *
 */
public interface R01MRawDataStoreManager {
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
	 * @param obau R01MDataStoreAuthObject objeto de autenticación de acceso al datastore
	 * @throws R01MDataStoreAuthenticationException  Errores en el acceso al datastore
	 */
	public void doBeginSession(final R01MDataStoreAuthObject obau)
	throws R01MDataStoreAuthenticationException;
	
	/**
	 * Cierre de una session en el datastore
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
	 * @throws R01MDataStoreException  Errores en el acceso al datastore
	 */
	public boolean doCheckActiveStore( 
				final String storeName) 
		throws R01MDataStoreException;		
	
// --------------------------------------------------------------------------------------------------------------------------------------------
// Operaciones de directorios
// -------------------------------------------------------------------------------------------------------------------------------------------- 
	/**
	 * Comprobación de la existencia de un directorio
	 * @param theBase String Work Area de búsqueda a partir de la que se construirá la ruta final
	 * @param theDirPath Path del directorio que se quiere comprobar
	 * @return boolean El directorio existe o no
	 * @throws R01MDataStoreException  Errores en el acceso al datastore
	 */
	public boolean doCheckFolder( 
				final String theBase, 
				final String theDirPath)
		throws R01MDataStoreException;

	/**
	 * Recupera los item de un directorio en el datastore
	 * @param theBase String Work Area de búsqueda a partir de la que se construirá la ruta final
	 * @param theDirPath Path del directorio que se quiere obtener
	 * @param recursive Busqueda recursiva
	 * @param filter filtro de items obtenidos
	 * @return R01MDataStoreItem Array de DataStoreItems
	 * @throws R01MDataStoreException  Errores en el acceso al datastore
	 */
	public R01MDataStoreItem[] doGetFolderContents (
				final String theBase, 
				final String theDirPath, 
				final boolean recursive,
				final R01MDataStoreItemFilter filter )	
		throws R01MDataStoreException;
	
	/**
	 * Recupera los item de un directorio en el datastore
	 * @param theBase String Work Area de búsqueda a partir de la que se construirá la ruta final
	 * @param theDirPath Path del directorio que se quiere obtener
	 * @param recursive Busqueda recursiva
	 * @param filter filtro de items obtenidos
	 * @param extraFilter filtro extra
	 * @return R01MDataStoreItem Array de DataStoreItems
	 * @throws R01MDataStoreException  Errores en el acceso al datastore
	 */
	public R01MDataStoreItem[] doGetFolderContents (
				final String theBase, 
				final String theDirPath, 
				final boolean recursive,
				final R01MDataStoreItemFilter filter,
				final R01MDataStoreItemFilter extraFilter )	
		throws R01MDataStoreException;
		
	/**
	 * Creación de un directorio en el datastore
	 * @param theBase String Work Area de búsqueda a partir de la que se construirá la ruta final
	 * @param theDirPath Path del directorio que se quiere crear
	 * @throws R01MDataStoreException  Errores en el acceso al datastore
	 */
	public void doCreateFolder( 
				final String theBase, 
				final String theDirPath)
		throws R01MDataStoreException;

	/**
	 * Borrado o eliminación directorio en el datastore
	 * @param theBase String Work Area de búsqueda a partir de la que se construirá la ruta final
	 * @param theDirPath Path del directorio que se quiere eliminar
	 * @param recursive boolean Define si el borrado es recursivo o no
	 * @throws R01MDataStoreException  Errores en el acceso al datastore
	 */
	public void doDeleteFolder ( 
				final String theBase, 
				final String theDirPath, 
				final boolean recursive)
		throws R01MDataStoreException;
		
	/**
	 * Renombrado (no posición) un directorio de un workarea
	 * @param theWorkArea String Workarea con la que se efectuará la acción
	 * @param theDirPath String Path del directorio que se desea renombrar
	 * @param newName String nuevo nombre
	 * @throws R01MDataStoreException  Errores en el acceso al datastore
	 */
	public void doRenameFolder( 
				final String theWorkArea, 
				final String theDirPath, 
				final String newName)
		throws R01MDataStoreException;
		
	/**
	 * Movimiento de un directorio en un workarea
	 * @param theWorkArea String Workarea con la que se va a trabajar
	 * @param theDirPath String Path del directorio que se desea mover
	 * @param destinationPath String Path del directorio destino
	 * @throws R01MDataStoreException Errores en el acceso al datastore
	 */
	public void doMoveFolderInWorkArea( 
					final String theWorkArea, 
					final String theDirPath, 
					final String destinationPath)
	throws R01MDataStoreException;
	
	/**
	 * Movimiento de uno o más directorios a un "workarea" distinto
	 * @param theSourceWorkArea String WorkArea origen donde se encuentra el directorio
	 * @param theTargetWorkArea String WorkArea destino donde se moverá el directorio
	 * @param theSourceDirPath String "array" de paths en los que se encuentran los directorios origen
	 * @throws R01MDataStoreException Errores en el acceso al datastore
	 */
	public void doMoveFolderToAnotherWorkArea( 
			final String theSourceWorkArea, 
			final String theTargetWorkArea, 
			final String [] theSourceDirPath)
	throws R01MDataStoreException;
	
	/**
	 * Copia de uno o más directorios a un "workarea" distinto
	 * @param theSourceWorkArea WorkArea origen donde se encuentra el directorio
	 * @param theSourceFolderPath path relativo desde donde se encuentra el directorio que se va a copiar
	 * @param theTargetWorkArea String WorkArea destino donde se copiará el directorio
	 * @param theTargetFolderPath String path relativo donde se copiará el directorio
	 * @param theSourceDirNames String "array" de nombres de los directorios a copiar
	 * @throws R01MDataStoreException Errores en el acceso al datastore
	 */
	public void doCopyFolderToAnotherWorkArea( 
											  final String theSourceWorkArea, 
											  final String theSourceFolderPath,
											  final String theTargetWorkArea, 
											  final String theTargetFolderPath,
											  final String [] theSourceDirNames)
		throws R01MDataStoreException;	

	/**
	 * Propagar un directorio de una work area a live
	 * @param theBase String Work Area a partir de la que se construirá la ruta final
	 * @param theDirPath Path del directorio que se desea submmitir
	 * @throws R01MDataStoreException Excepción datastore
	 */
	public void doSubmmitFolder (
		final String theBase, 
		final String theDirPath)
	throws R01MDataStoreException;
	
	/**
	 * Obtiene los atributos de un directorio
	 * @param theBase String Work Area a partir de la que se construirá la ruta final
	 * @param theDirPath Path del directorio del que se desean obtener los atributos
	 * @return Properties Lista de atributos de un directorio
	 * @throws R01MDataStoreException  Errores en el acceso al datastore
	 */
	public Properties doGetFolderAttributes (
		final String theBase, 
		final String theDirPath)
	throws R01MDataStoreException;
	
	/**
	 * Setea el valor a todos los atributos el directorio del datastore
	 * @param theBase String Work Area a partir de la que se construirá la ruta final
	 * @param theDirPath Path del directorio al que se le desean asignar nuevos valores a los atributos
	 * @param attributes nuevos valores para los atributos
	 * @throws R01MDataStoreException  Errores en el acceso al datastore
	 */
	public void doSetFolderAttributes (
		final String theBase, 
		final String theDirPath, 
		final Properties attributes)
	throws R01MDataStoreException;
	
// --------------------------------------------------------------------------------------------------------------------------------------------
// Operaciones de copiado
// --------------------------------------------------------------------------------------------------------------------------------------------
	/**
	 * Copia de uno o más ficheros a otro directorio diferente
	 * @param theSourceWorkArea String WorkArea origen donde se encuentran los ficheros
	 * @param theSourceDirPath Path origen donde se encuentran los ficheros
	 * @param theTargetWorkArea String WorkArea destino donde se copiarán los ficheros
	 * @param theTargetDestinationPath Path destino donde se copiarán los ficheros
	 * @param theSourceFileNames Nombres de los ficheros a copiar
	 * @throws R01MDataStoreException  Errores en el acceso al datastore
	 */
	public void doCopyFiles( 
		final String theSourceWorkArea, 
		final String theSourceDirPath, 
		final String theTargetWorkArea, 
		final String theTargetDestinationPath,
		final String [] theSourceFileNames)
	throws R01MDataStoreException;
	
// --------------------------------------------------------------------------------------------------------------------------------------------
// Operaciones de movimiento interno de ficheros (movimiento dentro de un mismo directorio)
// --------------------------------------------------------------------------------------------------------------------------------------------
	/**
	 * Movimiento de un fichero en un workarea
	 * @param theWorkArea String WorkArea donde se encuentran los ficheros
	 * @param theFilePath Path del fichero que se quiere mover
	 * @param theNewName Path del directorio destino
	 * @throws R01MDataStoreException Errores en el acceso al datastore
	 */
	public void doMoveFileInWorkArea( 
					final String theWorkArea, 
					final String theFilePath, 
					final String theNewName)
	throws R01MDataStoreException;		
	
// --------------------------------------------------------------------------------------------------------------------------------------------
// Operaciones de ficheros
// --------------------------------------------------------------------------------------------------------------------------------------------
	/**
	 * Obtiene un fichero del datastore
	 * @param theBase String Work Area a partir de la que se construirá la ruta final
	 * @param theFilePath path absoluto del fichero que se desea obtener
	 * @return R01MDataStoreItem item recuperado 
	 * @throws R01MDataStoreException  Errores en el acceso al datastore
	 */
	public R01MDataStoreItem doGetFile(
		final String theBase, 
		final String theFilePath)
	throws R01MDataStoreException;
	
	/**
	 * Comprobación de la existencia de un fichero en el datastore
	 * @param theBase String Work Area a partir de la que se construirá la ruta final
	 * @param theFilePath path absoluto del fichero que se quiere comprobar
	 * @return boolean El fichero existe o no
	 * @throws R01MDataStoreException  Errores en el acceso al datastore
	 */
	public boolean doCheckFile(
		final String theBase, 
		final String theFilePath)
	throws R01MDataStoreException;
	
	/**
	 * Alta de un fichero en el datastore
	 * @param theBase String Work Area a partir de la que se construirá la ruta final
	 * @param theFilePath Path absoluto del fichero destino
	 * @param theFileContent InputStream Datos recuperados en un Stream previamente
	 * @param props Properties objeto con las propiedades asociadas al Fichero
	 * @param newDocument si la creación es un nuevo documento o no
	 * @throws R01MDataStoreException  Errores en el acceso al datastore
	 */
	public void doUpdateFile(
		final String theBase, 
		final String theFilePath, 
		final InputStream theFileContent, 
		final Properties props, 
		final boolean newDocument)
	throws R01MDataStoreException;
	
	/**
	 * Alta de un fichero en el datastore
	 * @param theBase String Work Area a partir de la que se construirá la ruta final
	 * @param theFilePath Path absoluto del fichero destino
	 * @param theFileContent InputStream Datos recuperados en un Stream previamente
	 * @param props Properties objeto con las propiedades asociadas al Fichero
	 * @param newDocument si la creación es un nuevo documento o no
	 * @param overwrite forzar el reemplazo o no
	 * @throws R01MDataStoreException  Errores en el acceso al datastore
	 */
	public void doUpdateFile(
		final String theBase, 
		final String theFilePath, 
		final InputStream theFileContent, 
		final Properties props, 
		final boolean newDocument, 
		final boolean overwrite)
	throws R01MDataStoreException;
	
	/**
	 * Alta de un fichero en el datastore utilizando byte[]
	 * 
	 * @param theBase String Work Area a partir de la que se construirá la ruta final
	 * @param theFilePath Path absoluto del fichero destino
	 * @param theFileContent byte[] Datos recuperados en un byte[] previamente
	 * @param contentOffset offset del chunk para parchear el fichero (si se usa para creación se ignora)
	 * @param props Properties objeto con las propiedades asociadas al Fichero
	 * 
	 */
	public void doUpdateFileChunk (
		final String theBase, 
		final String theFilePath,
		final byte[] theFileContent,
		final long contentOffset,
		final Properties props)
	throws R01MDataStoreException;	

	/**
	 * Descarga de un fichero del datastore
	 * @param theBase String Work Area a partir de la que se construirá la ruta final
	 * @param theFilePath Path absoluto del fichero que se quiere descargar
	 * @return InputStream stream con los datos leidos
	 * @throws R01MDataStoreException  Errores en la lectura de fichero del datastore
	 */                         
	public InputStream doReadFile (
		final String theBase, 
		final String theFilePath)
	throws R01MDataStoreException;

	/**
	 * Lectura de un chunk del fichero (sin mostrar toda la información en el raw content)
	 * @param theBase String Work Area a partir de la que se construirá la ruta final
	 * @param theFilePath path absoluto del fichero leer
	 * @param contentOffset byte desde donde empezar a leer
	 * @param contentLength tamaño del chunk a leer
	 * @return byte[] Datos leidos
	 * @throws R01MDataStoreException  Errores en la lectura de fichero del datastore
	 */                         
	public byte[] doReadFileChunk (
							final String theBase, 
							final String theFilePath,
							final long contentOffset,
							final int contentLength)
		throws R01MDataStoreException;

	/**
	 * Descarga de un fichero interno a la aplicación del datastore
	 * @param appCode String nombre de la aplicación para conocer el repositorio en el que se encuentra
	 * @param theFilePath Path absoluto del fichero que se quiere descargar
	 * @return InputStream stream con los datos leidos
	 * @throws R01MDataStoreException  Errores en la lectura de fichero del datastore
	 */                         
	public InputStream doReadConfigFile(
							final String appCode, 	
							final String theFilePath)
		throws R01MDataStoreException;

	/**
	 * Eliminación de un fichero del datastore
	 * @param theBase String Work Area a partir de la que se construirá la ruta final
	 * @param theFilePath Path del fichero que se desea borrar
	 * @param force borrado completo
	 * @throws R01MDataStoreException  Errores en el borrado de un fichero del datastore
	 */
	public void doDeleteFile (
		final String theBase, 
		final String theFilePath, 
		final boolean force)
	throws R01MDataStoreException;		
	
	/**
	 * Método de renombrado de un fichero de una work area
	 * @param theBase String Work Area a partir de la que se construirá la ruta final
	 * @param theFilePath Path del fichero que se desea renombrar
	 * @param newName String nuevo nombre para el fichero
	 * @throws R01MDataStoreException Operaciones del datastore
	 */
	public void doRenameFile(
		final String theBase, 
		final String theFilePath, 
		final String newName)
	throws R01MDataStoreException;

	/**
	 * Submmit de fichero del workarea a live
	 * @param theBase String Work Area a partir de la que se construirá la ruta final
	 * @param theFilePath Path del fichero que se desea submmitir
	 * @throws R01MDataStoreException Errores en el submmit del fichero
	 */
	public void doSubmmitFile (
		final String theBase, 
		final String theFilePath)
	throws R01MDataStoreException;
	
	/**
	 * Recuperación de atributos de un fichero
	 * @param theBase String Work Area a partir de la que se construirá la ruta final
	 * @param theFilePath path del fichero en el que se desea recuperar los atributos
	 * @return Properties Conjunto de atributos del fichero
	 * @throws R01MDataStoreException errores al obtener los atributos del fichero
	 */
	public Properties doGetFileAttributes ( 
		final String theBase, 
		final String theFilePath)
	throws R01MDataStoreException;
	
	/**
	 * Setea el valor a todos los atributos de un fichero en el datastore
	 * @param theBase String Work Area a partir de la que se construirá la ruta final
	 * @param theFilePath Path del fichero al que se le desean asignar nuevos valores a los atributos
	 * @param attributes nuevos valores para los atributos
	 */
	public void doSetFileAttributes (
		final String theBase, 
		final String theFilePath, 
		final Properties attributes)
	throws R01MDataStoreException;
	
	
	/**
	 * Genera un fichero a partir de una plantilla previamente cargada como "recurso" y otros
	 * datos de entrada
	 * 
	 * @param theBase String WorkArea del store donde se producirá el fichero generado
	 * @param thePath Path destino absoluto del fichero generado
	 * @param parameters Map con parámetros propios de plantilla de generación del fichero
	 * @param presentersTemplate String nombre de la plantilla que contiene los datos del fichero del datastore
	 * @param locale String idioma a partir del que se extraerán los datos de la acción para el template
	 * @param fileName String nombre del nuevo fichero
	 * @param props Properties objeto con las propiedades asociadas al nuevo Fichero
	 * @param create boolean flag para crear fichero
	 * @throws R01MDataStoreException Excepción genérica producida por el datastore al generar el fichero
	 */
	public void doGenerateFileUsingPresentationTemplate(
		final String theBase, 
		final String thePath,
		final Map<String, String> parameters,
		final String presentersTemplate,
		final String locale, 
		final String fileName,
		final Properties props,
		final boolean create)
	throws R01MDataStoreException;
}
