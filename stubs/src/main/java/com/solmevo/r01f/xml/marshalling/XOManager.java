/*
 * Replaces the absent r01f framework: object <-> XML marshalling driven by a mapping file, handed on to XStream.
 * A mapping file (resolved on the classpath, then as a file; read once per path and kept):
 *   <xoMapping>
 *     <class name="a.b.C" element="c">         class C is the element <c> (a class without element only sets
 *                                              rules for the members it declares)
 *       <attribute field="f" name="n"/>        member f as the attribute n (name defaults to the field name)
 *       <element field="f" name="n"/>          member f as the child element n
 *       <list field="f" item="i" class="a.b.I"/>  collection f without wrapper: one <i> per item
 *       <map field="f"/>                       map f as <f><key1>value1</key1>...</f>
 *       <text field="f"/>                      member f as the element text
 *       <omit field="f"/>                      member f is neither written nor read
 *     </class>
 *   </xoMapping>
 * Members not listed are child elements named like the field.
 */
package com.solmevo.r01f.xml.marshalling;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.converters.extended.ToAttributedValueConverter;
import com.thoughtworks.xstream.converters.reflection.PureJavaReflectionProvider;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.io.ReaderWrapper;
import com.thoughtworks.xstream.io.xml.CompactWriter;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.io.xml.XmlFriendlyNameCoder;

public class XOManager {
	private static final Map<String,XOMap> MAPS = new ConcurrentHashMap<String,XOMap>();
	// element names as the fields are ('_' kept, not doubled)
	private static final XmlFriendlyNameCoder NAMES = new XmlFriendlyNameCoder("_-","_");

	public static String getXML(String mapFile,Object obj) throws XOMarshallerException {
		XOMap map = getXOMap(mapFile);
		try {
			StringWriter sw = new StringWriter();
			map.xstream.marshal(obj,new CompactWriter(sw,NAMES));
			return sw.toString();
		} catch (RuntimeException ex) {
			throw new XOMarshallerException("Could not write " + (obj != null ? obj.getClass().getName() : null) + " to XML with " + mapFile,ex);
		}
	}
	public static Object getObject(String mapFile,String xml) throws XOMarshallerException {
		XOMap map = getXOMap(mapFile);
		if (xml == null) throw new XOMarshallerException("No XML to read with " + mapFile);
		try {
			return map.xstream.fromXML(new StringReader(xml.trim()));
		} catch (RuntimeException ex) {
			throw new XOMarshallerException("Could not read an object from the XML with " + mapFile,ex);
		}
	}
	public static Object getObject(String mapFile,InputStream xml) throws XOMarshallerException {
		XOMap map = getXOMap(mapFile);
		try {
			return map.xstream.fromXML(xml);
		} catch (RuntimeException ex) {
			throw new XOMarshallerException("Could not read an object from the XML with " + mapFile,ex);
		}
	}
	public static XOMap getXOMap(String mapFile) throws XOMarshallerException {
		if (mapFile == null) throw new XOMarshallerException("No mapping file given");
		XOMap map = MAPS.get(mapFile);
		if (map == null) {
			map = _loadMap(mapFile);
			MAPS.put(mapFile,map);
		}
		return map;
	}

