/*
 * Signals an invalid user context or an access that is not allowed. It is a bare subtype of
 * R01FBaseException, and all constructors forward their arguments unchanged.
 */
package com.solmevo.r01m.exceptions;

import com.solmevo.r01f.exceptions.R01FBaseException;

import java.io.Serializable;

/**
 * Security exception: invalid user context or access not allowed.
 */
public class R01MSecurityException
	 extends R01FBaseException
  implements Serializable {
	
		/**
		 * Fixed serial version, so serialized instances stay compatible while the fields are
		 * unchanged.
		 */
		private static final long serialVersionUID = -7553507098585928485L;
		
		public R01MSecurityException() {
			super();
		}

		public R01MSecurityException(Exception otherCause) {
			super(otherCause);
		}

		public R01MSecurityException(long exNumber,
									 Exception otherCause) {
			super(exNumber,otherCause);
		}

		/**
		 * Message-only form; no cause is attached.
		 */
		public R01MSecurityException(String message) {
			super(message);
		}

		public R01MSecurityException(long exNumber,
									 String message) {
			super(exNumber,message);
		}

		public R01MSecurityException(String message,
									 Exception otherCause) {
			super(message,otherCause);
		}

		public R01MSecurityException(long exNumber,
									 String message,
									 Exception otherCause) {
			super(exNumber,message,otherCause);
		}

}
