package com.solmevo.r01m.utils;

import com.solmevo.r01f.file.ResourcesLoader;
import com.solmevo.r01f.guids.GUIDDispenserException;
import com.solmevo.r01f.guids.GUIDDispenserManager;
import com.solmevo.r01f.log.R01FLog;
import com.solmevo.r01f.xmlproperties.XMLProperties;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Utilidades generales: literales por idioma y generacion de oids
 */
public abstract class R01MUtils {
	
	/**
	 * Literales cargados: appCode/bundle/lang -> Properties
	 */
	private static final Map<String,Properties> _literals = new ConcurrentHashMap<String,Properties>();
	
	/**
	 * Devuelve el literal de un bundle en un idioma.
	 * El fichero del bundle es el indicado en la propiedad bundle/lang del appCode.
	 * @param appCode codigo de aplicacion
	 * @param bundle nombre del bundle (ej: searchEngineResources)
	 * @param lang idioma
	 * @param key clave del literal
	 * @return el literal o null si no existe
	 */
	public static String getLiteral(final String appCode,final String bundle,final String lang,final String key) {
		String literalsKey = appCode + "/" + bundle + "/" + lang;
		Properties literals = _literals.get(literalsKey);
		if (literals == null) {
			literals = new Properties();
			String bundleResource = XMLProperties.getProperty(appCode,bundle + "/" + lang);
			if (bundleResource != null) {
				try {
					InputStream is = ResourcesLoader.getResourceFileAsStream(bundleResource);
					try {
						literals.load(is);
					} finally {
						is.close();
					}
				} catch (IOException ioException) {
					R01FLog.to("r01m.utils").severe("Error cargando ficheros de idiomas: " + ioException.toString());
					return literals.getProperty(key);
				}
			} else {
				R01FLog.to("r01m.utils").severe("No se ha configurado el fichero de literales " + bundle + "/" + lang + " en " + appCode);
			}
			_literals.put(literalsKey,literals);
		}
		return literals.getProperty(key);
	}
	
	/**
	 * Genera un nuevo oid unico
	 * @param appCode codigo de aplicacion
	 * @return el oid
	 * @throws GUIDDispenserException si no se puede generar
	 */
	public static String generateNewOid(final String appCode) throws GUIDDispenserException {
		return GUIDDispenserManager.createDispenser().getGUID();
	}
	
	/**
	 * Genera un nuevo oid unico. Todos los dispensadores comparten el mismo origen de oids unicos.
	 * @param appCode codigo de aplicacion
	 * @param dispenser dispensador (content, structures, portal)
	 * @return el oid
	 * @throws GUIDDispenserException si no se puede generar
	 */
	public static String generateNewOid(final String appCode,final String dispenser) throws GUIDDispenserException {
		return R01MUtils.generateNewOid(appCode);
	}
	/**
	 * Reads the next chunk of a stream: up to maxSize bytes, repeating the read while it gives
	 * fewer bytes than asked and the stream has not ended. A chunk shorter than maxSize means that
	 * the end of the stream was reached.
	 * @param in el stream
	 * @param maxSize el tamaño máximo del trozo
	 * @return los bytes leídos
	 * @throws IOException si falla la lectura
	 */
	public static byte[] readChunk(final InputStream in,final int maxSize) throws IOException {
		byte[] buffer = new byte[maxSize];
		int read = 0;
		int n;
		while (read < maxSize && (n = in.read(buffer,read,maxSize - read)) != -1) read += n;
		if (read == maxSize) return buffer;
		byte[] data = new byte[read];
		System.arraycopy(buffer,0,data,0,read);
		return data;
	}
}
