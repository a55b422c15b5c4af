/*
 * Validates a portal history search filter whose fields come from R01MBaseHistoryFilter. Each
 * criterion is checked only when it is set, so a filter with no criteria passes.
 */
package com.solmevo.r01m.objects.portalmodel;

import com.solmevo.r01m.exceptions.R01MPortalModelObjectsValidatorException;
import com.solmevo.r01m.objects.R01MBaseHistoryFilter;

public class R01MPortalHistoryFilter extends R01MBaseHistoryFilter {

    private static final long serialVersionUID = 7797896139056608307L;

	// *****************************************************************************************************************

	@Override
	public void validateObject() throws R01MPortalModelObjectsValidatorException {
		// author and action may be left null; each is checked only when set.
		if (this.author != null && this.author.length() > 75) {
			throw new R01MPortalModelObjectsValidatorException(
					"[Object R01MPortalHistoryFilter][Attribute author] tamaño <= 75.");
		}
		// Uses the same inclusive 1 to 18 range as R01MPortalHistory, so a filter can only name
		// actions that a valid record could hold.
		if (this.action != null && (this.action.intValue() < 1 || this.action.intValue() > 18)) {
			throw new R01MPortalModelObjectsValidatorException(
					"[Object R01MPortalHistoryFilter][Attribute action] 1 <= tamaño <= 18.");
		}
		// Both dates must be set for this check to run. beforeDate may equal afterDate, and only a
		// beforeDate later than afterDate throws.
		if (this.beforeDate != null && this.afterDate != null && this.beforeDate.compareTo(this.afterDate) > 0) {
			throw new R01MPortalModelObjectsValidatorException(
					"[Object R01MPortalHistoryFilter][Attribute beforeDate,afterDate] beforeDate <= afterDate.");
		}
	}

}
