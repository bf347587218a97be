/*
 * Set whose members are unique by the key that a subclass's keyOf returns, not by equals. The
 * values are stored in a HashMap keyed that way, so adding an item with an existing key replaces
 * the stored item. Iteration, contains and remove all work through that map, so order follows the
 * HashMap.
 */
package info.qfm.util;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * @param <VALUE_TYPE> The item to store as the value
 */
public abstract class KeyedSet<VALUE_TYPE> implements Set<VALUE_TYPE> {
	final HashMap<Object, VALUE_TYPE> map = new HashMap<>();

	public abstract Object keyOf(VALUE_TYPE mappedItem);
	@Override
	public boolean add(VALUE_TYPE value) {
		Object key = keyOf(value);
		boolean replaced = map.containsKey(key);
		map.put(key, value);
		// As a Set does, returns true for a new key, false when an entry with the same key was
		// replaced.
		return !replaced;
	}
	@Override
	public boolean addAll(Collection<? extends VALUE_TYPE> values) {
		boolean result = false;
		for (VALUE_TYPE value : values) {
			boolean added = add(value);
			if (result || added) {
				result = true;
			}
		}
		return result;
	}
	@Override
	public void clear() {
		map.clear();
	}
	/**
	 * The cast is unchecked under erasure, so a wrong type fails only inside keyOf, where the
	 * ClassCastException is caught.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public boolean contains(Object other) {
		boolean containsIt = false;
		if (other != null) {
			try {
				Object key = keyOf((VALUE_TYPE) other);
				containsIt = map.containsKey(key);
			} catch (ClassCastException e) {
				// Object other is not of type VALUE_TYPE so no match
			}
		}
		return containsIt;
	}
	/**
	 * An empty query returns true; once one element is missing the result stays false.
	 */
	@Override
	public boolean containsAll(Collection<?> queryList) {
		boolean result = true;
		for (Object obj : queryList) {
			if (result && contains(obj)) {
				result = true;
			} else {
				result = false;
			}
		}
		return result;
	}
	@Override
	public boolean isEmpty() {
		return map.isEmpty();
	}
	@Override
	public Iterator<VALUE_TYPE> iterator() {
		return new KeyedSetIterator<>(this);
	}
	/**
	 * Finds the stored item by the key of the argument, so any object with the same key removes
	 * it.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public boolean remove(Object object) {
		boolean result = false;
		if (object != null) {
			try {
				Object key = keyOf((VALUE_TYPE) object);
				if (map.remove(key) != null) {
					result = true;
				}
			} catch (ClassCastException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	/**
	 * True if any element was removed; once true, the result stays true.
	 */
	@Override
	public boolean removeAll(Collection<?> removeList) {
		boolean result = false;
		for (Object obj : removeList) {
			boolean removed = remove(obj);
			if (result || removed) {
				result = true;
			} else {
				result = false;
			}
		}
		return result;
	}
	/**
	 * Throws every time.
	 */
	@Override
	public boolean retainAll(Collection<?> retainList) {
		throw new UnsupportedOperationException();
	}
	@Override
	public int size() {
		return map.size();
	}
	@Override
	public Object[] toArray() {
		Object[] items = new Object[map.size()];
		int i = 0;
		for(Map.Entry<Object, VALUE_TYPE> entry : map.entrySet()) {
			items[i++] = entry.getValue();
		}
		return items;
	}
	/**
	 * Throws every time.
	 */
	@Override
	public <E> E[] toArray(E[] array) {
		throw new UnsupportedOperationException();
	}
}
