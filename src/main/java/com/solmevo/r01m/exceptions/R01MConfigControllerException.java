/*
 * Reports failures of controller operations as a direct R01FBaseException subtype. Its seven
 * constructors take an optional long code, message and cause in different combinations. Each hands
 * them to the base constructor with the same parameter list without inspecting them.
 */
package com.solmevo.r01m.exceptions;

import com.solmevo.r01f.exceptions.R01FBaseException;

import java.io.Serializable;

/**
 * Exception for various controller operations
 * 
 */
public class R01MConfigControllerException 
	 extends R01FBaseException
  implements Serializable {
	
		/**
		 * Fixed serialization version id; changing it stops older serialized instances from
		 * deserializing.
		 */
		private static final long serialVersionUID = 2450285817879376214L;
	
	   /////////////////////////////////////////////////////////////////////////////////////////
	   //	CONSTRUCTORS
	   /////////////////////////////////////////////////////////////////////////////////////////
		public R01MConfigControllerException() {
			super();
		}
		
		public R01MConfigControllerException(final Exception otherCause) {
			super(otherCause);
		}
		
		/**
		 * exNumber is not read here; its meaning is set by R01FBaseException and by whoever
		 * catches the exception.
		 */
		public R01MConfigControllerException(final long exNumber,
											 final Exception otherCause) {
			super(exNumber,otherCause);
		}
		
        public R01MConfigControllerException(final long exNumber,
				 							 final String message,
				 							 final Exception otherCause) {
	 	    super(exNumber,message,otherCause);
        }
		
		public R01MConfigControllerException(final long exNumber,
											 final String message) {
			super(exNumber,message);
		}
		
		public R01MConfigControllerException(final String message,
											 final Exception otherCause) {
			super(message,otherCause);
		}
		
		public R01MConfigControllerException(final String message) {
			super(message);
		}
}
