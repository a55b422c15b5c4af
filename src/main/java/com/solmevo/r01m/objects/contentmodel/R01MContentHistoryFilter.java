package com.solmevo.r01m.objects.contentmodel;

import com.solmevo.r01m.exceptions.R01MContentModelObjectsValidatorException;
import com.solmevo.r01m.objects.R01MBaseHistoryFilter;

/**
 * Search filter over content history entries.
 */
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
		// author and action are dereferenced directly, so both must be set before validating.
		if (author.length() > 75)
			throw new R01MContentModelObjectsValidatorException("[Object R01MContentHistoryFilter][Attribute author]" + " tamaño <= 75.");

		// Only codes 1 to 18 pass here, up to ACTION_EDITDOCUMENT. Codes 19 to 21, which
		// R01MContentHistory accepts, are rejected by the filter.
		if (action.intValue() < 1 || action.intValue() > 18)
			throw new R01MContentModelObjectsValidatorException("[Object R01MContentHistoryFilter][Attribute action] 1 <= tamaño <= 18.");

		// The date order is checked only when both dates are set. Equal dates pass; beforeDate
		// later than afterDate throws.
		if (beforeDate != null && afterDate != null)
			if ((beforeDate.compareTo(afterDate)) > 0)
				throw new R01MContentModelObjectsValidatorException("[Object R01MContentHistoryFilter][Attribute beforeDate,afterDate] beforeDate <= afterDate.");

	}
}
