/*
 * Reports errors in the content model as a direct R01FBaseException subtype. Every constructor
 * forwards its code, message and cause unchanged to the base constructor of the same shape, so
 * this class adds only a distinct type to catch.
 */
package com.solmevo.r01m.exceptions;

import com.solmevo.r01f.exceptions.R01FBaseException;

import java.io.Serializable;

/**
 * Content model exception.
 */
public class R01MContentModelException
	 extends R01FBaseException
  implements Serializable {
	
		/**
		 * Fixed serialization version id for this class; changing it breaks reading instances
		 * serialized with the old value.
		 */
		private static final long serialVersionUID = 3545795464206234676L;
		
		public R01MContentModelException() {
			super();
		}

		public R01MContentModelException(Exception otherCause) {
			super(otherCause);
		}

		public R01MContentModelException(long exNumber,
										 Exception otherCause) {
			super(exNumber,otherCause);
		}

		public R01MContentModelException(String message) {
			super(message);
		}

		public R01MContentModelException(long exNumber,
										 String message) {
			super(exNumber,message);
		}

		public R01MContentModelException(String message,
										 Exception otherCause) {
			super(message,otherCause);
		}

		public R01MContentModelException(long exNumber,
										 String message,
										 Exception otherCause) {
			super(exNumber,message,otherCause);
		}

}
