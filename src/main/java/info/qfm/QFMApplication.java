/*
 * Application subclass that, on creation, makes a CrashHandler the process-wide default handler
 * for uncaught exceptions and then loads settings.
 */
package info.qfm;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import info.qfm.settings.SettingsManager;

public class QFMApplication extends Application {
    public static final Handler mainHandler=new Handler(Looper.getMainLooper());

    private final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    private final Thread.UncaughtExceptionHandler crashHandler = new CrashHandler(this);

    @Override
    public void onCreate() {
        super.onCreate();

        // Installed before settings load, so an exception thrown by SettingsManager.load reaches
        // the crash handler.
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);

        SettingsManager.load(this);
    }


}
