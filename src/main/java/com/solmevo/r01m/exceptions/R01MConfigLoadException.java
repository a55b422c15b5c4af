/*
 * Reports a failure while loading configuration, extending R01FBaseException directly. Each of its
 * seven constructors passes the optional long code, message and cause unchanged to the base
 * constructor with the same parameter list, so all storage and formatting of those values happens
 * in that base.
 */
package com.solmevo.r01m.exceptions;

import com.solmevo.r01f.exceptions.R01FBaseException;

import java.io.Serializable;

/**
 * Configuration load exception
 * 
 */
public class R01MConfigLoadException 
	 extends R01FBaseException
  implements Serializable {
	
		/**
		 * Fixed serialization version id; changing it breaks deserialization of instances written
		 * earlier.
		 */
		private static final long serialVersionUID = 3256439196788078391L;
	
	   /////////////////////////////////////////////////////////////////////////////////////////
	   //	CONSTRUCTORS
	   /////////////////////////////////////////////////////////////////////////////////////////
		public R01MConfigLoadException() {
			super();
		}
		
		public R01MConfigLoadException(Exception otherCause) {
			super(otherCause);
		}
		
		public R01MConfigLoadException(long exNumber,
									   Exception otherCause) {
			super(exNumber,otherCause);
		}
		
		public R01MConfigLoadException(long exNumber,
									   String message,
									   Exception otherCause) {
			super(exNumber,message,otherCause);
		}
		
		public R01MConfigLoadException(long exNumber,
									   String message) {
			super(exNumber,message);
		}
		
		public R01MConfigLoadException(String message,
									   Exception otherCause) {
			super(message,otherCause);
		}
		
		public R01MConfigLoadException(String message) {
			super(message);
		}
}
