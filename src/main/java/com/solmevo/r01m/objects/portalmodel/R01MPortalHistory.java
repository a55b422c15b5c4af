/*
 * Records one portal history entry, using fields inherited from R01MBaseHistory. validateObject
 * checks which fields are required and the numeric and length limits on them. The constants give
 * the codes for the target object type and the page action. debugInfo prints a header and appends
 * the parent's output one tab deeper.
 */
package com.solmevo.r01m.objects.portalmodel;

import com.solmevo.r01m.exceptions.R01MPortalModelObjectsValidatorException;
import com.solmevo.r01m.objects.R01MBaseHistory;
import com.solmevo.r01m.objects.R01MPrintableInterface;

public class R01MPortalHistory extends R01MBaseHistory implements R01MPrintableInterface {

    private static final long serialVersionUID = -4233755034263119591L;

	// constantes en el Historico del portal
	public final static int TARGET_OBJ_PORTAL = 0;
	public final static int TARGET_OBJ_PAGE = 1;

	/**
	 * These action codes run from 1 to 5, while validateObject accepts any action from 1 to 18.
	 */
	public final static int ACTION_NEWPAGE = 1;
	public final static int ACTION_UPDATEPAGE = 2;
	public final static int ACTION_DELETEPAGE = 3;
	public final static int ACTION_PUBLICATEPAGE = 4;
	public final static int ACTION_CATALOGUEPAGE = 5;

	// *****************************************************************************************************************

	@Override
	public void validateObject() throws R01MPortalModelObjectsValidatorException {
		// The comment field is the only optional one; it is checked only for length further down.
		if (this.name == null || this.type == null || this.actionDate == null || this.author == null
				|| this.action == null || this.actionName == null) {
			throw new R01MPortalModelObjectsValidatorException(
					"[Object R01MPortalHistory] Los atributos (name,type,actionDate,author,action,actionName) son obligatorios.");
		}
		// The name, author and actionName rules check length only, so empty strings pass.
		if (this.name.length() > 30) {
			throw new R01MPortalModelObjectsValidatorException("[Object R01MPortalHistory(" + this.name + " - "
					+ this.actionName + ")][Attribute name] tamaño <= 30.");
		}
		// The accepted type range 0 to 2 includes both target constants, 0 for portal and 1 for
		// page.
		if (this.type.intValue() < 0 || this.type.intValue() > 2) {
			throw new R01MPortalModelObjectsValidatorException("[Object R01MPortalHistory(" + this.name + " - "
					+ this.actionName + ")][Attribute type] 0 <= tamaño <= 2.");
		}
		if (this.comment != null && this.comment.length() > 255) {
			throw new R01MPortalModelObjectsValidatorException("[Object R01MPortalHistory(" + this.name + " - "
					+ this.actionName + ")][Attribute comment]  tamaño <= 255.");
		}
		if (this.author.length() > 75) {
			throw new R01MPortalModelObjectsValidatorException("[Object R01MPortalHistory(" + this.name + " - "
					+ this.actionName + ")][Attribute author]  tamaño <= 75.");
		}
		// The bounds are inclusive, so 1 and 18 pass and 0 or 19 throw.
		if (this.action.intValue() < 1 || this.action.intValue() > 18) {
			throw new R01MPortalModelObjectsValidatorException("[Object R01MPortalHistory(" + this.name + " - "
					+ this.actionName + ")][Attribute action] 1 <= tamaño <= 18.");
		}
		if (this.actionName.length() > 50) {
			throw new R01MPortalModelObjectsValidatorException("[Object R01MPortalHistory(" + this.name + " - "
					+ this.actionName + ")][Attribute actionName] tamaño <= 50.");
		}
	}

	@Override
	public StringBuffer debugInfo(final String prefix) {
		StringBuffer sb = new StringBuffer(500);

		String tabPrefix = prefix + "\t";
		sb.append("\r\n").append(prefix).append("======== R01MPortalHistory  ========\r\n");
		// The parent's text is appended after this header, indented one tab deeper than the
		// prefix.
		sb.append(super.debugInfo(tabPrefix)); // debugInfo del padre

		return sb;
	}

}
