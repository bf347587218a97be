/*
 * Answers an AllItemsRequest with the root items of every registered storage provider, merged into
 * one ItemSet. The roots are cached in ItemStore by URI before the set is sent back to the task
 * named by the request's callerId. Other payloads are ignored.
 */
package info.qfm.cache.all;

import android.content.Context;

import info.qfm.storage.StorageProvider;
import info.qfm.storage.StorageRegistry;
import info.qfm.cache.items.ItemStore;
import info.qfm.task.BackgroundTask;
import info.qfm.task.TaskMessage;

import java.util.Collection;

public class AllItemsHandler extends BackgroundTask {
    @Override
    public void execute(Context context, TaskMessage taskMessage) {
        if (taskMessage.payload instanceof AllItemsRequest) {
            ItemSet itemSet = new ItemSet();
            for (StorageProvider provider : (Collection<StorageProvider>) StorageRegistry.getAllProviders()) {
                itemSet.addAll(provider.getRoots());
            }
            ItemStore.putItems(itemSet);
            new TaskMessage().setTaskId(taskMessage.callerId).setPayload(itemSet).send(context);
        }
    }
}
