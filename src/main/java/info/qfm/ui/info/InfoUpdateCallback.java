package info.qfm.ui.info;

import android.content.Context;

import info.qfm.storage.FileInfo;
import info.qfm.cache.items.ItemResult;
import info.qfm.task.MainThreadTask;
import info.qfm.task.TaskMessage;

/**
 * Main-thread receiver for the item lookup started by InfoActivity; it copies the found item into
 * the activity and redraws it.
 */
class InfoUpdateCallback extends MainThreadTask {

  final InfoActivity activity;

  InfoUpdateCallback(InfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void execute(Context context, TaskMessage msg) {
    if (msg.payload instanceof ItemResult) {
      ItemResult response = (ItemResult) msg.payload;
      FileInfo item = response.item;
      // uri and mount are set together so a later loadDetails looks up the same item.
      activity.uri = item.uri;
      activity.mount = item;
      activity.showDetails();
    }
  }
}
