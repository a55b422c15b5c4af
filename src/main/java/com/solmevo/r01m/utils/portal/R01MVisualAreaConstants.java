/*
 * Defines string identifiers for visual-area widget types as public static final constants, one
 * per type, with no logic or state.
 */
package com.solmevo.r01m.utils.portal;

/**
 * Holds only constants, each a compile-time String literal, so Java inlines the value into code
 * that refers to it, and changing one here means recompiling those callers.
 */
public class R01MVisualAreaConstants {

	//-------- Widgets types --------
	public static final String WIDGET_TYPE_SIMPLETEXT = "simpleText";
	public static final String WIDGET_TYPE_TEXTAREA = "textArea";
	public static final String WIDGET_TYPE_EDITOR = "editor";
    public static final String WIDGET_TYPE_SELECTIONLIST = "selectionList";
    public static final String WIDGET_TYPE_SELECTIONLABELS = "selectionLabels";
    public static final String WIDGET_TYPE_IMAGESELECTOR = "imageSelector";
    public static final String WIDGET_TYPE_SIZESELECTOR = "sizeSelector";
    public static final String WIDGET_TYPE_COLORSELECTOR = "colorSelector";
    public static final String WIDGET_TYPE_FONTSELECTOR = "fontSelector";
    public static final String WIDGET_TYPE_BORDERSELECTOR = "borderSelector";
    public static final String WIDGET_TYPE_REFERENCER = "referencer";
    public static final String WIDGET_TYPE_TREE = "tree";
    /**
     * Values are case-sensitive camelCase, so a String.equals check against "checkbox" would not
     * match this "checkBox".
     */
    public static final String WIDGET_TYPE_CHECKBOX = "checkBox";
    public static final String WIDGET_TYPE_DATESELECTOR = "dateSelector";
    public static final String WIDGET_TYPE_VISUALAREALAYOUT = "visualAreaLayout";
    public static final String WIDGET_TYPE_COMMONSEARCHER = "commonSearcher";
    public static final String WIDGET_TYPE_LABELSSELECTOR = "labelsSelector";

}
