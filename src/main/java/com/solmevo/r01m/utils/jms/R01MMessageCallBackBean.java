/*
 * Carries the routing and outcome data for one processed message. It names where a response goes:
 * a JMS connection factory and JNDI name, a control destination and its value, or an absolute file
 * path, with responseType telling JMS from file. It also holds the resulting state code and
 * message. Each instance receives a process oid when it is constructed, and setProcessOid can
 * replace it. Every field is a String or an int, which keeps the Serializable contract simple.
 */
package com.solmevo.r01m.utils.jms;

import com.solmevo.r01f.guids.GUIDDispenserException;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;

import java.io.Serializable;
import java.util.UUID;

public class R01MMessageCallBackBean implements Serializable {


    /**
     * A fixed serial version keeps stored or transmitted instances readable across recompiles as
     * long as the fields stay compatible.
     */
    private static final long serialVersionUID = 6830673140776434136L;
    /**
     * Values for responseState; a new bean starts at RESPONSE_OK.
     */
    public final static int RESPONSE_OK = 0;
    public final static int RESPONSE_ERROR = 1;
    /**
     * Values for responseType; a new bean starts at RESPONSE_TYPE_JMS, so a file response must be
     * chosen explicitly.
     */
    public final static int RESPONSE_TYPE_JMS = 0;
    public final static int RESPONSE_TYPE_FILE = 1;    

    
    public R01MMessageCallBackBean() {
        super();
        try {
            // Each new instance gets a fresh oid. If generation fails, the oid becomes the text
            // "error-unknown-" followed by a random UUID, distinct for each failure.
            this.processOid = R01MUtils.generateNewOid(R01MConstants.CONTENTMANAGER_APPCODE, "content");
        } catch (GUIDDispenserException guidDispEx) {
            // The failure is only printed to standard output and not rethrown, so construction
            // always succeeds.
            guidDispEx.printStackTrace(System.out);
            this.processOid = "error-unknown-" + UUID.randomUUID().toString();
        }
    }

    private String jmsJNDIName;

    public String getJmsJNDIName() {
        return this.jmsJNDIName;
    }


    public void setJmsJNDIName(final String theJmsJNDIName) {
        this.jmsJNDIName = theJmsJNDIName;
    }
    
    
    
    private String fileName;
    


    public String getFileName() {
        return fileName;
    }


    public void setFileName(final String theFileName) {
        this.fileName = theFileName;
    }



    /**
     * Defaults mean a bean that is never updated reports success with an empty message rather than
     * null.
     */
    private int responseState = RESPONSE_OK;
    private String responseMessage = "";


    public int getResponseState() {
        return responseState;
    }


    public void setResponseState(final int theResponseState) {
        this.responseState = theResponseState;
    }


    public String getResponseMessage() {
        return responseMessage;
    }


    public void setResponseMessage(final String theResponseMessage) {
        this.responseMessage = theResponseMessage;
    }


    private String processOid;
    private String jmsConnectionFactory;
    private String responseControlDestination;
    private String responseControlDestinationValue;
    private String responseFileNameAbsolutePath;
    /**
     * JMS is the default response type; the file path field matters only when this is switched to
     * RESPONSE_TYPE_FILE.
     */
    private int responseType = RESPONSE_TYPE_JMS;


    public String getProcessOid() {
        return processOid;
    }


    public void setProcessOid(final String theProcessOid) {
        this.processOid = theProcessOid;
    }


    public String getJmsConnectionFactory() {
        return jmsConnectionFactory;
    }


    public void setJmsConnectionFactory(final String theJmsConnectionFactory) {
        this.jmsConnectionFactory = theJmsConnectionFactory;
    }


    public String getResponseControlDestination() {
        return responseControlDestination;
    }


    public void setResponseControlDestination(final String theResponseControlDestination) {
        this.responseControlDestination = theResponseControlDestination;
    }


    public String getResponseControlDestinationValue() {
        return responseControlDestinationValue;
    }


    public void setResponseControlDestinationValue(final String theResponseControlDestinationValue) {
        this.responseControlDestinationValue = theResponseControlDestinationValue;
    }

    
    
    

    public String getResponseFileNameAbsolutePath() {
        return responseFileNameAbsolutePath;
    }


    public void setResponseFileNameAbsolutePath(final String responseFileNameAbsolutePath) {
        this.responseFileNameAbsolutePath = responseFileNameAbsolutePath;
    }

    

    public int getResponseType() {
        return responseType;
    }


    public void setResponseType(final int responseType) {
        this.responseType = responseType;
    }



    /**
     * Builds a label from the JNDI name alone, e.g. "jms/q" gives "[JNDIName:jms/q]". An unset
     * name shows as "[JNDIName:null]", because StringBuffer.append(String) writes null as "null".
     */
    public StringBuffer composeMemoCode() {
        StringBuffer sb = new StringBuffer();
        sb.append("[JNDIName:");
        sb.append(this.getJmsJNDIName());
        sb.append("]");
        return sb;
    }



}
