/*
 * Tests the Settings model: its JSON form through PackingUtils, the errors packing raises on bad
 * input, and how SettingsBuilder keys mount points by URI. The mount helper sets name, URI, size,
 * date, type and every FileProperty value. A round trip that loses any of them fails the equality
 * check.
 */
package info.qfm.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import info.qfm.packing.Packable;
import info.qfm.packing.PackingUtils;
import info.qfm.paths.PathPair;
import info.qfm.storage.FileInfo;
import info.qfm.storage.FileProperty;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private static FileInfo mount(String path) {
        FileInfo info = new FileInfo();
        info.name = "music";
        info.uri = Uri.parse(path);
        info.size = 4096L;
        info.lastModified = new Date(1_234_567_890L);
        info.mimeType = PathPair.parse("inode/directory");
        info.properties.addAll(Arrays.asList(FileProperty.values()));
        return info;
    }

    @Test
    public void settingsSurviveJsonRoundTripWithoutUnknownProperties() throws JSONException {
        FileInfo mount = mount("file:///sdcard/music");
        JSONObject json = PackingUtils.pack(new SettingsBuilder().addMountPoint(mount).build());
        // After packing, adds a property name that no FileProperty has, to show that unpacking
        // skips it instead of failing.
        json.getJSONArray("mountPoints").getJSONObject(0).getJSONArray("properties").put("unknown");

        // Parsing the string again makes the load start from plain JSON text rather than from the
        // objects that packing built.
        Settings loaded = (Settings) PackingUtils.unpack(new JSONObject(json.toString()));

        assertEquals(1, loaded.mountPoints.size());
        FileInfo back = (FileInfo) loaded.mountPoints.iterator().next();
        assertEquals(mount, back);
        // The count is still one per FileProperty value, so the unknown name added nothing.
        assertEquals(FileProperty.values().length, back.properties.size());
    }

    @Test
    public void packingRefusesNullMissingTypeAndUnknownType() {
        assertThrows(JSONException.class, () -> PackingUtils.pack(null));
        assertThrows(JSONException.class, () -> PackingUtils.unpack(null));
        assertThrows(JSONException.class, () -> PackingUtils.unpack(new JSONObject()));
        assertThrows(JSONException.class, () -> PackingUtils.unpack(new JSONObject().put("type", "Other")));
        // An anonymous Packable fails on the packing side, as an unknown type name fails on
        // unpacking.
        assertThrows(JSONException.class, () -> PackingUtils.pack(new Packable() {}));
    }

    @Test
    public void builderKeysMountPointsByUri() {
        FileInfo other = mount("file:///sdcard/music");
        other.name = "renamed";
        // Two mount points with the same URI but different names collapse into one, so the URI
        // alone is the key.
        Settings twice = new SettingsBuilder().addMountPoint(mount("file:///sdcard/music")).addMountPoint(other).build();
        assertEquals(1, twice.mountPoints.size());
        assertTrue(new SettingsBuilder().build().mountPoints.addAll(Arrays.asList(other)));
        // The built set keys by URI as well: adding a new FileInfo with an existing URI returns
        // false.
        assertFalse(twice.mountPoints.add(mount("file:///sdcard/music")));

        Settings removed = new SettingsBuilder().addSettings(twice)
                .addMountPoint(mount("file:///sdcard/other")).removeMountPoint(mount("file:///sdcard/music")).build();
        // addSettings copies the one mount, the other URI adds a second, and removing a FileInfo
        // with the first URI leaves only the second: 1 + 1 - 1 = 1.
        assertEquals(1, removed.mountPoints.size());
        assertTrue(removed.mountPoints.contains(mount("file:///sdcard/other")));
    }
}
