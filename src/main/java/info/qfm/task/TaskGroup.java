/*
 * Holds task ids to broadcast one payload to. Each id gets a new TaskMessage.
 */
package info.qfm.task;

import android.content.Context;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class TaskGroup {
	private final Set<Integer > taskIds = new HashSet<>();
	
	synchronized public void broadcast(Context context, Serializable data) {
		for (Iterator<Integer> iter = taskIds.iterator(); iter.hasNext();) {
			TaskMessage taskItem = new TaskMessage().setTaskId(iter.next()).setPayload(data);
			// An id whose task the registry no longer holds is removed from the group, so later
			// broadcasts skip it.
			if (!TaskRegistry.dispatchTo(context, taskItem)) {
				iter.remove();
			}
		}
	}
	
	public void addTask(Task task) {
		taskIds.add(task.getId());
	}
	
	public void removeTask(Task task) {
		taskIds.remove(task.getId());
	}
}
