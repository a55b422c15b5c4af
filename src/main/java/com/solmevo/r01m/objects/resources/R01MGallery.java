package com.solmevo.r01m.objects.resources;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.exceptions.R01MContentModelObjectsValidatorException;
import com.solmevo.r01m.objects.R01MPrintableInterface;
import com.solmevo.r01m.objects.R01MValidateInterface;

import java.io.Serializable;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * A gallery with an id, type, name, description, container id, page size and a map of
 * R01MGalleryResource values. validateObject requires a non-empty id and container id.
 */
public class R01MGallery implements R01MValidateInterface,
									R01MPrintableInterface,
									Serializable
{
	private static final long serialVersionUID = -84965107673862586L;
	
	/*=================================
	 *			CONSTANTES
	 *=================================*/
	
	public static final int GALLERY_TYPE_MIX = 0;
	
	public static final int GALLERY_TYPE_IMAGE = 1;
	
	public static final int GALLERY_TYPE_VIDEO = 2;
	
	public static final int GALLERY_TYPE_DOCS = 3;
	
	/*=================================
	 *			ATRIBUTOS
	 *=================================*/
	
	private String id;
	
	/**
	 * Meant to hold one of the GALLERY_TYPE_* constants (0 to 3), but setType accepts any int.
	 */
	private int type = GALLERY_TYPE_MIX;
	
	private String name;
	
	private String description;
	
	/**
	 * This stays an unordered HashMap until setResources replaces it with a map sorted by
	 * presentationOrder. getResources returns the map itself, not a copy.
	 */
	private Map resources = new HashMap();
	
	/**
	 * The default is non-empty, so the container check in validateObject fails only if this is
	 * cleared.
	 */
	private String containerId = "euskadinet";
	
	/**
	 * Any int is accepted. Nothing checks that it is positive.
	 */
	private int resourcesPerPage = 4;
	
	/*=================================
	 *		CONSTRUCTORES
	 *=================================*/

	/**
	 * Constructor por defecto.
	 */
	public R01MGallery()
	{
		super();
	}
	
	/**
	 * Constructor incializado.
	 */
	public R01MGallery(String theGalleryId)
	{
		this.id = theGalleryId;
	}
	
	/*=================================
	 *		GETTERS / SETTERS
	 *=================================*/
	
	/**
	 * @return String galleryId
	 */
	public String getId()
	{
		return id;
	}

	/**
	 * @param theGalleryId galleryId
	 */
	public void setId(String theGalleryId)
	{
		this.id = theGalleryId;
	}
	
	/**
	 * @return Map resources
	 */
	public Map getResources()
	{
		return resources;
	}

	/**
	 * @param theResources resources
	 */
	public void setResources(Map theResources)
	{
		// The comparator reads orders from theResources itself, not from the new map. So
		// theResources must stay unchanged, and a key later put into the sorted map that is not in
		// it sorts after the others. A null argument makes putAll throw NullPointerException.
		SortedMap sortedResources = new TreeMap(new SortedByPresentationOrder(theResources));
		sortedResources.putAll(theResources);
		
		this.resources = sortedResources;
	}

	/**
	 * @return String containerId
	 */
	public String getContainerId()
	{
		return containerId;
	}

	/**
	 * @param theContainerId containerId
	 */
	public void setContainerId(String theContainerId)
	{
		this.containerId = theContainerId;
	}
	
	/**
	 * @return int type
	 */
	public int getType()
	{
		return type;
	}

	/**
	 * @param theGalleryType type
	 */
	public void setType(int theGalleryType)
	{
		this.type = theGalleryType;
	}
	
	/**
	 * @return String gallery name
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * @param theGalleryName gallery name
	 */
	public void setName(String theGalleryName)
	{
		this.name = theGalleryName;
	}
	
	/**
	 * @return String description
	 */
	public String getDescription()
	{
		return description;
	}

	/**
	 * @param theGalleryDescription gallery description
	 */
	public void setDescription(String theGalleryDescription)
	{
		this.description = theGalleryDescription;
	}
	
	/**
	 * @return int resourcesPerPage
	 */
	public int getResourcesPerPage()
	{
		return resourcesPerPage;
	}

	/**
	 * @param theResourcesPerPage resourcesPerPage
	 */
	public void setResourcesPerPage(int theResourcesPerPage)
	{
		this.resourcesPerPage = theResourcesPerPage;
	}
	
	/*=================================
	 *    MÉTODOS INTERFACE VALIDATE 
	 *=================================*/
	
	@Override
	public void validateObject() throws R01MContentModelObjectsValidatorException
	{
		if(StringUtils.isEmptyString(id))
		{
			throw new R01MContentModelObjectsValidatorException("[Object R01MGallery] El id de la galer\u00eda es obligatorio.");
		}

		if(StringUtils.isEmptyString(containerId))
		{
			throw new R01MContentModelObjectsValidatorException("[Object R01MGallery] El nombre del contenedor es obligatorio.");
		}
		
		// A null or empty map passes. Otherwise each value is checked in turn, and the first
		// failing resource's exception propagates.
		if(getResources() != null && getResources().isEmpty() == false)
		{
			Iterator itResources = getResources().values().iterator();
			
			while(itResources.hasNext())
			{
				R01MGalleryResource res = (R01MGalleryResource)itResources.next();
				
				// A null value is reported with this message instead of surfacing as a
				// NullPointerException from validateObject below.
				if(res == null)
				{
					throw new R01MContentModelObjectsValidatorException("[Object R01MGallery(" + this.id + ")][Attribute resources] Contiene valores NULL.");
				}
				
				res.validateObject();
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
		sb.append(prefix).append("\tGalleryId:").append(id != null ? id : "null").append("\r\n");
		sb.append(prefix).append("\tType:").append(type).append("\r\n");
		sb.append(prefix).append("\tName:").append(name).append("\r\n");
		sb.append(prefix).append("\tDescription:").append(description).append("\r\n");
		sb.append(prefix).append("\tContainerName:").append(containerId != null ? containerId : "null").append("\r\n");
		
		sb.append(prefix).append("\tResources:");
		
		if(getResources() != null && getResources().isEmpty() == false)
		{
			// Output follows map order: by presentationOrder after setResources, unspecified for
			// the default HashMap.
			Iterator itResources = getResources().values().iterator();
			
			while(itResources.hasNext())
			{
			    sb.append(((R01MGalleryResource)itResources.next()).debugInfo(tabPrefix));
			}
		}
		
		sb.append("\r\n");
		
		return sb;
	}
	
	/*=================================
	 *		CLASE SORT
	 *=================================*/
	
	private static class SortedByPresentationOrder implements Comparator,
															  Serializable
	{
		private static final long serialVersionUID = -7366129526678004066L;
		
	    /**
	     * The map whose values supply each key's presentationOrder.
	     */
	    private Map _data = null;
		
		// Constructor
		public SortedByPresentationOrder(Map data)
		{
			_data = data;
		}
		
		// Comparator interface requires defining compare method.
		@Override
		public int compare(Object o1, Object o2)
		{
			//Sorts the keys by the presentationOrder attribute of their resources.
			//Distinct keys with equal presentationOrder are ordered by the key text,
			//so the sorted map still keeps both keys and values
			R01MGalleryResource resource1 = (R01MGalleryResource)_data.get(o1);
			R01MGalleryResource resource2 = (R01MGalleryResource)_data.get(o2);
			
			if(resource1 != null && resource2 != null)
			{
				int result = (new Integer(resource1.getPresentationOrder())).compareTo(new Integer(resource2.getPresentationOrder()));
				if(result == 0 && !java.util.Objects.equals(o1, o2))
				{
					// Example: keys "b" and "a", both with order 2, sort as "a" then "b". Distinct
					// keys with the same String.valueOf text still compare as 0, and the TreeMap
					// keeps only one of them.
					result = String.valueOf(o1).compareTo(String.valueOf(o2));
				}
				return result;
			}
			else
			{
				// A key whose value is missing or null sorts after the keys with a resource, and
				// such keys sort among themselves by the key text.
				if(resource1 != null) return -1;
				if(resource2 != null) return 1;
				return String.valueOf(o1).compareTo(String.valueOf(o2));
			}
		}
	}
	
}
