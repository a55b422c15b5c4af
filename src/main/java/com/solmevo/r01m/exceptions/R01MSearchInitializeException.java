/*
 * Failure while initialising a search session. It has no fields of its own, and every constructor
 * passes its arguments straight to the matching R01FBaseException constructor.
 */
package com.solmevo.r01m.exceptions;

import com.solmevo.r01f.exceptions.R01FBaseException;

import java.io.Serializable;

/**
 * Search session initialisation exception.
 */
public class R01MSearchInitializeException
	 extends R01FBaseException
  implements Serializable {
	
		/**
		 * Changing this value makes instances serialized under it unreadable.
		 */
		private static final long serialVersionUID = 8628559007031691034L;
		
		public R01MSearchInitializeException() {
			super();
		}

		public R01MSearchInitializeException(Exception otherCause) {
			super(otherCause);
		}

		public R01MSearchInitializeException(long exNumber,
											 Exception otherCause) {
			super(exNumber,otherCause);
		}

		public R01MSearchInitializeException(String message) {
			super(message);
		}

		public R01MSearchInitializeException(long exNumber,
											 String message) {
			super(exNumber,message);
		}

		/**
		 * Message plus cause, both forwarded unchanged; Errors cannot be wrapped.
		 */
		public R01MSearchInitializeException(String message,
											 Exception otherCause) {
			super(message,otherCause);
		}

		public R01MSearchInitializeException(long exNumber,
											 String message,
											 Exception otherCause) {
			super(exNumber,message,otherCause);
		}

}
