/*
 * Publication target that adds a mainAlias field; validateObject requires the inherited oid and
 * url to be non-empty and caps them at 50 and 2000 characters.
 */
package com.solmevo.r01m.objects.contentmodel;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.exceptions.R01MContentModelObjectsValidatorException;
import com.solmevo.r01m.objects.R01MBasePublicationTarget;

public class R01MDocumentPublicationTarget
	 extends R01MBasePublicationTarget {

	private static final long serialVersionUID = 6601040561613736815L;
	/**
	 * validateObject never checks mainAlias, so it may be null or of any length.
	 */
	protected String mainAlias;

    public String getMainAlias() {
        return this.mainAlias;
    }

    public void setMainAlias(String newMainAlias) {
        this.mainAlias = newMainAlias;
    }

    public void validateObject()
    		throws R01MContentModelObjectsValidatorException {
      // Both values must be non-empty before their lengths are checked; if either is missing, the
      // generic required-attributes error is thrown.
      if (!StringUtils.isEmptyString(this.oid) && !StringUtils.isEmptyString(this.url)) {
        if (this.oid.length() > 50)
          throw new R01MContentModelObjectsValidatorException("[Object R01MDocumentPublicationTarget (" + this.oid + ")][Attribute oid] 0 < tamaño <= 50.");
        if (this.url.length() > 2000)
          throw new R01MContentModelObjectsValidatorException("[Object R01MDocumentPublicationTarget (" + this.oid + ")][Attribute url] 0 < tamaño <= 2000.");
      } else {
        throw new R01MContentModelObjectsValidatorException("[Object R01MDocumentPublicationTarget] Los atributos (oid,url) son obligatorios.");
      }
    }
}
