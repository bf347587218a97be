/*
 * Holds the current Settings in a static field, starting from an empty build, and moves them
 * between the listeners and storage. load and apply only send messages to the loader and saver
 * tasks. apply sets the field and broadcasts before it asks for a save.
 */
package info.qfm.settings;

import android.content.Context;

import info.qfm.task.Task;
import info.qfm.task.TaskGroup;
import info.qfm.task.TaskMessage;

public class SettingsManager {
    private static Task loadHandler = new SettingsLoader();
    static TaskGroup dispatcher = new TaskGroup();
    static Settings settings = new SettingsBuilder().build();
    private static Task saveHandler = new SettingsSaver();

    public static void load(Context context) {
        new TaskMessage().setTaskIdFrom(loadHandler).send(context);
    }

    public static void apply(Context context, Settings newSettings) {
        settings = newSettings;
        dispatcher.broadcast(context, newSettings);
        // The saver packs SettingsManager.settings when it runs, not newSettings, so after two
        // quick applies it writes whichever settings are current at that moment.
        new TaskMessage().setTaskIdFrom(saveHandler).send(context);
    }

    public static void register(Context context, Task task) {
        dispatcher.addTask(task);
        // The new listener is sent the current settings at once, without waiting for the next
        // change.
        new TaskMessage().setTaskIdFrom(task).setPayload(settings).send(context);
    }

    public static Settings getSettings(Context context) {
        return settings;
    }

    public static void unregister(Context context, Task task) {
        dispatcher.removeTask(task);
    }
}
