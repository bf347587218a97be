/*
 * Lists a directory for a caller in up to two replies. The first is the listing rebuilt from the
 * caches, if that directory was stored before; the second is a fresh listing from its storage
 * provider. Requests run on this handler's own executor instead of the default dispatch, and each
 * step is timed in the debug log. The fresh listing is cached only after it is sent, so it becomes
 * the cached answer for the next request.
 */
package info.qfm.cache.lists;

import android.content.Context;
import android.util.Log;

import info.qfm.task.BackgroundTask;
import info.qfm.task.TaskExecutors;
import info.qfm.task.TaskMessage;
import info.qfm.task.TaskRunnable;

import java.util.concurrent.ThreadPoolExecutor;

public class ListHandler extends BackgroundTask {
    /**
     * Created for each handler instance by TaskExecutors with the arguments 8 and normal thread
     * priority; dispatch submits every message to it.
     */
    private final ThreadPoolExecutor executor = TaskExecutors.newExecutor(8, Thread.NORM_PRIORITY);

    @Override
    public void dispatch(Context context, TaskMessage taskMessage) {
        // Hands the message, along with this handler and the context, to the pool as a
        // TaskRunnable.
        this.executor.submit(new TaskRunnable(context, this, taskMessage));
    }

    @Override
    public void execute(Context context, TaskMessage taskMessage) {
        if (taskMessage.payload instanceof ListRequest) {
            ListRequest listRequest = (ListRequest) taskMessage.payload;
            // Send the cached listing first, then the fresh one
            long cacheStartMillis = System.currentTimeMillis();
            ListResult listCached = ListHelper.listCached(listRequest);
            if (listCached != null) {
                Log.d("", String.format("Cache listed %d in %d ms", listCached.items.size(), System.currentTimeMillis() - cacheStartMillis));
                new TaskMessage().setTaskId(taskMessage.callerId).setPayload(listCached).send(context);
            }
            long listStartMillis = System.currentTimeMillis();
            ListResult listItems = ListHelper.listItems(listRequest.uri);
            Log.d("", String.format("Listed %d in %d ms", listItems.items.size(), System.currentTimeMillis() - listStartMillis));
            new TaskMessage().setTaskId(taskMessage.callerId).setPayload(listItems).send(context);
            // Storing after the send keeps the fresh reply from waiting on cache writes. This
            // updates each item and replaces the directory's URI set.
            ListHelper.storeItems(listItems);
        }
    }
}
