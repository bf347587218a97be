/*
 * Checks the editing flows started from the folder screen (create, delete, rename, copy and paste)
 * against a real temporary tree. Each test starts from the screen opened in setup, opens a form or
 * confirm screen through a menu item, takes it with Driver.next, and then checks both the files on
 * disk and the refreshed title or rows. The work may finish after the click, so the tests wait on
 * titles, rows or file contents instead of asserting at once.
 */
package info.qfm.ui.directory;

import static info.qfm.Driver.longPress;
import static info.qfm.Driver.rows;
import static info.qfm.Driver.settle;
import static info.qfm.Driver.tap;
import static info.qfm.Driver.waitFor;
import static info.qfm.Driver.waitForTitle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import info.qfm.Driver;
import info.qfm.R;
import info.qfm.ui.ActivityList;
import info.qfm.ui.create.CreateActivity;
import info.qfm.ui.delete.ConfirmDeleteActivity;
import info.qfm.ui.progress.ProgressActivity;
import info.qfm.ui.rename.RenameActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File storage;
    private DirectoryActivity activity;
    private ListView list;

    /** storage/ holds dest/, docs/a.txt, docs/inner/b.txt and notes.txt. */
    @Before
    public void openTree() throws Exception {
        storage = tmp.newFolder("storage");
        new File(storage, "dest").mkdir();
        new File(storage, "docs/inner").mkdirs();
        Files.write(new File(storage, "docs/a.txt").toPath(), "A".getBytes());
        Files.write(new File(storage, "docs/inner/b.txt").toPath(), "BB".getBytes());
        // Three top-level entries sorted by name: dest is row 0, docs row 1 and notes.txt row 2.
        Files.write(new File(storage, "notes.txt").toPath(), "hello\n".getBytes());
        activity = Driver.openStorage(storage, "storage - 3 files");
        list = activity.findViewById(R.id.lv_files);
    }

    /**
     * Opens the New form from the folder screen's menu and types the name; the caller picks the
     * kind and presses OK or Cancel.
     */
    private CreateActivity newForm(String name) throws Exception {
        shadowOf(activity).clickMenuItem(R.id.action_new);
        CreateActivity form = Driver.next(CreateActivity.class);
        ((EditText) form.findViewById(R.id.et_name)).setText(name);
        return form;
    }

    /**
     * J7: New creates a folder or a file in the shown folder; no name or Cancel creates nothing, and
     * after a name that is taken the form creates the kind chosen next.
     */
    @Test
    public void createsFolderAndFile() throws Exception {
        CreateActivity form = newForm("");
        // An empty name keeps the form open.
        shadowOf(form).clickMenuItem(R.id.action_ok);
        settle();
        assertFalse(form.isFinishing());
        ((EditText) form.findViewById(R.id.et_name)).setText("never");
        // Cancel closes the form; the last check of the test shows that never was not created.
        shadowOf(form).clickMenuItem(R.id.action_cancel);
        assertTrue(form.isFinishing());

        CreateActivity folderForm = newForm("made");
        ((RadioButton) folderForm.findViewById(R.id.rb_directory)).setChecked(true);
        shadowOf(folderForm).clickMenuItem(R.id.action_ok);
        waitForTitle(activity, "storage - 4 files");
        assertTrue(folderForm.isFinishing());
        assertTrue(new File(storage, "made").isDirectory());
        // The new folder sorts between docs and notes.txt, so it takes row 2.
        assertTrue(rows(list).get(2).startsWith("made | "));

        // A second folder named made is refused and the form stays open; switching to a file named
        // made.txt then succeeds from the same form.
        CreateActivity fileForm = newForm("made");
        ((RadioButton) fileForm.findViewById(R.id.rb_directory)).setChecked(true);
        shadowOf(fileForm).clickMenuItem(R.id.action_ok);
        settle();
        assertFalse(fileForm.isFinishing());
        ((RadioButton) fileForm.findViewById(R.id.rb_file)).setChecked(true);
        ((EditText) fileForm.findViewById(R.id.et_name)).setText("made.txt");
        shadowOf(fileForm).clickMenuItem(R.id.action_ok);
        waitForTitle(activity, "storage - 5 files");
        assertTrue(new File(storage, "made.txt").isFile());
        assertFalse(new File(storage, "never").exists());
    }

    /**
     * Selects the given rows by long pressing the first and tapping the rest, then opens the
     * confirm screen and waits until it lists one row per position.
     */
    private ConfirmDeleteActivity confirmDelete(int... positions) throws Exception {
        // A long press while selection mode is still on from an earlier call would leave the mode
        // instead of selecting, so the helper waits for it to end.
        waitFor("selection mode to end", () -> !activity.selectionMode);
        longPress(list, positions[0]);
        for (int i = 1; i < positions.length; i++) {
            tap(list, positions[i]);
        }
        shadowOf(activity).clickMenuItem(R.id.action_delete);
        ConfirmDeleteActivity confirm = Driver.next(ConfirmDeleteActivity.class);
        ListView confirmList = confirm.findViewById(R.id.lv_files);
        waitFor("the files to confirm", () -> confirmList.getAdapter().getCount() == positions.length);
        return confirm;
    }

    /** J8: Delete asks first, then deletes files and whole folders and shows its progress. */
    @Test
    public void deletesSelection() throws Exception {
        ConfirmDeleteActivity cancelled = confirmDelete(2);
        shadowOf(cancelled).clickMenuItem(R.id.action_cancel);
        assertTrue(cancelled.isFinishing());

        ConfirmDeleteActivity confirm = confirmDelete(1, 2);
        List<String> names = rows(confirm.findViewById(R.id.lv_files));
        // Keeps the name before " | " and sorts, so the check does not depend on the confirm
        // screen's order.
        names.replaceAll(row -> row.substring(0, row.indexOf(" | ")));
        names.sort(null);
        assertEquals(Arrays.asList("docs", "notes.txt"), names);
        shadowOf(confirm).clickMenuItem(R.id.action_ok);

        ProgressActivity progress = Driver.next(ProgressActivity.class);
        LinearLayout bars = progress.findViewById(R.id.ll_progress);
        // One bar for the delete job, which must reach 100 before the screen closes.
        waitFor("a full bar", () -> bars.getChildCount() == 1
                && ((ProgressBar) bars.getChildAt(0)).getProgress() == 100);
        waitFor("the progress screen to close", progress::isFinishing);
        assertFalse(new File(storage, "docs").exists());
        assertFalse(new File(storage, "notes.txt").exists());
        // Only dest is left.
        waitForTitle(activity, "storage - 1 files");
    }

    /** J14: Rename gives the one selected file a new name; an empty name renames nothing. */
    @Test
    public void renamesFile() throws Exception {
        // Selects notes.txt, row 2; the rename form starts filled with its current name.
        longPress(list, 2);
        shadowOf(activity).clickMenuItem(R.id.action_rename);
        RenameActivity form = Driver.next(RenameActivity.class);
        EditText name = form.findViewById(R.id.et_name);
        assertEquals("notes.txt", name.getText().toString());
        name.setText("");
        shadowOf(form).clickMenuItem(R.id.action_ok);
        settle();
        assertFalse(form.isFinishing());
        // The folder screen has left selection mode even though nothing was renamed.
        assertFalse(activity.selectionMode);

        name.setText("renamed.txt");
        shadowOf(form).clickMenuItem(R.id.action_ok);
        // The count stays 3, and renamed.txt still sorts after docs, so it takes row 2.
        waitFor("the renamed row", () -> rows(list).size() == 3 && rows(list).get(2).startsWith("renamed.txt | "));
        assertTrue(form.isFinishing());
        assertFalse(new File(storage, "notes.txt").exists());
        // The content moved with the name.
        assertArrayEquals("hello\n".getBytes(), read(new File(storage, "renamed.txt")));
    }

    /**
     * Returns null for a missing or unreadable file, so the copy test's comparisons fail until the
     * copy exists.
     */
    private static byte[] read(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            return null;
        }
    }

    /** J9: Copy, then Paste in another folder copies the files and the whole folder tree. */
    @Test
    public void copiesAndPastesTree() throws Exception {
        // Selects docs and notes.txt, copies them, then opens dest (row 0) in a new folder screen.
        longPress(list, 1);
        tap(list, 2);
        shadowOf(activity).clickMenuItem(R.id.action_copy);
        tap(list, 0);
        DirectoryActivity dest = Driver.next(DirectoryActivity.class);
        waitForTitle(dest, "dest - 0 files");

        shadowOf(dest).clickMenuItem(R.id.action_paste);
        assertTrue(ActivityList.entries.isEmpty());
        String[] copied = {"notes.txt", "docs/a.txt", "docs/inner/b.txt"};
        // Compares each source file with its copy under dest byte for byte, and keeps waiting
        // until all three match.
        waitFor("the copied tree", () -> {
            for (String path : copied) {
                if (!Arrays.equals(read(new File(storage, path)), read(new File(storage, "dest/" + path)))) {
                    return false;
                }
            }
            return true;
        });
        // Checks one known content directly, because Arrays.equals treats two nulls as equal and
        // the loop above would pass if both sides were unreadable.
        assertArrayEquals("BB".getBytes(), read(new File(storage, "dest/docs/inner/b.txt")));
    }
}
