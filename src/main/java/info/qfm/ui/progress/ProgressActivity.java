package info.qfm.ui.progress;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import info.qfm.R;
import info.qfm.task.BackgroundTask;
import info.qfm.task.MainThreadTask;
import info.qfm.task.ProxyActivity;
import info.qfm.task.TaskMessage;

/**
 * Screen that shows one progress bar per entry reported by a task, and closes itself when every
 * entry is complete.
 */
public class ProgressActivity extends ProxyActivity {

    LinearLayout progressContainer;

    final MainThreadTask listener = new ProgressListener(this);

    private final BackgroundTask taskListener = new PollTask(this);

    /**
     * Stays null until a message carrying an Integer payload arrives; until then the poll loop
     * sends no progress requests.
     */
    Integer progressTaskId;

    /**
     * Messages whose payload is not an Integer are ignored, so progressTaskId keeps its last
     * value.
     */
    @Override public void execute(Context ctx, TaskMessage message) {

        if (message.payload instanceof Integer)
            progressTaskId = (Integer) message.payload;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.progress_activity);

        progressContainer = (LinearLayout) findViewById(R.id.ll_progress);

        // Starts the polling loop; it keeps rescheduling itself until this activity is finishing or
        // destroyed.
        new TaskMessage().setTaskIdFrom(taskListener).send(this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.progress_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        switch (id) {
            case R.id.action_cancel:
                // Finishing stops the poll loop, because PollTask checks isFinishing before each
                // round.
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
