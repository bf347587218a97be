/*
 * Checks that a crash reaches the user as its stack trace. The test sends a Throwable in a message
 * addressed to an ActivityTask for ExceptionActivity. It then lets Driver build the screen that
 * message started and waits until the screen's text view holds the trace.
 */
package info.qfm;

import static info.qfm.Driver.app;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import info.qfm.task.ActivityTask;
import info.qfm.task.TaskMessage;
import info.qfm.ui.exception.ExceptionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CrashTest {
    /** J13: an uncaught Throwable, sent as CrashHandler sends it, shows as its stack trace. */
    @Test
    public void crashScreenShowsStackTrace() throws Exception {
        // Fails early unless the app's default handler is a CrashHandler, since the message below
        // copies what that handler sends.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        Throwable crash = new IllegalStateException("it broke");
        new TaskMessage().setTaskIdFrom(new ActivityTask(ExceptionActivity.class)).setPayload(crash).send(app());

        ExceptionActivity screen = Driver.next(ExceptionActivity.class);
        TextView trace = screen.findViewById(R.id.tv_stack_trace);
        // The text may be filled in after the screen is built, so the test polls for it instead of
        // reading it at once.
        Driver.waitFor("the stack trace", () -> trace.getText().length() > 0);
        String text = trace.getText().toString();
        assertTrue(text, text.startsWith("java.lang.IllegalStateException: it broke"));
        // The trace names this very method with its file, so what is printed is the throwable's
        // own stack from where it was created.
        assertTrue(text, text.contains("at info.qfm.CrashTest.crashScreenShowsStackTrace(CrashTest.java:"));
    }
}
