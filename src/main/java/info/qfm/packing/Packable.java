/*
 * Marker for objects that PackingUtils can turn into JSON, provided a Packer is registered for
 * their class.
 */
package info.qfm.packing;

public interface Packable {
}
