// Replaces the absent r01f framework: reflection helpers (reach non-public constructors, methods and fields).
package com.solmevo.r01f.reflection;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectionUtils {
	/** A new instance through the no-argument constructor, whatever its access. */
	public static Object getObjectInstance(String className) throws ReflectionException {
		return getObjectInstance(className, new Class[0], new Object[0], false);
	}

	/**
	 * A new instance through the constructor with those argument types, whatever its access.
	 * @param flag kept for the callers' signature; it changes nothing
	 */
	public static Object getObjectInstance(String className, Class<?>[] argTypes, Object[] argValues, boolean flag)
			throws ReflectionException {
		try {
			Class<?> clazz = Class.forName(className, true, _loader());
			Constructor<?> ctor = clazz.getDeclaredConstructor(argTypes);
			ctor.setAccessible(true);
			return ctor.newInstance(argValues);
		} catch (InvocationTargetException itEx) {
			throw new ReflectionException("Error en el constructor de " + className + ": " + itEx.getCause(), _cause(itEx));
		} catch (Exception ex) {
			throw new ReflectionException("No se puede crear una instancia de " + className + ": " + ex, ex);
		} catch (LinkageError err) {
			throw new ReflectionException("No se puede cargar la clase " + className + ": " + err, null);
		}
	}

	/** Calls the method (declared by the target's class or a superclass, whatever its access). */
	public static Object invokeMethod(Object target, String methodName, Class<?>[] argTypes, Object[] args)
			throws ReflectionException {
		Method method = null;
		for (Class<?> c = target.getClass(); c != null && method == null; c = c.getSuperclass()) {
			try {
				method = c.getDeclaredMethod(methodName, argTypes);
			} catch (NoSuchMethodException nsmEx) {
				// sigue con la superclase
			}
		}
		if (method == null) {
			throw new ReflectionException("No existe el metodo " + methodName + " en " + target.getClass().getName(), null);
		}
		try {
			method.setAccessible(true);
			return method.invoke(target, args);
		} catch (InvocationTargetException itEx) {
			throw new ReflectionException("Error en el metodo " + methodName + ": " + itEx.getCause(), _cause(itEx));
		} catch (Exception ex) {
			throw new ReflectionException("No se puede invocar el metodo " + methodName + ": " + ex, ex);
		}
	}

	/**
	 * The value of the field (of the object's class or a superclass, whatever its access).
	 * @param flag kept for the callers' signature; it changes nothing
	 */
	public static Object getMemberValue(Object obj, String memberName, boolean flag) throws ReflectionException {
		for (Class<?> c = obj.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(memberName);
				f.setAccessible(true);
				return f.get(obj);
			} catch (NoSuchFieldException nsfEx) {
				// sigue con la superclase
			} catch (Exception ex) {
				throw new ReflectionException("No se puede leer el campo " + memberName + ": " + ex, ex);
			}
		}
		throw new ReflectionException("No existe el campo " + memberName + " en " + obj.getClass().getName(), null);
	}

	private static Exception _cause(InvocationTargetException itEx) {
		return itEx.getCause() instanceof Exception ? (Exception)itEx.getCause() : itEx;
	}
	private static ClassLoader _loader() {
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		return cl != null ? cl : ReflectionUtils.class.getClassLoader();
	}
}
