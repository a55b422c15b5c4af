/*
 * Publication request that gets a generated oid when it is built, and whose validateObject checks
 * the inherited oid, repositoryOid, operationDate and operationType fields before the object is
 * used. A failed oid generation is not thrown to the caller; instead it surfaces later, when
 * validateObject rejects the object.
 */
package com.solmevo.r01m.objects.contentmodel;

import com.solmevo.r01f.guids.GUIDDispenserException;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.exceptions.R01MContentModelObjectsValidatorException;
import com.solmevo.r01m.objects.R01MBasePublicationRequested;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;

public class R01MDocumentPublicationRequested
     extends R01MBasePublicationRequested {

	private static final long serialVersionUID = 327283384343951223L;

	public R01MDocumentPublicationRequested() {
		try {
			// Each new instance gets its oid here, so callers need not set one.
			this.oid = R01MUtils.generateNewOid(R01MConstants.CONTENTMANAGER_APPCODE,"content");
		} catch (GUIDDispenserException guidDispEx) {
			// On dispenser failure the trace goes to stdout and oid is left null, so
			// validateObject rejects the object as missing a required attribute.
			guidDispEx.printStackTrace(System.out);
			this.oid = null;
		}
	}

	public void validateObject()
			 throws R01MContentModelObjectsValidatorException {
		// The presence checks come first: an empty oid or repositoryOid, or a null operationDate,
		// goes straight to the else branch, so the length checks only see non-empty strings.
		if (!StringUtils.isEmptyString(this.oid) &&
			!StringUtils.isEmptyString(this.repositoryOid) &&
			 this.operationDate != null) {
			// Length is counted in chars, so a 50-char oid passes and a 51-char one fails.
			if (this.oid.length() > 50)
              throw new R01MContentModelObjectsValidatorException("[Object R01MDocumentPublicationRequested (" + this.oid + ")][Attribute oid] 0 < tamaño <= 50.");
			if (this.repositoryOid.length() > 50)
              throw new R01MContentModelObjectsValidatorException("[Object R01MDocumentPublicationRequested (" + this.oid + ")][Attribute repositoryOid] 0 < tamaño <= 50.");
			// Only 0, 1, 2 and 3 pass; -1 or 4 fails.
			if (this.operationType < 0 || this.operationType > 3)
              throw new R01MContentModelObjectsValidatorException("[Object R01MDocumentPublicationRequested (" + this.oid + ")][Attribute operationType] 0 <= tamaño <= 3.");
		} else {
          throw new R01MContentModelObjectsValidatorException("[Object R01MDocumentPublicationRequested] Los atributos (oid,repositoryOid,operationDate) son obligatorios.");
		}
	}

}
