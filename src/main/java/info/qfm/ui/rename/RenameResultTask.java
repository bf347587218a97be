package info.qfm.ui.rename;

import android.content.Context;

import info.qfm.task.MainThreadTask;
import info.qfm.task.TaskMessage;
import info.qfm.tasks.create.UriPair;
import info.qfm.ui.directory.RefreshRequest;

/**
 * Completes a rename: tells the caller to refresh and closes the form.
 */
class RenameResultTask extends MainThreadTask {
	final RenameActivity activity;

	RenameResultTask(RenameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void execute(Context context, TaskMessage message) {
		// Other payloads, such as a failure, leave the form open.
		if (message.payload instanceof UriPair) {
			// Reads callerId when the reply arrives, so execute() must have set it before the
			// rename was sent.
			new TaskMessage()
					.setTaskId(activity.callerId)
					.setPayload(new RefreshRequest())
					.send(activity);
			// The refresh is sent before finishing, while the activity can still be used as the
			// sending context.
			activity.finish();
		}
	}
}
