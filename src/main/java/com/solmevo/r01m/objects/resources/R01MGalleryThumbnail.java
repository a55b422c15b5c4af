/*
 * A gallery item used as a thumbnail. Its validation adds nothing to the inherited empty check,
 * and its debug text wraps the inherited attribute listing under its own header.
 */
package com.solmevo.r01m.objects.resources;

import com.solmevo.r01m.exceptions.R01MContentModelObjectsValidatorException;
import com.solmevo.r01m.objects.R01MPrintableInterface;
import com.solmevo.r01m.objects.R01MValidateInterface;

public class R01MGalleryThumbnail extends R01MBaseGalleryResource implements R01MValidateInterface,
																			 R01MPrintableInterface
{

	private static final long serialVersionUID = 3019794178604320109L;

	/*=================================
	 *    MÉTODOS INTERFACE VALIDATE 
	 *=================================*/

	@Override
	public void validateObject() throws R01MContentModelObjectsValidatorException
	{
		super.validateObject();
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
		sb.append(prefix).append("======== R01MGalleryThumbnail  ========\r\n");
		
		// The inherited output is indented one tab deeper; with prefix "" it begins with a line
		// break and then a tab before its own header line.
		sb.append(super.debugInfo(tabPrefix));
		
		sb.append("\r\n");
		
		return sb;
	}
	
}
