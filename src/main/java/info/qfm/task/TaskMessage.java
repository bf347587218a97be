/*
 * Message passed between tasks: taskId picks the receiver, callerId receives the progress notices,
 * and payload carries the data.
 */
package info.qfm.task;

import android.content.Context;

import java.io.Serializable;

/**
 * TaskMessage is a serializable container for messages and data
 * sent between tasks
 *
 */
public class TaskMessage implements Serializable {
	/**
	 * Zero matches no id from TaskExecutors, whose ids start at 2.
	 */
	public int taskId = 0;
	public int callerId = 0;
	/**
	 * Defaults to a boxed false when no payload is set.
	 */
	public Serializable payload = false;
	
	public TaskMessage setTaskId(int id) {
		taskId = id;
		return this;
	}
	
	public TaskMessage setTaskIdFrom(Task task) {
		taskId = task.getId();
		return this;
	}
	
	public TaskMessage setCallerIdFrom(Task task) {
		callerId = task.getId();
		return this;
	}
	
	public TaskMessage setPayload(Serializable payload) {
		this.payload = payload;
		return this;
	}
	
	public void send(Context context) {
		// A message whose id the registry lacks is dropped without notice.
		TaskRegistry.dispatchTo(context, this);
	}
}
