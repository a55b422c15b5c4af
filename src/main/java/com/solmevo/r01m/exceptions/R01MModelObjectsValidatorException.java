/*
 * Base validation failure for model objects. The indexer, portal and publisher validator
 * exceptions in this package extend it, so one catch block for this type handles all three.
 * Constructors forward to R01FBaseException unchanged.
 */
package com.solmevo.r01m.exceptions;

import com.solmevo.r01f.exceptions.R01FBaseException;

import java.io.Serializable;

/**
 * Validation exception for model objects
 */
public class R01MModelObjectsValidatorException
	 extends R01FBaseException
  implements Serializable {
	
		/**
		 * Changing this value stops previously serialized instances from loading.
		 */
		private static final long serialVersionUID = -6253438417090454437L;
		
		/**
		 * The no-argument form leaves the message and cause to the superclass defaults.
		 */
		public R01MModelObjectsValidatorException() {
			super();
		}

		public R01MModelObjectsValidatorException(Exception otherCause) {
			super(otherCause);
		}

		public R01MModelObjectsValidatorException(long exNumber,
												 Exception otherCause) {
			super(exNumber,otherCause);
		}

		public R01MModelObjectsValidatorException(String message) {
			super(message);
		}

		public R01MModelObjectsValidatorException(long exNumber,
												 String message) {
			super(exNumber,message);
		}

		public R01MModelObjectsValidatorException(String message,
												 Exception otherCause) {
			super(message,otherCause);
		}

		public R01MModelObjectsValidatorException(long exNumber,
												 String message,
												 Exception otherCause) {
			super(exNumber,message,otherCause);
		}

}
