/*
 * A long click toggles select mode. Entering clears any old selection and selects the pressed row;
 * leaving clears everything. The list and menu are then refreshed.
 */
package info.qfm.ui.mount;

import android.view.View;
import android.widget.AdapterView;

import info.qfm.storage.FileInfo;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {

  final MountActivity activity;

  ItemLongClickListener(MountActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onItemLongClick(AdapterView adapterView, View view, int i, long l) {
    if (activity.selectionMode) {
      activity.selectionMode = false;
      activity.adapter.clearSelection();
    } else {
      activity.selectionMode = true;
      activity.adapter.clearSelection();
      // Select the file under the long click.
      FileInfo selected = (FileInfo) activity.adapter.getItem(i);
      activity.adapter.toggleSelection(selected);
    }

    activity.adapter.notifyDataSetChanged();
    activity.updateMenu();
    // Returning true consumes the long click, so the plain click listener does not also fire.
    return true;
  }
}
