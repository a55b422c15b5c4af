// Replaces the absent r01f framework: comparator of two object graphs described by an XO mapping.
// Objects of the mapped classes are compared member by member (the members the mapping writes); those with an oid are
// entities, matched by oid inside collections and maps. The differences become the plan table: an entity whose own
// values (or those of its oid-less mapped members) differ is updated, a new entity is created, both [parent, child]
// (the root alone [changed]); a new one is also associated and a removed one dissociated [parent, child].
package com.solmevo.r01f.jvt;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.solmevo.r01f.xml.marshalling.XOMap;

public class JVTComparator {
	// the codes its caller (R01MJVTOperationToModelOperationConverter) reads
	private static final int CREATE = 1;
	private static final int UPDATE = 0;
	private static final int ASSOCIATE = 5;
	private static final int DISSOCIATE = 6;

	private final XOMap _xoMap;
	private final List<PlanTableOperation> _planTable = new ArrayList<PlanTableOperation>();

	public JVTComparator(XOMap xoMap, Object initialObject, Object updatedObject) throws JVTComparatorException {
		_xoMap = xoMap;
		if (initialObject != null && updatedObject != null && initialObject.getClass() != updatedObject.getClass())
			throw new JVTComparatorException("Cannot compare a " + initialObject.getClass().getName() + " with a " + updatedObject.getClass().getName(),null);
		try {
			_entity(null,initialObject,updatedObject);
		} catch (IllegalAccessException ex) {
			throw new JVTComparatorException("Cannot read the members of the compared objects",ex);
		}
	}
	/** The differences found, in the order they were found. */
	public List<PlanTableOperation> getPlanTable() {
		return _planTable;
	}

	private void _entity(Object parent, Object a, Object b) throws IllegalAccessException {
		if (a == null && b == null) return;
		if (b != null && (a == null || !_equals(_oid(a),_oid(b)))) {
			if (a != null) _add(DISSOCIATE,parent,a);
			_add(CREATE,parent,b);
			if (parent != null) _add(ASSOCIATE,parent,b);
			_members(b,null,b);		// its entities are new too
		} else if (b == null) {
			_add(DISSOCIATE,parent,a);
		} else {
			int at = _planTable.size();
			if (_members(b,a,b)) _planTable.add(at,parent != null ? _op(UPDATE,parent,b) : _op(UPDATE,b));
		}
	}
	/** Compares the members of a (may be null) and b (same class); entities met become operations under owner. True if a value differs. */
	private boolean _members(Object owner, Object a, Object b) throws IllegalAccessException {
		if (a != null && a.getClass() != b.getClass()) return true;		// e.g. a resume replaced by the full object
		boolean changed = false;
		for (Class<?> c = b.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers()) || !_xoMap.isMember(c,f.getName())) continue;
				f.setAccessible(true);
				changed |= _value(owner,a != null ? f.get(a) : null,f.get(b));
			}
		}
		return changed;
	}
	private boolean _value(Object owner, Object a, Object b) throws IllegalAccessException {
		if (a == b) return false;
		if (a instanceof Map || b instanceof Map) {
			if (!_holdsMapped(a) && !_holdsMapped(b)) return !_equals(a,b);
			return _items(owner,a != null ? ((Map<?,?>)a).values() : null,b != null ? ((Map<?,?>)b).values() : null);
		}
		if (a instanceof Collection || b instanceof Collection) {
			if (!_holdsMapped(a) && !_holdsMapped(b)) return !_equals(a,b);
			return _items(owner,(Collection<?>)a,(Collection<?>)b);
		}
		if (_isEntity(a) || _isEntity(b)) {
			_entity(owner,a,b);
			return false;
		}
		if (a != null && b != null && a.getClass() == b.getClass() && _xoMap.isMapped(a.getClass())) return _members(owner,a,b);
		return !_equals(a,b);
	}
	/** Entities are matched by oid; the other items in order. */
	private boolean _items(Object owner, Collection<?> a, Collection<?> b) throws IllegalAccessException {
		Map<Object,Object> before = new LinkedHashMap<Object,Object>();
		List<Object> restA = new ArrayList<Object>();
		List<Object> restB = new ArrayList<Object>();
		if (a != null) for (Object o : a) {
			if (_isEntity(o)) before.put(_oid(o),o);
			else restA.add(o);
		}
		if (b != null) for (Object o : b) {
			if (_isEntity(o)) _entity(owner,before.remove(_oid(o)),o);
			else restB.add(o);
		}
		for (Object o : before.values()) _entity(owner,o,null);
		boolean changed = restA.size() != restB.size();
		for (int i = 0; !changed && i < restA.size(); i++) changed = _value(owner,restA.get(i),restB.get(i));
		return changed;
	}
	private boolean _holdsMapped(Object container) {
		if (container == null) return false;
		Iterator<?> it = container instanceof Map ? ((Map<?,?>)container).values().iterator() : ((Collection<?>)container).iterator();
		while (it.hasNext()) {
			Object o = it.next();
			if (o != null && _xoMap.isMapped(o.getClass())) return true;
		}
		return false;
	}
	private boolean _isEntity(Object o) {
		return o != null && _xoMap.isMapped(o.getClass()) && _oidField(o.getClass()) != null;
	}
	private static Field _oidField(Class<?> cls) {
		for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField("oid");
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException ex) {
				// look in the superclass
			}
		}
		return null;
	}
	private static Object _oid(Object o) throws IllegalAccessException {
		Field f = _oidField(o.getClass());
		return f != null ? f.get(o) : null;
	}
	private static boolean _equals(Object a, Object b) {
		if (a != null && b != null && a.getClass().isArray() && b.getClass().isArray()) return Arrays.deepEquals(new Object[] {a},new Object[] {b});
		return a == null ? b == null : a.equals(b);
	}
	private void _add(int operation, Object parent, Object child) {
		_planTable.add(parent != null ? _op(operation,parent,child) : _op(operation,child));
	}
	private static PlanTableOperation _op(int operation, Object... args) {
		PlanTableOperation op = new PlanTableOperation();
		op.operation = operation;
		op.args = args;
		return op;
	}

	/** One difference: operation 0 update, 1 create, 5 associate, 6 dissociate; args [changed] or [parent, child]. */
	public static class PlanTableOperation {
		public Object[] args;
		public int operation;
	}
}
