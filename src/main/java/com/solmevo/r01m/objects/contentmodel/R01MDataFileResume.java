/*
 * Holds a selectable summary of a datafile: its oid, name, template oid, initial-page marker and
 * edit, preview and generate URLs. The getters implement the datafile interface and each has a
 * plain setter. The name and the internal name share one field.
 */
package com.solmevo.r01m.objects.contentmodel;

//---------------------------------------------------------------------------------------------------------->
//R01MDataFileResume
//---------------------------------------------------------------------------------------------------------->

/**
 * Resumen de un datafile para poder seleccionarlo.
 *
 */
public class R01MDataFileResume 
     extends R01MBaseResumeModelObject
  implements R01MBaseDatafileInterface {

	/**
	 * Changing this value stops previously serialized instances from deserializing into this
	 * class.
	 */
	private static final long serialVersionUID = 5836166731852062519L;
	
	private String oid;
	private String name;
    private String templateOid;
    /**
     * Starts at 0 until a caller sets a page number.
     */
    private int initialPage = 0;
    private String editUrl;
    private String previewUrl;
    private String generateUrl;
    
    @Override
    public String getOid() {
        return this.oid;
    }
    
    public void setOid(final String newOid) {
        this.oid = newOid;
    }
    
    @Override
    public String getName() {
        return this.name;
    }
    
    public void setName(final String newName) {
        this.name = newName;
    }
    
    /**
     * Reads the same field as getName, so the name and the internal name are always equal here.
     */
    @Override
    public String getInternalName() {
        return this.name;
    }
    
    /**
     * Writes the shared name field, so this overwrites whatever setName stored, and setName
     * overwrites this.
     */
    public void setInternalName(final String theInternalName) {
        this.name = theInternalName;
    }
    
    @Override
    public String getTemplateOid() {
        return this.templateOid;
    }
    
    public void setTemplateOid(final String theTemplateOid) {
        this.templateOid = theTemplateOid;
    }
    
    @Override
    public int getInitialPage() {
        return this.initialPage;
    }
    
    public void setInitialPage(final int theInitialPage) {
        this.initialPage = theInitialPage;
    }
    
    @Override
    public String getEditUrl() {
        return this.editUrl;
    }
    
    public void setEditUrl(final String theEditUrl) {
        this.editUrl = theEditUrl;
    }
    
    @Override
    public String getPreviewUrl() {
        return this.previewUrl;
    }
    
    public void setPreviewUrl(final String thePreviewUrl) {
        this.previewUrl = thePreviewUrl;
    }
    
    @Override
    public String getGenerateUrl() {
        return this.generateUrl;
    }
    
    public void setGenerateUrl(final String theGenerateUrl) {
        this.generateUrl = theGenerateUrl;
    }

}
