/*
 * Answers a UriKey request with ItemResult replies for one item, sent to the request's callerId.
 * The item is always fetched again from its storage provider, stored in ItemStore over the old
 * entry, and sent. The caller therefore gets two replies on a cache hit and one on a miss.
 */
package info.qfm.cache.items;

import android.content.Context;

import info.qfm.storage.FileInfo;
import info.qfm.storage.StorageRegistry;
import info.qfm.task.BackgroundTask;
import info.qfm.task.TaskMessage;

public class ItemHandler extends BackgroundTask {
    @Override
    public void execute(Context context, TaskMessage taskMessage) {
        if (taskMessage.payload instanceof UriKey) {
            UriKey uriKey = (UriKey) taskMessage.payload;
            // Answer from the cache first, then with fresh data
            FileInfo item = ItemStore.getItem(uriKey.uri);
            if (item != null) {
                new TaskMessage().setTaskId(taskMessage.callerId).setPayload(new ItemResult(item)).send(context);
            }
            FileInfo fileInfo = StorageRegistry.forUri(uriKey.uri).getFileInfo(uriKey.uri);
            ItemStore.putItem(fileInfo);
            new TaskMessage().setTaskId(taskMessage.callerId).setPayload(new ItemResult(fileInfo)).send(context);
        }
    }
}
