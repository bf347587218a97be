/*
 * Converts Settings to and from JSON of the form {"type": "Settings", "mountPoints": [...]}. Each
 * mount point is packed and unpacked through PackingUtils, which uses the registered FileInfo
 * packer. fromJson rebuilds the set through a SettingsBuilder.
 */
package info.qfm.settings;

import info.qfm.storage.FileInfo;
import info.qfm.packing.Packable;
import info.qfm.packing.Packer;
import info.qfm.packing.PackingUtils;

import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SettingsPacker implements Packer {
    SettingsPacker() {
    }

    public Settings fromJson(JSONObject object) throws JSONException {
        SettingsBuilder settingsBuilder = new SettingsBuilder();
        JSONArray mountPointArray = object.optJSONArray("mountPoints");
        // A missing mountPoints array gives settings with no mount points rather than an error.
        if (mountPointArray == null) {
            mountPointArray = new JSONArray();
        }
        for (int i = 0; i < mountPointArray.length(); i++) {
            JSONObject mountPointObject = mountPointArray.optJSONObject(i);
            // Entries that are not JSON objects are skipped. An object whose type names a packer
            // other than FileInfo's unpacks to another class and fails the cast.
            if (mountPointObject != null) {
                settingsBuilder.addMountPoint((FileInfo) PackingUtils.unpack(mountPointObject));
            }
        }
        return settingsBuilder.build();
    }

    @Override
    public String getType() {
        return "Settings";
    }

    @Override
    public JSONObject pack(Packable packable) throws JSONException {
        return toJson((Settings) packable);
    }

    public JSONObject toJson(Settings settings) throws JSONException {
        JSONObject object = new JSONObject();
        // Must match getType so that PackingUtils.unpack routes the object back to this packer.
        object.put("type", "Settings");
        JSONArray array = new JSONArray();
        for (FileInfo mountPoint : (Set<FileInfo>) settings.mountPoints) {
            array.put(PackingUtils.pack(mountPoint));
        }
        object.put("mountPoints", array);
        return object;
    }

    @Override
    public Packable unpack(JSONObject object) throws JSONException {
        return fromJson(object);
    }
}
