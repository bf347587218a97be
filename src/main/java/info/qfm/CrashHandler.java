/*
 * Handles any uncaught exception by logging it, sending the throwable as the payload of a task
 * message aimed at ExceptionActivity, then ending the process with exit status 1.
 */
package info.qfm;

import android.util.Log;

import info.qfm.task.ActivityTask;
import info.qfm.task.TaskMessage;
import info.qfm.ui.exception.ExceptionActivity;

class CrashHandler implements Thread.UncaughtExceptionHandler {
    final QFMApplication application;

    CrashHandler(QFMApplication application) {
        this.application=application;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.d("QFM", "UNCAUGHT EXCEPTION "+throwable);
        new TaskMessage().setTaskIdFrom(new ActivityTask(ExceptionActivity.class)).setPayload(throwable).send(application);
        System.exit(1);
    }
}
