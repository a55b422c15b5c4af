/*
 * Signals an attempt to create a page that already exists, as a concrete subclass of the abstract
 * R01MDuplicateModelObjectException. Each constructor relays its optional long code, message and
 * cause unchanged to the base constructor with the same parameter list.
 */
package com.solmevo.r01m.exceptions;

import java.io.Serializable;

/**
 * Exception for an attempt to create a page that already exists.
 */
public class R01MDuplicatePageException
	 extends R01MDuplicateModelObjectException
  implements Serializable {
	
		/**
		 * Serialization version id; changing it breaks deserialization of older instances.
		 */
		private static final long serialVersionUID = 865205206192760869L;
		
		public R01MDuplicatePageException() {
			super();
		}

		public R01MDuplicatePageException(final Exception cause) {
			super(cause);
		}

		public R01MDuplicatePageException(final long exNumber,
											  final Exception otherCause) {
			super(exNumber,otherCause);
		}

		public R01MDuplicatePageException(final String message) {
			super(message);
		}

		public R01MDuplicatePageException(final long exNumber,
											  final String message) {
			super(exNumber,message);
		}

		public R01MDuplicatePageException(final String message,
											  final Exception otherCause) {
			super(message,otherCause);
		}

		public R01MDuplicatePageException(final long exNumber,
											  final String message,
											  final Exception otherCause) {
			super(exNumber,message,otherCause);
		}

}
