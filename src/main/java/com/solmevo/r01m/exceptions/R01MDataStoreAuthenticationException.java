/*
 * Reports an authentication failure against the data store. It extends R01FBaseException directly
 * rather than R01MDataStoreException, so a handler that catches only R01MDataStoreException misses
 * it and needs its own catch. Every constructor forwards its optional code, message and cause
 * unchanged to the base constructor with the same parameter list.
 */
package com.solmevo.r01m.exceptions;

import com.solmevo.r01f.exceptions.R01FBaseException;

/**
 * Authentication exception in the data store
 * 
 */
public class R01MDataStoreAuthenticationException 
	 extends R01FBaseException {
	
		/**
		 * Serialization version id for this class; changing it breaks reading instances serialized
		 * with the old value.
		 */
		private static final long serialVersionUID = 5110026809364938825L;
	
	   /////////////////////////////////////////////////////////////////////////////////////////
	   //	CONSTRUCTORS
	   /////////////////////////////////////////////////////////////////////////////////////////
		public R01MDataStoreAuthenticationException() {
			super();
		}
		
		public R01MDataStoreAuthenticationException(final Exception otherCause) {
			super(otherCause);
		}
		
		public R01MDataStoreAuthenticationException(final long exNumber,
													final Exception otherCause) {
			super(exNumber,otherCause);
		}
		
		public R01MDataStoreAuthenticationException(final String message) {
			super(message);
		}
		
		public R01MDataStoreAuthenticationException(final long exNumber,
												    final String message) {
			super(exNumber,message);
		}
		
		public R01MDataStoreAuthenticationException(final String message,
												    final Exception otherCause) {
			super(message,otherCause);
		}
		
		public R01MDataStoreAuthenticationException(final long exNumber,
													final String message,
													final Exception otherCause) {
			super(exNumber,message,otherCause);
		}
}
