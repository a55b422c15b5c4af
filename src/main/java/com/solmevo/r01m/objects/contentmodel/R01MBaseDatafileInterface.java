/*
 * Read-only contract for datafile identity, template, URLs and starting page, implemented by
 * R01MDataFile further down.
 */
package com.solmevo.r01m.objects.contentmodel;

public interface R01MBaseDatafileInterface {
	public String getOid();
	public String getName();
	public String getTemplateOid();
	public String getEditUrl();
	public String getGenerateUrl();
	public String getInternalName();
	public String getPreviewUrl();
	public int getInitialPage();
}
