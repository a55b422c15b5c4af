/*
 * Reports a failure while linking resources to a document. The class only adds a distinct type for
 * catch blocks, and all seven constructors pass their arguments through to R01FBaseException.
 */
package com.solmevo.r01m.exceptions;

import com.solmevo.r01f.exceptions.R01FBaseException;

import java.io.Serializable;

/**
 * Exception linking resources to a document.
 */
public class R01MLinkResourcesException
	 extends R01FBaseException
  implements Serializable {
	
		/**
		 * An explicit serial version keeps serialized instances compatible while the class shape
		 * holds.
		 */
		private static final long serialVersionUID = -6318204861421624996L;
		
		public R01MLinkResourcesException() {
			super();
		}

		public R01MLinkResourcesException(Exception otherCause) {
			super(otherCause);
		}

		public R01MLinkResourcesException(long exNumber,
										 Exception otherCause) {
			super(exNumber,otherCause);
		}

		public R01MLinkResourcesException(String message) {
			super(message);
		}

		public R01MLinkResourcesException(long exNumber,
										 String message) {
			super(exNumber,message);
		}

		/**
		 * Message plus wrapped cause, both forwarded unchanged.
		 */
		public R01MLinkResourcesException(String message,
										 Exception otherCause) {
			super(message,otherCause);
		}

		public R01MLinkResourcesException(long exNumber,
										 String message,
										 Exception otherCause) {
			super(exNumber,message,otherCause);
		}

}
