// Replaces the absent r01f framework: file helpers.
package com.solmevo.r01f.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
	/** [name, extension] ("" when there is none); null for null. */
	public static String[] splitFileNameAndExtension(String fileName) {
		if (fileName == null) return null;
		int dot = fileName.lastIndexOf('.');
		if (dot < 0 || dot < Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\'))) {
			return new String[] {fileName, ""};
		}
		return new String[] {fileName.substring(0, dot), fileName.substring(dot + 1)};
	}

	/** The size with its unit, e.g. "512 bytes", "1.5 KB", "12 MB". */
	public static String formatedFileLength(long length) {
		if (length < 1024) return length + " bytes";
		String[] units = {"KB", "MB", "GB", "TB"};
		double v = length;
		int u = -1;
		while (v >= 1024 && u < units.length - 1) {
			v /= 1024;
			u++;
		}
		long tenths = Math.round(v * 10);
		return (tenths % 10 == 0 ? Long.toString(tenths / 10) : (tenths / 10) + "." + (tenths % 10)) + " " + units[u];
	}

	/** Writes the stream to the file (replacing it), creating the missing directories. */
	public static void saveFile(File file, InputStream is) throws IOException {
		_write(file, is, false, false);
	}
	/** Appends the stream to the file (created when missing); newLine adds a line break after it. */
	public static void appendToFile(File file, InputStream is, boolean newLine) throws IOException {
		_write(file, is, true, newLine);
	}
	private static void _write(File file, InputStream is, boolean append, boolean newLine) throws IOException {
		File dir = file.getAbsoluteFile().getParentFile();
		if (dir != null && !dir.exists() && !dir.mkdirs()) throw new IOException("No se puede crear el directorio " + dir);
		try (OutputStream os = new FileOutputStream(file, append)) {
			byte[] buf = new byte[8192];
			for (int n; (n = is.read(buf)) > 0; ) os.write(buf, 0, n);
			if (newLine) os.write(System.lineSeparator().getBytes());
		} finally {
			is.close();
		}
	}
}
