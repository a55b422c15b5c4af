/*
 * Describes one datafile, a template-based item with edit, preview and generate URLs. The
 * constructor draws an oid from the GUID dispenser. setInitialPage keeps the metadata flag in step
 * with the page number. getGeneratedFileName derives the output file name from the preview URL.
 * validateObject checks required fields and lengths in a fixed order, then uses _isValidName to
 * require a name of lowercase letters, digits and underscores; that helper relies on the earlier
 * 50-character limit.
 */
package com.solmevo.r01m.objects.contentmodel;

import com.solmevo.r01f.guids.GUIDDispenserException;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.exceptions.R01MContentModelObjectsValidatorException;
import com.solmevo.r01m.utils.R01MConstants;
import com.solmevo.r01m.utils.R01MUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * Encapsula un datafile
 */
public class R01MDataFile extends R01MBaseContentModelObject 
						  implements R01MBaseDatafileInterface {

//--------------------------------------------------------------------------------------------------
//Constants
//--------------------------------------------------------------------------------------------------
	private static final long serialVersionUID = 6514992240550999399L;
	// Diferentes estados del datafile, al realizar el registro para la cola de generacion
	public static final int STATE_OF_GENERATION_REG_ERROR = -1;
	public static final int STATE_OF_GENERATION_REG_DEFAULT = 0;
	public static final int STATE_OF_GENERATION_REG_IN_PROGRESS = 1;
	public static final int STATE_OF_GENERATION_REG_REPEAT = 2;
	public static final int STATE_OF_GENERATION_REG_OK = 3;

//--------------------------------------------------------------------------------------------------
//Atributos
//--------------------------------------------------------------------------------------------------
	private String oid;
	private String templateOid; // Es el oid de la plantilla que utiliza
	private String name; // Es el nombre (corto)del datafile
	private String description; // Descripcion
	private String author;
	/**
	 * Initialised to the time the object is built; setCreateDate replaces it.
	 */
	private Date createDate = Calendar.getInstance().getTime();
	// Url de edicion
	private String editUrl;
	// Url de previo
	private String previewUrl;
	// Url de generacion
	private String generateUrl;
	// Pantalla inicial del datafile (0 o 1)
	private int initialPage = 0;
	// Indica si contiene Metadatos
	private boolean metaDataContainer = false;

//--------------------------------------------------------------------------------------------------
//Constructor
//--------------------------------------------------------------------------------------------------
	public R01MDataFile() {
		super();
		try {
			// If the GUID dispenser fails, the datafile gets no oid and fails validation unless
			// one is set afterwards.
			oid = R01MUtils.generateNewOid(R01MConstants.CONTENTMANAGER_APPCODE,"content");
		} catch (GUIDDispenserException guidDispEx) {
			guidDispEx.printStackTrace(System.out);
			oid = null;
		}
	}

//--------------------------------------------------------------------------------------------------
//R01MBaseDatafileInterface
//--------------------------------------------------------------------------------------------------
	@Override
	public String getOid() {
		return oid;
	}
	public void setOid(final String theOid) {
		this.oid = theOid;
	}

	@Override
	public String getTemplateOid() {
		return templateOid;
	}
	public void setTemplateOid(final String theTemplateOid) {
		this.templateOid = theTemplateOid;
	}

	public String getAuthor() {
		return author;
	}
	public void setAuthor(final String theAuthor) {
		this.author = theAuthor;
	}

	public Date getCreateDate() {
		return createDate;
	}
	public void setCreateDate(final Date theCreateDate) {
		this.createDate = theCreateDate;
	}

	@Override
	public String getName() {
		return name;
	}
	public void setName(final String theName) {
		this.name = theName;
	}

	@Override
	public String getInternalName() {
		// getName and getInternalName read the same field, and setName and setInternalName both
		// write it, so the two names are always equal.
		return name;
	}
	public void setInternalName(final String theInternalName) {
		name = theInternalName;
	}

	public String getDescription() {
		return description;
	}
	public void setDescription(final String theDescription) {
		this.description = theDescription;
	}

	@Override
	public String getEditUrl() {
		return editUrl;
	}
	public void setEditUrl(final String theEditUrl) {
		this.editUrl = theEditUrl;
	}

	@Override
	public String getPreviewUrl() {
		return previewUrl;
	}
	public void setPreviewUrl(final String thePreviewUrl) {
		this.previewUrl = thePreviewUrl;
	}

	@Override
	public String getGenerateUrl() {
		return generateUrl;
	}
	public void setGenerateUrl(final String theGenerateUrl) {
		this.generateUrl = theGenerateUrl;
	}


	@Override
	public int getInitialPage() {
		return initialPage;
	}

	public void setInitialPage(final int theInitialPage) {
		// The page is stored even when it is neither 0 nor 1; in that case the metadata flag keeps
		// its old value, and validateObject later rejects the page with code 109. A value of 0
		// clears the flag and 1 sets it.
		initialPage = theInitialPage;

		if(theInitialPage == 0) {
			setMetaDataContainer(false) ;
		}
		else if(theInitialPage == 1) {
			setMetaDataContainer(true) ;
		}

	}

	public boolean getMetaDataContainer() {
		return metaDataContainer;
	}

	public void setMetaDataContainer(boolean isMetaDataContainer) {
		// Setting the flag directly after setInitialPage can leave it disagreeing with
		// initialPage, because nothing here brings the two back in step.
		this.metaDataContainer = isMetaDataContainer;
	}

	/**
	 * Obtiene el nombre del archivo creado al generar.
	 */
	public String getGeneratedFileName() {
		// An empty previewUrl gives "". Example: "a/b/page.html" gives "page.html". With no '/',
		// lastIndexOf returns -1, so the whole URL comes back, and a URL ending in '/' gives "".
		String fileName = "";

		// El nombre es lo que sigue a la ultima "/" de la URL de previo
		if (!StringUtils.isEmptyString(getPreviewUrl()))
			fileName = (getPreviewUrl()).substring((getPreviewUrl()).lastIndexOf("/")+1, (getPreviewUrl()).length());

		return fileName;
	}

//--------------------------------------------------------------------------------------------------
//Overriden methods
//--------------------------------------------------------------------------------------------------
	@Override
	public void validateObject() throws R01MContentModelObjectsValidatorException {
		// The six required fields are checked first, which lets the length checks below call
		// length() directly; description and author are optional.
		if (StringUtils.isEmptyString(oid) || StringUtils.isEmptyString(name) || StringUtils.isEmptyString(templateOid) || StringUtils.isEmptyString(editUrl) || StringUtils.isEmptyString(previewUrl) || StringUtils.isEmptyString(generateUrl))
			throw new R01MContentModelObjectsValidatorException("[Object R01MDataFile] Los atributos (oid,name,templateOid,editUrl,previewUrl,generateUrl) son obligatorios.");

		// The codes 101 to 109 sent with these messages identify which rule failed; the presence
		// and name-pattern failures carry none.
		if (oid.length() > 50)
			throw new R01MContentModelObjectsValidatorException(101L,"[Object R01MDataFile (" + oid + ")][Attribute oid] 0 < tamaño <= 50.");

		if (templateOid.length() > 50)
			throw new R01MContentModelObjectsValidatorException(102L,"[Object R01MDataFile (" + oid + ")][Attribute templateOid] 0 < tamaño <= 50.");

		// This 50-character limit must stay ahead of the _isValidName call, whose fixed 50-slot
		// buffer would otherwise make getChars throw on a longer name.
		if (name.length() > 50)
			throw new R01MContentModelObjectsValidatorException(103L,"[Object R01MDataFile (" + oid + ")][Attribute name] tamaño <= 50.");

		if (!StringUtils.isEmptyString(description) && description.length() > 255)
			throw new R01MContentModelObjectsValidatorException(104L,"[Object R01MDataFile (" + oid + ")(" + name + ")][Attribute description] tamaño <= 255.");

		if (!StringUtils.isEmptyString(author) && author.length() > 75)
			throw new R01MContentModelObjectsValidatorException(105L,"[Object R01MDataFile (" + oid + ")(" + name + ")][Attribute author] tamaño <= 75.");

		if (editUrl.length() > 2000)
			throw new R01MContentModelObjectsValidatorException(106L,"[Object R01MDataFile (" + oid + ")(" + name + ")][Attribute editUrl] 0 < tamaño <= 2000.");

		if (previewUrl.length() > 2000)
			throw new R01MContentModelObjectsValidatorException(107L,"[Object R01MDataFile (" + oid + ")(" + name + ")][Attribute previewUrl] 0 < tamaño <= 2000.");

		if (generateUrl.length() > 2000)
			throw new R01MContentModelObjectsValidatorException(108L,"[Object R01MDataFile (" + oid + ")(" + name + ")][Attribute generateUrl] 0 < tamaño <= 2000.");

		// Only 0 and 1 pass, the two values setInitialPage maps onto the metadata flag.
		if (initialPage != 0 && initialPage != 1)
			throw new R01MContentModelObjectsValidatorException(109L,"[Object R01MDataFile (" + oid + ")(" + name + ")][Attribute initialPage] Valores: 0 o 1.");

		// El nombre solo admite minusculas, numeros y guiones bajos
		if (!_isValidName(name))
			throw new R01MContentModelObjectsValidatorException("[Object R01MDataFile("+ oid +")] [Attribute name] Debe ser caracteres en minúsculas, números y guión bajo. Ej:cont_2_ad.");

	}

//--------------------------------------------------------------------------------------------------
//Utility valuable methods
//--------------------------------------------------------------------------------------------------
	private boolean _isValidName(final String theName)
	{
		// Returns true for names made only of lowercase letters, digits and '_'. For example,
		// "cont_2_ad" passes, "Cont" fails on 'C' and "a-b" fails on '-'. An empty name would
		// pass, but the presence check keeps one from arriving here.
		boolean valido= true;
		// Sized to the 50-character limit validateObject enforces before calling this method.
		char []cName = new char[50];

		// A carriage return (13) or line feed (10) after the first position rejects at once; one
		// at position 0 still fails in the loop, since getNumericValue gives it -1.
		if ((theName.indexOf(13)>0) || (theName.indexOf(10)>0))
			valido = false;
		else
		{
			theName.getChars(0,theName.length(),cName,0);
			for(int i=0; i<theName.length();i++)
			{
				// getNumericValue yields 0 to 9 for digits and 10 to 35 for the letters a to z in
				// either case, so letters, digits and '_' pass this test and every other character
				// goes to the else branch.
				if((Character.getNumericValue(cName[i])>=10 && Character.getNumericValue(cName[i])<=35) || (Character.getNumericValue(cName[i])>=0 && Character.getNumericValue(cName[i])<=9) || String.valueOf(cName[i]).equals("_"))
				{
					// Letters pass the first test whatever their case, so uppercase ones are
					// rejected here as a second step.
					if((Character.getNumericValue(cName[i])>=10 && Character.getNumericValue(cName[i])<=35) && Character.isUpperCase(cName[i]))
					{
						valido=false;
						break;
					}
				}
				else
				{
					valido=false;
					break;
				}
			}
		}
		return valido;
	}

}
