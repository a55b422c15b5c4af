/*
 * Failure while performing a search. It is a plain subtype of R01FBaseException, and each
 * constructor delegates with the same arguments.
 */
package com.solmevo.r01m.exceptions;

import com.solmevo.r01f.exceptions.R01FBaseException;

import java.io.Serializable;

/**
 * Exception performing a search.
 */
public class R01MSearchPerformerException
	 extends R01FBaseException
  implements Serializable {
	
		/**
		 * Fixed serial version, so serialized instances stay compatible across builds with the
		 * same fields.
		 */
		private static final long serialVersionUID = 6556446689746009462L;
		
		public R01MSearchPerformerException() {
			super();
		}

		public R01MSearchPerformerException(Exception otherCause) {
			super(otherCause);
		}

		/**
		 * Number and cause go to the superclass; what the number means is decided there.
		 */
		public R01MSearchPerformerException(long exNumber,
											 Exception otherCause) {
			super(exNumber,otherCause);
		}

		public R01MSearchPerformerException(String message) {
			super(message);
		}

		public R01MSearchPerformerException(long exNumber,
											 String message) {
			super(exNumber,message);
		}

		public R01MSearchPerformerException(String message,
											 Exception otherCause) {
			super(message,otherCause);
		}

		public R01MSearchPerformerException(long exNumber,
											 String message,
											 Exception otherCause) {
			super(exNumber,message,otherCause);
		}

}
