/*
 * Shows the files of a pending delete and lets the user confirm or cancel it. A CacheSnapshot that
 * arrives through execute fills the list. Confirming forwards that same snapshot to a
 * DeleteHandler task and closes the screen; cancelling only closes it.
 */
package info.qfm.ui.delete;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import info.qfm.R;
import info.qfm.cache.state.CacheSnapshot;
import info.qfm.cache.state.DeleteHandler;
import info.qfm.task.ProxyActivity;
import info.qfm.task.TaskMessage;
import info.qfm.ui.directory.FileListAdapter;

public class ConfirmDeleteActivity extends ProxyActivity {
    private CacheSnapshot deleteRequest;
    private int callerId;

    private ListView fileList;
    private FileListAdapter adapter;

    @Override
    public void execute(Context context, TaskMessage message) {
        // Other payload types are ignored, so the list keeps its previous rows.
        if(message.payload instanceof CacheSnapshot){
            deleteRequest = (CacheSnapshot) message.payload;
            callerId = message.callerId;
            // Clearing first makes a later snapshot replace the shown rows instead of appending to
            // them.
            adapter.clear();
            adapter.addAll(deleteRequest.items);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_delete_activity);
        fileList = (ListView) findViewById(R.id.lv_files);
        // execute dereferences adapter, so it needs onCreate to have run first.
        adapter = new FileListAdapter(this);
        fileList.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.confirm_delete_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // OK and Cancel report the item as handled; any other item returns whatever the superclass
        // reports.
        boolean finished = true;
        switch (item.getItemId()) {
            case R.id.action_ok:
                new TaskMessage()
                    .setTaskIdFrom(new DeleteHandler())
                    .setPayload(deleteRequest)
                    .send(this);
                finish();
                break;
            case R.id.action_cancel:
                finish();
                break;
            default:
                finished = super.onOptionsItemSelected(item);
        }
        return finished;
    }
}
