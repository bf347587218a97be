package info.qfm.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * ActivityTask tracks the state of a running ProxyActivity and routes
 * messages to whatever activity is currently running
 *
 */
public class ActivityTask extends BackgroundTask {
	/**
	 * Concurrent queue, because messages may arrive from pool threads while the activity attaches
	 * on the main thread.
	 */
	final private Queue<TaskMessage> pending = new ConcurrentLinkedQueue<>();
	final private Class activityClass;
	private boolean started = false;
	private ProxyActivity activity = null;
	
	/**
	 * @param runningActivity The ProxyActivity class started for this task
	 */
	public ActivityTask(Class runningActivity) {
		activityClass = runningActivity;
	}
	
	/**
	 * Called by the ProxyActivity that this ActivityTask knows about. Synchronized with execute,
	 * so a message is either queued before the drain or sent to the attached activity.
	 */
	public synchronized Task attach(ProxyActivity newActivity) {
		activity = newActivity;
		while (pending.size() > 0) {
			pending.poll().send(newActivity);
		}
		return this;
	}
	
	/**
	 * Later messages queue again until another ProxyActivity attaches.
	 */
	public void detach() {
		activity = null;
	}
	
	/**
	 * Override to execute code in the context of a message and a context
	 * The default implementation starts the activity on the first message,
	 * forwards messages to execute() on the attached ProxyActivity's thread,
	 * or queues messages until there is an attached ProxyActivity
	 */
	@Override
	public synchronized void execute(Context context, TaskMessage message) {
		// Only the first message starts the activity, also when two arrive at once on pool
		// threads; the id extra lets it find this task.
		if (!started) {
			started = true;
			Intent startIntent = new Intent(context, activityClass);
			if (!(context instanceof Activity)) {
				startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			startIntent.putExtra("proxyTask", getId());
			context.startActivity(startIntent);
		}
		if (activity != null) {
			// Readdresses the message to the activity's id and sends it through the registry.
			message.setTaskId(activity.getId()).send(context);
		} else {
			pending.add(message);
		}
	}
}
