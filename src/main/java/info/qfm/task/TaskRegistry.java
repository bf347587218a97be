package info.qfm.task;

import android.content.Context;

/**
 * TaskRegistry is responsible for matching messages to tasks
 */
public class TaskRegistry {
	/**
	 * Maps task ids to tasks; registering the same id again replaces the entry.
	 */
	static private final com.google.b.b.d registry = com.google.b.b.e.a().i().p();

	static public Task getTask(int id) {
		return (Task) registry.a(Integer.valueOf(id));
	}
	
	static public void register(Task task) {
		registry.a(Integer.valueOf(task.getId()), task);
	}

	/**
	 * Returns false when no task is registered under message.taskId.
	 */
	static public boolean dispatchTo(Context context, TaskMessage message) {
		Task task = (Task) registry.a(Integer.valueOf(message.taskId));
		boolean result = false;
		if (task != null) {
			task.dispatch(context, message);
			result = true;
		}
		return result;
	}
}
