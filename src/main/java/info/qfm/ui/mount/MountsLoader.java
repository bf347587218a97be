/*
 * Requests all mounts by sending an AllItemsRequest to AllItemsHandler with this task as caller.
 * The reply returns through execute, which passes an ItemSet payload to the subclass's onLoaded
 * and ignores other payloads.
 */
package info.qfm.ui.mount;

import android.content.Context;

import info.qfm.cache.all.AllItemsHandler;
import info.qfm.cache.all.AllItemsRequest;
import info.qfm.cache.all.ItemSet;
import info.qfm.task.BackgroundTask;
import info.qfm.task.TaskMessage;
import info.qfm.task.TaskRegistry;

/**
 * Get mounts async.
 */
public abstract class MountsLoader extends BackgroundTask {

  /**
   * Start the loading process.
   */
  public void load(Context context) {
    TaskMessage msg = new TaskMessage()
      .setTaskIdFrom(new AllItemsHandler())
      .setCallerIdFrom(this)
      .setPayload(new AllItemsRequest());
    // The caller id set above lets the handler address its result to this instance.
    TaskRegistry.dispatchTo(context, msg);
  }

  /**
   * When mounts have been loaded.
   */
  abstract public void onLoaded(Context context, ItemSet items);

  /**
   * End the loading process.
   */
  public void unload(Context context) {
  }

  @Override
  public void execute(Context context, TaskMessage msg) {
    if (msg.payload instanceof ItemSet) {
      onLoaded(context, (ItemSet) msg.payload);
    }
  }
}
