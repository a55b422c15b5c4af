/*
 * Validates the criteria of a content-history search: an author length limit, an action code in
 * the same range that history entries accept, and a date pair whose order is checked only when
 * both ends are set.
 */
package com.solmevo.r01m.objects.contentmodel;

import com.solmevo.r01m.exceptions.R01MContentModelObjectsValidatorException;
import com.solmevo.r01m.objects.R01MBaseHistoryFilter;

public class R01MContentHistoryFilter extends R01MBaseHistoryFilter {

//--------------------------------------------------------------------------------------------------
//Constants
//--------------------------------------------------------------------------------------------------
	private static final long serialVersionUID = 4646128515059212054L;

//--------------------------------------------------------------------------------------------------
//Overriden methods
//--------------------------------------------------------------------------------------------------
	@Override
	public void validateObject() throws R01MContentModelObjectsValidatorException {
		// A 75-character author passes and 76 fails, the same limit R01MContentHistory applies.
		if (author.length() > 75)
			throw new R01MContentModelObjectsValidatorException("[Object R01MContentHistoryFilter][Attribute author]" + " tamaño <= 75.");

		// Codes 1 to 21 pass here, the same range that
		// R01MContentHistory accepts.
		if (action.intValue() < 1 || action.intValue() > 21)
			throw new R01MContentModelObjectsValidatorException("[Object R01MContentHistoryFilter][Attribute action] 1 <= tamaño <= 21.");

		// Either date may be null, which leaves that side open; with both set, beforeDate must not
		// compare later than afterDate, so equal dates pass.
		if (beforeDate != null && afterDate != null)
			if ((beforeDate.compareTo(afterDate)) > 0)
				throw new R01MContentModelObjectsValidatorException("[Object R01MContentHistoryFilter][Attribute beforeDate,afterDate] beforeDate <= afterDate.");

	}
}
