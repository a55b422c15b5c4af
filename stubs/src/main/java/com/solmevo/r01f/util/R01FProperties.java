// Replaces the absent r01f framework: access to the same <appCode>.properties.xml files as XMLProperties.
package com.solmevo.r01f.util;

import java.util.List;
import java.util.Properties;

import com.solmevo.r01f.xmlproperties.XMLProperties;

public class R01FProperties {
	public static String getProperty(String appCode, String path) {
		return XMLProperties.getProperty(appCode, path);
	}
	public static Properties getProperties(String appCode, String path) {
		return XMLProperties.getProperties(appCode, path);
	}
	@SuppressWarnings("rawtypes")
	public static List getPropertyList(String appCode, String path) {
		return XMLProperties.getPropertyList(appCode, path);
	}
}
