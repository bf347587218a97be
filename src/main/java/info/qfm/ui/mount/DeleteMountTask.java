/*
 * A one-shot settings listener. It rebuilds the received settings without the selected mount
 * points and applies them. After 128 ms it posts RefreshRunnable on the main handler to leave
 * select mode.
 */
package info.qfm.ui.mount;

import android.content.Context;

import info.qfm.settings.Settings;
import info.qfm.settings.SettingsBuilder;
import info.qfm.settings.SettingsListener;
import info.qfm.settings.SettingsManager;
import info.qfm.util.MainHandler;

class DeleteMountTask extends SettingsListener {

  final MountActivity activity;

  DeleteMountTask(MountActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSettingsChanged(Context context, Settings settings) {
    // Unregistering first means it acts only on the first settings delivery after register.
    unregister(context);
    SettingsBuilder sb = new SettingsBuilder().addSettings(settings)
      .removeMountPoints(activity.adapter.getSelected()); // Remove selected.
    SettingsManager.apply(context, sb.build());
    MainHandler.mainHandler.postDelayed(new RefreshRunnable(this), 128);
  }
}
