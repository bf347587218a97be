/*
 * Iterator over a KeyedSet that walks the backing map's entries and returns the values. remove
 * deletes the current entry from that map, and the HashMap iterator's fail-fast rules apply.
 */
package info.qfm.util;

import java.util.Iterator;
import java.util.Map;

class KeyedSetIterator<VALUE_TYPE> implements Iterator<VALUE_TYPE> {
	final KeyedSet<VALUE_TYPE> owner;
	final Iterator<Map.Entry<Object, VALUE_TYPE>> entries;
	public KeyedSetIterator(KeyedSet<VALUE_TYPE> owner) {
		this.owner = owner;
		entries = owner.map.entrySet().iterator();
	}
	@Override
	public boolean hasNext() {
		return entries.hasNext();
	}
	@Override
	public VALUE_TYPE next() {
		return entries.next().getValue();
	}
	@Override
	public void remove() {
		entries.remove();
	}
}
