package com.solmevo.r01m.objects.contentmodel;

import com.solmevo.r01m.objects.R01MBaseObject;

/**
 * Base class for content model objects (content, document, datafile, resources, catalogs,...)
 */
public abstract class R01MBaseContentModelObject extends R01MBaseObject {
	
	/** The serialVersionUID */
	private static final long serialVersionUID = 6372164870829936137L;
	
}
