package info.qfm.ui.progress;

import android.content.Context;

import info.qfm.progress.EmptyRecord;
import info.qfm.task.BackgroundTask;
import info.qfm.task.TaskMessage;

class PollTask extends BackgroundTask {

    final ProgressActivity activity;

    PollTask(ProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute(Context ctx, TaskMessage message) throws InterruptedException {

        // Once the activity is finishing or destroyed (also when it is recreated), no new poll
        // is queued, which ends the loop.
        if (!activity.isFinishing() && !activity.isDestroyed()) {

            if (activity.progressTaskId != null)
                new TaskMessage().setTaskId(activity.progressTaskId)
                        .setCallerIdFrom(activity.listener)
                        .setPayload(new EmptyRecord())
                        .send(activity);


            // Spaces polls 128 ms apart, so progress is requested at most about eight times a
            // second.
            Thread.sleep(128);


            // poll again until the activity finishes
            new TaskMessage().setTaskIdFrom(this).send(activity);
        }
    }

}
