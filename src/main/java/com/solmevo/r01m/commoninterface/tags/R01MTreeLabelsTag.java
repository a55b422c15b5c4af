/*
 * Renders, as a JSP tag, a tree of radio buttons for the labels of one cataloguing structure,
 * nested numberCombo levels deep. doStartTag loads the children of the starting relation through
 * getChildrenNames, writes the first level, and calls drawCombo for each child, which recurses
 * through the same loader until the depth is reached. Each child travels as a
 * "name;oid;relationId" string that splitChild takes apart. drawCombo rewrites the shared
 * labelGUID field, so doEndTag must follow doStartTag to put back the page's value.
 */
package com.solmevo.r01m.commoninterface.tags;

import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01m.context.R01MAuthManager;
import com.solmevo.r01m.objects.cataloguing.structures.R01MLabel;
import com.solmevo.r01m.objects.cataloguing.structures.R01MStructureItem;
import com.solmevo.r01m.objects.cataloguing.structures.R01MTerm;
import com.solmevo.r01m.services.R01MClientFactory;
import com.solmevo.r01m.utils.R01MConstants;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Tag for creating a tree of labels
 */
public class R01MTreeLabelsTag
     extends TagSupport {

	private static final long serialVersionUID = -4067642655544120393L;

	private String structureGUID = null; 
	private String language = R01MConstants.DEFAULT_LANG; 
	private String numberCombo = "1";
	private String relationId = null;
	private String labelGUID = "";
	/**
	 * Copy of the page-set labelGUID, kept apart because rendering rewrites labelGUID; doEndTag
	 * copies it back.
	 */
	private String attrLabelGUID = "";
	/**
	 * Suffix for the container id and the radio group name; every radio in the tree is named
	 * labelRadio_ followed by it.
	 */
	private String comboIdentify = null; 
	private String comboTitles = "";
	private String comboStyle = "";
	private String comboTitleStyle = "";
	private String presentation = "true";
	private String labelGuidJS = "";

	
	/**
	 * @param theStructureGUID the structureGUID to set
	 */
	public void setStructureGUID(String theStructureGUID) {
		this.structureGUID = theStructureGUID;
	}

	/**
	 * @param theLanguage the language to set
	 */
	public void setLanguage(String theLanguage) {
		this.language = theLanguage;
	}

	/**
	 * @return the relationId
	 */
	public String getRelationId() {
		return this.relationId;
	}

	public void setRelationId(String theRelationId) {
		this.relationId = theRelationId;
	}
	
	public void setNumberCombo(String theNumberCombo) {
		this.numberCombo = theNumberCombo;
	}
	
	public void setLabelGUID(String theLabelGUID) {
		this.labelGUID = theLabelGUID;
		this.attrLabelGUID = theLabelGUID;
	}
	
	public void setComboIdentify(String theComboIdentify) {
		this.comboIdentify = theComboIdentify;
	}
	
	public void setComboTitles(String theComboTitles) {
		this.comboTitles = theComboTitles;
	}
	
	public void setComboStyle(String theComboStyle) {
		this.comboStyle = theComboStyle;
	}
	
	public void setComboTitleStyle(String theComboTitleStyle) {
		this.comboTitleStyle = theComboTitleStyle;
	}
	
	public void setLabelGuidJS(String theLabelGuidJS) {
		this.labelGuidJS = theLabelGuidJS;
	}
	
	public void setPresentation(String thePresentation) {
		this.presentation = thePresentation;
	}

	public String getComboIdentify() {
		return comboIdentify;
	}

	public String getComboTitles() {
		return comboTitles;
	}

	public String getComboStyle() {
		return comboStyle;
	}

	public String getComboTitleStyle() {
		return comboTitleStyle;
	}

	public String getPresentation() {
		return presentation;
	}

	public String getLabelGuidJS() {
		return labelGuidJS;
	}

	/**
	 * @return the structureGUID
	 */
	public String getStructureGUID() {
		return this.structureGUID;
	}

	/**
	 * @return the language
	 */
	public String getLanguage() {
		return this.language;
	}

	/**
	 * @return the numberCombo
	 */
	public String getNumberCombo() {
		return this.numberCombo;
	}

	/**
	 * @return the labelGUID
	 */
	public String getLabelGUID() {
		return this.labelGUID;
	}

	
	/**
     * Start tag
     */
    public int doStartTag()
                  throws JspException {

    	// depth of the root level of the tree
    	int level = 1;
    	try {
    		// numberCombo must be a decimal integer. Null or non-numeric text throws
    		// NumberFormatException, which the IOException catch below does not handle. Rendering
    		// does not change it.
    		Integer numberComboInt = new Integer(this.numberCombo);

    		int numberComboI = numberComboInt.intValue(); 

    		// The container id becomes rb_ plus this value: with comboIdentify "a", an empty
    		// labelGUID gives rb_root_a and "x" gives rb_x_a.
    		if("".equals(this.labelGUID)){
    			this.labelGUID = "root_" + this.comboIdentify;
    		}else {
    			this.labelGUID = this.labelGUID + "_" + this.comboIdentify; 
    		}

    		String relation = "";

    		if (StringUtils.isEmptyString(this.relationId)) {
    			relation = "0";		
    		}else {
    			relation = this.relationId;
    		}
    		
    		// Null when there are no children or the first lookup failed; the loop then writes an
    		// empty list inside the div.
    		ArrayList childrenCombo = getChildrenNames(relation);
    		StringBuffer combo;

    		if(childrenCombo != null){
    			combo = new StringBuffer(300);
    		}else{
    			combo = new StringBuffer(173);
    		}

    		combo.append("<div id=\"rb_");
    		combo.append(escapeHtml(this.labelGUID));
    		combo.append("\" ");
			combo.append(" class=\"firstCombo\">\n<ul class='comboGroup'>");

    		for(int i=0; childrenCombo != null && i<childrenCombo.size();i++){
				
				String child = (String)childrenCombo.get(i);
				String[] childStr = splitChild(child);

				combo.append("<li><input type=\"radio\" name=\"labelRadio_");
				combo.append(escapeHtml(comboIdentify));
				combo.append("\" value=\"");
				combo.append(escapeHtml(this.structureGUID));
				combo.append(';');
				combo.append(escapeHtml(childStr[1]));
				combo.append("\" class='radioButton'/>&nbsp;");
				combo.append(escapeHtml(childStr[0]));
				
				// Level 1 is this root list, so any depth above 1 nests a second level under each
				// child, using the child's own relation id for the next lookup.
				if(numberComboI > 1) {
					combo.append(drawCombo(childStr[1]+"_"+comboIdentify, level+1, comboIdentify, childStr[2]));
				}

				combo.append("</li>");
			}

    		combo.append("</ul></div>\n");
    		
			// The catch below handles the IOException this write can raise; it is logged and the
			// tag still returns SKIP_BODY, so the tag body is never evaluated.
			pageContext.getOut().println(combo);
				
    	}catch (IOException e) {
			R01FLog.to("r01m.servlet").severe("*** IOException en el taglib (R01EComboTag.java): "+e.getMessage());	
		}
		
    	return SKIP_BODY;
    	
    } // end doStartTag()
    
	/**
	 * End tag
	 */
    public int doEndTag()
    			throws JspException {
    	// labelGUID is changed during rendering. Restoring the value set by the page lets a
    	// reused handler start again from it.
    	this.labelGUID = this.attrLabelGUID;
    	this.labelGuidJS = "";
    	
    	return EVAL_PAGE;
    }
	
    private ArrayList getChildrenNames(String labelGUIDAux) {
    	// Only the part before the first '_' is used as the relation id, so a value like "12_a"
    	// looks up relation "12".
    	String[] label = labelGUIDAux.split("_");
    	ArrayList childrenArray = null;
    	ArrayList vNodes = new ArrayList();
		ArrayList vNodesAux = new ArrayList();
		
		vNodesAux.add(0, this.structureGUID);
		if(label[0] == null){
			vNodesAux.add(1, "0");
		}else{
			vNodesAux.add(1, label[0]);
		}
		
		vNodes.add(vNodesAux);
		
		try{
        	ArrayList children = (ArrayList)R01MClientFactory.getCatalogAPI(R01MAuthManager.createMasterSystemUserContext())
        			.loadChildrenOrdered(vNodes);

        	if(children != null && !children.isEmpty()){
        		childrenArray = new ArrayList();
        		
        		for(int j=0; j<children.size(); j++){
			
    				R01MStructureItem structureChild = (R01MStructureItem)children.get(j);
    				
    				R01MLabel labelChild = R01MClientFactory.getCatalogAPI(R01MAuthManager.createMasterSystemUserContext())
    						.loadLabel(structureChild.getRootLabelOid());
    				R01MTerm termLabel = labelChild.getStandardizedTerm(this.language);
    				// Children with no standardized term in the tag language are skipped, so the
    				// result can be an empty list rather than null.
    				if(termLabel != null) {
    					String labelName = termLabel.getValue();
	    				childrenArray.add(labelName+";"+labelChild.getOid()+";"+structureChild.getRelationId());
    				}
        		}
        	}
        }catch (Exception e) {
        	R01FLog.to("r01m.servlet").severe("*** Exception en el taglib (R01EComboTag.java): "+e.getMessage());
        }

		return childrenArray;
    }
    
	/**
	 * Builds the nested list under one child: labelGUIDAux only replaces the shared labelGUID
	 * field, level is the depth of the list being drawn, optionName is the radio group name and
	 * relation selects the children. Returns an empty buffer when there are no children, so the
	 * parent item gets no nested list.
	 */
	private StringBuffer drawCombo(String labelGUIDAux, int level, String optionName, String relation){

		if (!StringUtils.isEmptyString(labelGUIDAux)) {
			// labelGUID is left holding the id of the last nested list drawn until doEndTag
			// restores it.
			this.labelGUID = labelGUIDAux;
		} else {
			this.labelGUID = null;
		}
				
		StringBuffer combo = new StringBuffer("");
		
		Integer numberComboInt = new Integer(this.numberCombo);
		
		int numberComboI = numberComboInt.intValue(); 
		
		ArrayList childrenCombo = getChildrenNames(relation);
        
		try {
			if(childrenCombo != null && !childrenCombo.isEmpty()){
				
				combo.append("<ul>");

				for(int i=0; childrenCombo != null && i<childrenCombo.size();i++){
					
					String child = (String)childrenCombo.get(i);
					String[] childStr = splitChild(child);

					combo.append("<li><input type=\"radio\" name=\"labelRadio_");
					combo.append(escapeHtml(optionName));
					combo.append("\" value=\"");
					combo.append(escapeHtml(this.structureGUID));
					combo.append(';');
					combo.append(escapeHtml(childStr[1]));
					combo.append("\" class='radioButton'/>&nbsp;");
					combo.append(escapeHtml(childStr[0]));
					
					// With numberCombo "3": the root call passes level 2, where 3 > 2 recurses
					// with level 3, where 3 > 3 stops, so three list levels appear.
					if(numberComboI > level) {
						
						// Passing optionName down puts every radio in one group, so only one label
						// can be selected in the whole tree.
						combo.append(drawCombo(childStr[1]+"_"+comboIdentify, level+1, optionName, childStr[2]));
					}

					combo.append("</li>");
				}
				
				combo.append("</ul>");
			}	
				
		} catch (Exception e) {
			R01FLog.to("r01m.servlet").severe("*** Exception en el taglib (R01EComboTag.java): "+e.getMessage());
		}
		
		return combo;
	}

	/**
	 * Replaces the five characters that can end an HTML attribute or start a tag with entities;
	 * null comes back as null.
	 */
	private static String escapeHtml(String text) {
		if (text == null) {
			return null;
		}
		StringBuffer out = new StringBuffer(text.length() + 16);
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '&': out.append("&amp;"); break;
				case '"': out.append("&quot;"); break;
				case '\'': out.append("&#39;"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}

	/**
	 * Splits a "name;oid;relationId" entry from the end, so the name may contain ';' and the
	 * relation id may be empty.
	 */
	private static String[] splitChild(String child) {
		// For "A;B;12;3" last is 6 and mid is 3, giving "A;B", "12" and "3"; for "Name;9;" the
		// relation part is empty.
		int last = child.lastIndexOf(';');
		int mid = child.lastIndexOf(';', last - 1);
		return new String[] { child.substring(0, mid), child.substring(mid + 1, last), child.substring(last + 1) };
	}

}
