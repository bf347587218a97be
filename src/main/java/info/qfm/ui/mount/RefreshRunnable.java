package info.qfm.ui.mount;

/**
 * Runs on the main handler after a deletion to reset select mode.
 */
class RefreshRunnable implements Runnable {

  final DeleteMountTask deleteTask;

  RefreshRunnable(DeleteMountTask deleteTask) {
    this.deleteTask = deleteTask;
  }

  @Override
  public void run() {
    // Leave select mode and refresh the list and the menu.
    deleteTask.activity.adapter.clearSelection();
    deleteTask.activity.selectionMode = false;
    deleteTask.activity.adapter.notifyDataSetChanged();
    deleteTask.activity.updateMenu();
  }
}
