/*
 * Signals that the pagination requested for search results is not allowed. The class itself checks
 * nothing; it is only thrown by callers, and all constructors delegate to R01FBaseException.
 */
package com.solmevo.r01m.exceptions;

import com.solmevo.r01f.exceptions.R01FBaseException;

import java.io.Serializable;

/**
 * Illegal pagination of search results.
 */
public class R01MSearchIllegalPaginationException
	 extends R01FBaseException
  implements Serializable {
	
		/**
		 * Fixed serial version, so serialized instances remain loadable while the class shape
		 * holds.
		 */
		private static final long serialVersionUID = -2572024171614735723L;
		
		public R01MSearchIllegalPaginationException() {
			super();
		}

		public R01MSearchIllegalPaginationException(Exception otherCause) {
			super(otherCause);
		}

		public R01MSearchIllegalPaginationException(long exNumber,
													 Exception otherCause) {
			super(exNumber,otherCause);
		}

		/**
		 * Message-only form; the message should say which page or range was rejected.
		 */
		public R01MSearchIllegalPaginationException(String message) {
			super(message);
		}

		public R01MSearchIllegalPaginationException(long exNumber,
													 String message) {
			super(exNumber,message);
		}

		public R01MSearchIllegalPaginationException(String message,
													 Exception otherCause) {
			super(message,otherCause);
		}

		public R01MSearchIllegalPaginationException(long exNumber,
													 String message,
													 Exception otherCause) {
			super(exNumber,message,otherCause);
		}

}
