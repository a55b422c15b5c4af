// Replaces the absent r01f framework: deep copy of object graphs (serialization when the graph allows it,
// else field by field through reflection).
package com.solmevo.r01f.clone;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.Map;

public class CloneUtils {
	/** A deep copy of the object (null for null). */
	public static Object cloneByReflection(Object obj) {
		if (obj == null) return null;
		if (obj instanceof Serializable) {
			try {
				return _serialCopy(obj);
			} catch (Exception notSerializable) {
				// some member is not serializable: copy by reflection
			}
		}
		return _copy(obj, new IdentityHashMap<Object,Object>());
	}

	private static Object _serialCopy(Object obj) throws IOException, ClassNotFoundException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try (ObjectOutputStream oos = new ObjectOutputStream(bos)) {
			oos.writeObject(obj);
		}
		final ClassLoader cl = obj.getClass().getClassLoader();
		try (ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray())) {
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					try {
						return Class.forName(desc.getName(), false, cl);
					} catch (ClassNotFoundException | NullPointerException notThere) {
						return super.resolveClass(desc);
					}
				}
			}) {
			return ois.readObject();
		}
	}

	@SuppressWarnings({"unchecked","rawtypes"})
	private static Object _copy(Object obj, Map<Object,Object> copies) {
		if (obj == null) return null;
		Class<?> c = obj.getClass();
		if (c.isEnum() || obj instanceof String || obj instanceof Number || obj instanceof Boolean
		 || obj instanceof Character || obj instanceof Class || obj instanceof InputStream) return obj;
		Object done = copies.get(obj);
		if (done != null) return done;
		try {
			if (c.isArray()) {
				int len = Array.getLength(obj);
				Object out = Array.newInstance(c.getComponentType(), len);
				copies.put(obj, out);
				for (int i = 0; i < len; i++) Array.set(out, i, c.getComponentType().isPrimitive() ? Array.get(obj, i) : _copy(Array.get(obj, i), copies));
				return out;
			}
			if (obj instanceof Date) return ((Date)obj).clone();
			if (obj instanceof Map) {
				Map out = (Map)c.getConstructor().newInstance();
				copies.put(obj, out);
				for (Object o : ((Map)obj).entrySet()) {
					Map.Entry e = (Map.Entry)o;
					out.put(_copy(e.getKey(), copies), _copy(e.getValue(), copies));
				}
				return out;
			}
			if (obj instanceof Collection) {
				Collection out = (Collection)c.getConstructor().newInstance();
				copies.put(obj, out);
				for (Object o : (Collection)obj) out.add(_copy(o, copies));
				return out;
			}
			if (c.getName().startsWith("java.") || c.getName().startsWith("javax.")) return obj;
			Constructor<?> ctor = c.getDeclaredConstructor();
			ctor.setAccessible(true);
			Object out = ctor.newInstance();
			copies.put(obj, out);
			for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
				for (Field f : k.getDeclaredFields()) {
					if (Modifier.isStatic(f.getModifiers())) continue;
					f.setAccessible(true);
					f.set(out, f.getType().isPrimitive() ? f.get(obj) : _copy(f.get(obj), copies));
				}
			}
			return out;
		} catch (Exception ex) {
			throw new IllegalStateException("No se puede clonar un objeto " + c.getName() + ": " + ex, ex);
		}
	}
}
