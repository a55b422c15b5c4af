/*
 * A metadata criterion: the oid of a metadata item, the operation chosen for it and the value to
 * compare, plus a presentation group that key and equality ignore. Its key is
 * "oid.operation.value". fromKey rebuilds the value from everything after the second dot, so
 * values containing dots survive, but only when the oid is fullText.
 */
package com.solmevo.r01m.objects.searchengine.query;

import com.solmevo.r01f.log.R01FLog;

/**
 * Clase que representa un metaDato buscado
 */
public class R01MSearchedMetaData 
	 extends R01MBaseSearchedTypoObj {
/////////////////////////////////////////////////////////////////////////////////////////
// 	CONSTANTS
/////////////////////////////////////////////////////////////////////////////////////////
	private static final long serialVersionUID = 1594950051322696084L;
/////////////////////////////////////////////////////////////////////////////////////////
//	INSTANCE VARIABLES
/////////////////////////////////////////////////////////////////////////////////////////	
	public String operationSelected;
	public String value;
	public String presentationGroup;

/////////////////////////////////////////////////////////////////////////////////////////
//	BEAN METHODS
/////////////////////////////////////////////////////////////////////////////////////////
	public R01MSearchedMetaData() {}
	public R01MSearchedMetaData(final String newOid) {
		this();
		this.oid = newOid;
	}
	/**
	 * The parameter order is oid, operation, value, while the four-argument form puts the name
	 * second.
	 */
	public R01MSearchedMetaData(final String newOid,final String newOperationSelected,final String newValue) {
		this(newOid);
		this.value = newValue;
		this.operationSelected = newOperationSelected;
	}
	public R01MSearchedMetaData(final String newOid,final String newName,final String newOperationSelected,final String newValue) {
		this(newOid,newOperationSelected,newValue);
		this.name = newName;
	}
	@Override
	public boolean equalsTo(final R01MBaseSearchedObj other) {
		if (other instanceof R01MSearchedMetaData) {
			R01MSearchedMetaData otherMD = (R01MSearchedMetaData)other;
			
			boolean eq = true;
			// Oid, operation and value must all be non-null and equal; name and presentationGroup
			// are not compared.
			eq &= this.oid != null && otherMD.oid != null && this.oid.equals(otherMD.oid);
			eq &= this.operationSelected != null && otherMD.operationSelected != null && this.operationSelected.equals(otherMD.operationSelected);
			eq &= this.value != null && otherMD.value != null && this.value.equals(otherMD.value);
			return eq;
		}
		return false;
	}
	@Override
	public String composeDebugInfo() {	// for debug purposes
		return super.composeDebugInfo() + " value=" + this.value + " operationSelected=" + this.operationSelected;
	}
	@Override
	public String getKey() {
		// Oid "md1", operation "EQ" and value "1.5" give "md1.EQ.1.5", which fromKey accepts only
		// if the oid is fullText.
		return this.getOid() + "." + this.getOperationSelected() + "." + this.getValue();
	}
	@Override
	public void fromKey(final String key) {
		if (key == null ) {
			R01FLog.to("r01m.searchEngine")
				   .severe("La key del metaDato NO es valida: ha de tener el formato metaDataOid.operationSelected.value");
			return;
		}
		String[] keySplitted = key.split("\\.");
		// A key passes when the split gives exactly three parts or when the first part is
		// fullText. So "md1.EQ.abc" is accepted, "md1.EQ.1.5" (four parts) is only logged and
		// leaves the fields unchanged, and "fullText.CONTAINS.a.b" is accepted. A fullText key
		// still needs at least two parts, since index 1 is read without a check.
		if (keySplitted.length != 3 && !keySplitted[0].contentEquals(new StringBuffer("fullText"))) {	// el value puede contener caracteres "."
			R01FLog.to("r01m.searchEngine")
				   .severe("La key del metaDato " + key + " NO es valida: ha de tener el formato metaDataOid.operationSelected.value");
		} else {
			this.oid = keySplitted[0];
			this.operationSelected = keySplitted[1];
			// Rejoins the parts from index 2 with dots. For "fullText.CONTAINS.a.b" the value
			// becomes "a.b"; for "fullText.CONTAINS" the loop does not run and the value is empty.
			this.value = "";
			for(int i=2 ; i < keySplitted.length ; i++) {
				this.value = this.value + (i == 2 ? "" : ".") + keySplitted[i];
			}
		}
	}
	/**
	 * @return the operationSelected
	 */
	public String getOperationSelected() {
		return this.operationSelected;
	}
	/**
	 * @param theOperationSeleted the operationSelected to set
	 */
	public void setOperationSelected(final String theOperationSeleted) {
		this.operationSelected = theOperationSeleted;
	}
	/**
	 * @return the value
	 */
	public String getValue() {
		return this.value;
	}
	/**
	 * @param theValue the value to set
	 */
	public void setValue(final String theValue) {
		this.value = theValue;
	}
	/**
	 * @return the presentationGroup
	 */
	public String getPresentationGroup() {
		return this.presentationGroup;
	}
	/**
	 * @param thePresentationGroup the presentationGroup to set
	 */
	public void setPresentationGroup(final String thePresentationGroup) {
		this.presentationGroup = thePresentationGroup;
	}
	
}
