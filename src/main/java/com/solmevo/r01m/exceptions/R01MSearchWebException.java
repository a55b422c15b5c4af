/*
 * Failure in the search engine's web layer. It has no extra state, and every constructor hands its
 * arguments to R01FBaseException as given.
 */
package com.solmevo.r01m.exceptions;

import com.solmevo.r01f.exceptions.R01FBaseException;

import java.io.Serializable;

/**
 * Search engine web layer exception.
 */
public class R01MSearchWebException
	 extends R01FBaseException
  implements Serializable {
	
		/**
		 * Fixed serial version; altering it breaks loading of earlier serialized data.
		 */
		private static final long serialVersionUID = -1393478119729560025L;
		
		public R01MSearchWebException() {
			super();
		}

		/**
		 * Cause-only form, limited to Exception subclasses.
		 */
		public R01MSearchWebException(Exception otherCause) {
			super(otherCause);
		}

		public R01MSearchWebException(long exNumber,
									 Exception otherCause) {
			super(exNumber,otherCause);
		}

		public R01MSearchWebException(String message) {
			super(message);
		}

		public R01MSearchWebException(long exNumber,
									 String message) {
			super(exNumber,message);
		}

		public R01MSearchWebException(String message,
									 Exception otherCause) {
			super(message,otherCause);
		}

		public R01MSearchWebException(long exNumber,
									 String message,
									 Exception otherCause) {
			super(exNumber,message,otherCause);
		}

}
