package com.solmevo.r01m.commoninterface.tags;

import com.solmevo.r01f.file.ResourcesLoader;
import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01f.xmlproperties.XMLProperties;
import com.solmevo.r01m.context.R01MAuthManager;
import com.solmevo.r01m.exceptions.R01MCatalogElementNotFoundException;
import com.solmevo.r01m.exceptions.R01MSecurityException;
import com.solmevo.r01m.objects.cataloguing.structures.R01MLabel;
import com.solmevo.r01m.objects.cataloguing.structures.R01MStructureDefinition;
import com.solmevo.r01m.objects.cataloguing.structures.R01MTerm;
import com.solmevo.r01m.services.R01MCatalogManagerAPI;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.utils.R01MConstants;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 *	Define las propiedades del Tag para cargar las etiquetas ya seleccionadas
 */
public class R01MSelectionLabels extends TagSupport {

	//---- CONSTANTES
	private static final long serialVersionUID = -754363906721281849L;

	/**
	 * With no divId set, the encoders write "null", giving ids such as "buttonnull".
	 */
	private String divId = null;
	private String buttonValue = "Seleccionar";
	private String language = R01MConstants.DEFAULT_LANG;
	private String returnSelection = "functionSelection";

	private String nodeId = "";

	/**
	 * @return the nodeId
	 */
	public String getNodeId() {
		return nodeId;
	}

	/**
	 * @param theNodeId the nodeId to set
	 */
	public void setNodeId(String theNodeId) {
		nodeId = theNodeId;
	}
	private String labelName = "";
	private String role = "";
	private String styleButton = "";
	private String styleText = "";
	private String borderColor = "#A0A0A0";
	private String deleteImage = "/comun/images/r01ldelete.gif";
	private String structureCataloguingConfig = "";
	private String structureGroupCataloguingConfig = "";
	private String allowedBagsOid = "";
	private String workAreaBagsOid = "";
	private String buttonsEnabled = "true";
	private String unique = "false";
	private String selectParentLabels = "false";
	private String showAllBags ="false";
	private String withStructureCheck = "false";

	private static String puntoImage = "/comun/images/icn_bullet.gif";

	private Properties propertiesSearch = null;

	//---- GETTERS Y SETTERS
	/**
	 * @return the buttonsEnabled
	 */
	public String getButtonsEnabled() {
		return buttonsEnabled;
	}

	/**
	 * @param theButtonsEnabled the buttonsEnabled to set
	 */
	public void setButtonsEnabled(String theButtonsEnabled) {
		buttonsEnabled = theButtonsEnabled;
	}

	/**
	 * @return the allowedBagsOid
	 */
	public String getAllowedBagsOid() {
		return allowedBagsOid;
	}

	/**
	 * @param theAllowedBagsOid the allowedBagsOid to set
	 */
	public void setAllowedBagsOid(String theAllowedBagsOid) {
		allowedBagsOid = theAllowedBagsOid;
	}

	/**
	 * @return the workAreaBagsOid
	 */
	public String getWorkAreaBagsOid() {
		return workAreaBagsOid;
	}

	/**
	 * @param theworkAreaBagsOid the workAreaBagsOid to set
	 */
	public void setWorkAreaBagsOid(String theworkAreaBagsOid) {
		workAreaBagsOid = theworkAreaBagsOid;
	}

	/**
	 * @return the catalogation structures config
	 */
	public String getStructureCataloguingConfig() {
		return structureCataloguingConfig;
	}

	/**
	 * @param theStructureCataloguingConfig the catalogation structures config
	 */
	public void setStructureCataloguingConfig(String theStructureCataloguingConfig) {
		structureCataloguingConfig = theStructureCataloguingConfig;
	}
	/**
	 * @return the catalogation structure groups config
	 */
	public String getStructureGroupCataloguingConfig() {
		return structureGroupCataloguingConfig;
	}

	/**
	 * @param theStructureGroupCataloguingConfig the catalogation structure groups config
	 */
	public void setStructureGroupCataloguingConfig(String theStructureGroupCataloguingConfig) {
		structureGroupCataloguingConfig = theStructureGroupCataloguingConfig;
	}

	/**
	 * @return the role
	 */
	public String getRole() {
		return role;
	}

	/**
	 * @param theRole the role to set
	 */
	public void setRole(String theRole) {
		role = theRole;
	}


