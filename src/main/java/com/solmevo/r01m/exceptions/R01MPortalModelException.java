/*
 * Failure in the portal model. It adds only a separate type over R01FBaseException, and each
 * constructor delegates to the superclass constructor with the same signature.
 */
package com.solmevo.r01m.exceptions;

import com.solmevo.r01f.exceptions.R01FBaseException;

import java.io.Serializable;

/**
 * Portal model exception.
 */
public class R01MPortalModelException
	 extends R01FBaseException
  implements Serializable {
	
		/**
		 * Fixed serial version, so serialized instances stay compatible while the fields are
		 * unchanged.
		 */
		private static final long serialVersionUID = 158092847045414605L;
		
		public R01MPortalModelException() {
			super();
		}

		public R01MPortalModelException(Exception otherCause) {
			super(otherCause);
		}

		/**
		 * Number plus cause, passed on as given; the cause cannot be an Error.
		 */
		public R01MPortalModelException(long exNumber,
										 Exception otherCause) {
			super(exNumber,otherCause);
		}

		public R01MPortalModelException(String message) {
			super(message);
		}

		public R01MPortalModelException(long exNumber,
										 String message) {
			super(exNumber,message);
		}

		public R01MPortalModelException(String message,
										 Exception otherCause) {
			super(message,otherCause);
		}

		public R01MPortalModelException(long exNumber,
										 String message,
										 Exception otherCause) {
			super(exNumber,message,otherCause);
		}

}
