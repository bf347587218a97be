/*
 * Exercises browsing in the folder screen under Robolectric. Each test builds the same small tree
 * in a temporary folder, opens it through Driver, and drives the list by taps, long presses, a
 * swipe gesture and menu clicks. Results are read back from row text, icon resource ids, window
 * titles, started intents and the details screen. Work that finishes later is awaited with waitFor
 * or by running main-looper tasks, so assertions run only once the screen has caught up.
 */
package info.qfm.ui.directory;

import static info.qfm.Driver.app;
import static info.qfm.Driver.longPress;
import static info.qfm.Driver.rows;
import static info.qfm.Driver.tap;
import static info.qfm.Driver.visibleItems;
import static info.qfm.Driver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import info.qfm.Driver;
import info.qfm.R;
import info.qfm.cache.lists.ListRequest;
import info.qfm.storage.FileDisplayUtils;
import info.qfm.task.ActivityTask;
import info.qfm.task.TaskMessage;
import info.qfm.ui.info.InfoActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File storage;
    /**
     * The folder screen under test and its file list; a test replaces both after it moves into a
     * subfolder.
     */
    private DirectoryActivity activity;
    private ListView list;

    /** storage/ holds docs/inner/, music/ and notes.txt. */
    @Before
    public void makeTree() throws Exception {
        storage = tmp.newFolder("storage");
        // mkdirs makes docs and docs/inner in one call, so storage holds three entries: docs,
        // music and notes.txt.
        new File(storage, "docs/inner").mkdirs();
        new File(storage, "music").mkdir();
        // Six bytes, which the row and the details screen show as "6 B".
        Files.write(new File(storage, "notes.txt").toPath(), "hello\n".getBytes());
    }

    private void openStorage() throws Exception {
        // The title counts only the three top-level entries, not inner.
        activity = Driver.openStorage(storage, "storage - 3 files");
        list = activity.findViewById(R.id.lv_files);
    }

    private int icon(int position) {
        // Reads which drawable resource the row's icon was made from, so folder and text-file
        // icons can be told apart.
        ImageView icon = Driver.row(list, position).findViewById(R.id.iv_icon);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    /** J2 and J3: a mount opens sorted by name with icons and summaries; a folder row opens it. */
    @Test
    public void opensMountAndSubfolder() throws Exception {
        openStorage();

        List<String> rows = rows(list);
        assertEquals(3, rows.size());
        // The docs row shows its name, then a size in plain bytes or in KB with three decimals
        // (the pattern accepts either), then its age in seconds.
        assertTrue(rows.get(0), rows.get(0).matches("docs \\| \\d+(\\.\\d{3} KB| B)  \\d+ seconds ago"));
        assertTrue(rows.get(1), rows.get(1).startsWith("music | "));
        assertTrue(rows.get(2), rows.get(2).matches("notes\\.txt \\| 6 B  \\d+ seconds ago"));
        assertEquals(R.drawable.ic_folder, icon(0));
        assertEquals(R.drawable.ic_file_text, icon(2));

        // Tapping the folder row starts a new folder screen for docs, whose one entry is inner.
        tap(list, 0);
        activity = Driver.next(DirectoryActivity.class);
        list = activity.findViewById(R.id.lv_files);
        Driver.waitForTitle(activity, "docs - 1 files");
        assertTrue(rows(list).get(0).startsWith("inner | "));
    }

    /** J4: a swipe down on the list reloads it, and a file added meanwhile shows. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void swipeDownReloads() throws Exception {
        // Real draw traversals give the views a real width for the gesture; the finally block
        // switches them off again so later tests are unaffected.
        ShadowView.setUseRealDrawTraversals(true);
        try {
            openStorage();
            // The file is made after the list has loaded, so only a reload can show it.
            new File(storage, "zz.txt").createNewFile();
            SwipeRefreshLayout swipe = activity.findViewById(R.id.srl_files);
            long start = SystemClock.uptimeMillis();
            float x = swipe.getWidth() / 2f;
            // A 600-pixel pull straight down from y 20: twenty moves 30 pixels and 10 ms apart,
            // then the up event at y 620 after 210 ms.
            swipe.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, 20, 0));
            for (int i = 1; i <= 20; i++) {
                swipe.dispatchTouchEvent(MotionEvent.obtain(start, start + 10 * i, MotionEvent.ACTION_MOVE, x, 20 + 30 * i, 0));
            }
            swipe.dispatchTouchEvent(MotionEvent.obtain(start, start + 210, MotionEvent.ACTION_UP, x, 620, 0));

            // Four rows: the first three plus zz.txt, which sorts last by name.
            waitFor("the new file", () -> activity.adapter.getCount() == 4);
            assertTrue(rows(list).get(3).startsWith("zz.txt | "));
        } finally {
            ShadowView.setUseRealDrawTraversals(false);
        }
    }

    /** J5: a file row opens in an app that views its type, and in none when no app can. */
    @Test
    public void opensFileInViewer() throws Exception {
        openStorage();
        // With no app registered for text/plain, tapping notes.txt starts nothing.
        tap(list, 2);
        // Settling first lets any queued start run before the check.
        Driver.settle();
        assertNull(shadowOf(app()).getNextStartedActivity());

        ComponentName viewer = new ComponentName("org.example.viewer", "org.example.viewer.View");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        // Registers an activity with a VIEW filter for text/plain, so the second tap finds a
        // viewer.
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(viewer, filter);
        tap(list, 2);

        Intent[] started = new Intent[1];
        // The one-element array holds the intent the lambda captures, because a lambda cannot
        // assign a local variable.
        waitFor("the viewer", () -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, started[0].getAction());
        // The intent points at the file by a file uri and names its type.
        assertEquals(Uri.fromFile(new File(storage, "notes.txt")), started[0].getData());
        assertEquals("text/plain", started[0].getType());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** J10: Details shows the shown folder, or the one selected file. */
    @Test
    public void showsDetails() throws Exception {
        openStorage();
        // With nothing selected, Details describes the shown folder itself.
        shadowOf(activity).clickMenuItem(R.id.action_details);
        InfoActivity folder = Driver.next(InfoActivity.class);
        waitFor("the folder's details", () -> text(folder, R.id.tv_name).equals("storage"));
        assertEquals("application/unknown", text(folder, R.id.tv_type));
        // The expected size is what formatSize gives for the folder's own length, so the check
        // holds on any file system.
        assertEquals(FileDisplayUtils.formatSize(storage.length()), text(folder, R.id.tv_size));
        assertTrue(text(folder, R.id.tv_date).matches("\\d+ seconds ago"));

        // A long press selects notes.txt, so Details then describes that file.
        longPress(list, 2);
        shadowOf(activity).clickMenuItem(R.id.action_details);
        InfoActivity file = Driver.next(InfoActivity.class);
        waitFor("the file's details", () -> text(file, R.id.tv_name).equals("notes.txt"));
        assertEquals("text/plain", text(file, R.id.tv_type));
        assertEquals("6 B", text(file, R.id.tv_size));
    }

    /** J10 in a folder opened by its uri alone: Details works before the folder's entry is known. */
    @Test
    public void showsDetailsBeforeTheEntryIsKnown() throws Exception {
        // Queues a ListRequest for the storage uri under the folder screen's task, so the screen
        // starts with the uri alone and no file entry.
        new TaskMessage().setTaskIdFrom(new ActivityTask(DirectoryActivity.class))
                .setPayload(new ListRequest(Uri.fromFile(storage))).send(app());
        // Builds the screen from the intent Driver reports as started for DirectoryActivity, and
        // only creates it.
        activity = Robolectric.buildActivity(DirectoryActivity.class, Driver.started(DirectoryActivity.class)).create().get();
        // Runs main-looper tasks one at a time until the uri is set; at that point currentFile is
        // still null, which is the case this test needs.
        while (activity.currentUri == null) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertNull(activity.currentFile);
        shadowOf(activity).clickMenuItem(R.id.action_details);
        InfoActivity folder = Driver.next(InfoActivity.class);
        waitFor("the folder's details", () -> text(folder, R.id.tv_name).equals("storage"));
    }

    /** J6: long press, taps, Select all and Select none, and a long press to leave. */
    @Test
    public void selectsRows() throws Exception {
        openStorage();
        // Without a selection, the menu offers no Delete.
        assertFalse(visibleItems(Driver.menu(activity)).contains("Delete"));

        // A long press enters selection mode with that row selected; later taps add rows instead
        // of opening them.
        longPress(list, 0);
        assertEquals("1 selected", activity.getTitle().toString());
        tap(list, 2);
        assertEquals("2 selected", activity.getTitle().toString());
        // While some rows are selected the menu offers Select all; once every row is selected it
        // offers Select none.
        assertEquals(Arrays.asList("Delete", "Copy", "Select all"), visibleItems(Driver.menu(activity)));

        shadowOf(activity).clickMenuItem(R.id.action_select_all);
        assertEquals("3 selected", activity.getTitle().toString());
        assertEquals(Arrays.asList("Delete", "Copy", "Select none"), visibleItems(Driver.menu(activity)));
        shadowOf(activity).clickMenuItem(R.id.action_select_none);
        // Select none clears the selection but keeps selection mode, as the title shows.
        assertEquals("0 selected", activity.getTitle().toString());

        // A long press while in selection mode leaves it and brings back the folder title.
        longPress(list, 1);
        assertFalse(activity.selectionMode);
        assertEquals("storage - 3 files", activity.getTitle().toString());
    }
}
