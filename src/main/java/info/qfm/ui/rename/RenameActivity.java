package info.qfm.ui.rename;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.google.common.base.Strings;

import info.qfm.R;
import info.qfm.storage.FileInfo;
import info.qfm.task.MainThreadTask;
import info.qfm.task.ProxyActivity;
import info.qfm.task.TaskMessage;
import info.qfm.tasks.rename.RenameEntryTask;
import info.qfm.tasks.rename.RenameRequest;

/**
 * Form for a new name of one file or directory, sent to RenameEntryTask.
 */
public class RenameActivity extends ProxyActivity {
	/**
	 * Set only by execute(); it stays null until the starting message arrives.
	 */
	private FileInfo file;
	/**
	 * Id that receives the RefreshRequest after the rename succeeds.
	 */
	int callerId;
	/**
	 * Receives RenameEntryTask's reply on the main thread.
	 */
	final MainThreadTask renameTask = new RenameResultTask(this);
	private EditText nameInput;

	@Override
	public void execute(Context context, TaskMessage message) {
		// Takes the file and the caller from the message that started this activity.
		if (message.payload instanceof FileInfo) {
			file = (FileInfo) message.payload;
			callerId = message.callerId;
			// Needs nameInput from onCreate, so the starting message must be handled after the
			// activity is created.
			nameInput.setText(file.name);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rename_activity);
		nameInput = (EditText) findViewById(R.id.et_name);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Reuses the create form's menu, which supplies action_ok and action_cancel.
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
				// The reply goes to renameTask, not to this activity. The form closes only when a
				// UriPair reply comes back.
				new TaskMessage()
					.setCallerIdFrom(renameTask)
					.setTaskIdFrom(new RenameEntryTask())
					.setPayload(new RenameRequest(file.uri, newName))
					.send(this);
			}
			break;
		case R.id.action_cancel:
			finish();
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}
}
