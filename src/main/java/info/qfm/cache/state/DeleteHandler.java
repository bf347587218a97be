/*
 * Deletes items in batches and reports progress, keeping its state across messages on the same
 * instance. Each CacheSnapshot adds its task ids and item URIs to the pending sets. Then every
 * pending URI is tried again, including ones that failed before. An EmptyRecord asks for a
 * progress report, which is sent to its caller. The first snapshot also opens ProgressActivity,
 * passing the value of getId() as the payload.
 */
package info.qfm.cache.state;

import android.content.Context;
import android.net.Uri;

import info.qfm.storage.FileInfo;
import info.qfm.storage.StorageRegistry;
import info.qfm.progress.EmptyRecord;
import info.qfm.progress.ProgressEntry;
import info.qfm.progress.ProgressList;
import info.qfm.task.ActivityTask;
import info.qfm.task.BackgroundTask;
import info.qfm.task.TaskMessage;
import info.qfm.ui.directory.RefreshRequest;
import info.qfm.ui.progress.ProgressActivity;

import java.util.HashSet;
import java.util.Set;

public class DeleteHandler extends BackgroundTask {
    /**
     * Task ids from every snapshot so far; each one gets a RefreshRequest after any pass that
     * finds deletedUris non-empty.
     */
    private final Set pendingIds = new HashSet();
    /**
     * URIs still to delete, including ones whose delete threw.
     */
    private final Set pendingUris = new HashSet();
    /**
     * URIs deleted so far. Nothing clears this set, so the counts cover the whole life of the
     * instance.
     */
    private final Set deletedUris = new HashSet();
    /**
     * Makes only the first snapshot open the progress screen.
     */
    private boolean first = true;

    private void deleteUris(Context context, TaskMessage taskMessage) {
        if (this.first) {
            this.first = false;
            new TaskMessage().setTaskIdFrom(new ActivityTask(ProgressActivity.class)).setPayload(getId()).send(context);
        }
        CacheSnapshot snapshot = (CacheSnapshot) taskMessage.payload;
        this.pendingIds.addAll(snapshot.ids);
        Set newUris = new HashSet();
        for (FileInfo item : (Set<FileInfo>) snapshot.items) {
            newUris.add(item.uri);
        }
        // A URI that was already deleted is not queued again when a later snapshot repeats it.
        newUris.removeAll(this.deletedUris);
        this.pendingUris.addAll(newUris);
        // Takes each remaining URI from a copy, in no fixed order, so one that fails does not
        // stop the others.
        for (Uri uri : (Set<Uri>) new HashSet(this.pendingUris)) {
            try {
                StorageRegistry.forUri(uri).delete(uri);
                // A URI leaves the pending set only after its delete returns, so an exception
                // keeps it pending and the progress shows the batch unfinished.
                this.pendingUris.remove(uri);
                this.deletedUris.add(uri);
            } catch (Exception e) {
            }
        }
        // Something is gone: ask the requesting screens to refresh
        if (!this.deletedUris.isEmpty()) {
            // Refreshes go to every id gathered so far, not only to this snapshot's ids. They are
            // sent even when this pass deleted nothing new.
            for (Integer taskId : (Set<Integer>) this.pendingIds) {
                new TaskMessage().setTaskId(taskId).setPayload(new RefreshRequest()).send(context);
            }
        }
    }

    private void reportProgress(Context context, TaskMessage taskMessage) {
        int pendingCount = this.pendingUris.size();
        int deletedCount = this.deletedUris.size();
        String text = String.format("%d of %d deleted", deletedCount, deletedCount + pendingCount);
        ProgressList progressList = new ProgressList();
        // Percent done: 3 deleted and 1 pending give 100 * 3 / 4 = 75.0, with the text "3 of 4
        // deleted".
        progressList.add(new ProgressEntry(100.0f * deletedCount / (deletedCount + pendingCount), text));
        new TaskMessage().setTaskId(taskMessage.callerId).setPayload(progressList).send(context);
    }

    @Override
    public void execute(Context context, TaskMessage taskMessage) {
        // Payloads other than EmptyRecord and CacheSnapshot are ignored.
        if (taskMessage.payload instanceof EmptyRecord) {
            reportProgress(context, taskMessage);
        } else if (taskMessage.payload instanceof CacheSnapshot) {
            deleteUris(context, taskMessage);
        }
    }
}
