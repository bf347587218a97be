/*
 * Screen that asks for a name and a kind, then sends the request it received from its caller to a
 * new CreateEntryTask. The request and the caller id arrive through execute. MkdirResultTask
 * handles the result and tells the caller to refresh.
 */
package info.qfm.ui.create;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.common.base.Strings;

import info.qfm.R;
import info.qfm.storage.FileProperty;
import info.qfm.task.MainThreadTask;
import info.qfm.task.ProxyActivity;
import info.qfm.task.TaskMessage;
import info.qfm.tasks.create.CreateDirRequest;
import info.qfm.tasks.create.CreateEntryTask;

public class CreateActivity extends ProxyActivity {
	/**
	 * Starts empty so OK still works when no request message has arrived.
	 */
	private CreateDirRequest request = new CreateDirRequest();
	/**
	 * Package-visible so MkdirResultTask can send the refresh to the caller.
	 */
	int callerId;
    /**
     * Registered when constructed; this field keeps it strongly reachable, so the soft registry
     * keeps it while the activity lives.
     */
    final MainThreadTask mkdirTask = new MkdirResultTask(this);
    private EditText nameInput;
    private RadioGroup typeGroup;
	private RadioButton fileButton;
	private RadioButton directoryButton;

    /**
     * Runs on the main thread through ProxyActivity dispatch. Only CreateDirRequest payloads are
     * taken; any other payload is ignored.
     */
    @Override
    public void execute(Context context, TaskMessage message) {
        if (message.payload instanceof CreateDirRequest) {
            request = (CreateDirRequest) message.payload;
            callerId = message.callerId;
        }
    }

    /**
     * super.onCreate attaches to the ActivityTask, which may run queued messages right away. Those
     * run later on the main thread, after the views below exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_activity);
        nameInput = (EditText) findViewById(R.id.et_name);
        typeGroup = (RadioGroup) findViewById(R.id.rg_type);
		fileButton = (RadioButton) findViewById(R.id.rb_file);
		directoryButton = (RadioButton) findViewById(R.id.rb_directory);
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	getMenuInflater().inflate(R.menu.create_menu, menu);
    	return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	boolean result = true;
    	switch (item.getItemId()) {
    	case R.id.action_ok:
    		// Nothing is sent for an empty name, and the activity stays open.
    		String newName = nameInput.getText().toString();
    		if (!Strings.isNullOrEmpty(newName)) {
        		request.name = newName;
        		Log.d("", "Create new " + request.parent + " " + request.name);
        		// Marks the kind of entry to create; a press of OK after a failed one replaces
        		// the marker that it left in the same request.
        		request.properties.clear();
        		if (directoryButton.isChecked()) {
                    request.properties.add(FileProperty.IS_DIR);
        		} else {
        			request.properties.add(FileProperty.IS_FILE);
        		}
        		// The result comes back to mkdirTask; each press of OK uses a new CreateEntryTask,
        		// registered under a new id.
        		new TaskMessage()
         		   .setCallerIdFrom(mkdirTask)
         		   .setTaskIdFrom(new CreateEntryTask())
         		   .setPayload(request)
         		   .send(this);
    		}
    		break;
    	// Closes without sending anything.
    	case R.id.action_cancel:
    		finish();
    		break;
    	// Unknown items go to Activity's default handling, and its result is returned.
    	default:
    		result = super.onOptionsItemSelected(item);
    		break;
    	}
    	return result;
    }

}
