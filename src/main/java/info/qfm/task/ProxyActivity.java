/*
 * Activity that takes part in task messaging. onCreate reads the id of the ActivityTask that
 * started it, takes that id as its own and attaches to the task. onDestroy detaches and hands the
 * id back to the task.
 */
package info.qfm.task;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * ProxyActivity represents an android activity using the Task interface
 *
 */
public abstract class ProxyActivity extends Activity implements Task {
	final static private Handler mainHandler = new Handler(Looper.getMainLooper());
	private int taskId;
	private ActivityTask task;

	@Override
	public void dispatch(Context context, TaskMessage message) {
		// The context argument is ignored; execute always receives this activity as its context on
		// the main thread.
		mainHandler.post(new TaskRunnable(this, this, message));
	}
	
	@Override
	public int getId() {
		return taskId;
	}
	
	/**
	 *  registers this activity and attaches it to the ActivityTask that started it
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without the extra, the id is -1 and no ActivityTask is found, so nothing is attached.
		taskId = getIntent().getIntExtra("proxyTask", -1);
		Task foundTask = TaskRegistry.getTask(taskId);
		// This replaces the ActivityTask under the shared id, so messages sent to that id reach
		// this activity while it lives.
		TaskRegistry.register(this);
		if (foundTask instanceof ActivityTask) {
			task = (ActivityTask) foundTask;
			task.attach(this);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (task != null) {
			task.detach();
			// Puts the task back under the id so that later messages reach it again.
			TaskRegistry.register(task);
		}
	}
}
