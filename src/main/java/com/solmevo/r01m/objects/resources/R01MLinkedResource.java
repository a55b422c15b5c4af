/*
 * Models a presentation resource that links either to an external URL or to another content and
 * document, together with the metadata for that relation. The metadata is a relation type id, the
 * oid of the resource at the other end, whether this side owns the relation, a UI text selector
 * and a container id. Each linking method builds a new R01MLink and passes it to the inherited
 * setLink, and the related-document getters read values back from that link's first item.
 * validateObject runs the base checks first, then checks relationId against the relation types
 * loaded through R01MClientFactory, then requires a non-empty containerId. Several getter and
 * setter pairs are aliases for the same fields.
 */
package com.solmevo.r01m.objects.resources;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.exceptions.R01MContentModelObjectsValidatorException;
import com.solmevo.r01m.objects.R01MPrintableInterface;
import com.solmevo.r01m.objects.R01MValidateInterface;
import com.solmevo.r01m.objects.contentmodel.R01MLinkedRelationsGroup;
import com.solmevo.r01m.objects.link.R01MLink;
import com.solmevo.r01m.services.R01MClientFactory;

import java.util.Comparator;
import java.util.List;

/*--------------------------------------------------------------------------------------------------------------------------------------------
 * Presenta información asociada a un elemento de presentación (como imagenes y ficheros adjuntos)
 --------------------------------------------------------------------------------------------------------------------------------------------*/
