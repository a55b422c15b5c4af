/*
 * Failure raised by the portal viewer. It has no extra state, and every constructor passes its
 * arguments unchanged to R01FBaseException.
 */
package com.solmevo.r01m.exceptions;

import com.solmevo.r01f.exceptions.R01FBaseException;

import java.io.Serializable;

/**
 * Portal viewer exception.
 */
public class R01MPortalViewerException
	 extends R01FBaseException
  implements Serializable {
	
		/**
		 * An explicit serial version ties serialized data to this value; changing it breaks
		 * loading of earlier data.
		 */
		private static final long serialVersionUID = 3013323058308313736L;
		
		public R01MPortalViewerException() {
			super();
		}

		/**
		 * Cause-only form; only Exception subclasses can be wrapped.
		 */
		public R01MPortalViewerException(Exception otherCause) {
			super(otherCause);
		}

		public R01MPortalViewerException(long exNumber,
										 Exception otherCause) {
			super(exNumber,otherCause);
		}

		public R01MPortalViewerException(String message) {
			super(message);
		}

		public R01MPortalViewerException(long exNumber,
										 String message) {
			super(exNumber,message);
		}

		public R01MPortalViewerException(String message,
										 Exception otherCause) {
			super(message,otherCause);
		}

		public R01MPortalViewerException(long exNumber,
										 String message,
										 Exception otherCause) {
			super(exNumber,message,otherCause);
		}

}
