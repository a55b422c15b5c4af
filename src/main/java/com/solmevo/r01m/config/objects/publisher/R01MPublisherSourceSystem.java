package com.solmevo.r01m.config.objects.publisher;

import java.io.Serializable;

/**
 * Serializable counterpart of R01MPublisherDestinationSystem for the source side. It carries a
 * host, which the destination system does not.
 */
public class R01MPublisherSourceSystem implements Serializable {

    private static final long serialVersionUID = 9013182424539839464L;
    
    /**
     * All fields start null, and the setters accept null.
     */
    private String description = null;
    private String host = null;
    private String name = null;
    
    /**
     * @return the description
     */
    public String getDescription() {
        return description;
    }
    /**
     * @param theDescription the description to set
     */
    public void setDescription(String theDescription) {
        description = theDescription;
    }
    /**
     * @return the host
     */
    public String getHost() {
        return host;
    }
    
    /**
     * @param theHost the host to set
     */
    public void setHost(String theHost) {
        host = theHost;
    }
    /**
     * @return the name
     */
    public String getName() {
        return name;
    }
    /**
     * @param theName the name to set
     */
    public void setName(String theName) {
        name = theName;
    }
}
