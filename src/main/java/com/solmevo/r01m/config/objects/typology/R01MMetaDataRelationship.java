package com.solmevo.r01m.config.objects.typology;

import java.io.Serializable;

/*
 * Define la relación de un metadato con otro metadato y los roles que juega cada lado.
 */
public class R01MMetaDataRelationship implements Serializable {
     /**
      * A plain holder with no validation: the oid and both roles stay null until set, and nothing
      * here checks that the related oid exists.
      */
     private static final long serialVersionUID = -4054374537063745533L;
	
	 private String relatedMetaDataOid;           // oid del metadato relacionado
	 private String thisSideRole;                 // rol que este metadato juega en la relación
	 private String otherSideRole;                // rol que el metadato relacionado juega en la relación
	
	 public String getRelatedMetaDataOid() {
		return this.relatedMetaDataOid;
	 }
	 public void setRelatedMetaDataOid(String theRelatedMetaDataOid) {
		this.relatedMetaDataOid = theRelatedMetaDataOid;
	 }

	 public String getOtherSideRole() {
		return this.otherSideRole;
	 }
	 public void setOtherSideRole(String theOtherSideRole) {
		this.otherSideRole = theOtherSideRole;
	 }
	 public String getThisSideRole() {
		return this.thisSideRole;
	 }
	 public void setThisSideRole(String theThisSideRole) {
		this.thisSideRole = theThisSideRole;
	 }
  
}