	private static XOMap _loadMap(String mapFile) throws XOMarshallerException {
		Element root;
		try {
			String res = mapFile.startsWith("/") ? mapFile.substring(1) : mapFile;
			InputStream is = XOManager.class.getClassLoader().getResourceAsStream(res);
			if (is == null && new File(mapFile).isFile()) is = new FileInputStream(mapFile);
			if (is == null) throw new XOMarshallerException("Mapping file not found: " + mapFile);
			try {
				root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is).getDocumentElement();
			} finally {
				is.close();
			}
		} catch (XOMarshallerException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new XOMarshallerException("Could not read the mapping file " + mapFile,ex);
		}
		XStream x = new XStream(new PureJavaReflectionProvider(),new DomDriver(null,NAMES));
		x.setMode(XStream.NO_REFERENCES);
		x.ignoreUnknownElements();
		Map<String,Class<?>> classes = new HashMap<String,Class<?>>();
		try {
			for (Element clsEl : _children(root,"class")) {
				Class<?> cls = Class.forName(clsEl.getAttribute("name"));
				classes.put(clsEl.getAttribute("name"),cls);
				if (clsEl.hasAttribute("element")) {
					classes.put(clsEl.getAttribute("element"),cls);
					x.alias(clsEl.getAttribute("element"),cls);
				}
			}
			x.allowTypes(classes.values().toArray(new Class[0]));
			for (Element clsEl : _children(root,"class")) {
				Class<?> cls = classes.get(clsEl.getAttribute("name"));
				Set<String> omitted = new HashSet<String>();
				for (Element m : _children(clsEl,null)) {
					String field = m.getAttribute("field");
					String name = m.hasAttribute("name") ? m.getAttribute("name") : field;
					String kind = m.getTagName();
					if (kind.equals("attribute")) {
						x.useAttributeFor(cls,field);
						x.aliasAttribute(cls,field,name);
					} else if (kind.equals("element")) {
						x.aliasField(name,cls,field);
					} else if (kind.equals("list")) {
						String item = m.getAttribute("item");
						Class<?> itemType = m.hasAttribute("class") ? Class.forName(m.getAttribute("class")) : classes.get(item);
						x.addImplicitCollection(cls,field,item,itemType);
					} else if (kind.equals("map")) {
						x.aliasField(name,cls,field);
						x.registerLocalConverter(cls,field,new KeyElementMapConverter());
					} else if (kind.equals("text")) {
						x.registerConverter(new TextConverter(new ToAttributedValueConverter(cls,x.getMapper(),x.getReflectionProvider(),x.getConverterLookup(),field),
															  omitted));
					} else if (kind.equals("omit")) {
						x.omitField(cls,field);
						omitted.add(field);
					} else {
						throw new XOMarshallerException("Unknown mapping <" + kind + "> in " + mapFile);
					}
				}
			}
		} catch (XOMarshallerException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new XOMarshallerException("Wrong mapping file " + mapFile + ": " + ex.getMessage(),ex);
		}
		return new XOMap(x);
	}
	private static List<Element> _children(Element parent,String tag) {
		List<Element> out = new ArrayList<Element>();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && (tag == null || tag.equals(((Element)n).getTagName()))) out.add((Element)n);
		}
		return out;
	}

	/** A class written as its element text plus attributes; the omitted members are not read from the attributes either. */
	private static class TextConverter implements Converter {
		private final ToAttributedValueConverter _conv;
		private final Set<String> _omitted;

		TextConverter(ToAttributedValueConverter conv,Set<String> omitted) {
			_conv = conv;
			_omitted = omitted;
		}
		@Override @SuppressWarnings("rawtypes")
		public boolean canConvert(Class type) {
			return _conv.canConvert(type);
		}
		@Override
		public void marshal(Object source,HierarchicalStreamWriter writer,MarshallingContext context) {
			_conv.marshal(source,writer,context);
		}
		@Override
		public Object unmarshal(HierarchicalStreamReader reader,UnmarshallingContext context) {
			return _conv.unmarshal(new ReaderWrapper(reader) {
										@Override @SuppressWarnings("rawtypes")
										public Iterator getAttributeNames() {
											List<Object> names = new ArrayList<Object>();
											for (Iterator it = super.getAttributeNames(); it.hasNext(); ) {
												Object name = it.next();
												if (!_omitted.contains(name)) names.add(name);
											}
											return names.iterator();
										}
								   },context);
		}
	}
	/** A map written as one child element per entry: the key is the element name, the value its text. */
	private static class KeyElementMapConverter implements Converter {
		@Override @SuppressWarnings("rawtypes")
		public boolean canConvert(Class type) {
			return type != null && Map.class.isAssignableFrom(type);
		}
		@Override @SuppressWarnings("rawtypes")
		public void marshal(Object source,HierarchicalStreamWriter writer,MarshallingContext context) {
			for (Object o : ((Map)source).entrySet()) {
				Map.Entry e = (Map.Entry)o;
				writer.startNode(String.valueOf(e.getKey()));
				if (e.getValue() != null) writer.setValue(e.getValue().toString());
				writer.endNode();
			}
		}
		@Override
		public Object unmarshal(HierarchicalStreamReader reader,UnmarshallingContext context) {
			Map<String,String> out = new HashMap<String,String>();
			while (reader.hasMoreChildren()) {
				reader.moveDown();
				out.put(reader.getNodeName(),reader.getValue());
				reader.moveUp();
			}
			return out;
		}
	}
}
