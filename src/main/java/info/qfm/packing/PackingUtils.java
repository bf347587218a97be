/*
 * Packs and unpacks Packables as JSON through PackerRegistry. pack picks the packer by the
 * object's runtime class, and unpack picks it by the object's "type" string. A null input, a
 * missing type or an unknown packer each end in a JSONException rather than a null result.
 */
package info.qfm.packing;

import org.json.JSONException;
import org.json.JSONObject;

public class PackingUtils {
    public static Packable unpack(JSONObject object) throws JSONException {
        if (object == null) {
            throw new JSONException("Can't unpack null");
        }
        // With a null fallback, a missing "type" key yields null and leads to the "No type"
        // exception below.
        String type = object.optString("type", null);
        if (type != null) {
            return unpack(object, type);
        }
        throw new JSONException("No type");
    }

    /**
     * Lets a caller name the type instead of reading it from the object.
     */
    public static Packable unpack(JSONObject object, String type) throws JSONException {
        Packer packer = PackerRegistry.getPacker(type);
        if (packer != null) {
            return packer.unpack(object);
        }
        throw new JSONException("Can't find packer for " + type);
    }

    public static JSONObject pack(Packable packable) throws JSONException {
        if (packable == null) {
            throw new JSONException("Can't pack null");
        }
        Packer packer = PackerRegistry.getPacker(packable.getClass());
        if (packer != null) {
            return packer.pack(packable);
        }
        throw new JSONException("Can't find packer for " + packable.getClass());
    }
}
