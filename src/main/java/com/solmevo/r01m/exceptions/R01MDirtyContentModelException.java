/*
 * Reports that the content model is dirty and can name the content and the document involved. Only
 * the three-String constructor fills the two oid fields, and it takes them before the message,
 * unlike the other constructors where the message comes first. Every other constructor leaves them
 * null until the setters are called.
 */
package com.solmevo.r01m.exceptions;

import com.solmevo.r01f.exceptions.R01FBaseException;

import java.io.Serializable;

/**
 * Dirty content model; may carry the oids of the affected content and document.
 */
public class R01MDirtyContentModelException
	   extends R01FBaseException
    implements Serializable {

		private static final long serialVersionUID = 1738472861493123320L;

		/**
		 * Null unless set by the oid constructor or the setter.
		 */
		private String contentOid;
		private String documentOid;
		
	
		public R01MDirtyContentModelException() {
			super();
		}

		/**
		 * Calls super(message) first, as Java requires, then stores the oids; a null oid is
		 * accepted and leaves that getter returning null.
		 */
		public R01MDirtyContentModelException(String theContentOid, String theDocumentOid, String message) {
			super(message);
			contentOid = theContentOid;
			documentOid = theDocumentOid;
		}
		
		public R01MDirtyContentModelException(final Exception cause) {
			super(cause);
		}

		public R01MDirtyContentModelException(final long exceptionID,
								final Exception cause) {
			super(exceptionID,cause);
		}

		public R01MDirtyContentModelException(final String message) {
			super(message);
		}

		public R01MDirtyContentModelException(final long exceptionID,
								final String message) {
			super(exceptionID,message);
		}

		public R01MDirtyContentModelException(final String message,
								final Exception cause) {
			super(message,cause);
		}

		public R01MDirtyContentModelException(final long exceptionID,
								final String message,
								final Exception cause) {
			super(exceptionID,message,cause);
		}

	    public String getContentOid() {
			return contentOid;
		}

		public void setContentOid(String theContentOID) {
			this.contentOid = theContentOID;
		}

		public String getDocumentOid() {
			return documentOid;
		}

		public void setDocumentOid(String theDocumentOID) {
			this.documentOid = theDocumentOID;
		}
	

}
