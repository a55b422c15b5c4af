/*
 * Represents one content-test result as a serializable record holding a storage name, an error
 * number, a message type, an object class, an object oid and a message, plus a timestamp taken
 * when the object is built. Callers fill it through either constructor or the setters, then render
 * it with one of three compose methods that show the same data in different shapes: a multi-line
 * CRLF block, a single pipe-separated trace line and an HTML fragment. Every string field starts
 * as an empty string and both ints start at 0.
 */
package com.solmevo.r01m.objects.misc;

import com.solmevo.r01f.util.DateUtils;

import java.io.Serializable;
import java.util.Calendar;

public class R01MContentTestRecord
	implements Serializable {
	
    private static final long serialVersionUID = 8020427263317592257L;

    
	/**
	 * Eleven codes, 0 to 9 plus 99; nothing in this class reads them, so callers decide which
	 * field carries them.
	 */
	public static int MSG_ERR_FATAL = 99;
	public static int MSG_ERR_OBJ = 0;
	public static int MSG_ERR_LABEL = 1;
	public static int MSG_ERR_SINTAX = 2;
	public static int MSG_ERR_PUBLISHDIR = 3;
	public static int MSG_ERR_URLPUBLISH = 4;
	public static int MSG_ERR_DOC_FOLDER = 5;
	public static int MSG_ERR_DCR = 6;
	public static int MSG_ERR_INITIAL = 7;
	public static int MSG_ERR_PUB = 8;
	public static int MSG_ERR_NOTPUB = 9;
	
    /**
     * Field initializers run before either constructor body, so every record gets its creation
     * time as a 15-character yyyyMMdd-HHmmss stamp; setDate can replace it with any string.
     */
    private String date = DateUtils.getDateFormated(Calendar.getInstance().getTime(), "yyyyMMdd-HHmmss");
    
    private int errorNumber = 0;
    
    private int msgType = 0;
    
    private String objectClass = "";
    
    private String oidObject = "";
    
    private String msgError = "";
    
    private String storage = "";
	
    /**
     * Leaves the strings empty and the ints at 0; only the date is set.
     */
    public R01MContentTestRecord() {}

    /**
     * Constructor
     * @param newStorage storage (workspace, dcrLogic warning or dcrLogic orphaned)
     * @param newErrorNumber error type number (sintax , static error, orphan error...)
     * @param newErrorType message type
     * @param newObjectClass object class
     * @param newOidObject oid object
     * @param newMsgError error message
     */
    public R01MContentTestRecord(String newStorage, int newErrorNumber, int newErrorType, String newObjectClass, String newOidObject, String newMsgError) {
    	// Storage is the first argument but is assigned last; the value passed as newErrorType is
    	// stored as msgType.
    	errorNumber = newErrorNumber;
    	msgType = newErrorType;
    	objectClass = newObjectClass;
    	oidObject = newOidObject;
    	msgError = newMsgError;
        storage = newStorage;
    }
	
    
    // IMPLEMENTACION DE LAS PROPIEDADES DE MENSAGE
    ///////////////////////////////////////////////
    public int getErrorNumber() {
    	return this.errorNumber;
    }
	
    public void setErrorNumber(final int newErrorNumber) {
    	this.errorNumber = newErrorNumber;
    }
    
    public int getMsgType() {
    	return this.msgType;
    }
    
    public void setMsgType(final int newMsgType) {
    	this.msgType = newMsgType; 
    }
    
    public String getMsgError() {
    	return this.msgError;
    }
    
    public void setMsgError(final String newMsgError) {
    	this.msgError = newMsgError;
    }
    
    public String getObjectClass() {
    	return this.objectClass;
    }
    
    public void setObjectClass(final String newObjectClass) {
    	this.objectClass = newObjectClass;
    }
    
    public String getOidObject() {
    	return this.oidObject;
    }
    
    public void setOidObject(final String newOidObject) {
    	this.oidObject = newOidObject;
    }
    
    public String getStorage() {
    	return this.storage;
    }
    
    public void setStorage(final String newStorage) {
    	this.storage = newStorage;
    }
    
    public String getDate() {
    	return this.date;
    }
    
    public void setDate(final String theDate) {
    	this.date = theDate;
    }
    
    /**
     * Compose all fields on the string
     * @return String
     */
    public String composeDebugInfo () {
        // 82 is only an initial capacity; the buffer grows when the fields are longer.
        StringBuffer sb = new StringBuffer(82);
        
        sb.append('[');
        sb.append(this.date);
        sb.append("][MsgType-");
        sb.append(getMsgType());
        sb.append("] RESULTADO DE TEST ");
        sb.append(getErrorNumber());
        sb.append("\r\n\tWorkarea:");
        sb.append(getStorage());
        sb.append("\r\n\tClass:");
        sb.append(getObjectClass());
        sb.append("\r\n\tOid:");
        sb.append(getOidObject());
        sb.append("\r\n\tMsg:");
        sb.append(getMsgError());
        sb.append("\r\n");
                        
        return sb.toString();
    }
    
    /**
     * Unlike the other two compose methods, the trace line leaves out errorNumber; msgError must
     * not be null here because it is trimmed.
     */
    public String composeTraceInfo () {
        // date | Message Type | Storage | object class | oid object | error msg
        StringBuffer sb = new StringBuffer();
         
        sb.append(this.date);
        sb.append('|');
        sb.append(getMsgType());
        sb.append('|');
        sb.append(getStorage());
        sb.append('|');
        sb.append(getObjectClass());
        sb.append("|");
        sb.append(getOidObject());
        sb.append('|');
        sb.append(getMsgError().trim());
          
    	// Carriage returns and line feeds anywhere in the line become spaces so the record stays
    	// on one line; a message "a\r\nb" ends up as "a  b", with two spaces.
    	String result = sb.toString().replace('\n',' ');
        result = result.replace('\r', ' ');    	
         
        return result;

    }
    
    /**
	    * Compose all fields on the string with new line tags (for Html format)
	    * @return String
	    */
	    public String composeHtmlInfo () {
	        // Same fields in the same order as composeDebugInfo, with the header in bold, the
	        // message type inside a red tag and <br> in place of each CRLF.
	        StringBuffer sb = new StringBuffer(120);
	                    
	        sb.append("<b>[");
	        sb.append(this.date);
	        sb.append("]<red>[MsgType-");
	        sb.append(getMsgType());
	        sb.append("]</red> RESULTADO DE TEST ");
	        sb.append(getErrorNumber());
	        sb.append("</b><br><b>Workarea:</b>");
	        sb.append(getStorage());
	        sb.append("<br><b>Class:</b>");
	        sb.append(getObjectClass());
	        sb.append("<br><b>Oid:</b>");
	        sb.append(getOidObject());
	        sb.append("<br><b>Msg:</b>");
	        sb.append(getMsgError());
	        sb.append("<br>");
	                        
	        return sb.toString();
	    }




}
