/*
 * Reads the saved settings from the private "Settings" preferences under the key "Settings". It
 * unpacks them, stores them in SettingsManager.settings and broadcasts them to the listeners.
 */
package info.qfm.settings;

import android.content.Context;

import info.qfm.packing.PackingUtils;
import info.qfm.task.BackgroundTask;
import info.qfm.task.TaskMessage;

import org.json.JSONException;
import org.json.JSONObject;

final class SettingsLoader extends BackgroundTask {
    SettingsLoader() {
    }

    @Override
    public void execute(Context context, TaskMessage taskMessage) throws JSONException {
        synchronized (this) {
            String string = context.getSharedPreferences("Settings", Context.MODE_PRIVATE).getString("Settings", null);
            // When nothing is saved yet, the default empty settings stay in place and nothing is
            // broadcast. Malformed JSON throws from execute.
            if (string != null) {
                // The cast fails if the stored "type" names a packer other than the Settings one.
                SettingsManager.settings = (Settings) PackingUtils.unpack(new JSONObject(string));
                SettingsManager.dispatcher.broadcast(context, SettingsManager.settings);
            }
        }
    }
}
