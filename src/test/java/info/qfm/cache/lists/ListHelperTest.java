/*
 * Checks the cache of folder listings. A listing is absent until the folder has been listed and
 * stored. Once stored, a listing comes from the cached items, so an item removed from ItemStore
 * drops out of it although its file is still on disk.
 */
package info.qfm.cache.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;

import info.qfm.cache.items.ItemStore;
import info.qfm.files.FileUtils;
import info.qfm.storage.FileInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ListHelperTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void cachedListingIsNullUntilListedAndLeavesOutDroppedItems() throws Exception {
        File folder = tmp.newFolder("cached");
        new File(folder, "kept").createNewFile();
        new File(folder, "dropped").createNewFile();
        Uri uri = FileUtils.toUri(folder);
        // No listing has been stored for this new folder yet, so the cache answers null rather
        // than an empty result.
        assertNull(ListHelper.listCached(new ListRequest(uri)));

        ListHelper.storeItems(ListHelper.listItems(uri));
        // Only the cache entry goes and the file stays on disk, so its absence below comes from
        // the item store.
        ItemStore.removeItem(FileUtils.toUri(new File(folder, "dropped")));

        ListResult cached = ListHelper.listCached(new ListRequest(uri));
        assertEquals(Collections.singleton("kept"), names(cached));
    }

    private static Set<String> names(ListResult result) {
        Set<String> names = new HashSet<>();
        for (Object item : result.items) {
            names.add(((FileInfo) item).name);
        }
        return names;
    }
}
