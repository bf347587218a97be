/*
 * Lists mount points through a ListView backed by MountAdapter and lets the user select and delete
 * them. Clicks and long clicks change selectionMode and the adapter's selection, then call
 * updateMenu so the options menu matches. The delete action registers DeleteMountTask, which edits
 * the saved settings. Loading runs only while the screen is resumed: onResume starts the adapter's
 * loaders and onPause stops them. A banner ad is requested once in onCreate.
 */
package info.qfm.ui.mount;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import info.qfm.R;
import info.qfm.task.ProxyActivity;
import info.qfm.task.TaskMessage;

import java.util.Collection;

public class MountActivity extends ProxyActivity {

  /**
   * Created in onCreate. The listeners and the delete task reach the adapter through this field.
   */
  MountAdapter adapter;
  private ListView listView;
  private Menu menu;
  private final AdapterView.OnItemLongClickListener longClickListener =
    new ItemLongClickListener(this);
  private final AdapterView.OnItemClickListener clickListener = new ItemClickListener(this);
  // true when select mode is active.
  boolean selectionMode = false;

  /**
   * Update the menu state: hide/show items depending on whether we are in select mode.
   */
  final void updateMenu() {
    // The menu is stored only once onCreateOptionsMenu runs, so calls made before then change
    // nothing.
    if (menu != null) {
      MenuItem newItem = menu.findItem(R.id.action_new);
      newItem.setVisible(!selectionMode);
      Collection selected = adapter.getSelected();
      MenuItem delete = menu.findItem(R.id.action_delete);
      // Example: in select mode with two items selected, new is hidden and delete is shown. With
      // zero selected, both are hidden.
      delete.setVisible(selectionMode && selected.size() > 0);
      MenuItem rename = menu.findItem(R.id.action_rename);
      rename.setVisible(false);
    }
  }

  @Override
  public void execute(Context context, TaskMessage msg) {}

  @Override
  protected void onCreate(final Bundle state) {
    super.onCreate(state);
    setContentView(R.layout.mount_activity);

    listView = (ListView) findViewById(R.id.lv_files);
    adapter = new MountAdapter(this);
    listView.setAdapter(adapter);

    listView.setOnItemClickListener(clickListener);
    listView.setOnItemLongClickListener(longClickListener);

    AdView adView = (AdView) this.findViewById(R.id.adView);

    // Load an ad into the banner.
    adView.loadAd(new AdRequest.Builder().build());
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    this.getMenuInflater().inflate(R.menu.mount_menu, menu);
    this.menu = menu;
    // Brings the new menu in line with any selection made before it existed.
    updateMenu();
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    final int id = item.getItemId();
    boolean result = true;
    switch (id) {
      case R.id.action_new:
        // Nothing to do.
        break;
      case R.id.action_delete:
        // The task acts on the next settings it receives, removing the currently selected mount
        // points from them.
        new DeleteMountTask(this).register(this);
        break;
      default:
        result = super.onOptionsItemSelected(item);
    }

    return result;
  }

  @Override
  protected void onPause() {
    super.onPause();
    adapter.stop(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    adapter.start(this);
  }
}
