/*
 * Read-only contract for a document's identity, language, internal name and its indexing and
 * emptiness flags.
 */
package com.solmevo.r01m.objects.contentmodel;

public interface R01MBaseDocumentInterface {

	public String getOid();
	public String getName();
	public String getLanguage();
	public String getInternalName();
	public boolean isIndexOff();
	public boolean isEmpty();
}
