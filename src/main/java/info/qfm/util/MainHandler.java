/*
 * Shared handler on the main looper; runnables posted to it run on the UI thread.
 */
package info.qfm.util;

import android.os.Handler;
import android.os.Looper;

public class MainHandler {
    static public final Handler mainHandler = new Handler(Looper.getMainLooper());
}
