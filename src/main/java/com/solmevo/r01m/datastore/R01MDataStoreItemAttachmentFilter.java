package com.solmevo.r01m.datastore;

import com.solmevo.r01f.util.StringUtils;
import com.solmevo.r01f.xmlproperties.XMLProperties;
import com.solmevo.r01m.objects.datastore.R01MDataStoreItem;
import com.solmevo.r01m.utils.R01MConstants;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Filtro de adjuntos.
 *
 */
public class R01MDataStoreItemAttachmentFilter
     implements R01MDataStoreItemFilter, Serializable {
	private static final long serialVersionUID = -5395568019373367812L;
	
	/**
	 * Evalua si se cumple el filtro pasado por parámetro a nivel de items 
	 * del datastore
	 * @return		boolean false No se cumple filtro true Se cumple el filtro
	 */
	@Override
	public boolean accept( final R01MDataStoreItem item ) {
        boolean res = false;
        
        // The pattern is read on every call. When the property is absent, the default accepts
        // paths with a dot not directly followed by xml, html or shtml: "img/a.png" matches, but
        // "index.html" does not.
        Pattern pattern = Pattern.compile(
        	XMLProperties.getString( R01MConstants.API_APPCODE, "filePatterns/onlyAttachments", ".*[.](?!xml|html|shtml).*$" ) );
        
        String relativeFilePath = item.getWorkAreaRelativePath();
        // An empty path is rejected without matching.
        if (!StringUtils.isEmptyString(relativeFilePath)) {
        	Matcher m = pattern.matcher( relativeFilePath );
        	if ( m.matches() ) {
        		res = true;
        	}
        }
        
        return res;
	}
}
