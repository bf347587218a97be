/*
 * Handles replies to the item request sent by loadDirectory: the item of an ItemResult becomes the
 * activity's currentFile, which also refreshes the title and menu; other payloads are ignored.
 */
package info.qfm.ui.directory;

import android.content.Context;

import info.qfm.storage.FileInfo;
import info.qfm.cache.items.ItemResult;
import info.qfm.task.MainThreadTask;
import info.qfm.task.TaskMessage;

class EntryListener extends MainThreadTask {
    final DirectoryActivity activity;

    EntryListener(DirectoryActivity activity){
        this.activity = activity;
    }

    @Override
    public void execute(Context context, TaskMessage message) {
        if(message.payload instanceof ItemResult){
            ItemResult result = (ItemResult) message.payload;
            FileInfo info = result.item;
            activity.setCurrentFile(info);
        }
    }
}
