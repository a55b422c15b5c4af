/*
 * Builds an R01MPublish from the system, application, publication type, path, resource oids,
 * language, target, level and start time, and removes a deployment given an R01MPublish; both fail
 * with R01MPublisherException.
 */
package com.solmevo.r01m.services.bzd;

import com.solmevo.r01m.exceptions.R01MPublisherException;
import com.solmevo.r01m.objects.publisher.R01MPublish;

import java.util.Date;
import java.util.List;

public interface R01MPublisherBzd {

    R01MPublish execObtainPublicationInfoObject(String systemName, String applicationName, int publicationType, String publishPath, List resourcesOid, String language, String target, int level, Date publicationInitTime)
            throws R01MPublisherException;
    
    void execRemoveDeployment(R01MPublish publish) throws R01MPublisherException; 

}
