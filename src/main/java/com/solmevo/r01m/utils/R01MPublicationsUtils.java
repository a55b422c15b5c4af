package com.solmevo.r01m.utils;

import com.solmevo.r01m.objects.contentmodel.R01MDocumentPublicationTarget;
import com.solmevo.r01m.objects.publisher.R01MPublish;
import com.solmevo.r01m.objects.searchengine.results.R01MSearchResultItemPublicationInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Clase con utilidades para controlar las publicaciones
 * 
 *
 */
public abstract class R01MPublicationsUtils {
	
	// Constructor
	public R01MPublicationsUtils() {
		super();
	}

	/**
	 * Returns if a publication list (R01MDocumentPublicationTarget or R01MSearchResultItemPublicationInfo)
	 * is in 'Published' state in a determined repository
	 *
	 * @param publicationsData - List of publications.
	 * @param repOid           - Id of repository.
	 * @return boolean
	 */
	public static boolean isPublishedInRepository(final List publicationsData,final String repOid) {
		// 0. Comprobar destinos
		if (repOid == null)	return false;
		// 1. Creación de variables que se van a utilizar.
		boolean isPublished = false;
		// 2. Las publicaciones las tenemos en forma de lista de objetos.
		if (publicationsData == null || publicationsData.isEmpty()) return isPublished;
		
		
		final List targetPublications = new ArrayList();
		// 2.1 Se normalizan las publicaciones del repositorio a R01MSearchResultItemPublicationInfo
		for (final Iterator itPublications = publicationsData.iterator();itPublications.hasNext();) {
			final Object publicationData = itPublications.next();
			if (publicationData instanceof R01MDocumentPublicationTarget) {
				final R01MSearchResultItemPublicationInfo publicacion = new R01MSearchResultItemPublicationInfo();
				publicacion.setDate(((R01MDocumentPublicationTarget)publicationData).getPublishDate());
				// For R01MDocumentPublicationTarget, its own oid is taken as the repository oid.
				publicacion.setRepositoryOid(((R01MDocumentPublicationTarget)publicationData).getOid());
				publicacion.setState(((R01MDocumentPublicationTarget)publicationData).getState());
				// si la publicación es del repositorio añadir al array de destinos
				if (publicacion.getRepositoryOid().equals(repOid)) targetPublications.add(publicacion);
			} else if (publicationData instanceof R01MSearchResultItemPublicationInfo) {
				final R01MSearchResultItemPublicationInfo publicacion = (R01MSearchResultItemPublicationInfo)publicationData;
				if (publicacion.getRepositoryOid().equals(repOid)) targetPublications.add(publicacion);
			} else {
				return isPublished;
			}
		}
		
		if (targetPublications.isEmpty()) return isPublished;
		// 2.2 Ajuste para marcar como publicado sólo los documentos con estado Publicación/Actualización/Error (1/3/5).
		for (final Iterator itPub1 = targetPublications.iterator();itPub1.hasNext();) {
			final R01MSearchResultItemPublicationInfo pub1 = (R01MSearchResultItemPublicationInfo)itPub1.next();
			// States 1, 3 and 5 count as published, and state 0 is treated as an unpublication.
			// Each published entry is compared against every state-0 entry, and both dates must
			// be non-null.
			if (pub1.getState() == 1 ||
				pub1.getState() == 3 ||
				pub1.getState() == 5) {
				boolean isUnpublished = false;
				for (final Iterator itPub2 = targetPublications.iterator();itPub2.hasNext();) {			
					final R01MSearchResultItemPublicationInfo pub2 = (R01MSearchResultItemPublicationInfo)itPub2.next();
					// si la despublicación es posterior, el documento está despublicado
					if (pub1.getRepositoryOid().equals(pub2.getRepositoryOid()) && pub2.getState() == 0
					 && !pub1.getDate().after(pub2.getDate())) {
						isUnpublished = true;
						break;
					}
				}
				// si el documento está en estado Publicación/Actualización/Error y no está despublicado
				// es que está Publicado.
				if (!isUnpublished) {
					isPublished = true;
					break;
				}
			}
		}
		return isPublished;
	}
	
	
	/**
	 * Returns if a publication list (R01MDocumentPublicationTarget or 
	 * R01MSearchResultItemPublicationInfo) is in 'Published' state in
	 * any repository
	 *
	 * @param publicationsData - List of publications.
	 * @return boolean
	 */
	public static boolean isPublishedInAnyRepository(final List publicationsData) {
		// Comprobar el objeto de entrada.
		if (publicationsData == null || publicationsData.isEmpty()) return false;
		
		// Only the default logical publication and the "Intra" repository are checked.
		return R01MPublicationsUtils.isPublishedInRepository(publicationsData,R01MPublish.DEFAULT_LOGICAL_PUBLICATION) || R01MPublicationsUtils.isPublishedInRepository(publicationsData,"Intra");
	}
	
}
