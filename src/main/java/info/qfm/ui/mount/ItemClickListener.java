package info.qfm.ui.mount;

import android.view.View;
import android.widget.AdapterView;

import info.qfm.storage.FileDisplayUtils;
import info.qfm.storage.FileInfo;
import info.qfm.task.ActivityTask;
import info.qfm.task.TaskMessage;
import info.qfm.ui.directory.DirectoryActivity;

/**
 * Mount list onclick. In select mode the clicked item is toggled; otherwise,
 * if the FileInfo is a directory, it is opened in a new DirectoryActivity.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {

  final MountActivity activity;

  ItemClickListener(MountActivity activity) {
    this.activity = activity;
  }

  /**
   * In select mode a click only toggles the item; otherwise only directories open, and other files
   * are ignored.
   */
  @Override
  public void onItemClick(AdapterView adapterView, View view, final int i, final long l) {
    if (activity.selectionMode) {
      // Toggle the file under the click.
      FileInfo selected = (FileInfo) activity.adapter.getItem(i);
      activity.adapter.toggleSelection(selected);
      activity.adapter.notifyDataSetChanged();
      activity.updateMenu();
    } else {
      // Takes the item from the AdapterView, which for this list is the same MountAdapter used by
      // the selection branch.
      final FileInfo fileInfo = (FileInfo) adapterView.getItemAtPosition(i);
      if (FileDisplayUtils.isDirectory(fileInfo)) {
        // Start a task for the directory activity.
        new TaskMessage()
          .setTaskIdFrom(new ActivityTask(DirectoryActivity.class))
          .setPayload(fileInfo)
          .send(activity);
      }
    }
  }
}
