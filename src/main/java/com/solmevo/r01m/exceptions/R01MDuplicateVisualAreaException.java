/*
 * Signals an attempt to create a visual area that already exists. Unlike the other duplicate
 * exceptions it extends R01FBaseException directly, not R01MDuplicateModelObjectException, so a
 * catch of that base does not see it. Each constructor forwards its arguments unchanged to the
 * base constructor of the same shape.
 */
package com.solmevo.r01m.exceptions;

import com.solmevo.r01f.exceptions.R01FBaseException;

import java.io.Serializable;

/**
 * Exception for an attempt to create a visual area that already exists.
 */
public class R01MDuplicateVisualAreaException
	 extends R01FBaseException
  implements Serializable {
	
		/**
		 * Serialization version id for this class.
		 */
		private static final long serialVersionUID = 3655810927894026473L;
		
		public R01MDuplicateVisualAreaException() {
			super();
		}

		public R01MDuplicateVisualAreaException(final Exception cause) {
			super(cause);
		}

		public R01MDuplicateVisualAreaException(final long exceptionID,
												final Exception cause) {
			super(exceptionID,cause);
		}

		public R01MDuplicateVisualAreaException(final String message) {
			super(message);
		}

		public R01MDuplicateVisualAreaException(final long exceptionID,
												final String message) {
			super(exceptionID,message);
		}

		public R01MDuplicateVisualAreaException(final String message,
												final Exception cause) {
			super(message,cause);
		}

		public R01MDuplicateVisualAreaException(final long exceptionID,
												final String message,
												final Exception cause) {
			super(exceptionID,message,cause);
		}

}
