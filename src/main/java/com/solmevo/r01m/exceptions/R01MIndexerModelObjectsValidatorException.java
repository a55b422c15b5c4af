/*
 * Raised when indexer model objects fail validation. It extends
 * R01MModelObjectsValidatorException, so a handler for that base type catches it along with the
 * portal and publisher validator exceptions. Each constructor forwards its arguments unchanged.
 */
package com.solmevo.r01m.exceptions;

import java.io.Serializable;

/**
 * Validation exception for indexer model objects
 */
public class R01MIndexerModelObjectsValidatorException
	 extends R01MModelObjectsValidatorException
  implements Serializable {
	
		/**
		 * Kept fixed so that serialized instances remain compatible while the fields stay the
		 * same.
		 */
		private static final long serialVersionUID = -6907145164057095462L;
		
		public R01MIndexerModelObjectsValidatorException() {
			super();
		}

		public R01MIndexerModelObjectsValidatorException(Exception otherCause) {
			super(otherCause);
		}

		public R01MIndexerModelObjectsValidatorException(long exNumber,
														 Exception otherCause) {
			super(exNumber,otherCause);
		}

		public R01MIndexerModelObjectsValidatorException(String message) {
			super(message);
		}

		public R01MIndexerModelObjectsValidatorException(long exNumber,
														 String message) {
			super(exNumber,message);
		}

		public R01MIndexerModelObjectsValidatorException(String message,
														 Exception otherCause) {
			super(message,otherCause);
		}

		/**
		 * The fullest form: number, message and cause all go to the superclass.
		 */
		public R01MIndexerModelObjectsValidatorException(long exNumber,
														 String message,
														 Exception otherCause) {
			super(exNumber,message,otherCause);
		}

}
