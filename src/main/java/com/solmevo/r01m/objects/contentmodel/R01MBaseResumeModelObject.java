/*
 * Abstract base with no members of its own that puts content-model summary classes such as
 * R01MContentResume under R01MBaseResumeObject.
 */
package com.solmevo.r01m.objects.contentmodel;

import com.solmevo.r01m.objects.R01MBaseResumeObject;

public abstract class R01MBaseResumeModelObject extends R01MBaseResumeObject {

	private static final long serialVersionUID = -5994338126012642119L;
}
