/*
 * Stores each loaded mount set in the adapter and sends the sort task, which merges it with
 * settings mount points and refreshes the list.
 */
package info.qfm.ui.mount;

import android.content.Context;

import info.qfm.cache.all.ItemSet;
import info.qfm.task.TaskMessage;

class MountsLoadedCallback extends MountsLoader {

  final MountAdapter adapter;

  MountsLoadedCallback(MountAdapter adapter) {
    super();
    this.adapter = adapter;
  }

  @Override
  public void onLoaded(Context context, ItemSet items) {
    adapter.mountList = items;
    new TaskMessage().setTaskIdFrom(adapter.sorter).send(context);
  }
}
