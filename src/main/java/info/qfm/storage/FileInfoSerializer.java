/*
 * Converts FileInfo to and from JSON objects for the Packer interface; pack and unpack only cast
 * and delegate. Each field is written under its own key, and reading falls back to a default when
 * a key is absent.
 */
package info.qfm.storage;

import android.net.Uri;

import info.qfm.packing.Packable;
import info.qfm.packing.Packer;
import info.qfm.paths.PathPair;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class FileInfoSerializer implements Packer {

    public final String type="FileInfo";

    public FileInfo fromJson(JSONObject jo) throws JSONException {
        FileInfo info = new FileInfo();

        // Missing keys give an empty name, an empty URI, size 0, the epoch as modification date
        // and "application/unknown" as mime type; unlike a fresh FileInfo, the date does not
        // default to now.
        info.name = jo.optString("name", "");
        info.uri = Uri.parse(jo.optString("uri", ""));
        info.size = jo.optLong("size", 0L);
        info.lastModified = new Date(jo.optLong("lastModified", 0L));
        info.mimeType = PathPair.parse(jo.optString("mimeType", "application/unknown"));

        JSONArray properties = jo.optJSONArray("properties");
        if (properties != null) {
            for (int i=0; i < properties.length(); i++) {
                FileProperty p = FileProperty.fromValue(properties.getString(i));

                // Unknown property strings map to null and are dropped rather than failing the
                // load.
                if (p != null) {
                    info.properties.add(p);
                }
            }
        }

        return info;
    }

    public JSONObject toJsonObject(FileInfo a) throws JSONException {
        JSONObject jo = new JSONObject();
        // The "type" key names the Packer; fromJson does not read it back.
        jo.put("type", type);
        jo.put("name", a.name);
        jo.put("uri", a.uri.toString());
        jo.put("size", a.size);
        // Stored as milliseconds since the epoch, the unit fromJson passes to the Date
        // constructor.
        jo.put("lastModified", a.lastModified.getTime());
        jo.put("mimeType", a.mimeType.toString());

        JSONArray properties = new JSONArray();
        for (FileProperty p: a.properties) {
            properties.put(p.value);
        }
        jo.put("properties", properties);

        return jo;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public JSONObject pack(Packable a) throws JSONException {
        return toJsonObject((FileInfo)a);
    }

    @Override
    public Packable unpack(JSONObject jo) throws JSONException {
        return fromJson(jo);
    }
}
