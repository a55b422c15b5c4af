/*
 * Signals an attempt to create a datafile that already exists. Handlers can catch it by this type,
 * or through the abstract R01MDuplicateModelObjectException it extends together with the catalog
 * element, content, document and page variants. Each constructor forwards its arguments unchanged.
 */
package com.solmevo.r01m.exceptions;

import java.io.Serializable;

/**
 * Exception for an attempt to create a datafile that already exists.
 */
public class R01MDuplicateDataFileException
	 extends R01MDuplicateModelObjectException
  implements Serializable {
	
		/**
		 * Serialization version id; changing it breaks deserialization of instances written
		 * earlier.
		 */
		private static final long serialVersionUID = -8973569137660094416L;
		
		public R01MDuplicateDataFileException() {
			super();
		}

		public R01MDuplicateDataFileException(final Exception otherCause) {
			super(otherCause);
		}

		public R01MDuplicateDataFileException(final long exNumber,
											  final Exception otherCause) {
			super(exNumber,otherCause);
		}

		public R01MDuplicateDataFileException(final String message) {
			super(message);
		}

		public R01MDuplicateDataFileException(final long exNumber,
											  final String message) {
			super(exNumber,message);
		}

		public R01MDuplicateDataFileException(final String message,
											  final Exception otherCause) {
			super(message,otherCause);
		}

		public R01MDuplicateDataFileException(final long exNumber,
											  final String message,
											  final Exception otherCause) {
			super(exNumber,message,otherCause);
		}

}
