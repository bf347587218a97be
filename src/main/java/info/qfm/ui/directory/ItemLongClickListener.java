/*
 * A long press toggles selection mode. Leaving it clears every selection and redraws all rows.
 * Entering it starts a fresh selection that holds only the pressed row. Returning true consumes
 * the press, so no click follows it.
 */
package info.qfm.ui.directory;

import android.view.View;
import android.widget.AdapterView;

import info.qfm.storage.FileInfo;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final DirectoryActivity activity;

    ItemLongClickListener(DirectoryActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long itemId) {
        if(activity.selectionMode){
            activity.selectionMode = false;
            activity.adapter.clearSelection();
            activity.adapter.notifyDataSetChanged();
            activity.updateUi();
        }else {
            activity.selectionMode = true;
            activity.adapter.clearSelection();
            boolean checked = activity.adapter.toggleSelection((FileInfo) activity.adapter.getItem(position));
            ((FileEntryView) view).setFileSelected(checked);
            activity.updateUi();
        }
        return true;
    }
}
