/*
 * Failure raised by publisher code. It is a bare subtype of R01FBaseException whose constructors
 * all delegate with identical arguments.
 */
package com.solmevo.r01m.exceptions;

import com.solmevo.r01f.exceptions.R01FBaseException;

import java.io.Serializable;

/**
 * Publisher exception.
 */
public class R01MPublisherException
	 extends R01FBaseException
  implements Serializable {
	
		/**
		 * Fixed so that serialized instances stay compatible while the class shape holds.
		 */
		private static final long serialVersionUID = 1150839691789098209L;
		
		public R01MPublisherException() {
			super();
		}

		public R01MPublisherException(Exception otherCause) {
			super(otherCause);
		}

		public R01MPublisherException(long exNumber,
									 Exception otherCause) {
			super(exNumber,otherCause);
		}

		public R01MPublisherException(String message) {
			super(message);
		}

		public R01MPublisherException(long exNumber,
									 String message) {
			super(exNumber,message);
		}

		public R01MPublisherException(String message,
									 Exception otherCause) {
			super(message,otherCause);
		}

		/**
		 * Number, message and cause all go to the superclass as given.
		 */
		public R01MPublisherException(long exNumber,
									 String message,
									 Exception otherCause) {
			super(exNumber,message,otherCause);
		}

}
