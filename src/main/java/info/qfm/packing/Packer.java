/*
 * Converts one Packable kind to and from JSON. getType names the kind and is the key
 * PackerRegistry uses to find this packer when unpacking.
 */
package info.qfm.packing;

import org.json.JSONException;
import org.json.JSONObject;

public interface Packer {
    String getType();

    JSONObject pack(Packable packable) throws JSONException;

    Packable unpack(JSONObject object) throws JSONException;
}
