/*
 * Declares the content administration operations: reading and writing content descriptors,
 * publishing contents and documents to an int target, and generating data files and XML
 * descriptors. It also covers testing, importing, exporting and uploading contents, managing
 * opendata packages, and reading combo options and document searches. Every method that takes an
 * R01MUserContext declares R01MSecurityException; the combo, search and target lookups take no
 * context. Many batch methods return an array of Lists.
 */
package com.solmevo.r01m.services.bzd;

import com.solmevo.r01m.context.R01MUserContext;
import com.solmevo.r01m.exceptions.R01MContentModelException;
import com.solmevo.r01m.exceptions.R01MPublisherException;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.R01MBaseLocationObject;
import com.solmevo.r01m.objects.contentmodel.R01MContentLocation;
import com.solmevo.r01m.objects.contentmodel.R01MSearchedDocuments;
import com.solmevo.r01m.objects.misc.R01MOperationInModelObjectResult;
import com.solmevo.r01m.objects.opendata.R01MBaseOpendataPackageInterface;
import com.solmevo.r01m.objects.opendata.R01MOpendataPackage;
import com.solmevo.r01m.objects.opendata.R01MOpendataPackageExtended;
import com.solmevo.r01m.objects.searchengine.query.R01MQueryObject;

import java.util.List;
import java.util.Map;

public interface R01MContentAdminBzd {
	/**
	 * Returns the descriptor of the content OID as a String.
	 */
	public String doLoadContentDescriptor(final R01MUserContext userContext,
							  				final String contentOid)
		throws R01MSecurityException,R01MContentModelException;

	/**
	 * The descriptor is addressed by path rather than OID; isXML is passed with contentTxt.
	 */
	public void doSaveContentDescriptor(final R01MUserContext userContext,
							 			final String contentPath,
							 			final String contentTxt,
							 			final boolean isXML)
		throws R01MSecurityException,R01MContentModelException;

	/**
	 * The only publish method typed as List<R01MOperationInModelObjectResult>[]; the others return
	 * raw List arrays.
	 */
	public List<R01MOperationInModelObjectResult>[] doPublicateLocationContentsDocuments(
					   final R01MUserContext currUserContext,
					   final R01MContentLocation location,
					   final String uiCode, final int target)
		throws R01MSecurityException,R01MPublisherException,R01MContentModelException;


	/**
	 * uiCode and the int target are passed to the implementation along with the content OID.
	 */
	public List[] doPublicateContentDocuments( final R01MUserContext currUserContext,
				  		 					   final String contentOid,
				  		 					   final String uiCode, final int target)
		throws R01MSecurityException,R01MPublisherException,R01MContentModelException;

	public List[] doPublicateDocument( final R01MUserContext currUserContext,
									   final String documentOid,
									   final String uiCode, final int target)
		throws R01MSecurityException,R01MPublisherException,R01MContentModelException;

	/**
	 * Overload that adds newDocumentName before target.
	 */
	public List[] doPublicateDocument( final R01MUserContext currUserContext,
									   final String documentOid,
									   final String uiCode, final String newDocumentName,
									   final int target)
		throws R01MSecurityException,R01MPublisherException,R01MContentModelException;



	/**
	 * Generates data files for the contents of a location, returning an array of Lists.
	 */
	public List[] doGenerateLocationContentsDataFiles(
				  final R01MUserContext currUserContext,final R01MContentLocation location)
		throws R01MSecurityException,R01MContentModelException;

	/**
	 * The same generation for a single document OID.
	 */
	public List[] doGenerateDatafileHTMLsBydocumentOid(final R01MUserContext currUserContext,
												final String documentOid)
		    throws R01MSecurityException,R01MContentModelException;

	/**
	 * sendControlInfo is a flag passed with the content OID; the result is a raw List.
	 */
	public List doTestContent(final R01MUserContext currUserContext, final String contentOid,
					    					final boolean sendControlInfo)
			throws R01MSecurityException,R01MContentModelException;

	public List doTestLocation(final R01MUserContext currUserContext,
									 final R01MContentLocation location, final boolean sendControlInfo)
			throws R01MSecurityException,R01MContentModelException;

	/**
	 * Returns a single R01MOperationInModelObjectResult rather than a list array. It takes
	 * contentFullPath, tmpImportContentPath and the overwriteIfAlreadyExists flag.
	 */
	public R01MOperationInModelObjectResult doImportContent(
							final R01MUserContext currUserContext,
							final R01MContentLocation location,
							final String contentFullPath, final String tmpImportContentPath,
							final boolean overwriteIfAlreadyExists)
			throws R01MSecurityException,R01MContentModelException;


	/**
	 * Returns void, so outcomes surface only through exceptions.
	 */
	public void doImportContentsFromZipFile(final R01MUserContext currentJetspeedUserContext,
						  				final String zipName, final String modEn)
			throws R01MSecurityException,R01MContentModelException;

	/**
	 * Location-wide counterpart of doImportContent, returning an array of Lists.
	 */
	public List[] doImportLocationContents(final R01MUserContext currUserContext,
								   				 final R01MContentLocation location,
								   				 final boolean overwriteIfAlreadyExists)
			throws R01MSecurityException,R01MContentModelException;


