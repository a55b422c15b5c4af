/*
 * Adds three text fields and a map of attributes, shared by gallery items and their thumbnails, to
 * the base resource, which already generates an oid and holds the link and presentation settings.
 * Its validateObject replaces the base link check with an empty body, so subclasses that call
 * super.validateObject() get no checks from here. debugInfo prints only a header and the attribute
 * map; it prints neither the text fields nor the inherited fields.
 */
package com.solmevo.r01m.objects.resources;

import com.solmevo.r01m.exceptions.R01MContentModelObjectsValidatorException;
import com.solmevo.r01m.objects.R01MPrintableInterface;
import com.solmevo.r01m.objects.R01MValidateInterface;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class R01MBaseGalleryResource extends R01MBaseResource implements R01MResourceInterface,
																	  	 R01MPrintableInterface,
																	  	 R01MValidateInterface
{

	private static final long serialVersionUID = -4128310582295145820L;
	
	/*=================================
	 *			ATRIBUTOS
	 *=================================*/
	
	private String url;
	
	private String caption;
	
	private String textAlt;
	
	/**
	 * Values must be R01MResourceAttribute instances, because debugInfo casts each one; the keys
	 * are never read.
	 */
	private Map resourceAttributes = new HashMap();

	
	
	/*=================================
	 *		CONSTRUCTORES
	 *=================================*/

	/**
	 * Constructor por defecto.
	 */
	R01MBaseGalleryResource()
	{
		// The base constructor assigns the oid, falling back to an "error-unknown-" value if
		// generation fails.
		super();
	}
	
	/*=================================
	 *		GETTERS / SETTERS
	 *=================================*/
	
	/**
	 * @return String url
	 */
	public String getUrl()
	{
		return url;
	}

	/**
	 * @param theUrl url
	 */
	public void setUrl(String theUrl)
	{
		this.url = theUrl;
	}
	
	/**
	 * @return String caption
	 */
	public String getCaption()
	{
		return caption;
	}

	/**
	 * @param theCaption caption
	 */
	public void setCaption(String theCaption)
	{
		this.caption = theCaption;
	}
	
	/**
	 * @return String textAlt
	 */
	public String getTextAlt()
	{
		return textAlt;
	}

	/**
	 * @param theTextAlt textAlt
	 */
	public void setTextAlt(String theTextAlt)
	{
		this.textAlt = theTextAlt;
	}
	
	/**
	 * @return Map resourceAttributes
	 */
	public Map getResourceAttributes()
	{
		// Returns the live map, so changes made through it change this resource.
		return resourceAttributes;
	}

	/**
	 * @param theResourceAttributes resourceAttributes
	 */
	public void setResourceAttributes(Map theResourceAttributes)
	{
		this.resourceAttributes = theResourceAttributes;
	}

	
	/*=================================
	 *    MÉTODOS INTERFACE VALIDATE 
	 *=================================*/

	@Override
	public void validateObject() throws R01MContentModelObjectsValidatorException
	{
		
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
		sb.append(prefix).append("======== R01MBaseGalleryResource  ========\r\n");
		
		sb.append(prefix).append("\tResourceAttributes:");
		
		// A null map set through setResourceAttributes makes this throw NullPointerException, and
		// a null value fails at the debugInfo call below.
		if(resourceAttributes.isEmpty() == false)
		{
			Iterator itResourceAttributes = resourceAttributes.entrySet().iterator();
			
			while(itResourceAttributes.hasNext())
			{
			    final Map.Entry me = (Map.Entry)itResourceAttributes.next();
			    R01MResourceAttribute currAttribute = (R01MResourceAttribute)me.getValue();
			    
			    sb.append(currAttribute.debugInfo(tabPrefix));
			}
		}
		
		return sb;
	}
	
	@Override
	public int getDocumentResourceType() 
	{
		// Gallery items report type 1, against 0 for links.
		return RESOURCE_TYPE_GALLERY;
	}
	
}
