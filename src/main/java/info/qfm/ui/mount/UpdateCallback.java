/*
 * Replaces the adapter's items with the sorted ArrayList sent by the sort task, then redraws.
 * Other payloads leave items unchanged but still trigger the redraw.
 */
package info.qfm.ui.mount;

import android.content.Context;

import info.qfm.task.MainThreadTask;
import info.qfm.task.TaskMessage;

import java.util.ArrayList;
import java.util.List;

class UpdateCallback extends MainThreadTask {

  final MountAdapter adapter;

  UpdateCallback(MountAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void execute(Context context, TaskMessage msg) {
    if (msg.payload instanceof ArrayList) {
      adapter.items = (List) msg.payload;
    }
    adapter.notifyDataSetChanged();
  }
}