	/**
	 * @return the borderColor
	 */
	public String getBorderColor() {
		return borderColor;
	}

	/**
	 * @param theBorderColor the borderColor to set
	 */
	public void setBorderColor(String theBorderColor) {
		borderColor = theBorderColor;
	}

	/**
	 * @return the styleButton
	 */
	public String getStyleButton() {
		return styleButton;
	}

	/**
	 * @param theStyleButton the styleButton to set
	 */
	public void setStyleButton(String theStyleButton) {
		styleButton = theStyleButton;
	}

	/**
	 * @return the styleText
	 */
	public String getStyleText() {
		return styleText;
	}

	/**
	 * @param theStyleText the styleText to set
	 */
	public void setStyleText(String theStyleText) {
		styleText = theStyleText;
	}

	/**
	 * @return the labelName
	 */
	public String getLabelName() {
		return labelName;
	}

	/**
	 * @param theLabelName the labelName to set
	 */
	public void setLabelName(String theLabelName) {
		labelName = theLabelName;
	}

	public String getDivId() {
		return divId;
	}
	public void setDivId(String value) {
		divId = value;
	}
	public String getReturnSelection() {
		return returnSelection;
	}
	public void setReturnSelection(String value) {
		returnSelection = value;
	}
	public String getButtonValue() {
		return buttonValue;
	}
	public void setButtonValue(String value) {
		buttonValue= value;
	}
	public String getLanguage() {
		return language;
	}
	public void setLanguage(String value) {
		language= value;
	}
	public String getDeleteImage() {
		return deleteImage;
	}

	public void setDeleteImage(String theDeleteImage) {
		deleteImage = theDeleteImage;
	}

	public String getUnique() {
		return unique;
	}

	public void setUnique(String theUnique) {
		unique = theUnique;
	}

	/**
	 * @return the selectParentLabels
	 */
	public String getSelectParentLabels() {
		return selectParentLabels;
	}

	/**
	 * @param theSelectParentLabels the SelectParentLabels to set
	 */
	public void setSelectParentLabels(String theSelectParentLabels) {
		selectParentLabels = theSelectParentLabels;
	}

	public String getShowAllBags() {
		return showAllBags;
	}

	/**
	 * @param theShowAllBags the ShowAllBags to set
	 */
	public void setShowAllBags(String theShowAllBags) {
		showAllBags = theShowAllBags;
	}

	/**
	 * @return the propertiesSearch
	 */
	public Properties getPropertiesSearch() {
		return propertiesSearch;
	}

	/**
	 * @param thePropertiesSearch the propertiesSearch to set
	 */
	public void setPropertiesSearch(Properties thePropertiesSearch) {
		propertiesSearch = thePropertiesSearch;
	}

