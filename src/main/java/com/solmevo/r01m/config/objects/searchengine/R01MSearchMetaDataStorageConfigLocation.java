package com.solmevo.r01m.config.objects.searchengine;

import java.io.Serializable;

/**
 * Serializable location of search metadata storage, given as a server OID and a data store OID.
 * Both start null.
 */
public class R01MSearchMetaDataStorageConfigLocation implements Serializable {

    private static final long serialVersionUID = -821926748028110110L;

    private String serverOid;
    private String dataStoreOid;

    /**
     * @return the dataStoreOid
     */
    public String getDataStoreOid() {
        return dataStoreOid;
    }

    /**
     * @param theDataStoreOid
     *            the dataStoreOid to set
     */
    public void setDataStoreOid(String theDataStoreOid) {
        dataStoreOid = theDataStoreOid;
    }

    /**
     * @return the serverOid
     */
    public String getServerOid() {
        return serverOid;
    }

    /**
     * @param theServerOid
     *            the serverOid to set
     */
    public void setServerOid(String theServerOid) {
        serverOid = theServerOid;
    }

}
