package com.solmevo.r01m.objects.portalmodel;

import com.solmevo.r01m.objects.R01MBaseObject;
import com.solmevo.r01m.objects.R01MPrintableInterface;

/**
 * Base class for portal model objects (category, portal,page,access profile,param set,vainstance,...)
 */
public abstract class R01MBasePortalModelObject extends R01MBaseObject implements R01MPrintableInterface {
	
	/** The serialVersionUID */
	private static final long serialVersionUID = -5924838127714622577L;
	
}
