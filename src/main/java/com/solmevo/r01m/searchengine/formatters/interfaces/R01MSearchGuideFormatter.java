/*
 * Declares three ways to render a search guide: as a combo, a tree or a list. The combo and list
 * forms take flat arrays of elements with a selected one and its children. The tree takes the
 * whole guide object.
 */
package com.solmevo.r01m.searchengine.formatters.interfaces;

import com.solmevo.r01m.objects.searchengine.guide.R01MSearchGuide;
import com.solmevo.r01m.objects.searchengine.guide.R01MSearchGuideElement;
import com.solmevo.r01m.searchengine.formatters.preferences.R01MSearchGuideFormatterPreferences;

public interface R01MSearchGuideFormatter 
		 extends R01MSearchFormatter {
	
			/**
			 * Receives all child elements plus the selected element and its own children, so the
			 * caller resolves the selection beforehand.
			 */
			StringBuffer doFormatGuideAsCombo(String lang,
											  R01MSearchGuideFormatterPreferences guideFormatterPreferences,
											  R01MSearchGuideElement[] allGuideChildrenElements,
											  R01MSearchGuideElement selectedGuideElement,
											  R01MSearchGuideElement[] selectedGuideChildren);
			
			/**
			 * Only this form receives the guide itself and walks it without a preselected element.
			 */
			StringBuffer doFormatGuideAsTree(String lang,
					  						 R01MSearchGuideFormatterPreferences guideFormatterPreferences,
					  						 R01MSearchGuide searchGuide);
			
			/**
			 * The nestingLevel lets a list call itself for subelements at increasing depth.
			 */
			StringBuffer doFormatGuideAsList(String lang,
					  						 R01MSearchGuideFormatterPreferences guideFormatterPreferences,  						 
					  						 R01MSearchGuideElement[] allGuideElements,
					  						 R01MSearchGuideElement selectedElement,  						 
					  						 R01MSearchGuideElement[] selectedElementSubElements,  						 					  					 
					  					 	 int nestingLevel);
}
