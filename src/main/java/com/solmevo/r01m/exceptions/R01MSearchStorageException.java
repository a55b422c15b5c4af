/*
 * Failure while storing or loading search sessions and queries. It adds a separate type for catch
 * blocks, and all constructors forward to R01FBaseException unchanged.
 */
package com.solmevo.r01m.exceptions;

import com.solmevo.r01f.exceptions.R01FBaseException;

import java.io.Serializable;

/**
 * Exception storing or loading search sessions and queries.
 */
public class R01MSearchStorageException
	 extends R01FBaseException
  implements Serializable {
	
		/**
		 * Kept fixed so that earlier serialized instances still load while the class shape is
		 * unchanged.
		 */
		private static final long serialVersionUID = -6890707648131396650L;
		
		public R01MSearchStorageException() {
			super();
		}

		public R01MSearchStorageException(Exception otherCause) {
			super(otherCause);
		}

		public R01MSearchStorageException(long exNumber,
										 Exception otherCause) {
			super(exNumber,otherCause);
		}

		public R01MSearchStorageException(String message) {
			super(message);
		}

		public R01MSearchStorageException(long exNumber,
										 String message) {
			super(exNumber,message);
		}

		public R01MSearchStorageException(String message,
										 Exception otherCause) {
			super(message,otherCause);
		}

		/**
		 * The fullest form: number, message and cause are all passed to the superclass.
		 */
		public R01MSearchStorageException(long exNumber,
										 String message,
										 Exception otherCause) {
			super(exNumber,message,otherCause);
		}

}
