/*
 * A gallery item that adds a map of thumbnails to the common gallery fields; R01MGallery holds
 * these as its resource values and validates and prints each one through the two methods here.
 * Validation first runs the inherited check, then requires every thumbnail value to be non-null
 * and validates each in turn, stopping at the first exception. debugInfo prints a header and the
 * thumbnails only, one tab deeper than the given prefix, and leaves out the inherited fields.
 */
package com.solmevo.r01m.objects.resources;

import com.solmevo.r01m.exceptions.R01MContentModelObjectsValidatorException;
import com.solmevo.r01m.objects.R01MPrintableInterface;
import com.solmevo.r01m.objects.R01MValidateInterface;

import java.util.Iterator;
import java.util.Map;

public class R01MGalleryResource extends R01MBaseGalleryResource implements R01MValidateInterface,
																			R01MPrintableInterface
{

	private static final long serialVersionUID = 2303526786049924461L;

	/*=================================
	 *			CONSTANTES
	 *=================================*/
	
	public static final String IMAGE_TYPE = "imagen";
	
	public static final String VIDEO_TYPE = "video";
	
	/*=================================
	 *			ATRIBUTOS
	 *=================================*/
	
	private Map galleryThumbNails;
	
	
	/*=================================
	 *		GETTERS / SETTERS
	 *=================================*/
	
	/**
	 * @return Map galleryThumbNails
	 */
	public Map getGalleryThumbNails()
	{
		return galleryThumbNails;
	}

	/**
	 * @param theGalleryThumbNails galleryThumbNails
	 */
	public void setGalleryThumbNails(Map theGalleryThumbNails)
	{
		this.galleryThumbNails = theGalleryThumbNails;
	}
	
	/*=================================
	 *    MÉTODOS INTERFACE VALIDATE 
	 *=================================*/
	
	@Override
	public void validateObject() throws R01MContentModelObjectsValidatorException
	{
		// Reaches the empty check of R01MBaseGalleryResource, not the link check of
		// R01MBaseResource.
		super.validateObject();
		
		// A null or empty map passes with no checks; the map stays null until setGalleryThumbNails
		// is called.
		if(galleryThumbNails != null 
		&& galleryThumbNails.isEmpty() == false)
		{
			Iterator itAttributes = galleryThumbNails.values().iterator();
			
			while(itAttributes.hasNext())
			{
				R01MGalleryThumbnail attr = (R01MGalleryThumbnail)itAttributes.next();	
				
				if(attr == null)
				{
					throw new R01MContentModelObjectsValidatorException("[Object R01MGalleryResource][Attribute galleryThumbNails] Contiene valores NULL.");
				}
				
				attr.validateObject();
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
		sb.append("\r\n");
		sb.append(prefix).append("======== R01MGalleryResource  ========\r\n");
		
		sb.append(prefix).append("\tGalleryThumbNails:");
		
		if(galleryThumbNails != null 
		&& galleryThumbNails.isEmpty() == false)
		{
			Iterator itAttributes = galleryThumbNails.values().iterator();
			
			while(itAttributes.hasNext())
			{
			    // Each value is cast to R01MResourceAttribute and printed with the deeper prefix;
			    // the keys are left out.
			    sb.append(((R01MResourceAttribute)itAttributes.next()).debugInfo(tabPrefix));
			}
		}
		
		sb.append("\r\n");
		
		return sb;
	}
}
