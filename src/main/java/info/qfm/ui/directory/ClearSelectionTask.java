package info.qfm.ui.directory;

/**
 * Posted with a delay after starting a delete or a rename; leaves selection mode and repaints the list.
 */
class ClearSelectionTask implements Runnable {
    final DirectoryActivity activity;
    ClearSelectionTask(DirectoryActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adapter.clearSelection();
        activity.selectionMode = false;
        activity.adapter.notifyDataSetChanged();
        activity.updateUi();
    }
}
