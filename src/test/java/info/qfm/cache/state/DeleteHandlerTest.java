/*
 * Tests DeleteHandler's progress reports and ProgressList's completion rule. A CacheSnapshot sent
 * to the handler deletes its items and sends a RefreshRequest to each id in the snapshot. A later
 * message carrying an EmptyRecord is a poll, answered to its caller id with a one-entry
 * ProgressList. Counts add up across snapshots sent to the same handler instance.
 */
package info.qfm.cache.state;

import static info.qfm.Driver.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import info.qfm.files.FileUtils;
import info.qfm.progress.EmptyRecord;
import info.qfm.progress.ProgressEntry;
import info.qfm.progress.ProgressList;
import info.qfm.storage.FileInfo;
import info.qfm.task.Recorder;
import info.qfm.task.TaskMessage;
import info.qfm.ui.directory.RefreshRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DeleteHandlerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static CacheSnapshot snapshot(FileInfo... items) {
        CacheSnapshot snapshot = new CacheSnapshot();
        for (FileInfo item : items) {
            snapshot.items.add(item);
        }
        return snapshot;
    }

    /**
     * The poll runs on the test thread, and Recorder records as messages are dispatched, so the
     * reply is already in its payloads when execute returns.
     */
    private static ProgressEntry poll(DeleteHandler handler) {
        Recorder caller = new Recorder();
        handler.execute(app(), new TaskMessage().setCallerIdFrom(caller).setPayload(new EmptyRecord()));
        ProgressList list = (ProgressList) caller.payloads.get(0);
        assertEquals(1, list.size());
        return list.get(0);
    }

    /**
     * A poll answers "N of M deleted" with its percent; a URI that can't be deleted stays pending,
     * and the others are still deleted and refreshed.
     */
    @Test
    public void pollReportsDeletedOfAll() throws Exception {
        DeleteHandler handler = new DeleteHandler();
        handler.execute(app(), new TaskMessage().setPayload(snapshot(
                FileUtils.getFileInfo(tmp.newFile("a")), FileUtils.getFileInfo(tmp.newFile("b")))));
        ProgressEntry done = poll(handler);
        assertEquals("2 of 2 deleted", done.label);
        assertEquals(100f, done.percent, 0.001f);

        // A URI under a scheme other than the local files, which the test expects the handler
        // can't delete.
        FileInfo unknown = new FileInfo();
        unknown.uri = Uri.parse("other://host/c");
        File d = tmp.newFile("d");
        Recorder screen = new Recorder();
        CacheSnapshot withUnknown = snapshot(unknown, FileUtils.getFileInfo(d));
        withUnknown.ids.add(screen.getId());
        handler.execute(app(), new TaskMessage().setPayload(withUnknown));
        assertFalse(d.exists());
        assertTrue(screen.payloads.get(0) instanceof RefreshRequest);
        ProgressEntry partly = poll(handler);
        // Counts carry over from the first snapshot: 2 done before plus d makes 3, out of 2 + 2 =
        // 4 items, and 3 / 4 gives 75 percent.
        assertEquals("3 of 4 deleted", partly.label);
        assertEquals(75f, partly.percent, 0.001f);
    }

    @Test
    public void allCompleteNeedsEveryEntryAtHundred() {
        ProgressList list = new ProgressList();
        // An empty list counts as complete, as no entry is below 100.
        assertTrue(ProgressList.allComplete(list));
        list.add(new ProgressEntry(100f, ""));
        list.add(new ProgressEntry(99.9f, ""));
        assertFalse(ProgressList.allComplete(list));
        list.remove(1);
        list.add(new ProgressEntry(150f, ""));
        // Entries at 100 and 150 make the list complete, so the rule is at least 100, not exactly
        // 100.
        assertTrue(ProgressList.allComplete(list));
    }
}
