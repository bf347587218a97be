/*
 * Handles a tap on a list row. In selection mode it toggles that row and updates only its view and
 * the title and menu. Outside selection mode it opens the entry: a directory is sent to a
 * DirectoryActivity task, and any other file goes to an ItemOpenHandler.
 */
package info.qfm.ui.directory;

import android.view.View;
import android.widget.AdapterView;

import info.qfm.storage.FileDisplayUtils;
import info.qfm.storage.FileInfo;
import info.qfm.cache.actions.ItemOpenHandler;
import info.qfm.cache.lists.ListRequest;
import info.qfm.task.ActivityTask;
import info.qfm.task.TaskMessage;

class ItemClickListener implements AdapterView.OnItemClickListener {

    final DirectoryActivity activity;

    ItemClickListener(DirectoryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long itemId) {
        if(activity.selectionMode){
            boolean checked = activity.adapter.toggleSelection((FileInfo) activity.adapter.getItem(position));
            ((FileEntryView) view).setFileSelected(checked);
            activity.updateUi();
        }else {
            FileInfo fi = (FileInfo) adapterView.getItemAtPosition(position);
            if (FileDisplayUtils.isDirectory(fi)) {
                // When the current entry is known, the full FileInfo is sent, and
                // DirectoryActivity.execute both loads it and takes it as its entry at once.
                // Otherwise a ListRequest carries only the uri.
                if (activity.currentFile != null) {
                    new TaskMessage()
                            .setTaskIdFrom(new ActivityTask(DirectoryActivity.class))
                            .setPayload(fi)
                            .send(activity);
                } else {
                    ListRequest request = new ListRequest(fi.uri);
                    new TaskMessage()
                            .setTaskIdFrom(new ActivityTask(DirectoryActivity.class))
                            .setPayload(request)
                            .send(activity);
                }
            } else {
                new TaskMessage()
                        .setTaskIdFrom(new ItemOpenHandler(fi))
                        .send(activity);
            }
        }
    }
}
