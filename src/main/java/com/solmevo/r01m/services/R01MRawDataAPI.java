package com.solmevo.r01m.services;

import com.solmevo.r01f.businessdelegate.BzdConfigException;
import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01f.xml.marshalling.XOManager;
import com.solmevo.r01f.xml.marshalling.XOMarshallerException;
import com.solmevo.r01f.xmlproperties.XMLProperties;
import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.exceptions.R01MContentModelException;
import com.solmevo.r01m.exceptions.R01MDataStoreException;
import com.solmevo.r01m.exceptions.R01MJMSException;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.datastore.R01MDataStoreItem;
import com.solmevo.r01m.services.bzd.R01MRawDataManagerBzd;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;
import com.solmevo.r01m.utils.jms.R01MJMSUtils;
import com.solmevo.r01m.utils.jms.R01MJmsQueueParam;
import com.solmevo.r01m.utils.jms.R01MMessageCallBackBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;

/**
 * Data API. It has methods to manage the work area objects
 */
public class R01MRawDataAPI 
  extends R01MBaseAPI {

    ///////////////////////////////////////////////////////////////////////////////	
    //	VARIABLES
    ///////////////////////////////////////////////////////////////////////////////
    private static final String LOG_SEP_INI = "\r\n\r\n\r\n\r\n\r\n\r\n" + 
                                              ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::" + "\r\n";
	/**
	 * These banners frame the start and end trace of every operation, so each call stands out in
	 * the log.
	 */
	private static final String LOG_SEP_END = "\r\n" + 
	                                          ":::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::" + "\r\n\r\n\r\n\r\n\r\n\r\n";
	
	/**
	 * DEBUG is evaluated once, when the class loads. Changing the "r01m.dataAPI" log level later
	 * does not turn these traces on or off. Any level other than OFF enables them.
	 */
	private static final boolean DEBUG = (R01FLog.getLogLevel("r01m.dataAPI").intValue() != Level.OFF.intValue());

    /**
     * The package-private constructor keeps this default user context, and the public constructor
     * replaces it. Every delegate call in this class sends _userCtx, except moveFolderInWorkArea, which
     * sends the user context it is given.
     */
    private R01MUserContext _userCtx = new R01MUserContext();

    ///////////////////////////////////////////////////////////////////////////////	
    //	CONSTRUCTORS & INIT
    ///////////////////////////////////////////////////////////////////////////////
    R01MRawDataAPI() {
        super("rawData");
    }

    /**
     * Both constructors pass the same "rawData" name to the base class. They differ only in the
     * user context.
     */
    public R01MRawDataAPI(final R01MUserContext userCtx) {
        super("rawData");
        // The given context is stored as is. A null here would be passed to every delegate call.
        _userCtx = userCtx;
    }

    ///////////////////////////////////////////////////////////////////////////////
    //	PUBLIC ENTRY-POINTS
    ///////////////////////////////////////////////////////////////////////////////    	
    /**
     * Gets the path separator for paths
     * @throws R01MDataStoreException
     */
    public String getPathSeparator() 
    throws R01MDataStoreException {
    	try {    		
    		String opDesc = "getPathSeparator";
	    	    	   
	    	// Every public method follows the same shape: start trace, delegate call, end trace.
	    	// When the delegate throws, the end trace is skipped, so a start banner with no
	    	// matching end marks a failed call. getBzd must return a R01MRawDataManagerBzd, or the
	    	// cast fails with ClassCastException.
	    	if (DEBUG) R01FLog.to("r01m.dataAPI")
	    					  .info(LOG_SEP_INI + 
								    "CLIENT DATA API (init): " + opDesc);    	

	    	// Delegate
	    	String pathSep = ((R01MRawDataManagerBzd)getBzd()).doGetPathSeparator(_userCtx);

	    	if (DEBUG) R01FLog.to("r01m.dataAPI")
						      .info(LOG_SEP_END + 
								    "CLIENT DATA API (end) : " + opDesc);

	    	return pathSep;
	    	
    	} catch(final BzdConfigException bzdCfgEx) {
    		// Error en la configuracion de delegaciones
    		throw new R01MDataStoreException("Error en la configuracion del businessDelegate del datos. Revisa la configuracion",
    													     bzdCfgEx);
    	}
    }
	/**
	 * Checks if a folder exists in the work area
	 * @param workAreaPath Relative path of work area
	 * @param folderWARelPath Relative path of folder
	 * @return True if exists, otherwise false
	 */
    public boolean checkFolder(final String workAreaPath,
    						   final String folderWARelPath) 
    throws R01MSecurityException, R01MDataStoreException {
    	try {    		    		
    		String opDesc = "checkFolder > workAreaPath=" + workAreaPath + " fileWARelPath=" + folderWARelPath;
	    	
    		
	    	if (DEBUG) R01FLog.to("r01m.dataAPI")
	    					  .info(LOG_SEP_INI + 
								    "CLIENT DATA API (init): " + opDesc);

	    	// Delegate			  
	    	boolean checkResult = ((R01MRawDataManagerBzd)getBzd()).doCheckFolder(_userCtx, workAreaPath, folderWARelPath);

	    	if (DEBUG) R01FLog.to("r01m.dataAPI")
                              .info(LOG_SEP_END + 
                        		    "CLIENT DATA API (end) : " + opDesc);
	    	
	    	return checkResult;
	    	
    	} catch(final BzdConfigException bzdCfgEx) {
    		// Error en la configuracion de delegaciones
    		throw new R01MDataStoreException("Error en la configuracion del businessDelegate del datos. Revisa la configuracion",
    													     bzdCfgEx);
    	}
    }		
	/**
	 * Gets the contents of a folder in the work area
	 * @param workAreaPath Relative path of work area
	 * @param folderWARelPath Relative path of folder
	 * @param recurse Set to true to retrieve all the included resources within the folder
	 * @return Array of file and folder objects
	 */
    public R01MDataStoreItem[] getFolderContents(final String workAreaPath,
    										     final String folderWARelPath,
    										     final boolean recurse) 
    throws R01MSecurityException, R01MDataStoreException {
    	try {	    		
    		String opDesc = "getFolderContents > workAreaPath=" + workAreaPath + 
		                                " folderWARelPath=" + folderWARelPath + 
		                                " recurse=" + recurse;
	    	    	   
    		if (DEBUG) R01FLog.to("r01m.dataAPI")
       					  	  .info(LOG_SEP_INI + 
								    "CLIENT DATA API (init): " + opDesc);
	    	
    		// Delegate
    		R01MDataStoreItem[] conts = ((R01MRawDataManagerBzd)getBzd()).doGetFolderContents(_userCtx,
    																						 workAreaPath, folderWARelPath,
    																						 recurse);
    		
    		if (DEBUG) R01FLog.to("r01m.dataAPI")
                      	      .info(LOG_SEP_END + 
                    			    "CLIENT DATA API (end) : " + opDesc);
            
    		return conts;
	    	
    	} catch(final BzdConfigException bzdCfgEx) {
    		// Error en la configuracion de delegaciones
    		throw new R01MDataStoreException("Error en la configuracion del businessDelegate del datos. Revisa la configuracion",
    													     bzdCfgEx);
    	}
    }
    /**
     * Creates a folder in a work area
     * @param waPath Relative path of work area
     * @param folderWARelativePath Relative path of folder to create
     */
    public void createFolder(final String waPath,
                             final String folderWARelativePath) 
    throws R01MSecurityException, R01MDataStoreException {
    	try {    		
    		String opDesc = "createFolder > workAreaPath=" + waPath + 
                                    " folderWARelPath=" + folderWARelativePath;

    		if (DEBUG) R01FLog.to("r01m.dataAPI")
       					  	  .info(LOG_SEP_INI + 
								    "CLIENT DATA API (init): " + opDesc);
	    	
    		// Delegate
    		((R01MRawDataManagerBzd)getBzd()).doCreateFolder(_userCtx,
                                                             waPath, folderWARelativePath);	    		    	
	    	
    		if (DEBUG) R01FLog.to("r01m.dataAPI")
                      	      .info(LOG_SEP_END + 
                    			    "CLIENT DATA API (end) : " + opDesc);

    	} catch(final BzdConfigException bzdCfgEx) {
    		// Error en la configuracion de delegaciones
    		throw new R01MDataStoreException("Error en la configuracion del businessDelegate del datos. Revisa la configuracion",
    													     bzdCfgEx);
    	}
    }
    /**
     * Deletes a folder from a work area
     * @param waPath Work area relative path
     * @param folderWARelativePath Folder work area relative path 
     * @param consolidate Consolidation flag passed to the delegate
     */
    public void deleteFolder(final String waPath,
                             final String folderWARelativePath,
                             final boolean consolidate) 
    throws R01MSecurityException, R01MDataStoreException {
    	try {    		
    		String opDesc = "deleteFolder > waPath=" + waPath + " folderWARelativePath=" + folderWARelativePath + " consolidate=" + consolidate;
    		
    		if (DEBUG) R01FLog.to("r01m.dataAPI")
			  		 	  .info(LOG_SEP_INI + 
							    "CLIENT DATA API (init): " + opDesc);
    		
    		// Delegate
    		((R01MRawDataManagerBzd)getBzd()).doDeleteFolder(_userCtx,
    												waPath, folderWARelativePath,
    												consolidate);

    		if (DEBUG) R01FLog.to("r01m.dataAPI")
                  	 	  .info(LOG_SEP_END + 
            			    "CLIENT DATA API (end) : " + opDesc);		
	    	
    	} catch(final BzdConfigException bzdCfgEx) {
    		// Error en la configuracion de delegaciones
    		throw new R01MDataStoreException("Error en la configuracion del businessDelegate del datos. Revisa la configuracion",
    													     bzdCfgEx);
    	}
    }
    /**
     * Renames a folder in a work area
     * @param waPath Work area relative path
     * @param folderWARelativePath Folder work area relative path 
     * @param newFolderName New folder name
     */
    public void renameFolder(final String waPath,
                             final String folderWARelativePath,
                             final String newFolderName) 
    throws R01MSecurityException, R01MDataStoreException {
    	try {    		
    		String opDesc = "renameFolder > waPath=" + waPath + " folderWARelativePath=" + folderWARelativePath + " newFolderName=" + newFolderName;
    		
    		if (DEBUG) R01FLog.to("r01m.dataAPI")
			  		 	  .info(LOG_SEP_INI + 
							    "CLIENT DATA API (init): " + opDesc);

    		// Delegate
    		((R01MRawDataManagerBzd)getBzd()).doRenameFolder(_userCtx,
    														 waPath, folderWARelativePath, newFolderName);

    		if (DEBUG) R01FLog.to("r01m.dataAPI")
                  	 	  .info(LOG_SEP_END + 
            			    "CLIENT DATA API (end) : " + opDesc);		
	    	
    	} catch(final BzdConfigException bzdCfgEx) {
    		// Error en la configuracion de delegaciones
    		throw new R01MDataStoreException("Error en la configuracion del businessDelegate del datos. Revisa la configuracion",
    													     bzdCfgEx);
    	}
    }
    /**
     * Moves a folder in work area.
     * @param userCtx User context
     * @param waPath WorkArea path
     * @param folderWARelativePath Origin relative path inside work area
     * @param newFolderWARelativePath Destination relative path inside work area
     */
    public void moveFolderInWorkArea(final R01MUserContext userCtx,
    							     final String waPath,
    							     final String folderWARelativePath,
    							     final String newFolderWARelativePath) 
    throws R01MSecurityException, R01MDataStoreException {
    	try {    		
    		String opDesc = "moveFolderInWorkArea > waPath=" + waPath + 
    		                                 " folderWARelativePath=" + folderWARelativePath + 
    		                                 " newFolderWARelativePath=" + newFolderWARelativePath;
    		
    		if (DEBUG) R01FLog.to("r01m.dataAPI")
			  		 	  .info(LOG_SEP_INI + 
							    "CLIENT DATA API (init): " + opDesc);

    		// Delegate
    		((R01MRawDataManagerBzd)getBzd()).doMoveFolderInWorkArea(userCtx,
    												                 waPath, 
    												                 folderWARelativePath, newFolderWARelativePath);
 
    		if (DEBUG) R01FLog.to("r01m.dataAPI")
                  	 	  .info(LOG_SEP_END + 
            			        "CLIENT DATA API (end) : " + opDesc);		
	    	
    	} catch(final BzdConfigException bzdCfgEx) {
    		// Error en la configuracion de delegaciones
    		throw new R01MDataStoreException("Error en la configuracion del businessDelegate del datos. Revisa la configuracion",
    													     bzdCfgEx);
    	}
    }

    /**
     * Moves a folder to other work area
     * @param waPathSrc Origin work area path
     * @param waPathDst Destination work area path
     * @param foldersWARelativePaths Array of origin work area folder paths 
     */
    public void moveFolderToAnotherWorkArea(final String waPathSrc,
                                            final String waPathDst,
                                            final String[] foldersWARelativePaths) 
    throws R01MSecurityException, R01MDataStoreException {
    	// Only the two work-area paths go into the trace. The folder list reaches the delegate
    	// without being logged.
    	try {    		    		
    		String opDesc = "moveFolderToAnotherWorkArea > waPathSrc=" + waPathSrc + " waPathDest=" + waPathDst;
    		
    		if (DEBUG) R01FLog.to("r01m.dataAPI")
			  		 	  .info(LOG_SEP_INI + 
							    "CLIENT DATA API (init): " + opDesc);
    		
    		// Delegate
    		((R01MRawDataManagerBzd)getBzd()).doMoveFolderToAnotherWorkArea(_userCtx, 
    												                        waPathSrc,waPathDst,
    																		foldersWARelativePaths);

    		if (DEBUG) R01FLog.to("r01m.dataAPI")
                   	  .info(LOG_SEP_END + 
            			    "CLIENT DATA API (end) : " + opDesc);		    	
	    	
    	} catch(final BzdConfigException bzdCfgEx) {
    		// Error en la configuracion de delegaciones
    		throw new R01MDataStoreException("Error en la configuracion del businessDelegate del datos. Revisa la configuracion",
    													     bzdCfgEx);
    	}
    }
    /**
     * Copies a folder to other working area
     * @param srcWAPath Source work area path
     * @param srcFolderWARelativePath Source folder work area relative path
     * @param dstWAPath Destination work area path
     * @param dstFolderWARelativePath Destination folder work area relative path
     * @param folderWARelativePaths Folder work area relative paths
     */
    public void copyFolderToAnotherWorkArea(final String srcWAPath,
                                            final String srcFolderWARelativePath,
                                            final String dstWAPath,
                                            final String dstFolderWARelativePath,
                                            final String[] folderWARelativePaths) 
    throws R01MSecurityException, R01MDataStoreException {
    	// folderWARelativePaths is passed to the delegate but is not part of the trace text.
    	try {    		
    		String opDesc = "copyFolderToAnotherWorkArea > srcWAPath=" + srcWAPath + " srcFolderWARelativePath=" + srcFolderWARelativePath 
    		                                        + " dstWAPath=" + dstWAPath + " dstFolderWARelativePath=" + dstFolderWARelativePath; 

    		if (DEBUG) R01FLog.to("r01m.dataAPI")
			  		 	  .info(LOG_SEP_INI + 
							    "CLIENT DATA API (init): " + opDesc);

    		// Delegate
    		((R01MRawDataManagerBzd)getBzd()).doCopyFolderToAnotherWorkArea(_userCtx, 
    						                                                srcWAPath, srcFolderWARelativePath,
    						                                                dstWAPath, dstFolderWARelativePath,
    						                                                folderWARelativePaths);

    		if (DEBUG) R01FLog.to("r01m.dataAPI")
                  	  .info(LOG_SEP_END + 
            			    "CLIENT DATA API (end) : " + opDesc);		    
	    	
    	} catch(final BzdConfigException bzdCfgEx) {
    		// Error en la configuracion de delegaciones
    		throw new R01MDataStoreException("Error en la configuracion del businessDelegate del datos. Revisa la configuracion",
    													     bzdCfgEx);
    	}
    }
    
    /**
	 * Submits a folder in work area
     * @param waPath WorkArea path
     * @param folderWARelativePath Folder work area relative path
	 * @throws R01MSecurityException 
	 */
    public void submmitFolder(final String waPath,
    					   	  final String folderWARelativePath) 
    throws R01MSecurityException, R01MDataStoreException {
    	try {    		
    		String opDesc = "submmitFolder > waPath=" + waPath + " folderWARelativePath=" + folderWARelativePath;
    		
    		if (DEBUG) R01FLog.to("r01m.dataAPI")
			  		 	  .info(LOG_SEP_INI + 
							    "CLIENT DATA API (init): " + opDesc);

    		// Delegate
    		((R01MRawDataManagerBzd)getBzd()).doSubmmitFolder(_userCtx,
    						                                  waPath, folderWARelativePath);

    		if (DEBUG) R01FLog.to("r01m.dataAPI")
                  	  .info(LOG_SEP_END + 
            			    "CLIENT DATA API (end) : " + opDesc);		    	
	    	
    	} catch(final BzdConfigException bzdCfgEx) {
    		// Error en la configuracion de delegaciones
    		throw new R01MDataStoreException("Error en la configuracion del businessDelegate del datos. Revisa la configuracion",
    													     bzdCfgEx);
    	}
    }
    /**
     * Returns folder attributes
     * @param waPath Work area path
     * @param folderWARelativePath Folder work area relative path 
     * @return Folder work area relative attributes
     */
    public Properties getFolderAttributes(final String waPath,
                                          final String folderWARelativePath) 
    throws R01MSecurityException, R01MDataStoreException {
    	try {    		
    		// The delegate's result is returned as is, including null. No default properties are
    		// substituted.
    		Properties outProps = null;
    		String opDesc = "getFolderAttributes > waPath=" + waPath + " folderWARelativePath=" + folderWARelativePath;

    		if (DEBUG) R01FLog.to("r01m.dataAPI")
			  		 	  .info(LOG_SEP_INI + 
							    "CLIENT DATA API (init): " + opDesc);

    		// Delegate
    		outProps = ((R01MRawDataManagerBzd)getBzd()).doGetFolderAttributes(_userCtx, 
    						                                                   waPath, folderWARelativePath);

    		if (DEBUG) R01FLog.to("r01m.dataAPI")
					  	  .info(LOG_SEP_END + 
							    "CLIENT DATA API (end) : " + opDesc);		    	
    		            		
	    	return outProps;
	    	
	    } catch(final BzdConfigException bzdCfgEx) {
	    	// Error en la configuracion de delegaciones
	    	throw new R01MDataStoreException("Error en la configuracion del businessDelegate del datos. Revisa la configuracion",
	    													     bzdCfgEx);
	    }    				
    }
    /**
     * Sets folder attributes
     * @param waPath Work area path
     * @param folderWARelativePath Folder work area relative path 
     * @param attrs The attributes
     */
    public void setFolderAttributes(final String waPath,
    		                        final String folderWARelativePath,
                                    final Properties attrs) 
    throws R01MSecurityException, R01MDataStoreException {
    	try {    		
    		String opDesc = "setFolderAttributes > waPath=" + waPath + " folderWARelativePath=" + folderWARelativePath;

    		if (DEBUG) R01FLog.to("r01m.dataAPI")
			  		 	  .info(LOG_SEP_INI + 
							    "CLIENT DATA API (init): " + opDesc);

    		// Delegate
    		((R01MRawDataManagerBzd)getBzd()).doSetFolderAttributes(_userCtx, 
    				                                                waPath, folderWARelativePath, attrs);

    		if (DEBUG) R01FLog.to("r01m.dataAPI")
					  	  .info(LOG_SEP_END + 
							    "CLIENT DATA API (end) : " + opDesc);		    	
		            		
	    } catch(final BzdConfigException bzdCfgEx) {
	    	// Error en la configuracion de delegaciones
	    	throw new R01MDataStoreException("Error en la configuracion del businessDelegate del datos. Revisa la configuracion",
	    													     bzdCfgEx);
	    }    				    	
    }

    /**
	 * Checks if a file exists in the work area
	 * @param workAreaPath Relative path of work area
	 * @param fileWARelPath Relative path of file with workarea
	 * @return True if exists, otherwise false
	 */
    public boolean checkFile(final String workAreaPath,
    						 final String fileWARelPath) 
    throws R01MSecurityException, R01MDataStoreException {
    	try {    		    		
    		String opDesc = "rawCheckFile > workAreaPath=" + workAreaPath + " fileWARelPath=" + fileWARelPath;
	    	
    		
	    	if (DEBUG) R01FLog.to("r01m.dataAPI")
	    					  .info(LOG_SEP_INI + 
								    "CLIENT DATA API (init): " + opDesc);

	    	// Delegate			  
	    	boolean checkResult = ((R01MRawDataManagerBzd)getBzd()).doCheckFile(_userCtx, workAreaPath, fileWARelPath);

	    	if (DEBUG) R01FLog.to("r01m.dataAPI")
                              .info(LOG_SEP_END + 
                        		    "CLIENT DATA API (end) : " + opDesc);
	    	
	    	return checkResult;
	    	
    	} catch(final BzdConfigException bzdCfgEx) {
    		// Error en la configuracion de delegaciones
    		throw new R01MDataStoreException("Error en la configuracion del businessDelegate del datos. Revisa la configuracion",
    													     bzdCfgEx);
    	}
    }
    /**
     * Copies a file to another work area
     * @param srcWAPath Source work area path
     * @param srcFolderWARelativePath Source folder work area relative path
     * @param dstWAPath Destination work area path
     * @param dstFolderWARelativePath Destination folder work area relative path
     * @param filesWARelativePaths File work area relative paths
     */
    public void copyFiles(final String srcWAPath,
                          final String srcFolderWARelativePath,
                          final String dstWAPath,
                          final String dstFolderWARelativePath,
                          final String[] filesWARelativePaths) 
    throws R01MSecurityException, R01MDataStoreException {
    	try {    		
    		String opDesc = "copyFiles > srcWAPath=" + srcWAPath + " srcFolderWARelativePath=" + srcFolderWARelativePath 
    								 + " to dstWAPath=" + dstWAPath + " dstFolderWARelativePath=" + dstFolderWARelativePath; 

    		if (DEBUG) R01FLog.to("r01m.dataAPI")
			  		 	  .info(LOG_SEP_INI + 
							    "CLIENT DATA API (init): " + opDesc);

    		// Delegate
    		((R01MRawDataManagerBzd)getBzd()).doCopyFiles(_userCtx, 
    						                              srcWAPath, srcFolderWARelativePath,
    						                              dstWAPath, dstFolderWARelativePath,
    						                              filesWARelativePaths);

    		if (DEBUG) R01FLog.to("r01m.dataAPI")
                	  .info(LOG_SEP_END + 
        			        "CLIENT DATA API (end) : " + opDesc);		    
	    	
    	} catch(final BzdConfigException bzdCfgEx) {
    		// Error en la configuracion de delegaciones
    		throw new R01MDataStoreException("Error en la configuracion del businessDelegate del datos. Revisa la configuracion",
    													     bzdCfgEx);
    	}
    }

    /**
	 * Moves a file inside the same work area
	 * @param waPath
	 * @param fileWARelativePath
	 * @param newFileWorkAreaRelativePath
	 * @throws R01MSecurityException 
	 */
    public void moveFileInWorkArea(final String waPath,
    				   			   final String fileWARelativePath,
    				   			   final String newFileWorkAreaRelativePath) 
    throws R01MSecurityException, R01MDataStoreException {
    	try {    		
    		String opDesc = "moveFileInWorkArea > waPath=" + waPath + " fileWARelativePath=" + fileWARelativePath + " to newFileWorkAreaRelativePath=" + newFileWorkAreaRelativePath; 

    		if (DEBUG) R01FLog.to("r01m.dataAPI")
			  		 	  .info(LOG_SEP_INI + 
							    "CLIENT DATA API (init): " + opDesc);

    		// Delegate
    		((R01MRawDataManagerBzd)getBzd()).doMoveFileInWorkArea(_userCtx, 
    		   													   waPath, fileWARelativePath, newFileWorkAreaRelativePath);

    		if (DEBUG) R01FLog.to("r01m.dataAPI")
                	  .info(LOG_SEP_END + 
        			        "CLIENT DATA API (end) : " + opDesc);		    
	    	
    	} catch(final BzdConfigException bzdCfgEx) {
    		// Error en la configuracion de delegaciones
    		throw new R01MDataStoreException("Error en la configuracion del businessDelegate del datos. Revisa la configuracion",
    													     bzdCfgEx);
    	}
    }

    /**
     * Updates the contents of a file in a work area
     * @param waPath WorkArea path
     * @param fileWARelativePath File work area relative path
     * @param fileData File as InputStream
     * @param properties File attributes
     * @throws R01MSecurityException 
     */
    public void updateFile(final String waPath,
    					   final String fileWARelativePath,
                           final InputStream fileData,
                           final Properties properties) 
    throws R01MSecurityException, R01MDataStoreException {
    	// The four-argument form passes false as createFilePath. In the single-call mode, missing
    	// path segments are then not requested.
    	updateFile(waPath, fileWARelativePath, fileData, properties, false);		
    }     
    
    
    /**
     * Unlike updateFile, this method always sends the whole byte array in one delegate call,
     * whatever "wayUploadFile" says. appendToFile is passed through unchanged.
     */
    public void createUpdateFile(final String waPath,
			   					   final String fileWARelativePath,
			                       final byte[] fileData,
			                       final Properties properties,
			                       final boolean appendToFile) 
	    throws R01MSecurityException, R01MDataStoreException {
	    	try {
	    		String opDesc = "createUpdateFile > workAreaPath=" + waPath + " fileWARelPath=" + fileWARelativePath;
		    	
	    		if (DEBUG) R01FLog.to("r01m.dataAPI")
		    					  .info(LOG_SEP_INI + 
									    "CLIENT DATA API (init): " + opDesc);

	    		// Delegate
	    		((R01MRawDataManagerBzd)getBzd()).doCreateUpdateFile(_userCtx, 
	    				   													   waPath, fileWARelativePath, fileData, properties, appendToFile);
	    			    	
		    	if (DEBUG) R01FLog.to("r01m.dataAPI")
	                              .info(LOG_SEP_END + 
	                            		"CLIENT DATA API (end) : " + opDesc);
	    	
	    	} catch(final BzdConfigException bzdCfgEx) {
	    		// Error en la configuracion de delegaciones
	    		throw new R01MDataStoreException("Error en la configuracion del businessDelegate del datos. Revisa la configuracion",
	    													     bzdCfgEx);
	    	}
	   }

    
    /**
     * Updates the contents of a file in a work area
	 * @param workAreaPath Relative path of work area
	 * @param fileWARelPath Relative path of file with workarea
     * @param fileData File as InputStream
     * @param props File attributes
     * @param createFilePath Whether the file path should be created
     * @throws R01MSecurityException 
     */
    public void updateFile(final String workAreaPath,
                           final String fileWARelPath,
                           final InputStream fileData,
                           final Properties props,
                           final boolean createFilePath) 
    throws R01MSecurityException, R01MDataStoreException {
    	try {    		    		
    		String opDesc = "updateFile > workAreaPath=" + workAreaPath + " fileWARelPath=" + fileWARelPath;		
	    	
    		if (DEBUG) R01FLog.to("r01m.dataAPI")
	    					  .info(LOG_SEP_INI + 
								    "CLIENT DATA API (init): " + opDesc);
    		
    		// Upload mode comes from the application properties under "wayUploadFile" and defaults
    		// to "atOnce". Only the exact value "chunked" selects the piecewise upload. Any other
    		// value, including a different case, sends the whole stream in one delegate call.
    		String wayUpload = XMLProperties.get(R01MConstants.API_APPCODE, "wayUploadFile", "atOnce");
    		if ("chunked".equals(wayUpload)) {
	    		try {
		    		    long offset = 0;
		    		    int  block = 0;
		    		
		   			    // Chunks hold at most BUFFER_SIZE_CHUNK_MAX bytes, and the stream is read up
		   			    // to its end, so the chunk sizes and the point where the loop stops come from
		   			    // the bytes actually read, not from available(). With a 1000-byte maximum
		   			    // and a 300-byte file, a single 300-byte chunk is sent.
		   			    block =  R01MConstants.BUFFER_SIZE_CHUNK_MAX;
		   			    byte[] data;
		   			    
		   				// This is a do-while, so at least one chunk is always sent. An empty
		   				// stream sends one empty array at offset 0, and the loop ends.
		   				do {

		   					// Each chunk carries only the bytes read into it. A read call may
		   					// return fewer bytes than asked, so it is repeated until the block is
		   					// full or the stream ends.
							data = R01MUtils.readChunk(fileData,block);
		   					
		   				    if (data.length > 0 || offset == 0) {
		   				    ((R01MRawDataManagerBzd)getBzd()).doUpdateFileChunk(_userCtx, 
									                                      workAreaPath, fileWARelPath, data, offset, props);	   				
		   				    }
		   				   
		   				    // offset is the position of the next chunk within the file, and each
		   				    // call sends it so the delegate can place the data. With a 1000-byte
		   				    // maximum and a 2500-byte file, chunks go out at offsets 0, 1000 and
		   				    // 2000 with sizes 1000, 1000 and 500.
		   				    offset = offset + data.length;
		   				    
		   				    // A chunk shorter than the maximum means the end of the stream was reached.
		   				} while (data.length == block);
					    
				} catch (IOException ioExc) {
					// I/O errors during the chunked upload are wrapped together with the file
					// path. The finally block below still closes the stream.
					throw new R01MDataStoreException("Error al subir el archivo " + fileWARelPath,ioExc);					
				} finally {
					// In chunked mode this method closes the caller's stream on every exit,
					// success or failure, and ignores errors from close. In the single-call mode
					// the stream is handed to the delegate and is not closed here.
					if (fileData != null) {
						try	{
							fileData.close();
						} catch (IOException ex ) {						
						}						
					}
				}
    		} else {

    			// Delegate
    			((R01MRawDataManagerBzd)getBzd()).doUpdateFile(_userCtx, 
							                                   workAreaPath, fileWARelPath, fileData, props, createFilePath);    			
    		}
	    	

	    	
	    	if (DEBUG) R01FLog.to("r01m.dataAPI")
                              .info(LOG_SEP_END + 
                            		"CLIENT DATA API (end) : " + opDesc);
	    	
    	} catch(final BzdConfigException bzdCfgEx) {
    		// Error en la configuracion de delegaciones
    		throw new R01MDataStoreException("Error en la configuracion del businessDelegate del datos. Revisa la configuracion",
    													     bzdCfgEx);
    	}
    }

    
    /**
     * Updates a file using chunks
     * @param waPath WorkArea absolute path
     * @param fileWARelativePath File work area relative path
     * @param fileDataChunk Data chunk
     * @param offset Data chunk offset
     * @param properties File attributes
     */
    public void updateFileChunk(final String waPath,
                                final String fileWARelativePath,
                                final byte[] fileDataChunk,
                                final long offset,
                                final Properties properties) 
   throws R01MSecurityException, R01MDataStoreException {
   	// This sends a single chunk only. The caller chooses the offset and must send chunks that
   	// together cover the file.
   	try {    		    		
   		String opDesc = "updateFileChunk > workAreaPath=" + waPath + " fileWARelPath=" + fileWARelativePath;		
	    	
   		if (DEBUG) R01FLog.to("r01m.dataAPI")
	    					  .info(LOG_SEP_INI + 
								    "CLIENT DATA API (init): " + opDesc);

   		// Delegate
   		((R01MRawDataManagerBzd)getBzd()).doUpdateFileChunk(_userCtx, 
							                              			    waPath, fileWARelativePath, fileDataChunk, offset, properties);	    			    						    	   
	    	
	    	if (DEBUG) R01FLog.to("r01m.dataAPI")
                              .info(LOG_SEP_END + 
                            		"CLIENT DATA API (end) : " + opDesc);
	    	
   	} catch(final BzdConfigException bzdCfgEx) {
   		// Error en la configuracion de delegaciones
   		throw new R01MDataStoreException("Error en la configuracion del businessDelegate del datos. Revisa la configuracion",
   													     bzdCfgEx);
   	}
    }

	/**
	 * Reads a file contents from the work area
	 * @param workAreaPath Relative path of work area
	 * @param fileWARelPath Relative path of file with workarea
	 * @return The file contents as an InputStream
	 * @throws R01MSecurityException 
	 */
    public InputStream readFile(final String workAreaPath,
    						    final String fileWARelPath) 
    throws R01MSecurityException, R01MDataStoreException {
    	InputStream is = null;    	
    	
    	try {    		
    		String opDesc = "rawReadFile > workAreaPath=" + workAreaPath + " fileWARelPath=" + fileWARelPath;
	    	
	    	if (DEBUG) R01FLog.to("r01m.dataAPI")
	    					  .info(LOG_SEP_INI + 
								    "CLIENT DATA API (init): " + opDesc);
	    	
    		// Reads use the same "wayUploadFile" setting as uploads, and only "chunked" selects
    		// piecewise reading. Switching the setting changes how both directions talk to the
    		// delegate.
    		String wayUpload = XMLProperties.get(R01MConstants.API_APPCODE, "wayUploadFile", "atOnce");
    		if ("chunked".equals(wayUpload)) {
    		
	    		int block = R01MConstants.BUFFER_SIZE_CHUNK_MAX;
	    		long offset = 0;
	    		byte[] readed = null; 
	    		
	    		// In chunked mode the whole file is collected in memory and returned as one
	    		// ByteArrayInputStream, so memory use grows with file size. The single-call mode
	    		// returns the delegate's stream instead.
	    		ByteArrayOutputStream os = new ByteArrayOutputStream();	
	    		try {
					// Keep reading while full chunks come back
					do {					
						// Each request asks for BUFFER_SIZE_CHUNK_MAX bytes starting at offset.
						// offset advances by the requested size, not by the bytes received. That
						// is exact because the loop only continues after a full chunk came back.
						readed = ((R01MRawDataManagerBzd)getBzd()).doReadFileChunk(_userCtx, workAreaPath, fileWARelPath, offset, block);
						// A null or empty answer adds nothing and ends the loop, and a short chunk
						// also ends it. With a 1000-byte maximum, a 2500-byte file takes three
						// requests (1000, 1000, 500). A 2000-byte file also takes three, and the
						// third one returns nothing.
						if (readed != null && readed.length > 0){
							offset += block;						
							os.write(readed);
						}
					} while (readed != null && readed.length == R01MConstants.BUFFER_SIZE_CHUNK_MAX);
	
					is = new ByteArrayInputStream(os.toByteArray());
					
				} catch (IOException ioExc) {
					// In this block only writing to the in-memory buffer declares IOException. It
					// is wrapped together with the file path.
					throw new R01MDataStoreException("Error al subir el archivo " + fileWARelPath,ioExc);
				}
				
    		} else {
	    		// Delegate							  
	    		is = ((R01MRawDataManagerBzd)getBzd()).doReadFile(_userCtx, workAreaPath, fileWARelPath);
	    	}
	    	
	    	if (DEBUG) R01FLog.to("r01m.dataAPI")
                              .info(LOG_SEP_END + 
                        		    "CLIENT DATA API (end) : " + opDesc);
	    	
	    	return is;
	    	
    	} catch(final BzdConfigException bzdCfgEx) {
    		// Error en la configuracion de delegaciones
    		throw new R01MDataStoreException("Error en la configuracion del businessDelegate del datos. Revisa la configuracion",
    													     bzdCfgEx);
    	}    	
    }
    /**
     * Reads the contents of a file in a work area
     * @param waPath WorkArea absolute path
     * @param fileWARelativePath File work area relative path
     * @param offset Start point
     * @param length File bytes length
     * @return File content
     */
    public byte[] readFileChunk(final String waPath,
                                final String fileWARelativePath,
                                final long offset,
                                final int length) 
    throws R01MSecurityException, R01MDataStoreException {
    	// Returns exactly what the delegate returns for the range. readFile treats a null, empty
    	// or short result as the end of the file.
    	try {    		    		
    		String opDesc = "readFileChunk > waPath=" + waPath + " fileWARelativePath=" + fileWARelativePath + " offset=" + offset + " length=" + length;		

    		if (DEBUG) R01FLog.to("r01m.dataAPI")
	    					  .info(LOG_SEP_INI + 
								    "CLIENT DATA API (init): " + opDesc);

    		// Delegate
    		byte[] bytes = ((R01MRawDataManagerBzd)getBzd()).doReadFileChunk(_userCtx, 
							                                          waPath, fileWARelativePath,
							                                          offset, length);

	    	if (DEBUG) R01FLog.to("r01m.dataAPI")
                              .info(LOG_SEP_END + 
                        		    "CLIENT DATA API (end) : " + opDesc);

    		return bytes;
    		
    	} catch(final BzdConfigException bzdCfgEx) {
    		// Error en la configuracion de delegaciones
    		throw new R01MDataStoreException("Error en la configuracion del businessDelegate del datos. Revisa la configuracion",
    													     bzdCfgEx);
    	}    	
    }
    /**
     * Deletes a file from a work area
     * @param waPath WorkArea path
     * @param fileWARelativePath File work area relative path
     * @param consolidate Consolidation flag passed to the delegate
     */
    public void deleteFile(final String waPath,
                           final String fileWARelativePath,
                           final boolean consolidate) 
    throws R01MSecurityException, R01MDataStoreException {
    	try {    		
    		String opDesc = "deleteFile > waPath=" + waPath + " fileWARelativePath=" + fileWARelativePath;
	    	    	   
	    	if (DEBUG) R01FLog.to("r01m.dataAPI")
	    					  .info(LOG_SEP_INI + 
								    "CLIENT DATA API (init): " + opDesc);
	    	
	    	// Delegate
	    	((R01MRawDataManagerBzd)getBzd()).doDeleteFile(_userCtx, 
	    			                                       waPath, fileWARelativePath, consolidate);

	    	if (DEBUG) R01FLog.to("r01m.dataAPI")
						      .info(LOG_SEP_END + 
								    "CLIENT DATA API (end) : " + opDesc);
	    	
    	} catch(final BzdConfigException bzdCfgEx) {
    		// Error en la configuracion de delegaciones
    		throw new R01MDataStoreException("Error en la configuracion del businessDelegate del datos. Revisa la configuracion",
    													     bzdCfgEx);
    	}
    }
    /**
     * Renames a file in a work area
     * @param waPath Work area path
     * @param fileWARelativePath File work area relative path
     * @param newFileName New file name
     */
    public void renameFile(final String waPath,
                           final String fileWARelativePath,
                           final String newFileName) 
    throws R01MSecurityException, R01MDataStoreException {
    	try {    		
    		String opDesc = "renameFile > waPath=" + waPath + " fileWARelativePath=" + fileWARelativePath + " newFileName=" + newFileName;
	    	    	   
	    	if (DEBUG) R01FLog.to("r01m.dataAPI")
	    					  .info(LOG_SEP_INI + 
								    "CLIENT DATA API (init): " + opDesc);
	    	
	    	// Delegate
	    	((R01MRawDataManagerBzd)getBzd()).doRenameFile(_userCtx, 
                                                           waPath, fileWARelativePath, newFileName);
	    	
	    	if (DEBUG) R01FLog.to("r01m.dataAPI")
						      .info(LOG_SEP_END + 
								    "CLIENT DATA API (end) : " + opDesc);
	    	
    	} catch(final BzdConfigException bzdCfgEx) {
    		// Error en la configuracion de delegaciones
    		throw new R01MDataStoreException("Error en la configuracion del businessDelegate del datos. Revisa la configuracion",
    													     bzdCfgEx);
    	}
    }

    /**
	 * Submits a file in work area
     * @param waPath WorkArea path
     * @param fileWARelativePath File work area relative path
	 * @throws R01MSecurityException 
	 */
    public void submmitFile(final String waPath,
    					   	final String fileWARelativePath) 
    throws R01MSecurityException, R01MDataStoreException {
    	try {    		
    		String opDesc = "submmitFile > waPath=" + waPath + " fileWARelativePath=" + fileWARelativePath;
    		
    		if (DEBUG) R01FLog.to("r01m.dataAPI")
			  		 	  .info(LOG_SEP_INI + 
							    "CLIENT DATA API (init): " + opDesc);

    		// Delegate
    		((R01MRawDataManagerBzd)getBzd()).doSubmmitFile(_userCtx, 
						                                  				  waPath, fileWARelativePath);

    		if (DEBUG) R01FLog.to("r01m.dataAPI")
                  	  .info(LOG_SEP_END + 
            			    "CLIENT DATA API (end) : " + opDesc);		    	
	    	
    	} catch(final BzdConfigException bzdCfgEx) {
    		// Error en la configuracion de delegaciones
    		throw new R01MDataStoreException("Error en la configuracion del businessDelegate del datos. Revisa la configuracion",
    													     bzdCfgEx);
    	}
    }
    /**
     * Returns file attributes
     * @param waPath Work area path
     * @param fileWARelativePath File work area relative path 
     * @return File work area relative attributes
     */
    public Properties getFileAttributes(final String waPath,
                                        final String fileWARelativePath) 
    throws R01MSecurityException, R01MDataStoreException {
    	try {    		
    		Properties outProps = null;
    		String opDesc = "getFileAttributes > waPath=" + waPath + " fileWARelativePath=" + fileWARelativePath;

    		if (DEBUG) R01FLog.to("r01m.dataAPI")
			  		 	  .info(LOG_SEP_INI + 
							    "CLIENT DATA API (init): " + opDesc);

    		// Delegate
    		outProps = ((R01MRawDataManagerBzd)getBzd()).doGetFileAttributes(_userCtx, 
    						                                                 waPath, fileWARelativePath);

    		if (DEBUG) R01FLog.to("r01m.dataAPI")
					  	  .info(LOG_SEP_END + 
							    "CLIENT DATA API (end) : " + opDesc);		    	
    		            		
	    	return outProps;
	    	
	    } catch(final BzdConfigException bzdCfgEx) {
	    	// Error en la configuracion de delegaciones
	    	throw new R01MDataStoreException("Error en la configuracion del businessDelegate del datos. Revisa la configuracion",
	    													     bzdCfgEx);
	    }    				
    }
    /**
     * Sets file attributes
     * @param waPath Work area path
     * @param fileWARelativePath File work area relative path 
     * @param attrs The attributes
     */
    public void setFileAttributes(final String waPath,
                                  final String fileWARelativePath,
                                  final Properties attrs) 
    throws R01MSecurityException, R01MDataStoreException {
    	try {    		
    		String opDesc = "setFileAttributes > waPath=" + waPath + " fileWARelativePath=" + fileWARelativePath;

    		if (DEBUG) R01FLog.to("r01m.dataAPI")
			  		 	  .info(LOG_SEP_INI + 
							    "CLIENT DATA API (init): " + opDesc);

    		// Delegate
    		((R01MRawDataManagerBzd)getBzd()).doSetFileAttributes(_userCtx, 
    				                                              waPath, fileWARelativePath, attrs);

    		if (DEBUG) R01FLog.to("r01m.dataAPI")
					  	  .info(LOG_SEP_END + 
							    "CLIENT DATA API (end) : " + opDesc);		    	
		            		
	    } catch(final BzdConfigException bzdCfgEx) {
	    	// Error en la configuracion de delegaciones
	    	throw new R01MDataStoreException("Error en la configuracion del businessDelegate del datos. Revisa la configuracion",
	    													     bzdCfgEx);
	    }    				    	
    }
		
	/**
	 * Create contents for a file in work area given a presentation template
     * @param waPath WorkArea path
	 * @param dataFileWARelativePath Folder work area relative context file path to be used as context for template resolution
	 * @param generatedFilesWARelativePaths Generated files work area relative paths
	 * @param generateURL URL to access the generation services
     * @param templateOid Template OID
     * @param templateInstanceId Template instance id
	 * @param templateProperties Template associated file properties to use in generation
	 * @throws R01MSecurityException 
	 */
    public void generateFileUsingPresentationTemplate(final String waPath,
												   	  final String dataFileWARelativePath,
												   	  final Map generatedFilesWARelativePaths,
													  final String generateURL,
													  
													  final String templateOid,
												   	  final String templateInstanceId,
													  final Properties templateProperties) 
    throws R01MSecurityException, R01MDataStoreException {
    	try {    		
	    	// Only the template OID is traced. The instance id, template properties and
	    	// generated-paths map go to the delegate untouched.
	    	String opDesc = "generateFileUsingPresentationTemplate > waPath=" + waPath + " dataFileWARelativePath=" + dataFileWARelativePath 
	    					+ " generateURL=" + generateURL + " template=" + templateOid;
	    	
	    	if (DEBUG) R01FLog.to("r01m.dataAPI")
			  	 	  	  .info(LOG_SEP_INI + 
							    "CLIENT DATA API (init): " + opDesc);

	    	// Delegate
	    	((R01MRawDataManagerBzd)getBzd()).doGenerateFileUsingPresentationTemplate(_userCtx, 
	    																			  waPath, dataFileWARelativePath, generatedFilesWARelativePaths, 
	    																			  generateURL, 
	    																			  templateOid, templateInstanceId, templateProperties);

	    	if (DEBUG) R01FLog.to("r01m.dataAPI")
                     	  .info(LOG_SEP_END + 
                   			    "CLIENT DATA API (end) : " + opDesc);
	    	
    	} catch(final BzdConfigException bzdCfgEx) {
    		// Error en la configuracion de delegaciones
    		throw new R01MDataStoreException("Error en la configuracion del businessDelegate del datos. Revisa la configuracion",
    													     bzdCfgEx);
    	}
    }
    /********************   ASYNC METHODS    **************************/
	/**
	 * Downloads a file from the work area to the local file system (async op)
	 * @param waPath
	 * @param fileWARelativePath
	 * @param targetFileAbsolutePath
	 * @param msgDataCallBack
	 * @throws R01MDataStoreException 
	 */
    public void downloadFileAsync(final String waPath,
    							  final String fileWARelativePath,
    							  final String targetFileAbsolutePath,
    							  final R01MMessageCallBackBean msgDataCallBack) 
    throws R01MDataStoreException {
    	// Debug
    	if (DEBUG) R01FLog.to("r01m.dataAPI")
    					  .info("Notificación de descarga del fichero '" + waPath + fileWARelativePath + "'" +
  							   " a " + targetFileAbsolutePath
    					        + ", respuesta en " + msgDataCallBack.composeMemoCode());

    	// PUT INTO THE ASYNC QUEUE
    	List<R01MJmsQueueParam> params = new ArrayList<R01MJmsQueueParam>();
        // The message carries five named parameters: the three paths added here, then the
        // callback's process oid and its XML. The callback must be non-null, because its process
        // oid is read unconditionally below.
        params.add(new R01MJmsQueueParam(1,"waPath",waPath)); 
        params.add(new R01MJmsQueueParam(1,"fileWARelativePath",fileWARelativePath));
        params.add(new R01MJmsQueueParam(1, "targetFileAbsolutePath", targetFileAbsolutePath));
        
        // Serialize the message call back
        String msgDataCallBackXML = null;
    	// The callback is serialized to XML with the content-model mapping file before anything is
    	// queued, because the XML travels as a message parameter. If marshalling fails, the error
    	// is logged at severe level whatever DEBUG says, and no message is sent.
    	try {
    		msgDataCallBackXML = XOManager.getXML(R01MConstants.CONTENTMODEL_MAPFILE,msgDataCallBack);
    	} catch (XOMarshallerException xoExc) {
    		R01FLog.to("r01m.dataAPI")
    		      .severe("Error en la notificación de descarga del fichero '" + waPath + fileWARelativePath + "'" +
    					   " a " + targetFileAbsolutePath + "', " +
    					   "el objeto de respuesta es incorrecto." + 
    					   "Error:" + xoExc.getMessage());    		
    		throw new R01MDataStoreException("Error en la notificación de descarga del fichero '" + waPath + fileWARelativePath + "'" + 
 					  			             " a " + targetFileAbsolutePath + "', el objeto de respuesta es incorrecto.",
    				                         xoExc);
    	}
        // Add the async msg to the params list
        params.add(new R01MJmsQueueParam(1,"messageCallBackOid",msgDataCallBack.getProcessOid()));
        params.add(new R01MJmsQueueParam(1,"msgCallBack",msgDataCallBackXML));
                
        // Send to the Jms Queue
        try {
        	// The download itself is not done here. This method only puts the request on the
        	// "r01DownloadFileAsync" queue, together with the callback that will receive the
        	// answer.
        	R01MJMSUtils.sendJMSMessage("r01DownloadFileAsync",params);
        	 // Debug
        	if (DEBUG) R01FLog.to("r01m.dataAPI")
			 	 	  		  .info("Notificación de descarga del fichero '" + waPath + fileWARelativePath + "'" +
					  			  " a " + targetFileAbsolutePath
			 	 	  		        + ", respuesta en " + msgDataCallBack.composeMemoCode());        	
        } catch(R01MJMSException jmsExc) {
        	// JMS failures are logged at severe level even when DEBUG is off. They are rethrown as
        	// R01MDataStoreException with the original exception as the cause.
        	R01FLog.to("r01m.dataAPI")
        		  .severe("Error en la notificación de descarga del fichero '" + waPath + fileWARelativePath + "'" + 
                          " a '" + targetFileAbsolutePath + "', respuesta en " + msgDataCallBack.composeMemoCode() +
                          ".Error:" + jmsExc.getMessage());
        	throw new R01MDataStoreException("Error en la notificación de descarga del fichero '" + waPath + fileWARelativePath + "'" + 
					    					  " a '" + targetFileAbsolutePath + "', respuesta en " + msgDataCallBack.composeMemoCode() + ".",
                                             jmsExc);
        }        	
    }
	/**
	 * Uploads a file from the local file system to the work area (async op)
	 * @param sourceFileAbsolutePath
	 * @param targetWAPath
	 * @param targetFileWARelativePath
	 * @param msgDataCallBack
	 * @throws R01MDataStoreException 
	 */
    public void uploadFileAsync(final String sourceFileAbsolutePath,
    							final String targetWAPath,
    							final String targetFileWARelativePath,
    							final R01MMessageCallBackBean msgDataCallBack) 
    throws R01MDataStoreException {
    	// [1] - condition the params: a callback is required and, for response type 0, both JMS factory and JNDI name
    	if (msgDataCallBack == null || 
    		 (msgDataCallBack.getResponseType() == 0 && 
    		 (StringUtils.isEmptyString(msgDataCallBack.getJmsConnectionFactory()) || StringUtils.isEmptyString(msgDataCallBack.getJmsJNDIName())))) {
    		// This rejects a missing callback. For response type 0, it also rejects a callback
    		// that lacks either the JMS connection factory or the JNDI name. The check runs before
    		// the debug trace below, which dereferences the callback.
    		R01FLog.to("r01m.dataAPI")
    			   .severe("Los parámetros de respuesta son incorrectos." + 
                   (msgDataCallBack != null ? 
   					"factory:" + msgDataCallBack.getJmsConnectionFactory() + ",jndi:" + StringUtils.isEmptyString(msgDataCallBack.getJmsJNDIName()) : 
   					"Se debe definir un objeto R01MMessageCallBackBean."));
    				   
    		throw new R01MDataStoreException("Los parámetros de conexion JMS son incorrectos." + 
                                             (msgDataCallBack != null ? 
                     							 "factory:" + msgDataCallBack.getJmsConnectionFactory() + ",jndi:" + StringUtils.isEmptyString(msgDataCallBack.getJmsJNDIName()) : 
                     					         "Se debe definir un objeto R01MMessageCallBackBean."));
    	}
    	//  Debug
    	if (DEBUG) R01FLog.to("r01m.dataAPI")
	   				      .info("Notificación de subir el fichero '" + sourceFileAbsolutePath + "'" +
	   				    		  " a " + targetWAPath + targetFileWARelativePath
	   				    		  + ", respuesta en " + msgDataCallBack.composeMemoCode());
    	
    	// [2]- Validate the file name
    	if (!validateFileName(targetFileWARelativePath)) {
    		throw new R01MDataStoreException("El nombre destino del archivo '" + targetFileWARelativePath + "' no está permitido o no es válido.");
    	}
    	
		// [3]- Delegate
		try {
			((R01MRawDataManagerBzd)getBzd()).doUploadFileAsync(_userCtx,
													  			sourceFileAbsolutePath,
													  			targetWAPath, targetFileWARelativePath,
													  			msgDataCallBack);
		} catch(final BzdConfigException bzdCfgEx) {
    		// Error en la configuracion de delegaciones
    		throw new R01MDataStoreException("Error en la configuracion del businessDelegate del datos. Revisa la configuracion",
    													     bzdCfgEx);
		} catch (R01MSecurityException e) {			
    		// The method declares only R01MDataStoreException, so a security failure from the
    		// delegate is rethrown as one. Callers cannot catch R01MSecurityException from this
    		// method.
    		throw new R01MDataStoreException("No se tienen permisos para realizar la operacion solicitada.");
		}    						  
    }
	private boolean validateFileName(final String targetFileWARelativePath) {
		// TODO : Validate the file name
		return true;
	}
	
	
	
	/**
	 * Checks if a file exists in the work area
	 * @param workAreaPath Relative path of work area
	 * @param fileWARelPath Relative path of file with workarea
	 * @return True if exists, otherwise false
	 */
    public boolean rawCheckFile(final String workAreaPath,
    							final String fileWARelPath) 
    throws R01MSecurityException, R01MContentModelException {
    	
    	// This performs the same check as checkFile, but data-store failures come out as
    	// R01MContentModelException wrapping the original. Security exceptions pass through
    	// unchanged.
    	try {	    		    				    	
	    	return checkFile(workAreaPath, fileWARelPath);
    	} catch(R01MDataStoreException dsEx) {
    		throw new R01MContentModelException(dsEx);
    	}
    }
	/**
	 * Checks if a folder exists in the work area
	 * @param workAreaPath Relative path of work area
	 * @param folderWARelPath Relative path of folder
	 * @return True if exists, otherwise false
	 */
    public boolean rawCheckFolder(final String workAreaPath,
    						   	  final String folderWARelPath) 
    throws R01MSecurityException, R01MContentModelException {
    	try {	    		    		
	    	// Same translation as rawCheckFile: data-store failures become
	    	// R01MContentModelException, and security exceptions propagate unchanged.
	    	return checkFolder(workAreaPath, folderWARelPath);
	    	
    	} catch(R01MDataStoreException dsEx) {
    		throw new R01MContentModelException(dsEx);
    	}
    }    
    /**
	 * Gets the contents of a folder in the work area
	 * @param workAreaPath Relative path of work area
	 * @param folderWARelPath Relative path of folder
	 * @param recurse Set to true to retrieve all the included resources within the folder
	 * @return Array of file and folder objects
	 */    
    public R01MDataStoreItem[] rawGetFolderContents(final String workAreaPath,
    												final String folderWARelPath,
    												final boolean recurse) 
    throws R01MSecurityException, R01MContentModelException {    	
    	try {	    		    		
	    	// Same exception translation as the other raw methods. The array is whatever
	    	// getFolderContents returns.
	    	return getFolderContents(workAreaPath, folderWARelPath, recurse);
	    	
    	} catch(R01MDataStoreException dsEx) {
    		throw new R01MContentModelException(dsEx);
    	}
    }       
	/**
	 * Reads a file contents from the work area
	 * @param workAreaPath Relative path of work area
	 * @param fileWARelPath Relative path of file with workarea
	 * @return The file contents as an InputStream
	 * @throws R01MSecurityException 
	 */
    public InputStream rawReadFile(final String workAreaPath,
    						       final String fileWARelPath) 
    throws R01MSecurityException, R01MContentModelException {
    	try {	    		    				    	
	    	// Behaves exactly like readFile, including the chunked mode that holds the whole file
	    	// in memory. Only the exception type differs.
	    	return readFile(workAreaPath, fileWARelPath);
	    	
    	} catch(R01MDataStoreException dsEx) {
    		throw new R01MContentModelException(dsEx);
    	}
    }
}
