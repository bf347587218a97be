/*
 * Checks that a recreated progress screen stops the old screen's polling. It points a Recorder
 * task at the screen and waits for a first poll. It then recreates the activity and checks that
 * the poll count stays the same across a further settle.
 */
package info.qfm.ui.progress;

import static info.qfm.Driver.app;
import static info.qfm.Driver.settle;
import static info.qfm.Driver.waitFor;
import static org.junit.Assert.assertEquals;

import info.qfm.task.Recorder;
import info.qfm.task.TaskMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ProgressTest {
    /** J8's progress screen: when it is recreated, as on rotation, the old screen polls no more. */
    @Test
    public void recreatedScreenStopsTheOldPolls() throws Exception {
        Recorder task = new Recorder();
        ActivityController<ProgressActivity> screen = Robolectric.buildActivity(ProgressActivity.class).setup();
        // Sends the Recorder's id to the screen's task; the screen then polls it, and each poll is
        // recorded in payloads.
        new TaskMessage().setTaskIdFrom(screen.get()).setPayload(task.getId()).send(app());
        waitFor("a poll", () -> task.payloads.size() > 0);

        screen.recreate();
        settle();
        int polls = task.payloads.size();
        settle();
        // The count taken after the first settle must not grow during a second one.
        assertEquals(polls, task.payloads.size());
    }
}
