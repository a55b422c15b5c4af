/*
 * A publication request whose constructor gives each new instance a generated oid, built from the
 * portal manager app code and the label "portal". validateObject requires oid, repositoryOid and
 * operationDate to be non-null. Both strings must be non-blank and at most 50 characters.
 * operationType must lie between 0 and 3 inclusive, so -1 or 4 is rejected.
 */
package com.solmevo.r01m.objects.portalmodel;

import com.solmevo.r01f.guids.GUIDDispenserException;
import com.solmevo.r01m.exceptions.R01MPortalModelObjectsValidatorException;
import com.solmevo.r01m.objects.R01MBasePublicationRequested;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;

//------------------------------------------------------------------------------
public class R01MPortalPublicationRequested
     extends R01MBasePublicationRequested {
	/** */
	private static final long serialVersionUID = -2920636477263154496L;
	/**
	 * Constructor
	 */
	public R01MPortalPublicationRequested() {
		super();
		try {
			this.oid = R01MUtils.generateNewOid(R01MConstants.PORTALMANAGER_APPCODE, "portal");
		} catch (final GUIDDispenserException guidDispEx) {
			// The exception is printed to standard output and not rethrown, so construction always
			// completes even when no oid could be generated.
			guidDispEx.printStackTrace(System.out);
			// A failed generation leaves the oid null, which the null checks in validateObject
			// reject until an oid is set.
			this.oid = null;
		} // try-catch
	}

	/* Validations */
	@Override
	public void validateObject() throws R01MPortalModelObjectsValidatorException {
		//	Verificacion de campos null.
		if (this.oid == null 
		|| this.repositoryOid == null
		|| this.operationDate == null) throw new R01MPortalModelObjectsValidatorException("[Object R01MPortalPublicationRequested] Los atributos (oid,repositoryOid,operationDate) son obligatorios.");
		//	Verificacion de la longitud de los campos.
		if (this.oid.trim().equals("") || this.oid.length() > 50) throw new R01MPortalModelObjectsValidatorException("[Object R01MPortalPublicationRequested (" + this.oid + ")][Attribute oid] 0 < tamaño <= 50.");
		// As with oid, the length limit counts the untrimmed value, while the blank test uses the
		// trimmed one.
		if (this.repositoryOid.trim().equals("") || this.repositoryOid.length() > 50) throw new R01MPortalModelObjectsValidatorException("[Object R01MPortalPublicationRequested (" + this.oid + ")][Attribute repositoryOid] 0 < tamaño <= 50.");
		//	Verificacion del operationType.
		if (this.operationType < 0 || this.operationType > 3) throw new R01MPortalModelObjectsValidatorException("[Object R01MPortalPublicationRequested (" + this.oid + ")][Attribute operationType] 0 <= tamaño <= 3.");
	}
} // class
