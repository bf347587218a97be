package info.qfm.task;

import android.content.Context;

import java.io.IOException;

import org.json.JSONException;

/**
 * A Task implementor can dispatch messages to other tasks.
 * Task sends TaskMessage to the registered Task's dispatch and execute
 */
public interface Task {
	/**
	 * dispatch forwards a TaskMessage to the appropriate TaskExecutor
	 * context is the caller's context, as an Activity or execution thread
	 */
	void dispatch(Context context, TaskMessage message);
	/**
	 * Exceptions thrown here are reported to the caller by TaskRunnable.
	 */
	void execute(Context context, TaskMessage message) throws IOException, InterruptedException, JSONException;
	/**
	 * Key under which the task is registered and addressed.
	 */
	public int getId();
}
