/*
 * Thrown by metadata manager code. It has no fields beyond the serial version, and each
 * constructor forwards the message, cause and number to R01FBaseException, which decides how they
 * are stored and reported.
 */
package com.solmevo.r01m.exceptions;

import com.solmevo.r01f.exceptions.R01FBaseException;

import java.io.Serializable;

/**
 * Metadata manager exception.
 */
public class R01MMetaDataManagerException
	 extends R01FBaseException
  implements Serializable {
	
		/**
		 * Fixed so that Java serialization of this type stays stable across builds with the same
		 * fields.
		 */
		private static final long serialVersionUID = -2765670983550582840L;
		
		public R01MMetaDataManagerException() {
			super();
		}

		public R01MMetaDataManagerException(Exception otherCause) {
			super(otherCause);
		}

		public R01MMetaDataManagerException(long exNumber,
											 Exception otherCause) {
			super(exNumber,otherCause);
		}

		public R01MMetaDataManagerException(String message) {
			super(message);
		}

		/**
		 * Number and message only; the meaning of the number belongs to the superclass.
		 */
		public R01MMetaDataManagerException(long exNumber,
											 String message) {
			super(exNumber,message);
		}

		public R01MMetaDataManagerException(String message,
											 Exception otherCause) {
			super(message,otherCause);
		}

		public R01MMetaDataManagerException(long exNumber,
											 String message,
											 Exception otherCause) {
			super(exNumber,message,otherCause);
		}

}
