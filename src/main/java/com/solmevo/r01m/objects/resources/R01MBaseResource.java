package com.solmevo.r01m.objects.resources;

import com.solmevo.r01f.guids.GUIDDispenserException;
import com.solmevo.r01m.exceptions.R01MContentModelObjectsValidatorException;
import com.solmevo.r01m.objects.R01MPrintableInterface;
import com.solmevo.r01m.objects.contentmodel.R01MBaseContentModelObject;
import com.solmevo.r01m.objects.link.R01MLink;
import com.solmevo.r01m.objects.link.R01MLinkItem;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Base of all resources: an oid, presentation tags, a display flag, an order and one link. The
 * natural ordering uses presentationOrder only.
 */
public class R01MBaseResource extends R01MBaseContentModelObject implements R01MPrintableInterface,
																		    Comparable
{
	private static final long serialVersionUID = 7414966167736746787L;
	
	/*=================================
	 *			CONSTANTES
	 *=================================*/
	
	public static final int RESOURCE_TYPE_LINK = 0;
	
	public static final int RESOURCE_TYPE_GALLERY = 1;
	
	/*=================================
	 *			ATRIBUTOS
	 *=================================*/
	
	private String oid;
	
	private List presentationTags = new ArrayList();
	
	private boolean showByDefaultRendering = true;

	/**
	 * Resources never given an order all hold 0 and so compare as equal.
	 */
	private int presentationOrder = 0;
	
	private R01MLink link;
	
	
	/*=================================
	 *		CONSTRUCTORES
	 *=================================*/

	/**
	 * Constructor por defecto.
	 */
	R01MBaseResource()
	{
		super();
		
		try 
		{
			// Every new resource gets a generated oid. If generation fails, the trace goes to
			// standard output and the oid is "error-unknown-" followed by a random UUID, distinct
			// for each failure.
			oid = R01MUtils.generateNewOid(R01MConstants.CONTENTMANAGER_APPCODE, 
					                       "content");
		} 
		catch (GUIDDispenserException guidDispEx) 
		{
			guidDispEx.printStackTrace(System.out);
			
			oid = "error-unknown-" + UUID.randomUUID().toString();
		}
	}
	
	/*=================================
	 *		GETTERS / SETTERS
	 *=================================*/
	
	/**
	 * @return String oid
	 */
	public String getOid()
	{
		return oid;
	}

	/**
	 * @param theOid oid
	 */
	public void setOid(String theOid)
	{
		this.oid = theOid;
	}
	
	/**
	 * @return int presentationOrder
	 */
	public int getPresentationOrder()
	{
		return presentationOrder;
	}

	/**
	 * @param thePresentationOrder presentationOrder
	 */
	public void setPresentationOrder(int thePresentationOrder)
	{
		this.presentationOrder = thePresentationOrder;
	}
	
	/**
	 * @return List presentationTags
	 */
	public List getPresentationTags()
	{
		return presentationTags;
	}

	/**
	 * @param thePresentationTags presentationTags
	 */
	public void setPresentationTags(List thePresentationTags)
	{
		this.presentationTags = thePresentationTags;
	}

	/**
	 * @return boolean showByDefaultRendering
	 */
	public boolean isShowByDefaultRendering()
	{
		return showByDefaultRendering;
	}

	/**
	 * @param bShowByDefaultRendering showByDefaultRendering
	 */
	public void setShowByDefaultRendering(boolean bShowByDefaultRendering)
	{
		this.showByDefaultRendering = bShowByDefaultRendering;
	}
	
	public R01MLink getLink()
	{
		return link;
	}
	
	public void setLink(R01MLink theLink)
	{
		this.link = theLink;
	}

	/**
	 * Makes sure a link with at least one item exists before the map is passed to getLink(0), so
	 * the link is never null here.
	 */
	public void setLinkDetails(final Map theData)
	{
		_prepareObjectLink();
		
		getLink().getLink(0).setData(theData);
	}
	
	
	/** 
	 * Devuelve la propiedad nombre del link a la imagen/documento/video
	 * 
	 * @return String con la propiedad url link name
	 */ 
	public String getLinkName()
	{
    	// Reads the first item's text, the same value getLinkText returns. Returns "" rather than
    	// null when there is no link or no item.
    	if (this.getLink() != null && this.getLink().getLinkItems() != null && !this.getLink().getLinkItems().isEmpty())
		{
		    return this.getLink().getFirstLinkItem().getText();
		}
    	
    	return "";
    }

	/** 
	 * Devuelve la propiedad texto del link a la imagen/documento/video
	 * 
	 * @return String con la propiedad url link text
	 */ 
	public String getLinkText()
	{
    	if (this.getLink() != null && this.getLink().getLinkItems() != null && !this.getLink().getLinkItems().isEmpty())
		{
		    return this.getLink().getFirstLinkItem().getText();
		}
    	
    	return "";
    }
	
	/** 
	 * Devuelve la propiedad de descripción del link a la imagen/documento/video
	 * 
	 * @return String con la propiedad url link description
	 */ 
	public String getLinkDescription()
	{
    	// Reads the first item's title, the same value getLinkTextAlt returns and setLinkTextAlt
    	// writes.
    	if (this.getLink() != null && this.getLink().getLinkItems() != null && !this.getLink().getLinkItems().isEmpty())
		{
		    return this.getLink().getFirstLinkItem().getTitle();
		}
    	
    	return "";
    }

	/** 
	 * Devuelve la propiedad de texto alternativo del link a la imagen/documento/video
	 * 
	 * @return String con la propiedad url link texto alternativo
	 */ 
	public String getLinkTextAlt()
	{
    	if (this.getLink() != null && this.getLink().getLinkItems() != null && !this.getLink().getLinkItems().isEmpty())
		{
		    return this.getLink().getFirstLinkItem().getTitle();
		}
    	
    	return "";
    }
    
	public int getLinkType()
	{
	    if (this.getLink() != null)
		{
		    return this.getLink().getType();
		}
	    
	    // With no link, the fixed value 8 is returned instead of a type read from a link.
	    return 8;
	}
	
	/** 
	 * Devuelve la propiedad de url del link a la imagen/documento/video de la galería
	 * 
	 * @return String con la propiedad url del link
	 */ 
	public String getLinkUrl()
	{
    	if (this.getLink() != null && this.getLink().getLinkItems() != null && !this.getLink().getLinkItems().isEmpty())
		{
		    return this.getLink().getFirstLinkItem().getUrl();
		}
    	
    	return "";
    }

	public void setLinkUrl(final String theLinkUrl)
	{
		// _prepareObjectLink must run first, because getFirstLinkItem needs an item and a fresh or
		// empty link has none. The other link setters below rely on it the same way.
		_prepareObjectLink();
		
		getLink().getFirstLinkItem().setUrl(theLinkUrl);
	}

	public void setLinkText(final String theLinkText)
	{
		_prepareObjectLink();
		
		getLink().getFirstLinkItem().setText(theLinkText);
	}
	
	public void setLinkType(final int theLinkType)
	{
		_prepareObjectLink();
		
		getLink().setType(theLinkType);
	}

	public void setLinkTextAlt(final String theLinkTextAlt)
	{
		_prepareObjectLink();
		
		getLink().getFirstLinkItem().setTitle(theLinkTextAlt);
	}
	
	
	/*=================================
	 *    MÉTODOS INTERFACE VALIDATE 
	 *=================================*/
	
	@Override
	public void validateObject() throws R01MContentModelObjectsValidatorException
	{
		// This is the only rule checked: a link must be set. Its items are not checked.
		if(this.link == null)
		{
			throw new R01MContentModelObjectsValidatorException("[Object R01MBaseResource] El enlace del v\u00ednculo es nulo.");
		}
	}
	
	/*=================================
	 *    MÉTODOS INTERFACE PRINTABLE 
	 *=================================*/
	
	@Override
	public StringBuffer debugInfo(String prefix)
	{
		StringBuffer sb = new StringBuffer(500);
		sb.append("\r\n");
		sb.append(prefix).append("======== R01MBaseResource  ========\r\n");
		sb.append(prefix).append("\tOid:").append(oid == null ? "null" : oid).append("\r\n");
		
		sb.append(prefix).append("\tPresentationTags: ");
		
		if(getPresentationTags() != null && getPresentationTags().isEmpty() == false)
		{
			Iterator itPresentationTags = getPresentationTags().iterator();
			
			while(itPresentationTags.hasNext())
			{
			    sb.append("\t>> tag: ").append(itPresentationTags.next()).append("\r\n");
			}
		}
		sb.append("\r\n");
		sb.append(prefix).append("\tShowByDefaultRendering: ").append(showByDefaultRendering).append("\r\n");
		sb.append(prefix).append("\tPresentationOrder: ").append(presentationOrder).append("\r\n");
		// This line only reports whether a link is set. The link's contents are not printed, and
		// the line has no prefix.
		sb.append("\tLink:").append(link != null ? "el enlace" : "null");
		
		return sb;
	}
	
	@Override
	public int compareTo(Object otherResource)
	{
		// The argument is cast without a check, so null or a non-R01MBaseResource throws. Equal
		// orders return 0 even for different resources, so a sorted set or map keyed by resources
		// keeps only one of them.
		if (this.getPresentationOrder() < ((R01MBaseResource)otherResource).getPresentationOrder())
		{
            return -1;
        }
		
		if (this.getPresentationOrder() == ((R01MBaseResource)otherResource).getPresentationOrder())
		{
            return 0;
        }
		
        return 1;
	}
	
	/*=================================
	 *		MÉTODOS PRIVADOS
	 *=================================*/
	
	private void _prepareObjectLink()
	{	
		// The link is created only if missing. One blank item is added only if the item list is
		// null or empty, so existing items are kept.
		if (this.getLink() == null)
		{
			this.link = new R01MLink();
		}
		
		if (this.getLink().getLinkItems() == null || this.getLink().getLinkItems().isEmpty())
		{
			List lstResult = new ArrayList();
			lstResult.add(new R01MLinkItem());
			
			link.setLinks(lstResult);
		}
	}
}
