/*
 * Abstract common parent for the exceptions raised when a catalog element, content, datafile,
 * document or page already exists. It cannot be instantiated, so it serves only as one type to
 * catch; R01MDuplicateVisualAreaException is not among its subclasses. Each constructor forwards
 * its arguments unchanged to R01FBaseException.
 */
package com.solmevo.r01m.exceptions;

import com.solmevo.r01f.exceptions.R01FBaseException;

public abstract class R01MDuplicateModelObjectException
	       extends R01FBaseException {

		/**
		 * Serialization version id of this class.
		 */
		private static final long serialVersionUID = -5223348410714618589L;

		public R01MDuplicateModelObjectException() {
			super();
		}

		public R01MDuplicateModelObjectException(final Exception cause) {
			super(cause);
		}

		public R01MDuplicateModelObjectException(final long exceptionID,
								final Exception cause) {
				super(exceptionID,cause);
		}

		public R01MDuplicateModelObjectException(final String message) {
				super(message);
		}

		public R01MDuplicateModelObjectException(final long exceptionID,
								final String message) {
				super(exceptionID,message);
		}

		public R01MDuplicateModelObjectException(final String message,
								final Exception cause) {
				super(message,cause);
		}

		public R01MDuplicateModelObjectException(final long exceptionID,
								final String message,
								final Exception cause) {
				super(exceptionID,message,cause);
		}

}
