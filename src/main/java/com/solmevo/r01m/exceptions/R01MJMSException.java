/*
 * Wraps failures in sending or receiving JMS messages. It carries no state of its own, and every
 * constructor defers to the R01FBaseException constructor with the same parameters.
 */
package com.solmevo.r01m.exceptions;

import com.solmevo.r01f.exceptions.R01FBaseException;

import java.io.Serializable;

/**
 * Exception sending or receiving JMS messages.
 */
public class R01MJMSException
	 extends R01FBaseException
  implements Serializable {
	
		/**
		 * Fixed serial version; altering it makes earlier serialized instances unreadable.
		 */
		private static final long serialVersionUID = -3828374679709590857L;
		
		public R01MJMSException() {
			super();
		}

		/**
		 * Cause-only form. The cause must be an Exception, not an Error.
		 */
		public R01MJMSException(Exception otherCause) {
			super(otherCause);
		}

		public R01MJMSException(long exNumber,
								 Exception otherCause) {
			super(exNumber,otherCause);
		}

		public R01MJMSException(String message) {
			super(message);
		}

		public R01MJMSException(long exNumber,
								 String message) {
			super(exNumber,message);
		}

		public R01MJMSException(String message,
								 Exception otherCause) {
			super(message,otherCause);
		}

		public R01MJMSException(long exNumber,
								 String message,
								 Exception otherCause) {
			super(exNumber,message,otherCause);
		}

}
