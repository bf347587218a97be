/*
 * Rebuilds the activity's progress bars on the main thread from each ProgressList payload, one
 * horizontal bar per entry, and once every entry is complete posts a FinishRunnable to close the
 * activity 128 ms later; other payloads are ignored.
 */
package info.qfm.ui.progress;

import android.content.Context;
import android.widget.ProgressBar;

import info.qfm.progress.ProgressEntry;
import info.qfm.progress.ProgressList;
import info.qfm.task.MainThreadTask;
import info.qfm.task.TaskMessage;
import info.qfm.util.MainHandler;

class ProgressListener extends MainThreadTask {

    final ProgressActivity activity;

    ProgressListener(ProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute(Context ctx, TaskMessage message) {

        if (message.payload instanceof ProgressList) {

            ProgressList list = (ProgressList) message.payload;

            // Clearing first keeps exactly one bar per entry, since this runs again for every list
            // received.
            activity.progressContainer.removeAllViews();

            for (ProgressEntry progressEntry : list) {

                // The default style is an indeterminate spinner, which ignores the progress set below.
                ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);

                progressBar.setIndeterminate(false);
                progressBar.setMax(100);
                // The cast drops any fractional part of percent, which is read on the bar's 0 to
                // 100 scale.
                progressBar.setProgress((int) progressEntry.percent);

                activity.progressContainer.addView(progressBar);

            }

            if (ProgressList.allComplete(list))
                MainHandler.mainHandler.postDelayed(new FinishRunnable(this), 128);
        }
    }

}
