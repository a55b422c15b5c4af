/*
 * Signals an attempt to remove a catalog element that must stay in place. Each constructor passes
 * its arguments unchanged to the R01FBaseException constructor with the same parameter list.
 * Because it extends R01FBaseException directly and not R01MDeleteModelObjectException, a handler
 * that catches only that delete base does not receive it.
 */
package com.solmevo.r01m.exceptions;

import com.solmevo.r01f.exceptions.R01FBaseException;

import java.io.Serializable;

/**
 * A non removable catalog item has been attempted to remove.
 */
public class R01MCatalogElementNotRemovableException
	 extends R01FBaseException
  implements Serializable {
	
		/**
		 * Fixed serialization version id; changing it makes instances serialized under the old
		 * value fail to deserialize.
		 */
		private static final long serialVersionUID = -8093128748821174611L;
		
		public R01MCatalogElementNotRemovableException() {
			super();
		}

		public R01MCatalogElementNotRemovableException(final Exception otherCause) {
			super(otherCause);
		}

		public R01MCatalogElementNotRemovableException(final long exNumber,
												 final Exception otherCause) {
			super(exNumber,otherCause);
		}

		public R01MCatalogElementNotRemovableException(final String message) {
			super(message);
		}

		public R01MCatalogElementNotRemovableException(final long exNumber,
												 final String message) {
			super(exNumber,message);
		}

		public R01MCatalogElementNotRemovableException(final String message,
												 final Exception otherCause) {
			super(message,otherCause);
		}

		public R01MCatalogElementNotRemovableException(final long exNumber,
												 final String message,
												 final Exception otherCause) {
			super(exNumber,message,otherCause);
		}

}
