/*
 * Process-wide static map from id to Task. Values are soft references, so a task held nowhere else
 * may be cleared, after which lookup returns null.
 */
package info.qfm.task;

import android.content.Context;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

/**
 * TaskRegistry is responsible for matching messages to tasks
 */
public class TaskRegistry {
	static private final Cache<Integer, Task> registry = CacheBuilder.newBuilder().softValues().build();

	static public Task getTask(int id) {
		return registry.getIfPresent(id);
	}
	
	static public void register(Task task) {
		// Replaces any task already registered under the same id.
		registry.put(task.getId(), task);
	}

	/**
	 * Returns false when no task is registered under the message's id.
	 */
	static public boolean dispatchTo(Context context, TaskMessage message) {
		Task task = getTask(message.taskId);
		boolean result = false;
		if (task != null) {
			task.dispatch(context, message);
			result = true;
		}
		return result;
	}
}
