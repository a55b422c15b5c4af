// Replaces the absent r01f framework: settings read from <appCode>.properties.xml on the classpath
// (root element <properties>; paths are XPath expressions relative to the root element).
package com.solmevo.r01f.xmlproperties;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

public class XMLProperties {
	private static final Logger LOG = Logger.getLogger("r01f.xmlproperties");
	/** Root element per app code; an app code without file maps to null. */
	private static final Map<String,Element> ROOTS = new HashMap<String,Element>();
	private static XPath _xpath;

	public XMLProperties() {
		super();
	}

	private static synchronized Element _root(String appCode) {
		if (ROOTS.containsKey(appCode)) return ROOTS.get(appCode);
		Element root = null;
		String res = appCode + ".properties.xml";
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		if (cl == null) cl = XMLProperties.class.getClassLoader();
		try (InputStream is = cl.getResourceAsStream(res)) {
			if (is != null) {
				DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				Document doc = dbf.newDocumentBuilder().parse(is);
				root = doc.getDocumentElement();
			} else {
				LOG.warning("No se encuentra el fichero de propiedades " + res + " en el classpath");
			}
		} catch (Exception ex) {
			LOG.log(Level.SEVERE, "Error al leer el fichero de propiedades " + res, ex);
		}
		ROOTS.put(appCode, root);
		return root;
	}

	/** Forgets the files read, so each is read again at its next use. */
	public static synchronized void reload() {
		ROOTS.clear();
	}

	/** The nodes that match the path (an empty list when the file or the nodes are missing). */
	private static synchronized List<Node> _nodes(String appCode, String path) {
		List<Node> out = new ArrayList<Node>();
		if (appCode == null || path == null) return out;
		Element root = _root(appCode);
		if (root == null) return out;
		try {
			if (_xpath == null) _xpath = XPathFactory.newInstance().newXPath();
			NodeList nl = (NodeList)_xpath.evaluate(path, root, XPathConstants.NODESET);
			for (int i = 0; i < nl.getLength(); i++) out.add(nl.item(i));
		} catch (Exception ex) {
			LOG.warning("Path no valido '" + path + "' en " + appCode + ".properties.xml: " + ex);
		}
		return out;
	}

	private static String _value(Node node) {
		String v = node.getNodeType() == Node.ELEMENT_NODE ? node.getTextContent() : node.getNodeValue();
		return v != null ? v.trim() : null;
	}

	public static String get(String appCode, String path, String defaultValue) {
		List<Node> nodes = _nodes(appCode, path);
		return nodes.isEmpty() ? defaultValue : _value(nodes.get(0));
	}
	public static String get(String appCode, String path) {
		return get(appCode, path, (String)null);
	}
	public static String getProperty(String appCode, String path) {
		return get(appCode, path, (String)null);
	}
	public static String getProperty(String appCode, String path, String defaultValue) {
		return get(appCode, path, defaultValue);
	}
	public static String getString(String appCode, String path) {
		return get(appCode, path, (String)null);
	}
	public static String getString(String appCode, String path, String defaultValue) {
		return get(appCode, path, defaultValue);
	}

	/** The int value; the default when missing or not a number. */
	public static int getInt(String appCode, String path, int defaultValue) {
		String v = get(appCode, path);
		if (v == null) return defaultValue;
		try {
			return Integer.parseInt(v);
		} catch (NumberFormatException nfEx) {
			LOG.warning("El valor '" + v + "' de " + path + " en " + appCode + ".properties.xml no es un entero");
			return defaultValue;
		}
	}
	/** The int value; 0 when missing. */
	public static int getInt(String appCode, String path) {
		return getInt(appCode, path, 0);
	}

	/** true for "true", "yes", "si", "s" or "1" (any case). */
	public static boolean getBoolean(String appCode, String path, boolean defaultValue) {
		String v = get(appCode, path);
		if (v == null || v.length() == 0) return defaultValue;
		v = v.toLowerCase();
		return v.equals("true") || v.equals("yes") || v.equals("si") || v.equals("s") || v.equals("1");
	}

	/** One value per matching node; the default (or null) when none matches. */
	public static List<String> getPropertyList(String appCode, String path, List<String> defaultValue) {
		List<Node> nodes = _nodes(appCode, path);
		if (nodes.isEmpty()) return defaultValue;
		List<String> out = new ArrayList<String>(nodes.size());
		for (Node n : nodes) out.add(_value(n));
		return out;
	}
	public static List<String> getPropertyList(String appCode, String path) {
		return getPropertyList(appCode, path, null);
	}

	/**
	 * The sub-tree under the (first) matching node as name -> value: one entry per leaf element,
	 * named by its path below the node ("a" or "a/b"); null when the node is missing.
	 */
	public static Properties getProperties(String appCode, String path) {
		List<Node> nodes = _nodes(appCode, path);
		if (nodes.isEmpty()) return null;
		Properties props = new Properties();
		synchronized (XMLProperties.class) {
			_fill(props, "", nodes.get(0));
		}
		return props;
	}
	private static void _fill(Properties props, String prefix, Node parent) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() != Node.ELEMENT_NODE) continue;
			String name = prefix + n.getNodeName();
			boolean leaf = true;
			for (Node c = n.getFirstChild(); c != null && leaf; c = c.getNextSibling()) {
				leaf = c.getNodeType() != Node.ELEMENT_NODE;
			}
			if (leaf) {
				props.setProperty(name, _value(n));
			} else {
				_fill(props, name + "/", n);
			}
		}
	}

	/** The matching DOM nodes, in document order (empty when none matches). */
	public static NodeIterator getPropertyNodeIterator(String appCode, String path) {
		final List<Node> nodes = _nodes(appCode, path);
		final Node root = _root(appCode);
		return new NodeIterator() {
			private int _next = 0;
			public Node getRoot() { return root; }
			public int getWhatToShow() { return NodeFilter.SHOW_ALL; }
			public NodeFilter getFilter() { return null; }
			public boolean getExpandEntityReferences() { return false; }
			public Node nextNode() { return _next < nodes.size() ? nodes.get(_next++) : null; }
			public Node previousNode() { return _next > 0 ? nodes.get(--_next) : null; }
			public void detach() { nodes.clear(); }
		};
	}

	/** The value with each positional placeholder [?0], [?1]... replaced by params[0], params[1]... */
	public static String getCustomized(String appCode, String path, String[] params) {
		String v = get(appCode, path);
		if (v == null || params == null) return v;
		for (int i = 0; i < params.length; i++) {
			v = v.replace("[?" + i + "]", params[i] != null ? params[i] : "");
		}
		return v;
	}
}
