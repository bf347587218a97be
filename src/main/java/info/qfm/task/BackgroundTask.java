package info.qfm.task;

import android.content.Context;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * BackgroundTask executes tasks in the background
 *
 */
public abstract class BackgroundTask extends BaseTask {
	/**
	 * Shared by every background task: eight threads at normal priority.
	 */
	final private static ThreadPoolExecutor executor = TaskExecutors.newExecutor(8, Thread.NORM_PRIORITY);
	@Override
	public void dispatch(Context context, TaskMessage message) {
		// Runs on a pool thread, never on the caller's thread.
		executor.submit(new TaskRunnable(context, this, message));
	}
}
