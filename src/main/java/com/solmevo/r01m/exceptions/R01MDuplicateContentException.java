/*
 * Signals an attempt to create a content that already exists, as a concrete subclass of the
 * abstract R01MDuplicateModelObjectException. Its constructors add nothing: each relays the
 * optional long code, message and cause to the base constructor with the same parameter list.
 */
package com.solmevo.r01m.exceptions;

import java.io.Serializable;

/**
 * Exception for an attempt to create a content that already exists.
 */
public class R01MDuplicateContentException
	 extends R01MDuplicateModelObjectException
  implements Serializable {
	
		/**
		 * Serialization version id; it only has to match across versions of this same class.
		 */
		private static final long serialVersionUID = 3545795464206234676L;
		
		public R01MDuplicateContentException() {
			super();
		}

		public R01MDuplicateContentException(final Exception cause) {
			super(cause);
		}

		public R01MDuplicateContentException(final long exNumber,
											 final Exception otherCause) {
			super(exNumber,otherCause);
		}

		public R01MDuplicateContentException(final String message) {
			super(message);
		}

		public R01MDuplicateContentException(final long exNumber,
											 final String message) {
			super(exNumber,message);
		}

		public R01MDuplicateContentException(final String message,
											 final Exception otherCause) {
			super(message,otherCause);
		}

		public R01MDuplicateContentException(final long exNumber,
											 final String message,
											 final Exception otherCause) {
			super(exNumber,message,otherCause);
		}
}
