/*
 * Stores each settings update as the adapter's mountInfo and sends the sort task, which merges
 * settings mount points with loaded mounts.
 */
package info.qfm.ui.mount;

import android.content.Context;

import info.qfm.settings.Settings;
import info.qfm.settings.SettingsListener;
import info.qfm.task.TaskMessage;

class InfoLoadedCallback extends SettingsListener {

  final MountAdapter adapter;

  InfoLoadedCallback(MountAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onSettingsChanged(Context context, Settings settings) {
    adapter.mountInfo = settings;
    new TaskMessage().setTaskIdFrom(adapter.sorter).send(context);
  }
}