	//-- DESARROLLO DEL TAG
	public int doStartTag()throws	JspException{
		//creating the buffer
		StringBuffer catalogation = new StringBuffer(200);
		// Popup URL handed to selectAxes; it is read from configuration on every call.
		String urlpopup  = XMLProperties.getProperty(R01MConstants.USERINTERFACE_APPCODE,"webApps/url/urlCatalog");
		try {
			//creating the head of the Selection div
			catalogation.append("<input type='button' id='button");
			catalogation.append(_htmlEncode(divId));
			catalogation.append("' value='");
			catalogation.append(_htmlEncode(buttonValue));
			catalogation.append("' ");

			if (styleButton != null && styleButton.length()>0){
				catalogation.append("class='");
				catalogation.append(_htmlEncode(styleButton));
				catalogation.append("' ");
			}

			// Any value other than "true" disables the button; a null value leaves it enabled.
			if(buttonsEnabled != null && !buttonsEnabled.equals("true")){
				catalogation.append("disabled ");
				catalogation.append("style=\"cursor:default\" ");
			}

			//separacion de nodeId y role
			StringBuffer nodeIdRole = new StringBuffer();

			// nodeId and role are parallel '$' lists. For nodeId "S1;L1$S2" and role "R1$R2" this
			// builds "S1;L1;R1$S2;R2". Missing role entries are taken as empty.
			if(!StringUtils.isEmptyString(nodeId)){
				String[] arrNodeId = nodeId.split("\\$");
				String[] arrRole = role.split("\\$");

				// Empty nodeId entries are skipped but still consume their role position, so roles
				// stay aligned by index.
				for (int i=0;i<arrNodeId.length;i++){
					if(!StringUtils.isEmptyString(arrNodeId[i])){
						nodeIdRole.append(arrNodeId[i]);
						nodeIdRole.append(';');
						nodeIdRole.append(i<arrRole.length ? arrRole[i] : "");

						if (i<arrNodeId.length-1)
							nodeIdRole.append('$');
					}
				}
			}

			// The argument order here must match the parameters of the client-side selectAxes
			// function.
			catalogation.append("onClick=\"javascript:selectAxes('") ;

			catalogation.append(_jsEncode(language));
			catalogation.append("','");

			catalogation.append(_jsEncode(urlpopup));
			catalogation.append("',");

			catalogation.append(returnSelection);
			catalogation.append(",'");

			catalogation.append(_jsEncode(divId));
			catalogation.append("','");

			//enviamos nodeIdRole
			catalogation.append(_jsEncode(nodeIdRole));
			catalogation.append("','");

			catalogation.append(_jsEncode(structureCataloguingConfig));
			catalogation.append("','");

			catalogation.append(_jsEncode(structureGroupCataloguingConfig));
			catalogation.append("','");
			catalogation.append(_jsEncode(allowedBagsOid));
			catalogation.append("','");
			catalogation.append(_jsEncode(workAreaBagsOid));
			catalogation.append("','");
			catalogation.append(_jsEncode(unique));
			catalogation.append("','");
			catalogation.append(_jsEncode(selectParentLabels));
			catalogation.append("','");
			catalogation.append(_jsEncode(withStructureCheck));
			catalogation.append("','");
			catalogation.append(_jsEncode(showAllBags));
			catalogation.append("');\">\n");

			catalogation.append("<div id=\"");
			catalogation.append(_htmlEncode(divId));
			catalogation.append("\">\n");
			catalogation.append("<ul>\n");

			// if labels put them in the selection manager
			if(!StringUtils.isEmptyString(nodeId)){
				// nodeIdRole, not nodeId, is passed, because rendering needs the role joined to
				// each entry.
				StringBuffer selectedLabelsHTML = _composeSelectedLabelsHTML(nodeIdRole);
				if (selectedLabelsHTML != null) catalogation.append(selectedLabelsHTML);
			}


			catalogation.append("</ul>\n");
			catalogation.append("</div>\n");// final de la lista

			// The whole fragment is written in one println after it is fully built.
			pageContext.getOut().println(catalogation);

		} catch (IOException e) {
			R01FLog.to("r01m.selectiontool").severe("*** IOException en el taglib (R01LSelectionLabels.java): " + e.getMessage());
		}
		// The tag body is never evaluated. An IOException above is only logged, so the page keeps
		// rendering.
		return SKIP_BODY;
	}

	public int doEndTag() throws JspException{
		propertiesSearch = null;
		return EVAL_PAGE;
	}

	/**
	 * @param nodeIdRole categorias seleccionadas separadas por "$"
	 * @return html, o null si no se obtiene el contexto de usuario
	 */

