/*
 * Tests task dispatch and the runner's reports. TaskRegistry tells whether a message found its
 * task. A TaskRunnable whose task throws sends its caller STARTED, the exception, then STOPPED, in
 * that order.
 */
package info.qfm.task;

import static info.qfm.Driver.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaskTest {
    @Test
    public void dispatchToReportsWhetherATaskTookTheMessage() {
        Recorder recorder = new Recorder();
        // No task has id -999, so dispatch returns false rather than throwing.
        assertFalse(TaskRegistry.dispatchTo(app(), new TaskMessage().setTaskId(-999)));
        assertTrue(TaskRegistry.dispatchTo(app(), new TaskMessage().setTaskIdFrom(recorder).setPayload("x")));
        assertEquals("x", recorder.payloads.get(0));
    }

    @Test
    public void runnerSendsStartedTheExceptionThenStoppedToTheCaller() {
        Recorder caller = new Recorder();
        IOException failure = new IOException("failed");
        Task failing = new Recorder() {
            @Override
            public void execute(Context context, TaskMessage message) throws IOException {
                throw failure;
            }
        };
        // run() is called on the test thread, and Recorder records each message as it is
        // dispatched, so all three payloads are in place when run returns.
        new TaskRunnable(app(), failing, new TaskMessage().setCallerIdFrom(caller)).run();
        assertEquals(List.of(TaskState.STARTED, failure, TaskState.STOPPED), caller.payloads);
    }
}
