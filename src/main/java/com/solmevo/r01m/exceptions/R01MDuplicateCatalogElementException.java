/*
 * Signals an attempt to create a catalog element that already exists. It subclasses the abstract
 * R01MDuplicateModelObjectException, so a catch of that base also covers it. Each constructor
 * passes its arguments unchanged to the base constructor of the same shape.
 */
package com.solmevo.r01m.exceptions;

/**
 * Exception for an attempt to create a catalog element that already exists.
 */
public class R01MDuplicateCatalogElementException
	 extends R01MDuplicateModelObjectException {

		/**
		 * Serialization version id; changing it breaks reading instances serialized with the old
		 * value.
		 */
		private static final long serialVersionUID = -4842238367852763402L;

		public R01MDuplicateCatalogElementException() {
			super();
		}

		public R01MDuplicateCatalogElementException(final Exception cause) {
			super(cause);
		}

		public R01MDuplicateCatalogElementException(final long exceptionID,
													final Exception cause) {
			super(exceptionID,cause);
		}

		public R01MDuplicateCatalogElementException(final String message) {
			super(message);
		}

		public R01MDuplicateCatalogElementException(final long exceptionID,
													final String message) {
			super(exceptionID,message);
		}

		public R01MDuplicateCatalogElementException(final String message,
													final Exception cause) {
			super(message,cause);
		}

		public R01MDuplicateCatalogElementException(final long exceptionID,
													final String message,
													final Exception cause) {
			super(exceptionID,message,cause);
		}

}
