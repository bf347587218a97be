/*
 * A swipe-to-refresh gesture reloads the activity's current uri, which sends new list and entry
 * requests.
 */
package info.qfm.ui.directory;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final DirectoryActivity activity;

    RefreshListener(DirectoryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadDirectory(activity.currentUri);
    }
}
