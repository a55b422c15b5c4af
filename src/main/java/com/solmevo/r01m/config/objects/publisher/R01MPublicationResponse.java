package com.solmevo.r01m.config.objects.publisher;

import java.io.Serializable;

public class R01MPublicationResponse implements Serializable {

    private static final long serialVersionUID = -7277562293062104286L;
    
    /**
     * Accepted values for deploymentType. The setter does not check that a value is one of these.
     */
    public static final String DEPLOYMENT_INMEDIATE = "INMEDIATE";
    public static final String DEPLOYMENT_SCHEDULED = "SCHEDULED";
    
    /**
     * A new response defaults to immediate deployment until setDeploymentType is called.
     */
    private String deploymentType = R01MPublicationResponse.DEPLOYMENT_INMEDIATE;
    private String deployName = null;
    private String deployID = null;
    private String deployDirection = null;
    private String deployStateId = null;
    private String deployState = null;
    private String deployUUID = null;

    
    /**
     * Builds a multi-line summary separated by CRLF, for logging. Null fields print as "null", and
     * deployStateId is not part of the output. The initial capacity of 130 is only a sizing hint,
     * and the buffer grows as needed.
     */
    public StringBuffer composeDebugInfo(){
        StringBuffer debugInfo = new StringBuffer(130);
        debugInfo.append("DeploymentType: ");
        debugInfo.append(this.deploymentType);
        // Each label is padded to the same width so the values line up. The value follows the
        // colon directly with no space, as in "-deployID        :" plus the id.
        debugInfo.append("\r\n-deployName      :");
        debugInfo.append(this.deployName);
        debugInfo.append("\r\n-deployID        :");
        debugInfo.append(this.deployID);
        debugInfo.append("\r\n-deployUUID      :");
        debugInfo.append(this.deployUUID);
        debugInfo.append("\r\n-deployDirection :");
        debugInfo.append(this.deployDirection);
        debugInfo.append("\r\n-deployState     :");
        debugInfo.append(this.deployState);
        debugInfo.append("\r\n");
        return debugInfo;
    }
    
    
    /**
     * @return the deployDirection
     */
    public String getDeployDirection() {
        return deployDirection;
    }
    /**
     * @param theDeployDirection the deployDirection to set
     */
    public void setDeployDirection(String theDeployDirection) {
        deployDirection = theDeployDirection;
    }
    /**
     * @return the deployID
     */
    public String getDeployID() {
        return deployID;
    }
    /**
     * @param theDeployId the deployId to set
     */
    public void setDeployID(String theDeployId) {
        deployID = theDeployId;
    }
    /**
     * @return the deployName
     */
    public String getDeployName() {
        return deployName;
    }
    /**
     * @param theDeployName the deployName to set
     */
    public void setDeployName(String theDeployName) {
        deployName = theDeployName;
    }
    /**
     * @return the deployState
     */
    public String getDeployState() {
        return deployState;
    }
    /**
     * @param theDeployState the deployState to set
     */
    public void setDeployState(String theDeployState) {
        deployState = theDeployState;
    }
    /**
     * @return the deployUUID
     */
    public String getDeployUUID() {
        return deployUUID;
    }
    /**
     * @param theDeployUUID the deployUUID to set
     */
    public void setDeployUUID(String theDeployUUID) {
        deployUUID = theDeployUUID;
    }
    /**
     * @return the deploymentType
     */
    public String getDeploymentType() {
        return deploymentType;
    }
    /**
     * @param theDeploymentType the deploymentType to set
     */
    public void setDeploymentType(String theDeploymentType) {
        deploymentType = theDeploymentType;
    }
    
    /**
     * @return the deployStateId
     */
    public String getDeployStateId() {
        return this.deployStateId;
    }


    /**
     * @param theDeployStateId the deployStateId to set
     */
    public void setDeployStateId(String theDeployStateId) {
        this.deployStateId = theDeployStateId;
    }


    
}
