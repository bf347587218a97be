/*
 * Opens one stored item in another app. The FileInfo is captured at construction; execute resolves
 * its URI to a file through the matching storage provider, builds a view intent with the item's
 * MIME type and starts it through IntentUtils. The message's payload is not read.
 */
package info.qfm.cache.actions;

import android.content.Context;

import info.qfm.storage.FileInfo;
import info.qfm.storage.StorageRegistry;
import info.qfm.task.BackgroundTask;
import info.qfm.task.TaskMessage;
import info.qfm.util.IntentUtils;

public class ItemOpenHandler extends BackgroundTask {
    private final FileInfo item;

    public ItemOpenHandler(FileInfo fileInfo) {
        this.item = fileInfo;
    }

    @Override
    public void execute(Context context, TaskMessage taskMessage) {
        IntentUtils.startIntentSafely(context, IntentUtils.buildViewIntent(StorageRegistry.forUri(this.item.uri).toFile(this.item.uri), this.item.mimeType));
    }
}
