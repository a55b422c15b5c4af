/*
 * Reports validation failures for content model objects and defines numeric ids that name the
 * individual checks. The ids are grouped by object kind in separate blocks: content from 1,
 * documents from 51 and datafiles from 101, so ids of different kinds never coincide. It
 * subclasses R01MModelObjectsValidatorException, and each constructor forwards its arguments
 * unchanged to the parent constructor with the same parameter list.
 */
package com.solmevo.r01m.exceptions;

import java.io.Serializable;

/**
 * Validation exception for content model objects
 * 
 */
public class R01MContentModelObjectsValidatorException 
	 extends R01MModelObjectsValidatorException
  implements Serializable {
	
		/**
		 * Fixed serialization version id; changing it breaks deserialization of earlier instances.
		 */
		private static final long serialVersionUID = 8082739893223119748L;
	
	   /////////////////////////////////////////////////////////////////////////////////////////
	   //	CONSTANTS: VALIDATION IDS
	   /////////////////////////////////////////////////////////////////////////////////////////
		// Content related validations
		public static final long VALIDATION_CONTENT_MANDATORY_STRUCTURES  = 1;
		/**
		 * Content checks run from 1 to 7; a new content check must stay below 51 to avoid
		 * colliding with the document block.
		 */
		public static final long VALIDATION_CONTENT_OID 		          = 2;
		public static final long VALIDATION_CONTENT_NAME 		          = 3;
		public static final long VALIDATION_CONTENT_DESCRIPTION 		  = 4;
		public static final long VALIDATION_CONTENT_AUTHOR 		 		  = 5;
		public static final long VALIDATION_CONTENT_CHARGEPERSON		  = 6;
		public static final long VALIDATION_CONTENT_SOURCE		 		  = 7;
		
		// Document related validations
		public static final long VALIDATION_DOCUMENT_OID				  = 51;
		/**
		 * Document checks run from 51 to 59, below the datafile block at 101.
		 */
		public static final long VALIDATION_DOCUMENT_ALLOWED_LANGUAGES	  = 52;
		public static final long VALIDATION_DOCUMENT_INTERNALNAME		  = 53;
		public static final long VALIDATION_DOCUMENT_VERSIONID			  = 54;
		public static final long VALIDATION_DOCUMENT_NAME				  = 55;
		public static final long VALIDATION_DOCUMENT_DESCRIPTION 		  = 56;
		public static final long VALIDATION_DOCUMENT_AUTHOR       		  = 57;
		public static final long VALIDATION_DOCUMENT_DEPTHLEVEL			  = 58;
		public static final long VALIDATION_DOCUMENT_UPDATEPERIODOD		  = 59;
		
		// DataFile related validations
		public static final long VALIDATION_DATAFILE_OID		  			= 101;
		/**
		 * Datafile checks run from 101 to 109; nothing here prevents a duplicate value, so
		 * uniqueness depends on keeping to these blocks.
		 */
		public static final long VALIDATION_DATAFILE_TEMPLATEOID		  = 102;
		public static final long VALIDATION_DATAFILE_NAME				  = 103;
		public static final long VALIDATION_DATAFILE_DESCRIPTION 		  = 104;
		public static final long VALIDATION_DATAFILE_AUTHOR       		  = 105;
		public static final long VALIDATION_DATAFILE_EDITURL			  = 106;
		public static final long VALIDATION_DATAFILE_PREVIEWURL			  = 107;
		public static final long VALIDATION_DATAFILE_GENERATEURL		  = 108;
		public static final long VALIDATION_DATAFILE_INITPAGE			  = 109;

	   /////////////////////////////////////////////////////////////////////////////////////////
	   //	CONSTRUCTORS
	   /////////////////////////////////////////////////////////////////////////////////////////
		public R01MContentModelObjectsValidatorException() {
			super();
		}
		
		public R01MContentModelObjectsValidatorException(final Exception otherCause) {
			super(otherCause);
		}
		
		/**
		 * The long code has the same type as the VALIDATION_ ids, so an id such as
		 * VALIDATION_DATAFILE_EDITURL (106) can be passed directly as exNumber. Because the blocks
		 * don't overlap, the number alone then tells which check it names.
		 */
		public R01MContentModelObjectsValidatorException(final long exNumber,
													     final Exception otherCause) {
			super(exNumber,otherCause);
		}
		
		public R01MContentModelObjectsValidatorException(final String message) {
			super(message);
		}
		
		public R01MContentModelObjectsValidatorException(final long exNumber,
												   		 final String message) {
			super(exNumber,message);
		}
		
		public R01MContentModelObjectsValidatorException(final String message,
												         final Exception otherCause) {
			super(message,otherCause);
		}
		
		public R01MContentModelObjectsValidatorException(final long exNumber,
												   		 final String message,
												   		 final Exception otherCause) {
			super(exNumber,message,otherCause);
		}
}
