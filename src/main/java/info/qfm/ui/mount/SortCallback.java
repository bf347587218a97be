package info.qfm.ui.mount;

import android.content.Context;

import info.qfm.storage.FileInfo;
import info.qfm.task.BackgroundTask;
import info.qfm.task.TaskMessage;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Runs off the main thread. It merges both sources and sorts, then hands a fresh list to
 * UpdateCallback.
 */
class SortCallback extends BackgroundTask {

  final MountAdapter adapter;

  SortCallback(MountAdapter adapter) {
    this.adapter = adapter;
  }

  /**
   * One sort at a time: two sorts on parallel pool threads could post their lists out of order,
   * leaving the older, partial list shown; now the last sort reads both sources and posts last.
   */
  @Override
  public synchronized void execute(Context context, TaskMessage msg) {
    ArrayList<FileInfo> list = new ArrayList<>();
    list.addAll(adapter.mountList);
    // Entries present in both sources are not deduplicated and would show twice.
    list.addAll(adapter.mountInfo.mountPoints);
    Collections.sort(list, adapter.sortOrder);
    new TaskMessage().setTaskIdFrom(adapter.updateCallback).setPayload(list).send(context);
  }
}
