/*
 * Main-thread receiver for a CreateEntryTask result. When the result comes back, it sends a
 * RefreshRequest to the task that opened CreateActivity and closes the activity.
 */
package info.qfm.ui.create;

import android.content.Context;
import android.util.Log;

import info.qfm.task.MainThreadTask;
import info.qfm.task.TaskMessage;
import info.qfm.tasks.create.UriPair;
import info.qfm.ui.directory.RefreshRequest;

class MkdirResultTask extends MainThreadTask {
	final CreateActivity activity;

	MkdirResultTask(CreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void execute(Context context, TaskMessage message) {
		// STARTED and STOPPED notices and exceptions also arrive here, and they are ignored, so a
		// failed create leaves the screen open.
		if (message.payload instanceof UriPair) {
			UriPair response = (UriPair) message.payload;
			Log.d("", "MKDir response " + response.parent + " newDir " + response.child);
			new TaskMessage()
					.setTaskId(activity.callerId)
					.setPayload(new RefreshRequest())
					.send(activity);
			activity.finish();
		}
	}
}
