/*
 * General catalog failure built directly on R01FBaseException. R01MCatalogElementNotFoundException
 * extends it, so catching this type also covers that more specific case.
 */
package com.solmevo.r01m.exceptions;

import com.solmevo.r01f.exceptions.R01FBaseException;

import java.io.Serializable;

/**
 * Catalog exception.
 */
public class R01MCatalogException
	 extends R01FBaseException
  implements Serializable {
	
		/**
		 * Changing this value stops instances serialized under the current value from loading.
		 */
		private static final long serialVersionUID = 7459671235719589202L;
		
		public R01MCatalogException() {
			super();
		}

		public R01MCatalogException(Exception otherCause) {
			super(otherCause);
		}

		public R01MCatalogException(long exNumber,
									 Exception otherCause) {
			super(exNumber,otherCause);
		}

		/**
		 * Message-only form; no cause is attached.
		 */
		public R01MCatalogException(String message) {
			super(message);
		}

		public R01MCatalogException(long exNumber,
									 String message) {
			super(exNumber,message);
		}

		public R01MCatalogException(String message,
									 Exception otherCause) {
			super(message,otherCause);
		}

		public R01MCatalogException(long exNumber,
									 String message,
									 Exception otherCause) {
			super(exNumber,message,otherCause);
		}

}
