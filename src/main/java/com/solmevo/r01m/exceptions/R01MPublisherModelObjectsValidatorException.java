/*
 * Raised when publisher model objects fail validation. It extends
 * R01MModelObjectsValidatorException, so a handler for that base type also catches it, alongside
 * the indexer and portal variants. Every constructor forwards unchanged.
 */
package com.solmevo.r01m.exceptions;

import java.io.Serializable;

/**
 * Validation exception for publisher model objects
 */
public class R01MPublisherModelObjectsValidatorException
	 extends R01MModelObjectsValidatorException
  implements Serializable {
	
		/**
		 * Fixed serial version; changing it stops earlier serialized instances from loading.
		 */
		private static final long serialVersionUID = -460589307238722493L;
		
		public R01MPublisherModelObjectsValidatorException() {
			super();
		}

		public R01MPublisherModelObjectsValidatorException(Exception otherCause) {
			super(otherCause);
		}

		public R01MPublisherModelObjectsValidatorException(long exNumber,
														 Exception otherCause) {
			super(exNumber,otherCause);
		}

		public R01MPublisherModelObjectsValidatorException(String message) {
			super(message);
		}

		/**
		 * Number and message only; their handling lives in the base classes.
		 */
		public R01MPublisherModelObjectsValidatorException(long exNumber,
														 String message) {
			super(exNumber,message);
		}

		public R01MPublisherModelObjectsValidatorException(String message,
														 Exception otherCause) {
			super(message,otherCause);
		}

		public R01MPublisherModelObjectsValidatorException(long exNumber,
														 String message,
														 Exception otherCause) {
			super(exNumber,message,otherCause);
		}

}
