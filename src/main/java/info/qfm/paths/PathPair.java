/*
 * Holds a string split at its first slash into head and tail, with joined rebuilt as head/tail.
 * Equality, hashing, ordering and toString all use joined alone.
 */
package info.qfm.paths;

import java.io.Serializable;

public class PathPair implements Serializable, Comparable{

	public final String head;
	public final String tail;
	public final String joined;
	
	public PathPair(String head, String tail) {
		this.head  = head;
		this.tail  = tail;
		joined = String.format("%s/%s", head, tail);
	}
	
	public static final PathPair parse(String s) {
		int slashIndex = s.indexOf("/");
		// The input needs a slash: without one, indexOf gives -1 and substring throws. Example:
		// a/b/c gives head a and tail b/c.
		String head = s.substring(0, slashIndex);
		String tail = s.substring(slashIndex+1, s.length());
		return new PathPair(head, tail);
	}
	
	public int compareJoined(PathPair o) {
		return joined.compareTo(o.joined);
	}

	@Override
	public int compareTo(Object another) {
		return compareJoined((PathPair)another);
	}
	
	@Override
	public boolean equals(Object o) {
		return o instanceof PathPair && joined.equals(((PathPair)o).joined);
	}
	
	@Override
	public int hashCode() {
		return joined.hashCode();
	}
	
    @Override
	public String toString() {
    	return joined;
    }
	
	
}
