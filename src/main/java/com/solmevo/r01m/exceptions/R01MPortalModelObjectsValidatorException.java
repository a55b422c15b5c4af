/*
 * Raised when portal model objects fail validation. As a subclass of
 * R01MModelObjectsValidatorException, it is caught by handlers for that base type together with
 * the indexer and publisher variants. Constructors only forward their arguments.
 */
package com.solmevo.r01m.exceptions;

import java.io.Serializable;

/**
 * Validation exception for portal model objects
 */
public class R01MPortalModelObjectsValidatorException
	 extends R01MModelObjectsValidatorException
  implements Serializable {
	
		/**
		 * Kept fixed so that serialized instances remain loadable while the class shape is
		 * unchanged.
		 */
		private static final long serialVersionUID = 5481407794407684823L;
		
		public R01MPortalModelObjectsValidatorException() {
			super();
		}

		public R01MPortalModelObjectsValidatorException(Exception otherCause) {
			super(otherCause);
		}

		public R01MPortalModelObjectsValidatorException(long exNumber,
														 Exception otherCause) {
			super(exNumber,otherCause);
		}

		public R01MPortalModelObjectsValidatorException(String message) {
			super(message);
		}

		public R01MPortalModelObjectsValidatorException(long exNumber,
														 String message) {
			super(exNumber,message);
		}

		/**
		 * Message and cause forwarded as given to the validator base class.
		 */
		public R01MPortalModelObjectsValidatorException(String message,
														 Exception otherCause) {
			super(message,otherCause);
		}

		public R01MPortalModelObjectsValidatorException(long exNumber,
														 String message,
														 Exception otherCause) {
			super(exNumber,message,otherCause);
		}

}
