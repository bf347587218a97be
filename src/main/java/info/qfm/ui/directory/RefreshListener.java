package info.qfm.ui.directory;

import android.support.v4.widget.p;

/**
 * Pull-to-refresh callback: reloads the current uri.
 */
class RefreshListener implements p {
    final DirectoryActivity activity;

    RefreshListener(DirectoryActivity activity){
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.loadDirectory(activity.currentUri);
    }
}
