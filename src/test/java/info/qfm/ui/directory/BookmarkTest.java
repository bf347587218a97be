/*
 * Drives the folder screen's bookmark menu item end to end. It opens a subfolder of a temporary
 * storage folder, bookmarks it, and checks the icon, the mount list and the JSON saved under the
 * "Settings" preference key. It then mimics a fresh start by applying default settings, putting
 * the saved JSON back and loading it, and finally unbookmarks the same folder on the same screen.
 * Each step depends on the state the previous step left.
 */
package info.qfm.ui.directory;

import static info.qfm.Driver.app;
import static info.qfm.Driver.rows;
import static info.qfm.Driver.tap;
import static info.qfm.Driver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.widget.ListView;

import info.qfm.Driver;
import info.qfm.R;
import info.qfm.settings.SettingsBuilder;
import info.qfm.settings.SettingsManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BookmarkTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Returns the resource id the bookmark item's icon was built from, so the test can tell the
     * outline icon (not bookmarked) from the filled one (bookmarked).
     */
    private static int bookmarkIcon(DirectoryActivity folder) throws Exception {
        return shadowOf(Driver.menu(folder).findItem(R.id.action_bookmark).getIcon()).getCreatedFromResId();
    }

    /**
     * Reads the saved settings JSON; the empty default means nothing has been saved yet.
     */
    private static String saved(SharedPreferences preferences) {
        return preferences.getString("Settings", "");
    }

    /** J11: the bookmark item toggles the folder as a mount point, saved and loaded again. */
    @Test
    public void bookmarksFolderAcrossStarts() throws Exception {
        File storage = tmp.newFolder("storage");
        new File(storage, "docs").mkdir();
        ListView list = Driver.openStorage(storage, "storage - 1 files").findViewById(R.id.lv_files);
        tap(list, 0);
        DirectoryActivity docs = Driver.next(DirectoryActivity.class);
        Driver.waitForTitle(docs, "docs - 0 files");
        assertEquals(R.drawable.ic_bookmark_border_white_48dp, bookmarkIcon(docs));

        shadowOf(docs).clickMenuItem(R.id.action_bookmark);
        assertEquals(R.drawable.ic_bookmark_white_48dp, bookmarkIcon(docs));
        // Two rows: the new bookmark sorts before the storage folder row.
        assertEquals(Arrays.asList("docs | ", "storage | "), rows(Driver.mountList(2)));
        SharedPreferences preferences = app().getSharedPreferences("Settings", 0);
        // The save may finish after the click, so the test polls until the JSON names the folder.
        waitFor("the saved bookmark", () -> saved(preferences).contains("\"name\":\"docs\""));

        // The next start: the settings in memory are the defaults, the saved JSON is in place.
        String json = saved(preferences);
        // Applying the defaults also saves them, so the test waits for that save before restoring
        // the copy; otherwise a late save could overwrite the restored JSON.
        SettingsManager.apply(app(), new SettingsBuilder().build());
        waitFor("the defaults saved", () -> !saved(preferences).contains("docs"));
        preferences.edit().putString("Settings", json).commit();
        SettingsManager.load(app());
        // Loading may finish later; one mount point means the bookmark came back from the JSON.
        waitFor("the loaded bookmark", () -> SettingsManager.getSettings(app()).mountPoints.size() == 1);
        assertEquals(Arrays.asList("docs | ", "storage | "), rows(Driver.mountList(2)));

        // A second click toggles the bookmark off, which leaves only the storage row.
        shadowOf(docs).clickMenuItem(R.id.action_bookmark);
        assertEquals(R.drawable.ic_bookmark_border_white_48dp, bookmarkIcon(docs));
        assertEquals(Arrays.asList("storage | "), rows(Driver.mountList(1)));
    }
}