public class R01MLinkedResource
    extends R01MBaseResource
 implements R01MResourceInterface,R01MValidateInterface,R01MPrintableInterface {
/////////////////////////////////////////////////////////////////////////////////////////
//  VARS
/////////////////////////////////////////////////////////////////////////////////////////
    private static final long serialVersionUID = 3723313359503584195L;

    public static final String RELATION_LABEL_SRC = "src";
    public static final String RELATION_LABEL_DST = "dst";
    /**
     * Default relation type id; validateObject only rejects it when the loaded relation config is
     * non-empty and lacks this key.
     */
    public static final String RELATION_ID_DEFAULT = "default";

    /*---------------------------------------------------------------------------------------------------*
     * ATRIBUTOS
     *---------------------------------------------------------------------------------------------------*/
    private String relationId = RELATION_ID_DEFAULT;				// Id de tipo de relación de documentos

  	// las relaciones entre documentos son bidireccionales, lo q quiere decir q cualquier modificación en una relación afecta no sólo al documento
  	//	al que está associado sino al documento relacionado
  	//  Ejemplo: el documento "A" (contenedor) relacionado con el documento "B" (dentro)
  	//		 hay q guardar la relación que va desde "A" hasta "B" y la relación que va desde "B" hasta "A"
    private String relatedDocumentLinkedResourceOid;				// El OID de la otra punta de la relación (si document1=A y document2=B, relationOid es el oid del documento B)
    /**
     * true marks this side as the owner or origin of the bidirectional relation;
     * isBaseRelationContent and setBaseRelationContent read and write this same flag.
     */
    private boolean relationOwner = true;							// Si la relación es de origen o no
    /**
     * Starts empty rather than null, and linkToContent only overwrites it with a non-empty
     * selector taken from the previous resource.
     */
    private String userInterfaceRelationTextSelector = "";  		// selector utilizado para seleccionar el texto que describe el tipo de relación

    /**
     * Has a non-empty default, so a new resource passes the containerId check in validateObject
     * unless a caller clears it; R01MLinkedResourcesGroup filters and groups resources by this
     * value.
     */
    private String containerId = "euskadinet";						// Identificador del contenedor al que pertenece el recurso enlazado


/*****************************************************************************************************************************************
 * 	Métodos
 *****************************************************************************************************************************************/

/*---------------------------------------------------------------------------------------------------*
 *  Enlace a una URL
 *---------------------------------------------------------------------------------------------------*/
  public void linkToUrl(final String url,final String text,final String textAlt) {
    // Builds a fresh single-item link from the URL; text and title are set only when non-empty, so
    // null arguments leave them unset by this method.
    R01MLink linkComp = new R01MLink();
    linkComp.addLinkItemFromURL(url);
    if (!StringUtils.isEmptyString(text))			linkComp.getFirstLinkItem().setText(text);
    if (!StringUtils.isEmptyString(textAlt))		linkComp.getFirstLinkItem().setTitle(textAlt);

    // Replaces any previous link; the relation fields keep their current values.
    setLink(linkComp);
  }
  public void linkToUrl(final String url) {
    // Passes null text and title, which the emptiness checks then skip.
    this.linkToUrl(url,null,null);
  }

/*---------------------------------------------------------------------------------------------------*
 *  Enlace a un contenido
 *---------------------------------------------------------------------------------------------------*/
  public void linkToContent(final String contentOid,final String documentOid) {
	  R01MLink linkComp = new R01MLink();
	  // Sets type 2 before adding a document item; linkToUrl never sets a type.
	  linkComp.setType(2);
	  // The item carries both oids, which getRelatedDocumentContentOid and
	  // getRelatedDocumentDocumentOid later read back from the first item.
	  linkComp.addLinkItemDocument(contentOid,documentOid);

	  setLink(linkComp);
  }

  public void linkToContent(final String contentOid,final String documentOid, R01MLinkedResource currRes) {
	  // sin recurso previo no hay datos de presentación que copiar
	  if (currRes == null) {
		  this.linkToContent(contentOid,documentOid);
		  return;
	  }
	  // The previous resource's order, default-rendering flag, selector, relation id and tags are
	  // read first, so a caller replacing a link keeps those presentation values on the new
	  // resource.
	  int currPresentationOrder = currRes.getPresentationOrder();
	  boolean currShowByDefaultRendering = currRes.isShowByDefaultRendering();
	  String currUserInterfaceRelationTextSelector = currRes.getUserInterfaceRelationTextSelector();
	  String currRelationId = currRes.getRelationId();
	  List presentationTags = currRes.getPresentationTags();

	  R01MLink linkComp = new R01MLink();
	  linkComp.setType(2);
	  linkComp.addLinkItemDocument(contentOid,documentOid);

	  setLink(linkComp);

	  // An empty relation id or selector from currRes is skipped, so this object keeps its own
	  // "default" and "" values; order and the rendering flag are always copied.
	  if (!StringUtils.isEmptyString(currRelationId))	this.setRelationId(currRelationId);
	  this.setPresentationOrder(currPresentationOrder);
	  this.setShowByDefaultRendering(currShowByDefaultRendering);
	  if (!StringUtils.isEmptyString(currUserInterfaceRelationTextSelector))		this.setUserInterfaceRelationTextSelector(currUserInterfaceRelationTextSelector);
	  if (!StringUtils.isEmptyString(currRelationId))		this.setRelationId(currRelationId);
	  // Tags are copied only when the list is non-null and non-empty; otherwise this resource's
	  // own tags stay as they are.
	  if (presentationTags != null && !presentationTags.isEmpty())    {
	      this.setPresentationTags(presentationTags);
	  }
  }

/*------------------------------------------------------------------------------------------------
 *  GETTERS & SETTERS
 *------------------------------------------------------------------------------------------------*/
  public String getRelationOid() {
	  // Alias; both getters read relatedDocumentLinkedResourceOid.
	  return getRelatedDocumentLinkedResourceOid();
  }
  public void setRelationOid(final String theRelationOid) {
	  this.setRelatedDocumentLinkedResourceOid(theRelationOid);
  }
  public String getRelatedDocumentLinkedResourceOid() {
	  return relatedDocumentLinkedResourceOid;
  }
  public void setRelatedDocumentLinkedResourceOid(final String theRelationOid) {
	  relatedDocumentLinkedResourceOid = theRelationOid;
  }

  public String getRelationId() {
    return relationId;
  }
  public void setRelationId(final String theRelationId) {
    this.relationId = theRelationId;
  }

  public String getContainerId() {
    return containerId;
  }
  public void setContainerId(final String theContainerId) {
    this.containerId = theContainerId;
  }



/*-------------------------------------------------------------------------------*
 *  GETTERS & SETTERS
 *-------------------------------------------------------------------------------*/
  public boolean isBaseRelationContent() {
	  // Same flag as isRelationOwner under another name.
	  return isRelationOwner();
  }
  public boolean isRelationOwner() {
	  return relationOwner;
  }

  /**
   * Both setters write relationOwner, so either name can be used.
   */
  public void setBaseRelationContent(boolean bBaseRelationContent){
	  this.relationOwner = bBaseRelationContent;
  }
  public void setRelationOwner(boolean bOwnerOfRelation){
	  this.relationOwner = bOwnerOfRelation;
  }

  /**
   * Alias pair for the UI relation text selector accessors.
   */
  public String getRelationLabelSelection() {
	  return this.getUserInterfaceRelationTextSelector();
  }
  public void setRelationLabelSelection(final String theRelationLabelSelection) {
	  setUserInterfaceRelationTextSelector(theRelationLabelSelection);
  }

  public String getUserInterfaceRelationTextSelector() {
	  return userInterfaceRelationTextSelector;
  }
  public void setUserInterfaceRelationTextSelector(final String theUserInterfaceRelationTextSelector) {
	  this.userInterfaceRelationTextSelector = theUserInterfaceRelationTextSelector;
  }

  /////////////////////////////////////////////////////////////////////////////////////////
  //	Alias de los métodos de DocumentContent
  /////////////////////////////////////////////////////////////////////////////////////////
public String getRelatedRelationContentOid() {
	return getRelatedDocumentContentOid();
}
public String getRelationDocumentOid() {
	return getRelatedDocumentOid();
}
/**
 * Returns the first link item's document repository oid.
 */
public String getDocumentRepositoryOid() {
	return getRelatedDocumentContentRepositoryOid();
}
/**
 * Returns the same value as getRelatedRelationContentOid.
 */
public String getRelationContentOid() {
	return getRelatedDocumentContentOid();
}

  /////////////////////////////////////////////////////////////////////////////////////////
  //	DocumentContent
  /////////////////////////////////////////////////////////////////////////////////////////
  public String getRelatedDocumentContentOid() {
	  // Returns "" rather than null when no link is set; when there is a link, only its first item
	  // is consulted.
	  String outOid = "";

	  if (getLink() != null) {
		  outOid = this.getLink().getFirstLinkItem().getContentOid();
	  }

	  return outOid;
  }
  public String getRelatedDocumentOid() {
	  return this.getRelatedDocumentDocumentOid();
  }
  public String getRelatedDocumentDocumentOid() {
	  // Returns "" without a link; otherwise returns the first item's document oid.
	  String outOid = "";

	  if (getLink() != null) {
		  outOid = this.getLink().getFirstLinkItem().getDocumentOid();
	  }

	  return outOid;
  }
  public String getRelatedDocumentContentRepositoryOid() {
	  // Returns "" without a link; otherwise returns the first item's repository oid.
	  String outOid = "";

	  if (getLink() != null) {
		  outOid = this.getLink().getFirstLinkItem().getDocumentRepositoryOid();
	  }

	  return outOid;
  }
  /////////////////////////////////////////////////////////////////////////////////////////
  //	R01MValidateInterface
  /////////////////////////////////////////////////////////////////////////////////////////
  @Override
  public void validateObject() throws R01MContentModelObjectsValidatorException {
    // Base-resource checks run first, so their exceptions are raised before the relation and
    // container checks.
    super.validateObject();
    
    R01MLinkedRelationsGroup relations = null;
    try {
    	// The relation config is loaded on every validation; any failure is rethrown as a
    	// validator exception that keeps only the original message.
    	relations = R01MClientFactory.getLinkedRelationsConfigAPI().getLinkedRelationsConfig();
    } catch (Exception ex) {
    	throw new R01MContentModelObjectsValidatorException("Error al cargar la configuracion de las relaciones: " + ex.getMessage());
    }
    // The relationId check is skipped when no config is returned, when the config has no
    // relations, or when relationId is empty. For example, "default" checked against keys
    // {"a","b"} throws, but checked against an empty config it passes.
    if (relations != null && !relations.getRelations().isEmpty() && !StringUtils.isEmptyString(relationId)) {
        if (!relations.getRelations().containsKey(relationId)) {
        	throw new R01MContentModelObjectsValidatorException("La relacion especificada '" + relationId + "' no existe.");
        }
    }

    // Checked last, so an unknown relationId is reported before an empty container id.
    if (StringUtils.isEmptyString(containerId)) throw new R01MContentModelObjectsValidatorException("[Object R01MBaseResource] El identificador del contenedor es nulo o vacío.");
  }

  /////////////////////////////////////////////////////////////////////////////////////////
  //	R01MPrintableInterface
  /////////////////////////////////////////////////////////////////////////////////////////
  @Override
  public StringBuffer debugInfo(String prefix) {
    // Starts with the base resource's debug text, then appends one tab-indented line per relation
    // field, printing null ids as the word null.
    StringBuffer sb = new StringBuffer(500);

    // Datos del recurso base
    sb.append(super.debugInfo(prefix));

    // A partir de aquí la info de la relación
    sb.append(prefix);
    sb.append("\t");sb.append("RelationId: ");sb.append(this.relationId == null ? "null" : this.relationId);sb.append("\r\n");
    sb.append("\r\n");

    sb.append(prefix);
    sb.append("\t");sb.append("RelationOid: ");sb.append(this.relatedDocumentLinkedResourceOid == null ? "null" : this.relatedDocumentLinkedResourceOid);sb.append("\r\n");
    sb.append(prefix);
    sb.append("\t");sb.append("BaseRelationContent: ");sb.append(this.relationOwner);sb.append("\r\n");

    sb.append(prefix);
    sb.append("\t");sb.append("RelationLabelSelection: ");sb.append(this.userInterfaceRelationTextSelector);sb.append("\r\n");

    // Seccion generica
    sb.append(prefix);
    sb.append(prefix);

    sb.append("\tContainerId:");
    sb.append(containerId != null ? containerId : "null");sb.append("\r\n");

    sb.append("\r\n");

    return sb;
  }

  /////////////////////////////////////////////////////////////////////////////////////////
  //	R01MResourceInterface
  /////////////////////////////////////////////////////////////////////////////////////////
  @Override
	public int getDocumentResourceType() {
	  // Always 0 for this class, as required by R01MResourceInterface.
	  return 0;
  }

  /////////////////////////////////////////////////////////////////////////////////////////
  //	COMPARADORES
  /////////////////////////////////////////////////////////////////////////////////////////
  @SuppressWarnings("unchecked")
  public static Comparator COMPARE_BY_PRESENTATION_ORDER = new Comparator() {
    @Override
    public int compare(final Object objectOne,final Object objectOther) {
      // Raw comparator: elements that are not R01MLinkedResource fail the cast with
      // ClassCastException.
      R01MLinkedResource linkedOne = (R01MLinkedResource)objectOne;
      R01MLinkedResource linkedOther = (R01MLinkedResource)objectOther;

      // Each int order is boxed through its string form and compared numerically, so orders 10 and
      // 2 sort ascending as 2 then 10.
      Integer intOne = new Integer(String.valueOf(linkedOne.getPresentationOrder()));
      Integer intOther = new Integer(String.valueOf(linkedOther.getPresentationOrder()));

      return intOne.compareTo(intOther);
    }
  };

}
