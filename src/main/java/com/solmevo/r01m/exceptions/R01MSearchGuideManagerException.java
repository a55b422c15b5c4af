/*
 * Failure raised by the search guide manager. It adds a catchable type over R01FBaseException, and
 * each constructor forwards the message, cause and number unchanged.
 */
package com.solmevo.r01m.exceptions;

import com.solmevo.r01f.exceptions.R01FBaseException;

import java.io.Serializable;

/**
 * Search guide manager exception.
 */
public class R01MSearchGuideManagerException
	 extends R01FBaseException
  implements Serializable {
	
		/**
		 * Kept fixed so that Java serialization of this type stays compatible while the fields are
		 * unchanged.
		 */
		private static final long serialVersionUID = 7691837543905295158L;
		
		public R01MSearchGuideManagerException() {
			super();
		}

		/**
		 * Cause-only form; the wrapped cause must be an Exception.
		 */
		public R01MSearchGuideManagerException(Exception otherCause) {
			super(otherCause);
		}

		public R01MSearchGuideManagerException(long exNumber,
											 Exception otherCause) {
			super(exNumber,otherCause);
		}

		public R01MSearchGuideManagerException(String message) {
			super(message);
		}

		public R01MSearchGuideManagerException(long exNumber,
											 String message) {
			super(exNumber,message);
		}

		public R01MSearchGuideManagerException(String message,
											 Exception otherCause) {
			super(message,otherCause);
		}

		public R01MSearchGuideManagerException(long exNumber,
											 String message,
											 Exception otherCause) {
			super(exNumber,message,otherCause);
		}

}
