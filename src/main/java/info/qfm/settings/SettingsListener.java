/*
 * Base for code that reacts to settings. register adds the listener to SettingsManager's
 * dispatcher, which straight away sends it the current settings. After that, each load or apply
 * reaches onSettingsChanged through execute, which ignores payloads other than Settings.
 */
package info.qfm.settings;

import android.content.Context;

import info.qfm.task.BackgroundTask;
import info.qfm.task.TaskMessage;

public abstract class SettingsListener extends BackgroundTask {
    public void register(Context context) {
        SettingsManager.register(context, this);
    }

    public abstract void onSettingsChanged(Context context, Settings settings);

    public void unregister(Context context) {
        SettingsManager.unregister(context, this);
    }

    @Override
    public void execute(Context context, TaskMessage taskMessage) {
        if (taskMessage.payload instanceof Settings) {
            onSettingsChanged(context, (Settings) taskMessage.payload);
        }
    }
}
