package com.solmevo.r01m.config.objects;

import java.io.Serializable;

/**
 * Simple object of id and description
 */
public class R01MConfigSimpleObject
     implements Serializable {
    
	/**
	 * Serial version
	 */
	private static final long serialVersionUID = -1627640170721612602L;

	/**
	 * Both fields stay null until set. Nothing checks their values.
	 */
	private String id;
    private String description;
    
    // [GETTERS/SETTERS]..................................................................................................

	/**
     * @return Returns the description.
     */
    public String getDescription() {
        return this.description;
    }
    /**
     * @param theDescription The description to set.
     */
    public void setDescription(final String theDescription) {
        this.description = theDescription;
    }
    /**
     * @return Returns the id.
     */
    public String getId() {
        return this.id;
    }
    /**
     * @param theId The id to set.
     */
    public void setId(final String theId) {
        this.id = theId;
    }

}
