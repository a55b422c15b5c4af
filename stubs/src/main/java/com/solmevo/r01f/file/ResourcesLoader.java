// Replaces the absent r01f framework: opens a resource from the classpath or, failing that, the file system.
package com.solmevo.r01f.file;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class ResourcesLoader {
	/**
	 * The resource at the path on the classpath (with or without a leading slash), else the file at that path.
	 * @throws FileNotFoundException when neither exists
	 */
	public static InputStream getResourceFileAsStream(String path) throws FileNotFoundException {
		if (path == null) throw new FileNotFoundException("Recurso null");
		String name = path.startsWith("/") ? path.substring(1) : path;
		ClassLoader ctx = Thread.currentThread().getContextClassLoader();
		InputStream is = ctx != null ? ctx.getResourceAsStream(name) : null;
		if (is == null) is = ResourcesLoader.class.getClassLoader().getResourceAsStream(name);
		return is != null ? is : new FileInputStream(path);
	}
}
