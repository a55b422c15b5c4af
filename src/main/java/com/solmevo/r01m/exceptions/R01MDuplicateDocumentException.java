/*
 * Signals an attempt to create a document that already exists. It carries no fields beyond the
 * serialization id. Message, long code and cause are each passed unchanged to the abstract
 * R01MDuplicateModelObjectException constructor of the same shape, which forwards them on to
 * R01FBaseException.
 */
package com.solmevo.r01m.exceptions;

import java.io.Serializable;

/**
 * Exception for an attempt to create a document that already exists.
 */
public class R01MDuplicateDocumentException
	 extends R01MDuplicateModelObjectException
  implements Serializable {
	
		/**
		 * Fixed serialization version id for this class.
		 */
		private static final long serialVersionUID = 3072587443957623943L;
		
		public R01MDuplicateDocumentException() {
			super();
		}

		public R01MDuplicateDocumentException(final Exception cause) {
			super(cause);
		}

		public R01MDuplicateDocumentException(final long exNumber,
											  final Exception otherCause) {
			super(exNumber,otherCause);
		}

		public R01MDuplicateDocumentException(final String message) {
			super(message);
		}

		public R01MDuplicateDocumentException(final long exNumber,
											  final String message) {
			super(exNumber,message);
		}

		public R01MDuplicateDocumentException(final String message,
											  final Exception otherCause) {
			super(message,otherCause);
		}

		public R01MDuplicateDocumentException(final long exNumber,
											  final String message,
											  final Exception otherCause) {
			super(exNumber,message,otherCause);
		}

}
