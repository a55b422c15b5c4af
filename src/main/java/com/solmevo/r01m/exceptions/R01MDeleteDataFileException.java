/*
 * Signals that a datafile cannot be deleted. It is a concrete subclass of the abstract
 * R01MDeleteModelObjectException, so one catch of that base covers it along with the content,
 * document and page variants. Every constructor forwards to the base constructor with the same
 * parameters.
 */
package com.solmevo.r01m.exceptions;

import java.io.Serializable;

/**
 * Exception for a datafile that can't be deleted
 */
public class R01MDeleteDataFileException
	 extends R01MDeleteModelObjectException
  implements Serializable {
	
		/**
		 * Serialization version id for this class; keeping it stable keeps serialized instances
		 * readable.
		 */
		private static final long serialVersionUID = -446164458430428462L;

		public R01MDeleteDataFileException() {
			super();
		}

		public R01MDeleteDataFileException(final Exception otherCause) {
			super(otherCause);
		}

		public R01MDeleteDataFileException(final long exNumber,
										   final Exception otherCause) {
			super(exNumber,otherCause);
		}

		public R01MDeleteDataFileException(final String message) {
			super(message);
		}

		public R01MDeleteDataFileException(final long exNumber,
										   final String message) {
			super(exNumber,message);
		}

		public R01MDeleteDataFileException(final String message,
										   final Exception otherCause) {
			super(message,otherCause);
		}

		public R01MDeleteDataFileException(final long exNumber,
										   final String message,
										   final Exception otherCause) {
			super(exNumber,message,otherCause);
		}

}