	private StringBuffer _composeSelectedLabelsHTML(StringBuffer nodeIdRole){

		//descomponemos nodeId en etiquetas
		StringBuffer axisSelected = new StringBuffer("");

		// Lista de structureOid de cada categoria
		List structureOidsList;

		// The search properties supply the fallback texts and the delete tooltip used below.
		if(propertiesSearch==null){
			setPropertiesSearch();
		}

		String[] nodeIdST = nodeIdRole.toString().split("\\u0024");

		List catsList = new ArrayList(nodeIdST.length);

		R01MCatalogManagerAPI catalogAPI  = null;
		StringBuffer catalogation;
		try {
			// Catalog lookups run under the master system user context, not the page user.
			catalogAPI = R01MClientFactory.getCatalogAPI(R01MAuthManager.createMasterSystemUserContext());
		} catch (R01MSecurityException ex1) {
			R01FLog.to("r01m.selectiontool").severe("Error de seguridad al obtener el contexto de usuario"+ ex1.toString());
			// Returns null when no catalog API can be obtained; nothing is rendered from the
			// selection.
			return null;
		}


		// Each '$' entry becomes a list split on ';'. An entry "S1;L1;R1" gives [S1, L1, R1],
		// which is structure, label and role; "S2;R2" gives [S2, R2], which is structure and role.
		// An empty role is kept, so "S1;L1;" gives [S1, L1, ""].
		for (int i=0;i<nodeIdST.length;i++){
			String currCat = nodeIdST[i];
			String[] currCatST = currCat.split(";", -1);

			List currCatEls = new ArrayList (currCatST.length);
			for (int j=0; j<currCatST.length;j++){
				currCatEls.add(currCatST[j]);
			}
			catsList.add(currCatEls);
		}

		// Sorting happens before the HTML is built, so the display order, structureOidsList and
		// catsList all share one order.
		_sortCats(catsList);

		structureOidsList = new ArrayList	(catsList.size());
		Iterator it = catsList.iterator();
		// Each pass should add exactly one oid to structureOidsList and one '$'-terminated segment
		// to axisSelected. The rendering loop below uses the same index i for catsList,
		// structureOidsList and axisSelectedST.
		while(it.hasNext()){
			List currCat = (List)it.next();

			int oidsBefore = structureOidsList.size();
			int htmlBefore = axisSelected.length();
			String termValue = "";
			try {
				// Only three-element entries whose label is not "0" show a term. Two-element
				// entries, and label "0", show just the structure name.
				if (currCat.size()>2 && !"0".equals(currCat.get(1))){
					// Mensaje por defecto si no se obtiene el termino
					termValue = propertiesSearch.getProperty("catalogation.label.deteted")+"("+(String)currCat.get(1)+")";

					R01MLabel label = catalogAPI.loadLabel((String)currCat.get(1));

					if (label!=null){
						Map labelMap = label.getStandardizedTerms();

						if (labelMap.containsKey(language)){
							R01MTerm mTerm = (R01MTerm)labelMap.get(language);
							termValue= mTerm.getValue();
						}
					}

					structureOidsList.add(currCat.get(0));

					String structureName = propertiesSearch.getProperty("catalogation.structure.deteted")+"("+(String)currCat.get(0)+")";

					// A missing structure (null, or the not-found exception, which is logged) keeps
					// its fallback name.
					try {
						R01MStructureDefinition structureDefinition = catalogAPI.loadStructureDefinition((String)currCat.get(0));

						if (structureDefinition != null) structureName= structureDefinition.getName(language);
					}catch (R01MCatalogElementNotFoundException exNotFound){
						R01FLog.to("r01m.selectiontool").severe("No se encuentra la estructura de oid "+(String)currCat.get(0)+". "+exNotFound.toString());
					}

					axisSelected.append("<b>[");
					axisSelected.append(_htmlEncode(structureName));
					axisSelected.append("]:</b>&nbsp;");

					axisSelected.append(_htmlEncode(termValue));
					axisSelected.append('$');
				}else{
					structureOidsList.add(currCat.get(0));

					String structureName = propertiesSearch.getProperty("catalogation.structure.deteted")+"("+(String)currCat.get(0)+")";
					try {
						R01MStructureDefinition structureDefinition = catalogAPI.loadStructureDefinition((String)currCat.get(0));

						if (structureDefinition != null) structureName= structureDefinition.getName(language);
					}catch (R01MCatalogElementNotFoundException exNotFound){
						R01FLog.to("r01m.selectiontool").severe("No se encuentra la estructura de oid "+(String)currCat.get(0)+". "+exNotFound.toString());
					}

					axisSelected.append("<b>[");
					axisSelected.append(_htmlEncode(structureName));
					axisSelected.append("]:</b>&nbsp;");
					axisSelected.append('$');
				}
			} catch (Exception ex) {
				// Any other failure is logged and the loop continues with the next category.
				R01FLog.to("r01m.selectiontool").severe("Error al obtener el value del termino"+ ex.toString());
				if (structureOidsList.size()==oidsBefore) structureOidsList.add(currCat.get(0));
				axisSelected.setLength(htmlBefore);
				axisSelected.append(_htmlEncode(termValue));
				axisSelected.append('$');
			}
		}
		// Obtenemos las estructuras obligatorias
		List manadatoryStructs = _composeMandatoryStructuresList();

		//tenemos formado un html de de figuras y una lista de path de estructura separados por "$"
		//creando el body del formulario
		String[] axisSelectedST = axisSelected.toString().split("\\u0024");
		catalogation = new StringBuffer("") ;



		// The i-th segment belongs to catsList[i] and structureOidsList[i] because of the shared
		// order built above.
		for (int i=0;i<axisSelectedST.length;i++){

			catalogation.append("<div ");

			//chequeamos el estilo
			if (styleText != null && styleText.length()>0){
				// With a styleText, the delete cross appears only when buttonsEnabled is exactly
				// "true" and the structure is not mandatory. Mandatory structures get the bullet
				// image instead.
				catalogation.append('>');


				//comprobamos si el nodo tiene que llevar cruz para eliminar
				if ("true".equals(buttonsEnabled)){

					// chequear si la estructura actual pertenece a las estructuras obligatorias
					boolean canBeDeleted = true;

					// A structure counts as mandatory when its oid equals the first ';' field of
					// any structureCataloguingConfig entry.
					for (int j=0; j<manadatoryStructs.size();j++){
						if (manadatoryStructs.get(j).equals(structureOidsList.get(i))){
							canBeDeleted = false;
							//se rompe el bucle ya que el target estar unico
							break;
						}

					}

					if (canBeDeleted){
						// Three-element entries are identified as "structure;label" (the role is
						// left out). Other entries are identified by the structure oid alone.
						String catStr = ((List)catsList.get(i)).size()>2? 	((List)catsList.get(i)).get(0)+";"+((List)catsList.get(i)).get(1):
							(String)((List)catsList.get(i)).get(0);

						catalogation.append("<img style='cursor:pointer' src='");

						catalogation.append(_htmlEncode(deleteImage));
						catalogation.append("' title='");
						catalogation.append(propertiesSearch.getProperty("catalogation.deleteLabel"));
						catalogation.append("' onclick=\"javascript:deleteLabel('");
						catalogation.append(_jsEncode(catStr));

						catalogation.append("','");
						catalogation.append(_jsEncode(nodeId));
						catalogation.append("','");
						catalogation.append(_jsEncode(labelName));
						catalogation.append("','");
						catalogation.append(_jsEncode(role));
						catalogation.append("',");
						// returnSelection is written unquoted, as a bare JavaScript expression
						// such as a function name, not as a string literal.
						catalogation.append(returnSelection);
						catalogation.append(");\"/>");
					}else{
						catalogation.append("<img style='cursor:default' src='");
						catalogation.append(puntoImage);
						catalogation.append("'/>");
					}
				}

				catalogation.append("<span class='");
				catalogation.append(_htmlEncode(styleText));
				catalogation.append("'>");
				catalogation.append(axisSelectedST[i]);
				catalogation.append("</span>\n");
			}else{
				// Without a styleText, every entry gets the delete cross, whatever buttonsEnabled
				// says and whether or not the structure is mandatory.
				String catStr = ((List)catsList.get(i)).size()>2? 	((List)catsList.get(i)).get(0)+";"+((List)catsList.get(i)).get(1):
					(String)((List)catsList.get(i)).get(0);

				catalogation.append("><img style='cursor:pointer' src='");
				catalogation.append(_htmlEncode(deleteImage));
				catalogation.append("' title='");
				catalogation.append(propertiesSearch.getProperty("catalogation.deleteLabel"));
				catalogation.append("' onclick=\"javascript:deleteLabel('");
				catalogation.append(_jsEncode(catStr));

				catalogation.append("','");
				catalogation.append(_jsEncode(nodeId));
				catalogation.append("','");
				catalogation.append(_jsEncode(labelName));
				catalogation.append("','");
				catalogation.append(_jsEncode(role));
				catalogation.append("',");
				catalogation.append(returnSelection);
				catalogation.append(");\"/>");
				catalogation.append(axisSelectedST[i]);
			}

			catalogation.append("</div>\n");
		}
		return catalogation;
	}

