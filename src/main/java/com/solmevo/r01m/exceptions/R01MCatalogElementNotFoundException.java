/*
 * Signals that a catalog element such as a label, bag or structure was not found. It extends
 * R01MCatalogException, so handlers that catch that type also catch this one, and all constructors
 * delegate upward unchanged.
 */
package com.solmevo.r01m.exceptions;

import java.io.Serializable;

/**
 * A catalog element (label, bag, structure) was not found.
 */
public class R01MCatalogElementNotFoundException
	 extends R01MCatalogException
  implements Serializable {
	
		/**
		 * Fixed serial version, so serialized instances stay compatible while the class shape is
		 * unchanged.
		 */
		private static final long serialVersionUID = -6624625754411290495L;
		
		public R01MCatalogElementNotFoundException() {
			super();
		}

		public R01MCatalogElementNotFoundException(Exception otherCause) {
			super(otherCause);
		}

		/**
		 * The number and cause go to the superclass unchanged; what the number means is defined
		 * there.
		 */
		public R01MCatalogElementNotFoundException(long exNumber,
												 Exception otherCause) {
			super(exNumber,otherCause);
		}

		public R01MCatalogElementNotFoundException(String message) {
			super(message);
		}

		public R01MCatalogElementNotFoundException(long exNumber,
												 String message) {
			super(exNumber,message);
		}

		public R01MCatalogElementNotFoundException(String message,
												 Exception otherCause) {
			super(message,otherCause);
		}

		public R01MCatalogElementNotFoundException(long exNumber,
												 String message,
												 Exception otherCause) {
			super(exNumber,message,otherCause);
		}

}
