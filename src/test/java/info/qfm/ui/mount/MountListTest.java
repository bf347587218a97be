/*
 * Tests the mount list screen. Each test points external storage at a temporary folder and resets
 * the settings to their defaults. It then reads the list rows through Driver.mountList, passing
 * the expected row count. Bookmarks are added by applying built settings and removed through the
 * screen's selection and Delete menu, and the saved JSON is checked afterwards.
 */
package info.qfm.ui.mount;

import static info.qfm.Driver.app;
import static info.qfm.Driver.rows;
import static info.qfm.Driver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.widget.ListView;

import info.qfm.Driver;
import info.qfm.QFMApplication;
import info.qfm.R;
import info.qfm.files.FileUtils;
import info.qfm.settings.SettingsBuilder;
import info.qfm.settings.SettingsManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MountListTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File storage;

    @Before
    public void setUp() throws Exception {
        storage = tmp.newFolder("storage");
        // The storage row takes its name from this folder, which is why it reads "storage | ".
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        // Starts every test from default settings, so no bookmark is carried over.
        SettingsManager.apply(app(), new SettingsBuilder().build());
    }

    /** J1: the app starts as the launcher starts it and lists the storage folder, then bookmarks. */
    @Test
    public void startListsStorageFolderAndBookmarks() throws Exception {
        ListView list = Driver.mountList(1);
        assertTrue(app() instanceof QFMApplication);
        assertTrue(list.getContext() instanceof MountActivity);
        assertEquals(Arrays.asList("storage | "), rows(list));

        File bookmark = tmp.newFolder("alpha");
        // Applying new settings is enough for the list to show the bookmark, sorted before the
        // storage row.
        SettingsManager.apply(app(), new SettingsBuilder().addMountPoint(FileUtils.getFileInfo(bookmark)).build());
        assertEquals(Arrays.asList("alpha | ", "storage | "), rows(Driver.mountList(2)));
    }

    /** J12: a long press selects a bookmark row and Delete removes it from the settings. */
    @Test
    public void deletesSelectedBookmark() throws Exception {
        SettingsManager.apply(app(), new SettingsBuilder().addMountPoint(FileUtils.getFileInfo(tmp.newFolder("alpha"))).build());
        ListView list = Driver.mountList(2);
        MountActivity activity = (MountActivity) list.getContext();

        Driver.longPress(list, 0);
        // In selection mode on a bookmark row, the menu offers only Delete.
        assertEquals(Arrays.asList("Delete"), Driver.visibleItems(Driver.menu(activity)));
        shadowOf(activity).clickMenuItem(R.id.action_delete);

        SharedPreferences preferences = app().getSharedPreferences("Settings", 0);
        waitFor("the row to go", () -> rows(list).equals(Arrays.asList("storage | ")));
        // Once the bookmark is gone, the saved JSON holds an empty mountPoints array.
        waitFor("the saved settings", () -> preferences.getString("Settings", "").contains("\"mountPoints\":[]"));
        waitFor("selection mode to end", () -> !activity.selectionMode);
        // After selection mode ends, the menu offers only New.
        assertEquals(Arrays.asList("New"), Driver.visibleItems(Driver.menu(activity)));
    }
}
