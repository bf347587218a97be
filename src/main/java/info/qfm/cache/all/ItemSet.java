/*
 * Raw HashSet that carries the merged provider roots as a serializable reply.
 */
package info.qfm.cache.all;

import java.io.Serializable;
import java.util.HashSet;

public class ItemSet extends HashSet implements Serializable {
}
