package com.solmevo.r01m.config.objects.publisher;

import java.io.Serializable;

/**
 * Posibles sistemas de destino para el publicador.
 * 
 * @see R01MPublisherSourceSystem
 */

public class R01MPublisherDestinationSystem implements Serializable {

    private static final long serialVersionUID = 4463375202931512373L;
    /**
     * All three fields start null and the setters accept null, so readers must handle unset
     * values.
     */
    private String description = null;
    private String name = null;
    /**
     * This field is separate from name. Its accessors use the spelling "Internalname", and
     * bean-property lookups must match that spelling.
     */
    private String internalname = null;
    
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
    
    public String getInternalname() {
        return internalname;
    }
    public void setInternalname(String theInternalname) {
        internalname = theInternalname;
    }
}
