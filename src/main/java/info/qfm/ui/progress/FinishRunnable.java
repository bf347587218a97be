/*
 * Closes the progress activity when run, once every progress entry is complete.
 */
package info.qfm.ui.progress;

class FinishRunnable implements Runnable {

    final ProgressListener listener;

    FinishRunnable(ProgressListener listener) {
        this.listener = listener;
    }

    @Override public void run() {

        listener.activity.finish();

    }

}
