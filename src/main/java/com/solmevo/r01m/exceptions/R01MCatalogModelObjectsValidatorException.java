/*
 * Reports validation failures for catalog model objects. It subclasses
 * R01MModelObjectsValidatorException, so code that catches that parent also catches this, and each
 * constructor forwards its arguments unchanged to the parent constructor of the same shape. Unlike
 * the content validator exception it defines no validation-id constants, so any numeric code comes
 * from the caller.
 */
package com.solmevo.r01m.exceptions;

import java.io.Serializable;

/**
 * Validation exception for catalog model objects
 * 
 */
public class R01MCatalogModelObjectsValidatorException 
	 extends R01MModelObjectsValidatorException
  implements Serializable {
	
		/**
		 * Fixed serialization version id; altering it breaks deserialization of instances written
		 * with the old value.
		 */
		private static final long serialVersionUID = 8066354026231627724L;
	
	   /////////////////////////////////////////////////////////////////////////////////////////
	   //	CONSTRUCTORS
	   /////////////////////////////////////////////////////////////////////////////////////////
		public R01MCatalogModelObjectsValidatorException() {
			super();
		}
		
		public R01MCatalogModelObjectsValidatorException(final Exception otherCause) {
			super(otherCause);
		}
		
		public R01MCatalogModelObjectsValidatorException(final long exNumber,
													     final Exception otherCause) {
			super(exNumber,otherCause);
		}
		
		public R01MCatalogModelObjectsValidatorException(final String message) {
			super(message);
		}
		
		public R01MCatalogModelObjectsValidatorException(final long exNumber,
												   		 final String message) {
			super(exNumber,message);
		}
		
		public R01MCatalogModelObjectsValidatorException(final String message,
												         final Exception otherCause) {
			super(message,otherCause);
		}
		
		public R01MCatalogModelObjectsValidatorException(final long exNumber,
												   		 final String message,
												   		 final Exception otherCause) {
			super(exNumber,message,otherCause);
		}
}
