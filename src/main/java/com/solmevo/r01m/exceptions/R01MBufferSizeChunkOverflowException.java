/*
 * Exception for a file transfer whose chunk buffer size limit was exceeded. It adds no state or
 * behaviour, and every constructor hands its arguments straight to the R01FBaseException
 * constructor with the same parameters.
 */
package com.solmevo.r01m.exceptions;

import com.solmevo.r01f.exceptions.R01FBaseException;

import java.io.Serializable;

/**
 * The chunk buffer size limit of a file transfer has been exceeded.
 */
public class R01MBufferSizeChunkOverflowException
	 extends R01FBaseException
  implements Serializable {
	
		/**
		 * Fixed so that serialized instances stay readable while the class shape is unchanged;
		 * changing it makes earlier serialized data fail to load.
		 */
		private static final long serialVersionUID = -7546942363919820996L;
		
		public R01MBufferSizeChunkOverflowException() {
			super();
		}

		/**
		 * The cause is typed as Exception, so an Error cannot be wrapped through any of these
		 * constructors.
		 */
		public R01MBufferSizeChunkOverflowException(Exception otherCause) {
			super(otherCause);
		}

		public R01MBufferSizeChunkOverflowException(long exNumber,
													 Exception otherCause) {
			super(exNumber,otherCause);
		}

		public R01MBufferSizeChunkOverflowException(String message) {
			super(message);
		}

		public R01MBufferSizeChunkOverflowException(long exNumber,
													 String message) {
			super(exNumber,message);
		}

		public R01MBufferSizeChunkOverflowException(String message,
													 Exception otherCause) {
			super(message,otherCause);
		}

		public R01MBufferSizeChunkOverflowException(long exNumber,
													 String message,
													 Exception otherCause) {
			super(exNumber,message,otherCause);
		}

}
