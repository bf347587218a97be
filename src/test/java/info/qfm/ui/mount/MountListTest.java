package info.qfm.ui.mount;

import static info.qfm.Driver.app;
import static info.qfm.Driver.rows;
import static info.qfm.Driver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import info.qfm.Driver;
import info.qfm.QFMApplication;
import info.qfm.R;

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

    /** J1: the app starts as the launcher starts it and lists the device's storage folder. */
    @Test
    public void startListsStorageFolder() throws Exception {
        File storage = tmp.newFolder("storage");
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());

        Activity activity = Driver.launch();

        assertTrue(app() instanceof QFMApplication);
        assertTrue(activity instanceof MountActivity);
        ListView list = activity.findViewById(R.id.lv_files);
        waitFor("the storage row", () -> rows(list).size() == 1);
        assertEquals(Arrays.asList("storage | "), rows(list));
    }
}
