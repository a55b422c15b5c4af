/*
 * Declares storage of named queries and guides as strings, including an existence check, a guide
 * reload, deletion and listing. Every method fails with R01MSearchStorageException.
 */
package com.solmevo.r01m.services.bzd;

import com.solmevo.r01m.exceptions.R01MSearchStorageException;

import java.util.List;

public interface R01MSearchOrchestatorPersistenceManagerBzd {

    public String execLoadQuery(String queryName) throws R01MSearchStorageException;

    public void execSaveQuery(String queryName, String query) throws R01MSearchStorageException;

    public boolean existsQuery(String queryName) throws R01MSearchStorageException;

    public String execLoadGuide(String guideName) throws R01MSearchStorageException;

    public void execReloadGuidesInCache() throws R01MSearchStorageException;

    /**
     * Saving takes both guideId and guideName. execLoadGuide takes a name, while execDeleteGuide
     * and execLoadXMLGuide take an id.
     */
    public void execSaveGuide(String guideId, String guideName, String guideContent) throws R01MSearchStorageException;

    public void execDeleteGuide(String guideId) throws R01MSearchStorageException;

    public List execLoadGuideList() throws R01MSearchStorageException;

    public String execLoadXMLGuide(String guideId) throws R01MSearchStorageException;
}
