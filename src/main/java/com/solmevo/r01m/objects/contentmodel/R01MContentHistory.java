/*
 * Models one history entry for a content-model object. The constructor assigns a fresh oid from
 * the GUID dispenser. validateObject checks the inherited fields and shortens an over-long name in
 * place. Integer constants supply the action codes, document states and save types. debugInfo
 * renders the entry as a header line followed by the base class's own output.
 */
package com.solmevo.r01m.objects.contentmodel;

import com.solmevo.r01f.guids.GUIDDispenserException;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.exceptions.R01MContentModelObjectsValidatorException;
import com.solmevo.r01m.objects.R01MBaseHistory;
import com.solmevo.r01m.objects.R01MPrintableInterface;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;

import java.util.UUID;

public class R01MContentHistory extends R01MBaseHistory implements R01MPrintableInterface {
//--------------------------------------------------------------------------------------------------
//Constants
//--------------------------------------------------------------------------------------------------
	private static final long serialVersionUID = -4233755034263119591L;

	// Diferentes valores de acciones existentes en el historial de objeto
	public static final int ACTION_UNKNOWN 	 = 0;

	/**
	 * Only codes 1 to 21 pass validateObject, so ACTION_UNKNOWN (0) fails that check and an entry
	 * needs a real action before it validates.
	 */
	public static final int ACTION_NEWCONTENT = 1;
	public static final int ACTION_NEWDOCUMENT = 2;
	public static final int ACTION_NEWDATAFILE = 3;
	public static final int ACTION_UPDATECONTENT = 4;
	public static final int ACTION_UPDATEDOCUMENT = 5;
	public static final int ACTION_UPDATEDATAFILE = 6;
	public static final int ACTION_APPROVEDOCUMENT = 7;
	public static final int ACTION_TRANSLATEDOCUMENT = 8;
	public static final int ACTION_CATALOGUECONTENT = 9;
	public static final int ACTION_PUBLICATEDOCUMENT = 10;
	public static final int ACTION_EXPIRATEDOCUMENT = 11;
	public static final int ACTION_REVISEDOCUMENT = 12;
	public static final int ACTION_BOUNDCONTENT = 13;
	public static final int ACTION_DELETECONTENT = 14;
	public static final int ACTION_DELETEDOCUMENT = 15;
	public static final int ACTION_DELETEDATAFILE = 16;
	public static final int ACTION_REJECTDOCUMENT = 17;
	public static final int ACTION_EDITDOCUMENT = 18;


	// Comparten el valor de ACTION_UPDATECONTENT
	public static final int ACTION_CHANGECONTENTTYPO = 4;
	/**
	 * Both change actions equal 4, so a stored action of 4 cannot show whether it was a typology
	 * change, a location change or a plain content update.
	 */
	public static final int ACTION_CHANGECONTENTLOC = 4;

	// nuevas acciones de despublicado
	public static final int ACTION_UNPUBLISHDOCUMENT = 20;

	// nuevas acciones de copia : contenidos y documentos
	public static final int ACTION_COPYCONTENT = 19;
	/**
	 * ACTION_COPYDOCUMENT (21) is the upper bound of validateObject's action range, and 19 and 20
	 * fill the codes between ACTION_EDITDOCUMENT and it.
	 */
	public static final int ACTION_COPYDOCUMENT = 21;

	// Diferentes valores de estados de documentos
	public static final int STATE_NOT_INFILE = 1;
	public static final int STATE_ACTIVE_NOT_INFILE = 2;
	public static final int STATE_ACTIVE_SAVED = 3;

	// Diferentes tipos de salva del documento
	public static final int TYPE_SAVE_IN_BD = 0;
	public static final int TYPE_SAVE_IN_FILE = 1;

	/**
	 * Constructor por defecto
	 */
	public R01MContentHistory() {
		// If the GUID dispenser fails, the object is still built, with "error-unknown-" followed
		// by a random UUID, distinct for each failure.
		try {
			oid = R01MUtils.generateNewOid(R01MConstants.CONTENTMANAGER_APPCODE);
		} catch (GUIDDispenserException guidEx) {
			guidEx.printStackTrace(System.out);
			oid = "error-unknown-" + UUID.randomUUID().toString();
		}
	}

	//--------------------------------------------------------------------------------------------------
	//Overriden methods
	//--------------------------------------------------------------------------------------------------
	@Override
	public void validateObject() throws R01MContentModelObjectsValidatorException {
		// The five required fields are checked first, which keeps the later intValue() and
		// length() calls below away from null references.
		if (StringUtils.isEmptyString(name) || type == null || StringUtils.isEmptyString(author) || action == null || StringUtils.isEmptyString(objectOid))
			throw new R01MContentModelObjectsValidatorException("[Object R01MContentHistory] Los atributos (name,type,author,action,objectOid) son obligatorios.");

		// An over-long name is cut to its first 30 characters rather than rejected, so validation
		// changes the object: a 45-character name leaves with its first 30.
		if (name != null && name.length() > 30)
			name = name.substring(0,30);

		// type accepts only 0, 1 or 2; the messages from here on include actionName, an inherited
		// field that is never checked itself.
		if (type.intValue() < 0 || type.intValue() > 2)
			throw new R01MContentModelObjectsValidatorException("[Object R01MContentHistory(" + name + " - " + actionName + ")][Attribute type] 0 <= tamaño <= 2.");

		// comment is optional, and only a non-empty one is held to 255 characters.
		if (!StringUtils.isEmptyString(comment) && comment.length() > 255)
			throw new R01MContentModelObjectsValidatorException("[Object R01MContentHistory(" + name + " - " + actionName + ")][Attribute comment]  tamaño <= 255.");

		if (author.length() > 75)
			throw new R01MContentModelObjectsValidatorException("[Object R01MContentHistory(" + name + " - " + actionName + ")][Attribute author]  tamaño <= 75.");

		// Action 0 or 22 fails here; the bound of 21 matches the largest action constant,
		// ACTION_COPYDOCUMENT.
		if (action.intValue() < 1 || action.intValue() > 21)
			throw new R01MContentModelObjectsValidatorException("[Object R01MContentHistory(" + name + " - " + actionName + ")][Attribute action] 1 <= tamaño <= 21.");


	}

	@Override
	public StringBuffer debugInfo(final String prefix) {
		StringBuffer sb = new StringBuffer(500);
		// Nested output uses prefix plus one tab, so a call with prefix "\t" prints the header at
		// one tab and the inherited fields at two.
		String tabPrefix = prefix + "\t";

		sb.append("\r\n");
		sb.append(prefix).append("======== R01MContentHistory " + " ========").append("\r\n");
		sb.append(super.debugInfo(tabPrefix));

		return sb;
	}

}
