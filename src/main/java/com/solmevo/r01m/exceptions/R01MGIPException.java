/*
 * Exception type that extends R01FBaseException directly and has no fields of its own; each
 * constructor forwards its optional long code, message and cause unchanged to the base constructor
 * with the same parameter list.
 */
package com.solmevo.r01m.exceptions;

import com.solmevo.r01f.exceptions.R01FBaseException;

public class R01MGIPException 
	 extends R01FBaseException {

		/**
		 * Serialization version id; changing it breaks deserialization of older instances.
		 */
		private static final long serialVersionUID = 1259678883666212637L;

		public R01MGIPException() {
			super();
		}

		public R01MGIPException(final Exception cause) {
			super(cause);
		}

		public R01MGIPException(final long exceptionID,
						  		final Exception cause) {
			super(exceptionID,cause);
		}

		public R01MGIPException(final String message) {
			super(message);
		}

		public R01MGIPException(final long exceptionID,
						  		final String message) {
			super(exceptionID,message);
		}

		public R01MGIPException(final String message,
						  		final Exception cause) {
			super(message,cause);
		}

		public R01MGIPException(final long exceptionID,
						  		final String message,
						  		final Exception cause) {
			super(exceptionID,message,cause);
		}

}