	public List[] doCopyDataFilesFromSystemAreaToDocumentFolder(
					   			 final R01MUserContext currUserContext,
					   			 final R01MContentLocation location)
			throws R01MSecurityException,R01MContentModelException;

	/**
	 * Reads contents from a file path with a uiCode; the next method does the same for an
	 * attachment list and returns nothing.
	 */
	public List[] doImportContentsFromFile(final R01MUserContext currUserContext,final String fullInputPath, final String uiCode)
	    throws R01MSecurityException, R01MContentModelException;

	public void doImportAttachments(final R01MUserContext currUserContext,final String attachedListFullPath,final String uiCode)
	    throws R01MSecurityException, R01MContentModelException;

	public void doExportContentToFile(final R01MUserContext currUserContext,
								final String documentFullFileName)
			throws R01MSecurityException,R01MContentModelException;

	/**
	 * Exports the results of an R01MQueryObject to outputXMLFile, scoped by a source location;
	 * onlyOnePerCode is a flag passed through.
	 */
	public void doExportQueryToFile(final R01MUserContext currUserContext,final R01MQueryObject queryObject,
								final String outputXMLFile, final R01MBaseLocationObject sourceLocation,
								final String uicode, final boolean onlyOnePerCode)
			throws R01MSecurityException,R01MContentModelException;

	/**
	 * Receives the file as a byte array with a separate long dataLength.
	 */
	public void doUploadFileToServer(final R01MUserContext currUserContext,
									final String fileName, final String path,
							 		final byte[] fileBytes, final long dataLength)
	    throws R01MSecurityException,R01MContentModelException;

	/**
	 * Rebuilds the XML descriptor of one content from database records; the next method does so
	 * per location.
	 */
	public void doGenerateContentXMLDescriptorFromDBRecords(
							 final R01MUserContext currUserContext,
							 final String contentOid)
			throws R01MSecurityException,R01MContentModelException;

	public List[] doGenerateLocationContentsXMLDescriptorFromDBRecords(
									final R01MUserContext currUserContext,
									final R01MContentLocation location)
			throws R01MSecurityException,R01MContentModelException;

	/**
	 * The opendata package methods start here: save, delete with a boolean result, and several
	 * listings. The listings return raw Lists, except the extended one, which returns
	 * List<R01MOpendataPackageExtended>.
	 */
	public void doSaveOpendataPackage(final R01MUserContext currUserContext,final R01MOpendataPackage opendataPackage)
		throws R01MSecurityException, R01MContentModelException;

	public boolean doDeleteOpendataPackage(final R01MUserContext currUserContext,final String packageId)
			throws R01MSecurityException, R01MContentModelException;

	public List doLoadOpendataPackages(final R01MUserContext userContext) throws R01MSecurityException, R01MContentModelException;

	public List<R01MOpendataPackageExtended> doLoadOpendataPackagesExtended(final R01MUserContext userContext) throws R01MSecurityException, R01MContentModelException;

	public List doLoadOpendataPackagesByContent(final R01MUserContext userContext,
										  final String contentOid) throws R01MSecurityException, R01MContentModelException;

    /**
     * Returns the interface type R01MBaseOpendataPackageInterface rather than a concrete package
     * class.
     */
    public R01MBaseOpendataPackageInterface doLoadOpendataPackage(final R01MUserContext userContext,
                                            final String packageId) throws R01MSecurityException, R01MContentModelException;

	public List doLoadOpendataPackagesActivedAndProcessed(final R01MUserContext userContext
								 ) throws R01MSecurityException,R01MContentModelException;


	public List doExecutedOpendataPackages(final R01MUserContext currUserContext
								 ) throws R01MSecurityException,R01MContentModelException;


	/**
	 * Filters active packages by a waUID.
	 */
	public List doLoadActiveOpendataPackages(final R01MUserContext currUserContext,final String waUID) throws R01MSecurityException,R01MContentModelException;

	/**
	 * Combo options come back as one String; the overload below adds a cacheLabels string.
	 */
	public String doLoadComboOptions(final String comboName,final String language, final String filter)
			    					throws R01MContentModelException;

	public String doLoadComboOptions(final String comboName,final String language,
			 							final String filter, final String cacheLabels)
			    							throws R01MContentModelException;

	/**
	 * Looks up the description of a single value within a combo.
	 */
	public String doLoadComboOptionDescription(final String value,final String comboName,
											final String language, final String cacheLabels)
			    					throws R01MContentModelException;

	/**
	 * Map-returning counterparts of the String combo loaders, with the same optional cacheLabels.
	 */
	public Map doLoadComboOptionsMap(final String comboName, final String language,final String filter)
			throws R01MContentModelException;

	public Map doLoadComboOptionsMap(final String comboName, final String language,
									 final String filter, final String cacheLabels)
			throws R01MContentModelException;

	/**
	 * The search criteria come as an R01MSearchedDocuments object.
	 */
	public List doSearchDocuments(final R01MSearchedDocuments searchedDocument)
			throws R01MContentModelException;

	/**
	 * The two target lookups take no arguments; only the name of the second mentions names.
	 */
	public List doGetAllowedTargetsToPublishDocuments()
					   	throws R01MContentModelException;

	public List doGetAllowedTargetsAndNamesToPublishDocuments()
					   	throws R01MContentModelException;
}
