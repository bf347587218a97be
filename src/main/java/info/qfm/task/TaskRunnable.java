/*
 * Runs a message on its task and reports to the message's caller: STARTED before execute, the
 * exception if execute throws, and STOPPED in all cases.
 */
package info.qfm.task;

import android.content.Context;

/*
 * TaskRunnable is the runnable executed on a thread pool
 * 
 */
public class TaskRunnable implements Runnable {
	private final Context context;
	private final TaskMessage message;
	private final Task task;
	
	public TaskRunnable(Context context, Task task, TaskMessage message) {
		this.context = context;
		this.task = task;
		this.message = message;
	}
	
	@Override
	public void run() {
		try {
			new TaskMessage().setTaskId(message.callerId).setPayload(TaskState.STARTED).send(context);
			task.execute(context, message);
		} catch(Exception e) {
			e.printStackTrace();
			// The exception itself is the payload, which works because Throwable is Serializable.
			new TaskMessage().setTaskId(message.callerId).setPayload(e).send(context);
		} finally {
			new TaskMessage().setTaskId(message.callerId).setPayload(TaskState.STOPPED).send(context);
		}
	}
}
