/*
 * Holds galleries in a map and regroups them by container id on request.
 * getResourcesGroupByContainer builds a fresh map from each container id to a list of the
 * galleries that carry it, and leaves the stored map as it is. validateObject and debugInfo walk
 * the same values and delegate to each R01MGallery. A null value is reported as a validation
 * error, but makes the other two methods throw NullPointerException.
 */
package com.solmevo.r01m.objects.resources;

import com.solmevo.r01m.exceptions.R01MContentModelObjectsValidatorException;
import com.solmevo.r01m.objects.R01MPrintableInterface;
import com.solmevo.r01m.objects.R01MValidateInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class R01MGalleryResourcesGroup implements R01MValidateInterface,
            									     R01MPrintableInterface,
           									   	 		 Serializable
{

	private static final long serialVersionUID = -84965107673862586L;
	
	/*=================================
	 *			ATRIBUTOS
	 *=================================*/
	
	private Map galleries = new HashMap();
	
	/*=================================
	 *		GETTERS / SETTERS
	 *=================================*/
	
	/**
	 * @return Map galleries
	 */
	public Map getGalleries()
	{
		return galleries;
	}

	/**
	 * @param theGalleries galleries
	 */
	public void setGalleries(Map theGalleries)
	{
		this.galleries = theGalleries;
	}
	
	/**
	 * Obtiene un mapa con las galerias agrupadas por contenedores
	 * 	- K: idContenedor
	 *  - V: List con las galerias del contenedor
	 *  
	 * @return Mapa con todas las galerias agrupadas por contenedores
	 */
	public Map getResourcesGroupByContainer()
	{
		Map containerGalleryResources = new HashMap();

		if(getGalleries() != null 
		&& getGalleries().isEmpty() == false)
		{
			Iterator itGalleries = getGalleries().values().iterator();
			
			while(itGalleries.hasNext())
			{
				R01MGallery currGallery = (R01MGallery)itGalleries.next();
				
				// Galleries with a null container id are grouped under the null key, which HashMap
				// accepts. The order within each list follows the iteration order of the galleries
				// map, which a HashMap does not fix.
				if(containerGalleryResources.containsKey(currGallery.getContainerId()))
				{
					((List)containerGalleryResources.get(currGallery.getContainerId())).add(currGallery);
				}
				else
				{
					// The first gallery seen for a container starts its list; for example, g1 and
					// g2 in container "a" and g3 in "b" give {a=[g1, g2], b=[g3]}, with g1 and g2
					// in map iteration order.
					List linkedResources = new ArrayList();
					linkedResources.add(currGallery);
					
					containerGalleryResources.put(currGallery.getContainerId(),linkedResources);
				}
			}
		}
		
		return containerGalleryResources;
	}
	
	/*=================================
	 *    MÉTODOS INTERFACE VALIDATE 
	 *=================================*/
	
	@Override
	public void validateObject() throws R01MContentModelObjectsValidatorException
	{
		if(getGalleries() != null && getGalleries().isEmpty() == false)
		{
			Iterator itGalleries = getGalleries().values().iterator();
			
			while(itGalleries.hasNext())
			{
				R01MGallery gallery = (R01MGallery)itGalleries.next();
				
				if(gallery == null)
				{
					throw new R01MContentModelObjectsValidatorException("[Object R01MGalleryResourcesGroup][Attribute resources] Contiene valores NULL.");
				}
				
				// Stops at the first gallery whose id, container id or resources fail.
				gallery.validateObject();
			}
		}
	}

	/*=================================
	 *    MÉTODOS INTERFACE PRINTABLE 
	 *=================================*/

	@Override
	public StringBuffer debugInfo(String prefix)
	{
		String tabPrefix = prefix + '\t';
		
		StringBuffer sb = new StringBuffer(500);
		// R01MGallery.debugInfo starts without a line break, so the first gallery's first line
		// follows this label on the same line.
		sb.append(prefix).append("\tGalleries:");
		
		if(getGalleries() != null && getGalleries().isEmpty() == false)
		{
			Iterator itGalleries = getGalleries().values().iterator();
			
			while(itGalleries.hasNext())
			{
			    sb.append(((R01MGallery)itGalleries.next()).debugInfo(tabPrefix));
			}
		}
		
		sb.append("\r\n");
		
		return sb;
	}
	
}