	/**
	 * Escapes both quote kinds, so the result can go inside single- or double-quoted attributes. A
	 * null value becomes the text "null".
	 */
	private static String _htmlEncode(Object value){
		String str = String.valueOf(value);
		StringBuffer out = new StringBuffer(str.length());
		for (int i=0;i<str.length();i++){
			char c = str.charAt(i);
			switch (c){
				case '&': out.append("&amp;"); break;
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '"': out.append("&quot;"); break;
				case '\'': out.append("&#39;"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}

	private static String _jsEncode(Object value){
		String str = String.valueOf(value);
		StringBuffer out = new StringBuffer(str.length());
		for (int i=0;i<str.length();i++){
			char c = str.charAt(i);
			if (c=='\\' || c=='\'' || c=='"' || c=='<' || c=='>' || c=='&' || c<0x20 || c==0x2028 || c==0x2029){
				String hex = Integer.toHexString(c);
				out.append("\\u");
				for (int k=hex.length();k<4;k++){
					out.append('0');
				}
				out.append(hex);
			}else{
				out.append(c);
			}
		}
		return out.toString();
	}

	/**
	 * This is loaded lazily and only while propertiesSearch is null, in the language of the current
	 * use (doEndTag clears it). If loading fails, an empty Properties object remains and every lookup
	 * returns null.
	 */
	private void setPropertiesSearch(){

		try {
			propertiesSearch = new Properties();
			String languageResource = XMLProperties.getProperty(R01MConstants.API_APPCODE,"commonInterfaceTagResources/"+language);
			R01FLog.to("r01m.selectiontool").info("Leyendo el fichero de idiomas: " + languageResource);
			InputStream in = ResourcesLoader.getResourceFileAsStream(languageResource);
			try {
				propertiesSearch.load(in);
			} finally {
				if (in != null) in.close();
			}
		} catch (IOException e) {
			R01FLog.to("r01m.selectiontool").severe("Error cargando ficheros de idiomas: "+e.toString());

		}

	}

	// Campo que indica si debe realizarse la verificación de la existencia de mandatorys
	/**
	 * @return the withStructureCheck
	 */

	public String getWithStructureCheck() {
		return withStructureCheck;
	}

	/**
	 * @param theWithStructureCheck the withStructureCheck to set
	 */
	public void setWithStructureCheck(String theWithStructureCheck) {
		withStructureCheck = theWithStructureCheck;
	}

	/**
	 * 	Método que compone la lista con los oid de estructura obligatorios.
	 *
	 *	@return Lista de oid de estructura
	 */
	private List _composeMandatoryStructuresList(){
		// Returns the first ';' field of each '$' entry, e.g. "S1;a;b$S2;c" gives [S1, S2]. An
		// empty config gives [""]. mandatoryList is reused and cleared on each pass.
		List manadatoryStructs = new ArrayList();
		List mandatoryList = new ArrayList();
		String[] structureCataloguingConfigST = structureCataloguingConfig.split("\\u0024");

		for (int i=0;i<structureCataloguingConfigST.length;i++){
			mandatoryList.clear();
			String structureRole = structureCataloguingConfigST[i];
			String[] structureRoleST = structureRole.split(";");

			for (int j=0;j< structureRoleST.length;j++){
				String mandatory = structureRoleST[j];
				mandatoryList.add(mandatory);
			}
			//tenemos todos los valores de los roles de la estructura, miramos la primera
			manadatoryStructs.add(mandatoryList.get(0));
		}

		return manadatoryStructs;
	}

	/**
	 * 	Metodo que ordena con el patron comparator las listas de nodos de categoria introducidas.
	 */
	private void _sortCats(List listToSort){
		// Sorts in place; the lists hold structure oid first, as built in
		// _composeSelectedLabelsHTML.
		Collections.sort(listToSort,
				new Comparator(){
			public int compare(Object obj1, Object obj2)
			{
				//null lists first
				if (obj1 != null && obj2!=null){
					List l1 = (List)obj1;
					List l2 = (List)obj2;

					// Two three-element lists compare by structure oid, then by role (element 2).
					// A list with a non-null role sorts after one with a null role.
					if (l1.size()==3 && l2.size()==3 && l1.get(0)!=null && l2.get(0)!=null){
						int structComp = ((String)l1.get(0)).compareTo((String)l2.get(0));
						if (structComp==0){
							if (l1.get(2)!=null && l2.get(2)!=null){
								return ((String)l1.get(2)).compareTo((String)l2.get(2));
							}else{
								if (l1.get(2)!=null) return 1;
								if (l2.get(2)!=null) return -1;
								return 0;
							}
						}else{
							//ordenamos por la estructura
							return structComp;
						}
					}
					//para cuando no umplimos las condiciones anteriores
					if (l1.get(0)!=null && l2.get(0)!=null){
						int structComp = ((String)l1.get(0)).compareTo((String)l2.get(0));
						if (structComp!=0) return structComp;
						return l1.size()-l2.size();
					}
					if (l1.get(0)!=null) return 1;
					// This is reached when either list does not have three elements. The result
					// then depends on the first elements, then on the list sizes.
					if (l2.get(0)!=null) return -1;
					return 0;
				}else{
					if (obj1 != null) return 1;
					if (obj2!=null) return -1;
					return 0;
				}
			}
		});
	}
}
