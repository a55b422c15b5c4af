/*
 * Reports a failure in a data store operation as a direct R01FBaseException subtype. It is not the
 * parent of R01MDataStoreAuthenticationException, so catching it does not cover authentication
 * failures. Each constructor hands its arguments unchanged to the base constructor with the same
 * shape.
 */
package com.solmevo.r01m.exceptions;

import com.solmevo.r01f.exceptions.R01FBaseException;

/**
 * Exception in some data store operation
 * 
 */
public class R01MDataStoreException 
	 extends R01FBaseException {
	
		/**
		 * Serialization version id; changing it breaks reading instances serialized with the old
		 * value.
		 */
		private static final long serialVersionUID = 2300625384527197652L;
	
	   /////////////////////////////////////////////////////////////////////////////////////////
	   //	CONSTRUCTORS
	   /////////////////////////////////////////////////////////////////////////////////////////
		public R01MDataStoreException() {
			super();
		}
		
		public R01MDataStoreException(final Exception otherCause) {
			super(otherCause);
		}
		
		public R01MDataStoreException(final long exNumber,
									  final Exception otherCause) {
			super(exNumber,otherCause);
		}
		
		public R01MDataStoreException(final String message) {
			super(message);
		}
		
		public R01MDataStoreException(final long exNumber,
									  final String message) {
			super(exNumber,message);
		}
		
		public R01MDataStoreException(final String message,
									  final Exception otherCause) {
			super(message,otherCause);
		}
		
		public R01MDataStoreException(final long exNumber,
									  final String message,
									  final Exception otherCause) {
			super(exNumber,message,otherCause);
		}
}
