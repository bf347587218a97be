/*
 * Shows the icon, name, type, size and age of one item. A task message brings either a uri string
 * or a FileInfo. A FileInfo is drawn at once. In both cases loadDetails then sends a UriKey to
 * ItemHandler with InfoUpdateCallback as the caller. That callback stores the fetched item in
 * mount and uri and redraws.
 */
package info.qfm.ui.info;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import info.qfm.R;
import info.qfm.storage.FileDisplayUtils;
import info.qfm.storage.FileInfo;
import info.qfm.cache.items.ItemHandler;
import info.qfm.cache.items.UriKey;
import info.qfm.task.MainThreadTask;
import info.qfm.task.ProxyActivity;
import info.qfm.task.TaskMessage;

public class InfoActivity extends ProxyActivity {

  Uri uri;
  FileInfo mount;
  ImageView previewImage;
  TextView nameView;
  TextView typeView;
  TextView sizeView;
  TextView dateView;

  /**
   * Created with the activity, so the caller id set on every lookup routes the ItemResult reply
   * back to this screen.
   */
  private final MainThreadTask callback = new InfoUpdateCallback(this);

  /**
   * Show the mount details in the UI.
   */
  final void showDetails() {
    // Requires a non-null mount and the views looked up in onCreate.
    previewImage.setImageDrawable(FileDisplayUtils.getFileIcon(this, mount));
    nameView.setText(mount.name);
    typeView.setText(mount.mimeType.joined);
    sizeView.setText(FileDisplayUtils.formatSize(mount.size));
    dateView.setText(FileDisplayUtils.formatAge(mount.lastModified));
  }

  /**
   * Load the item details in the background, and show them.
   */
  private void loadDetails() {
    // A known mount's uri wins over one parsed from a string, so a lookup asks for the item
    // currently shown.
    if (mount != null) uri = mount.uri;

    // With neither a mount nor a uri, nothing is requested and the screen keeps what it shows.
    if (uri != null) {
      UriKey uriKey = new UriKey(uri);
      new TaskMessage()
        .setCallerIdFrom(callback)
        .setTaskIdFrom(new ItemHandler())
        .setPayload(uriKey)
        .send(this);
    }
  }

  @Override
  public void execute(Context context, TaskMessage msg) {
    if (msg.payload instanceof String) {
      // Only the uri is known here, so nothing is drawn until the lookup reply calls showDetails.
      uri = Uri.parse((String) msg.payload);
      loadDetails();
    } else if (msg.payload instanceof FileInfo) {
      FileInfo mountPoint = (FileInfo) msg.payload;
      uri = mountPoint.uri;
      // The passed FileInfo is drawn right away, then refreshed by the lookup. Payloads of any
      // other type are ignored.
      mount = mountPoint;
      showDetails();
      loadDetails();
    }
  }

  @Override
  protected void onCreate(final Bundle state) {
    super.onCreate(state);
    Log.d("", "DirectoryActivity onCreate");
    setContentView(R.layout.info_activity);
    previewImage = (ImageView) findViewById(R.id.iv_preview);
    nameView = (TextView) findViewById(R.id.tv_name);
    typeView = (TextView) findViewById(R.id.tv_type);
    sizeView = (TextView) findViewById(R.id.tv_size);
    dateView = (TextView) findViewById(R.id.tv_date);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.info_menu, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean result = true;
    switch (item.getItemId()) {
      // Cancel closes the screen; every other item goes to the default handling.
      case R.id.action_cancel:
        finish();
        break;
      default:
        result = super.onOptionsItemSelected(item);
    }

    return result;
  }
}
