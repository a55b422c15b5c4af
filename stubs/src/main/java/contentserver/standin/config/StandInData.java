/*
 * Stand-in for the content server: reads its configuration data, the XML files standin/config*.xml on the classpath,
 * through XOManager with the mapping file standin/configMapping.xml, so the objects are the project's config classes.
 * Every read builds new objects, as a remote server would send copies.
 */
package contentserver.standin.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import com.solmevo.r01f.reflection.ReflectionUtils;
import com.solmevo.r01f.xml.marshalling.XOManager;
import com.solmevo.r01f.xml.marshalling.XOMarshallerException;
import com.solmevo.r01m.exceptions.R01MConfigLoadException;

public class StandInData {
	public static final String MAPPING = "standin/configMapping.xml";
	/** App code of the settings the server holds (standin/contentServer.properties.xml), read through XMLProperties */
	static final String SERVER_PROPERTIES = "standin/contentServer";

	/**
	 * Lee un fichero de datos del stand-in
	 * @param file nombre del fichero dentro de standin/
	 */
	public static Object read(final String file) throws R01MConfigLoadException {
		InputStream is = StandInData.class.getClassLoader().getResourceAsStream("standin/" + file);
		if (is == null) throw new R01MConfigLoadException("No se encuentra el fichero de datos standin/" + file);
		try {
			return XOManager.getObject(MAPPING,is);
		} catch (XOMarshallerException xoEx) {
			throw new R01MConfigLoadException("Error al leer los datos de standin/" + file + ": " + xoEx.getMessage(),xoEx);
		} finally {
			try {
				is.close();
			} catch (IOException ioEx) {
				// nada que hacer
			}
		}
	}
	/**
	 * Indexa los objetos por su oid (miembro "oid"), en el orden de la coleccion
	 */
	static <T> Map<String,T> byOid(final Collection<T> objs) throws R01MConfigLoadException {
		Map<String,T> out = new LinkedHashMap<String,T>();
		try {
			for (T obj : objs) out.put((String)ReflectionUtils.getMemberValue(obj,"oid",true),obj);
		} catch (Exception ex) {
			throw new R01MConfigLoadException("Objeto de configuracion sin oid: " + ex.getMessage(),ex);
		}
		return out;
	}
}
