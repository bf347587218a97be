/*
 * Handles replies to the list request sent by loadDirectory. A ListResult is copied, sorted with
 * the activity's sortOrder, and replaces the adapter's rows. TaskState STARTED and STOPPED turn
 * the swipe refresh spinner on and off.
 */
package info.qfm.ui.directory;

import android.content.Context;

import info.qfm.storage.FileInfo;
import info.qfm.cache.lists.ListResult;
import info.qfm.task.MainThreadTask;
import info.qfm.task.TaskMessage;
import info.qfm.task.TaskState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class ListLoadHandler extends MainThreadTask {
    final DirectoryActivity activity;
    ListLoadHandler(DirectoryActivity activity){
        this.activity = activity;
    }

    @Override
    public void execute(Context context, TaskMessage message) {
        if(message.payload instanceof ListResult){
            ListResult result = (ListResult) message.payload;
            // Sorting a copy leaves result.items in its original order.
            List<FileInfo> files = new ArrayList<>();
            files.addAll(result.items);
            Collections.sort(files, activity.sortOrder);
            activity.adapter.clear();
            activity.adapter.addAll(files);
            activity.updateUi();
        }else if(message.payload instanceof TaskState){
            TaskState state = (TaskState) message.payload;
            // Any other state leaves the spinner as it is.
            switch (state){
                case STARTED:
                    activity.swipeRefresh.setRefreshing(true);
                    break;
                case STOPPED:
                    activity.swipeRefresh.setRefreshing(false);
                    break;
            }
        }
    }
}
