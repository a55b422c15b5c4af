/*
 * Signals that a page cannot be deleted, as a concrete subclass of the abstract
 * R01MDeleteModelObjectException. Each constructor relays its optional long code, message and
 * cause to the base constructor of the same shape and adds no fields or behaviour.
 */
package com.solmevo.r01m.exceptions;

import java.io.Serializable;

/**
 * Exception for a page that can't be deleted
 */
public class R01MDeletePageException
	 extends R01MDeleteModelObjectException
  implements Serializable {
	
		/**
		 * Serialization version id; changing it breaks deserialization of older instances.
		 */
		private static final long serialVersionUID = -2474599675273751237L;

		public R01MDeletePageException() {
			super();
		}

		public R01MDeletePageException(final Exception otherCause) {
			super(otherCause);
		}

		public R01MDeletePageException(final long exNumber,
										  final Exception otherCause) {
			super(exNumber,otherCause);
		}

		public R01MDeletePageException(final String message) {
			super(message);
		}

		public R01MDeletePageException(final long exNumber,
										  final String message) {
			super(exNumber,message);
		}

		public R01MDeletePageException(final String message,
										  final Exception otherCause) {
			super(message,otherCause);
		}

		public R01MDeletePageException(final long exNumber,
										  final String message,
										  final Exception otherCause) {
			super(exNumber,message,otherCause);
		}

}
