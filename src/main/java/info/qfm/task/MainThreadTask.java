/*
 * Tasks whose execute runs on the main thread: dispatch wraps each message in a TaskRunnable and
 * posts it to a handler bound to the main looper.
 */
package info.qfm.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * MainThreadTask runs tasks on the main thread
 *
 */
public abstract class MainThreadTask extends BaseTask {
	final private static Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public void dispatch(Context context, TaskMessage message) {
		handler.post(new TaskRunnable(context, this, message));
	}
}
