/*
 * Writes the current SettingsManager.settings, packed to JSON, under the key "Settings" in the
 * private "Settings" preferences that SettingsLoader reads. commit writes synchronously, and
 * synchronized(this) keeps two runs of this saver from overlapping.
 */
package info.qfm.settings;

import android.content.Context;

import info.qfm.packing.PackingUtils;
import info.qfm.task.BackgroundTask;
import info.qfm.task.TaskMessage;

import org.json.JSONException;
import org.json.JSONObject;

final class SettingsSaver extends BackgroundTask {
    SettingsSaver() {
    }

    @Override
    public void execute(Context context, TaskMessage taskMessage) throws JSONException {
        synchronized (this) {
            JSONObject pack = PackingUtils.pack(SettingsManager.settings);
            context.getSharedPreferences("Settings", Context.MODE_PRIVATE).edit().putString("Settings", pack.toString()).commit();
        }
    }
}
