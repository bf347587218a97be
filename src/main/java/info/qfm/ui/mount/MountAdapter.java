/*
 * Backs the mount list. items holds the sorted FileInfo list that getView draws, and a KeyedSet
 * holds the user's selection. Two sources feed items: mountList from MountsLoader and mountInfo
 * from settings. Each callback stores its source and sends the sort task, which merges both and
 * passes the result to updateCallback to replace items. start and stop are called from the
 * activity's resume and pause.
 */
package info.qfm.ui.mount;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import info.qfm.storage.FileDisplayUtils;
import info.qfm.storage.FileInfo;
import info.qfm.cache.all.ItemSet;
import info.qfm.settings.Settings;
import info.qfm.settings.SettingsBuilder;
import info.qfm.settings.SettingsListener;
import info.qfm.task.MainThreadTask;
import info.qfm.task.Task;
import info.qfm.util.KeyedSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public class MountAdapter extends BaseAdapter {

  /**
   * The ordering the sort task applies when merging the two sources.
   */
  Comparator sortOrder = FileDisplayUtils.NAME_COMPARATOR;
  ItemSet mountList = new ItemSet();
  Settings mountInfo = new SettingsBuilder().build();
  /**
   * Starts empty, so getCount is 0 until the first sort result arrives.
   */
  List items = new ArrayList<FileInfo>();
  private final MountsLoader mountsLoader = new MountsLoadedCallback(this);
  private final SettingsListener infoLoader = new InfoLoadedCallback(this);
  final Task sorter = new SortCallback(this);
  final MainThreadTask updateCallback = new UpdateCallback(this);
  /**
   * KeyExtractor keys entries by uri.
   */
  private final KeyedSet selected = new KeyExtractor(this);
  private final Context context;

  public MountAdapter(Context context) {
    super();
    this.context = context;
  }

  /**
   * Unselect all items.
   */
  public void clearSelection() {
    selected.clear();
  }

  /**
   * Start the async processes started by this class.
   */
  public void start(Context context) {
    mountsLoader.load(context);
    infoLoader.register(context);
  }

  /**
   * Add or remove an item from the selection.
   * @param fileInfo Item to toggle.
   * @return 'true' if the item was added to the selection, 'false' if removed from the selection.
   */
  public boolean toggleSelection(FileInfo fileInfo) {
    boolean result;
    // Example: toggling an unselected mount adds it and returns true; toggling it again removes it
    // and returns false.
    if (selected.contains(fileInfo)) {
      selected.remove(fileInfo);
      result = false;
    } else {
      selected.add(fileInfo);
      result = true;
    }
    return result;
  }

  public Collection getSelected() {
    // Returns the live set itself, so callers see later toggles and clears.
    return selected;
  }

  public void stop(Context context) {
    mountsLoader.unload(context);
    infoLoader.unregister(context);
  }

  public boolean isSelected(FileInfo mount) {
    return selected.contains(mount);
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(final int i) {
    return items.get(i);
  }

  @Override
  public long getItemId(final int i) {
    // The position doubles as the id, so ids shift when the list is re-sorted.
    return i;
  }

  @Override
  public View getView(final int i, final View view, final ViewGroup viewGroup) {
    MountView itemView;
    // A recycled row is reused only if it is a MountView; otherwise a new one is inflated.
    if (view instanceof MountView) {
      itemView = (MountView) view;
    } else {
      itemView = new MountView(context);
    }
    FileInfo item = (FileInfo) this.getItem(i);
    itemView.setMount(item);
    // The highlight is set from the selection set on every bind, so reused rows carry no highlight
    // over.
    itemView.setSelected(isSelected(item));
    return itemView;
  }
}
