package com.solmevo.r01m.objects.portalmodel;

import java.io.Serializable;

/**
 * Base class for serializable portal objects
 */
public abstract class R01MBasePortalObject implements Serializable {
	/** The serialVersionUID */
	private static final long serialVersionUID = -5004138422214641119L;
}
