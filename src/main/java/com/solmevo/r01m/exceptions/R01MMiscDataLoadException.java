/*
 * A distinct type for miscellaneous data load failures, so callers can catch them apart from other
 * R01FBaseException subclasses. Every constructor is a plain pass-through.
 */
package com.solmevo.r01m.exceptions;

import com.solmevo.r01f.exceptions.R01FBaseException;

import java.io.Serializable;

/**
 * Miscellaneous data load exception.
 */
public class R01MMiscDataLoadException
	 extends R01FBaseException
  implements Serializable {
	
		/**
		 * Fixed serial version; changing it stops earlier serialized instances from loading.
		 */
		private static final long serialVersionUID = 5550002303837182850L;
		
		public R01MMiscDataLoadException() {
			super();
		}

		/**
		 * Wraps another exception as the cause; Errors cannot be passed here.
		 */
		public R01MMiscDataLoadException(Exception otherCause) {
			super(otherCause);
		}

		public R01MMiscDataLoadException(long exNumber,
										 Exception otherCause) {
			super(exNumber,otherCause);
		}

		public R01MMiscDataLoadException(String message) {
			super(message);
		}

		public R01MMiscDataLoadException(long exNumber,
										 String message) {
			super(exNumber,message);
		}

		public R01MMiscDataLoadException(String message,
										 Exception otherCause) {
			super(message,otherCause);
		}

		public R01MMiscDataLoadException(long exNumber,
										 String message,
										 Exception otherCause) {
			super(exNumber,message,otherCause);
		}

}
