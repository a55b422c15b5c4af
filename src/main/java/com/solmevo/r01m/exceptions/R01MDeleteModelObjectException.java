/*
 * Abstract common parent for the exceptions raised when a content, datafile, document or page
 * cannot be deleted. Being abstract it cannot be thrown itself; callers catch it to handle any of
 * those cases at once. Each constructor passes its arguments unchanged to R01FBaseException.
 */
package com.solmevo.r01m.exceptions;

import com.solmevo.r01f.exceptions.R01FBaseException;

/**
 * Base exception for model objects that can't be deleted
 */
public abstract class R01MDeleteModelObjectException
	       extends R01FBaseException {

		/**
		 * Serialization version id of this class; each subclass declares its own.
		 */
		private static final long serialVersionUID = -5193139410714052541L;

		public R01MDeleteModelObjectException() {
			super();
		}

		public R01MDeleteModelObjectException(final Exception otherCause) {
			super(otherCause);
		}

		public R01MDeleteModelObjectException(final long exNumber,
								final Exception otherCause) {
				super(exNumber,otherCause);
		}

		public R01MDeleteModelObjectException(final String message) {
				super(message);
		}

		public R01MDeleteModelObjectException(final long exNumber,
								final String message) {
				super(exNumber,message);
		}

		public R01MDeleteModelObjectException(final String message,
								final Exception otherCause) {
				super(message,otherCause);
		}

		public R01MDeleteModelObjectException(final long exNumber,
								final String message,
								final Exception otherCause) {
				super(exNumber,message,otherCause);
		}

}
