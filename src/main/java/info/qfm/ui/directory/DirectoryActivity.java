/*
 * Lists one directory's entries and drives file operations on them through TaskMessages.
 * loadDirectory sends two requests with different callers. The list request uses ListLoadHandler,
 * which sorts the rows and fills the adapter. The item request uses EntryListener, which sets
 * currentFile. execute turns navigation payloads into a load. selectionMode is shared with the
 * click listeners and ClearSelectionTask, and after each change updateUi recomputes the title and
 * which menu items are visible. Copy keeps the selection in ActivityList.entries, and paste later
 * sends one CopyTask message per entry into this directory.
 */
package info.qfm.ui.directory;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import info.qfm.R;
import info.qfm.storage.FileDisplayUtils;
import info.qfm.storage.FileInfo;
import info.qfm.cache.items.ItemHandler;
import info.qfm.cache.items.UriKey;
import info.qfm.cache.lists.ListHandler;
import info.qfm.cache.lists.ListRequest;
import info.qfm.tasks.copy.CopyTask;
import info.qfm.tasks.copy.TransferPair;
import info.qfm.tasks.create.CreateDirRequest;
import info.qfm.cache.state.CacheSnapshot;
import info.qfm.settings.Settings;
import info.qfm.settings.SettingsBuilder;
import info.qfm.settings.SettingsManager;
import info.qfm.task.ActivityTask;
import info.qfm.task.MainThreadTask;
import info.qfm.task.ProxyActivity;
import info.qfm.task.TaskMessage;
import info.qfm.ui.ActivityList;
import info.qfm.ui.create.CreateActivity;
import info.qfm.ui.delete.ConfirmDeleteActivity;
import info.qfm.ui.info.InfoActivity;
import info.qfm.ui.rename.RenameActivity;
import info.qfm.util.MainHandler;

import java.util.Comparator;
import java.util.Set;

/**
 * Shows and manipulates the files in a directory
 */
public class DirectoryActivity extends ProxyActivity {

    /**
     * Stays null until onCreateOptionsMenu runs; until then updateUi changes only the title.
     */
    private Menu optionsMenu;
    private AdView adView;
    private ListView fileList;
    /**
     * Set as soon as loadDirectory runs, while currentFile is filled later by EntryListener or by
     * a FileInfo payload.
     */
    Uri currentUri;
    /** Entry of the directory shown by this activity */
    FileInfo currentFile;
    /**
     * ListLoadHandler applies this comparator to every listing it receives.
     */
    Comparator sortOrder = FileDisplayUtils.NAME_COMPARATOR;

    /**
     * Used as callers of the item and list requests sent by loadDirectory.
     */
    private final MainThreadTask entryListener = new EntryListener(this);
    private final MainThreadTask loadListener = new ListLoadHandler(this);

    /** True while files are being selected */
    boolean selectionMode = false;

    /**
     * In selection mode the title shows the count, for example "3 selected"; otherwise, once
     * currentFile is known, it reads like "Music - 12 files". If neither case applies, the title
     * is left unchanged.
     */
    final void updateUi(){
        if(selectionMode && adapter != null){
            setTitle(String.format("%d selected", adapter.selectedCount()));
        } else if(currentFile != null && adapter != null){
            setTitle(String.format("%s - %d files", currentFile.name, adapter.getCount()));
        }
        if(optionsMenu != null) {
            Settings settings = SettingsManager.getSettings(this);
            optionsMenu.findItem(R.id.action_new).setVisible(!selectionMode);
            MenuItem bookmark = optionsMenu.findItem(R.id.action_bookmark);
            bookmark.setVisible(!selectionMode);
            // A filled icon means the shown directory is already a bookmarked mount point, and an
            // outlined icon means it is not.
            if(settings.mountPoints.contains(currentFile)){
                bookmark.setIcon(R.drawable.ic_bookmark_white_48dp);
            }else{
                bookmark.setIcon(R.drawable.ic_bookmark_border_white_48dp);
            }
            optionsMenu.findItem(R.id.action_delete).setVisible(selectionMode && adapter.selectedCount() > 0);
            optionsMenu.findItem(R.id.action_copy).setVisible(selectionMode && adapter.selectedCount() > 0);
            // Paste appears only outside selection mode, and only while the copy list holds
            // entries.
            optionsMenu.findItem(R.id.action_paste).setVisible(!selectionMode && !ActivityList.entries.isEmpty());
            optionsMenu.findItem(R.id.action_rename).setVisible(selectionMode && adapter.selectedCount() == 1);
            optionsMenu.findItem(R.id.action_select_all).setVisible(selectionMode && !adapter.allSelected());
            optionsMenu.findItem(R.id.action_select_none).setVisible(selectionMode && adapter.allSelected());
            // && binds tighter than ||, so Details shows outside selection mode, or inside it when
            // exactly one file is selected.
            optionsMenu.findItem(R.id.action_details).setVisible(selectionMode && adapter.selectedCount() == 1 || !selectionMode);
            optionsMenu.findItem(R.id.action_help).setVisible(false);
        }
    }

    /**
     * Both requests are sent on every call, so a refresh renews both the rows and the entry used
     * for the title and bookmarks.
     */
    void loadDirectory(Uri uri){
        currentUri = uri;
        ListRequest listRequest = new ListRequest(uri);
        new TaskMessage()
            .setCallerIdFrom(loadListener)
            .setTaskIdFrom(new ListHandler())
            .setPayload(listRequest)
            .send(this);
        UriKey key = new UriKey(uri);
        new TaskMessage()
            .setCallerIdFrom(entryListener)
            .setTaskIdFrom(new ItemHandler())
            .setPayload(key)
            .send(this);
    }

    void setCurrentFile(FileInfo file){
        currentFile = file;
        updateUi();
    }

    @Override
    public void execute(Context context, TaskMessage message) {
        // A refresh reloads whatever uri was loaded last.
        if(message.payload instanceof RefreshRequest){
            loadDirectory(currentUri);
        }else if(message.payload instanceof String){
            // path, load new directory
            Uri uri = Uri.parse((String) message.payload);
            Log.d("", "DirActivity received " + uri);
            loadDirectory(uri);
        }else if(message.payload instanceof ListRequest){
            ListRequest lr = (ListRequest) message.payload;
            Log.d("", "DirActivity received " + lr.uri);
            loadDirectory(lr.uri);
        }else if(message.payload instanceof FileInfo){
            FileInfo info = (FileInfo) message.payload;
            Log.d("", "DirActivity received " + info.uri);
            loadDirectory(info.uri);
            setCurrentFile(info);
        }else if(message.payload instanceof Boolean){
            loadDirectory(Uri.parse("file:///"));
        }
    }

    /**
     * Both are assigned in onCreate and used directly by the listener classes.
     */
    SwipeRefreshLayout swipeRefresh;
    FileListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("", "DirectoryActivity onCreate");
        setContentView(R.layout.directory_activity);
        fileList = (ListView) findViewById(R.id.lv_files);
        adapter = new FileListAdapter(this);
        fileList.setAdapter(adapter);
        fileList.setOnItemClickListener(itemClickListener);
        fileList.setOnItemLongClickListener(itemLongClickListener);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.srl_files);
        swipeRefresh.setOnRefreshListener(refreshListener);
        adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * These are built along with the activity, before onCreate, and each keeps a reference to this
     * activity.
     */
    private final AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);

    private final AdapterView.OnItemLongClickListener itemLongClickListener = new ItemLongClickListener(this);

    private final SwipeRefreshLayout.OnRefreshListener refreshListener = new RefreshListener(this);

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.dir_menu, menu);
        // The menu is kept for later visibility changes and refreshed now, because a listing or
        // selection may already exist.
        optionsMenu = menu;
        updateUi();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adView.destroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.action_select_all:
                adapter.selectAll();
                adapter.notifyDataSetChanged();
                updateUi();
                break;
            case R.id.action_select_none:
                adapter.clearSelection();
                adapter.notifyDataSetChanged();
                updateUi();
                break;
            case R.id.action_new:
                Log.d("", "new " + currentUri);
                new TaskMessage()
                    .setCallerIdFrom(this)
                    .setTaskIdFrom(new ActivityTask(CreateActivity.class))
                    .setPayload(new CreateDirRequest(currentUri, ""))
                    .send(this);
                break;
            case R.id.action_delete:
                // getSelectedFiles maps the selected uris back to entries, so the snapshot lists
                // the files themselves.
                Set<FileInfo> toDelete = adapter.getSelectedFiles();
                CacheSnapshot deleteRequest = new CacheSnapshot();
                deleteRequest.items.addAll(toDelete);
                // The snapshot also carries this activity's id next to the items.
                deleteRequest.ids.add(getId());

                new TaskMessage()
                    .setCallerIdFrom(this)
                    .setTaskIdFrom(new ActivityTask(ConfirmDeleteActivity.class))
                    .setPayload(deleteRequest)
                    .send(this);
                // leave selection mode shortly after the confirmation is started
                MainHandler.mainHandler.postDelayed(new ClearSelectionTask(this), 64 * 2);
                break;
            case R.id.action_rename:
                // updateUi shows Rename only with exactly one file selected.
                new TaskMessage()
                    .setCallerIdFrom(this)
                    .setTaskIdFrom(new ActivityTask(RenameActivity.class))
                    .setPayload(adapter.getSelectedFiles().iterator().next())
                    .send(this);
                MainHandler.mainHandler.postDelayed(new ClearSelectionTask(this), 64 * 2);
                break;
            case R.id.action_copy:
                // A new copy replaces any earlier copy list. Unlike delete and rename, copy leaves
                // selection mode at once.
                ActivityList.entries.clear();
                ActivityList.entries.addAll(adapter.getSelectedFiles());
                selectionMode = false;
                adapter.clearSelection();
                adapter.notifyDataSetChanged();
                updateUi();
                break;
            case R.id.action_paste:
                // Copy each entry of ActivityList.entries into this directory
                CopyTask copy = new CopyTask();
                for(FileInfo info : ActivityList.entries){
                    TransferPair transferPair = new TransferPair();
                    transferPair.source = info;
                    transferPair.target = currentFile;
                    new TaskMessage()
                        .setTaskIdFrom(copy)
                        .setCallerIdFrom(this)
                        .setPayload(transferPair)
                        .send(this);
                }
                // The list is cleared once the messages are sent, so Paste stays hidden until the
                // next copy.
                ActivityList.entries.clear();
                updateUi();
                break;
            case R.id.action_details:
                // Defaults to the shown directory, known before its entry is; with exactly one
                // file selected, that file is used.
                Uri initialUri = currentUri;
                // For example, with one file selected its uri replaces the directory's; with zero
                // or two files selected the directory's uri is kept.
                if(adapter.selectedCount() == 1){
                    initialUri = adapter.getSelectedUris().iterator().next();
                }
                new TaskMessage()
                    .setTaskIdFrom(new ActivityTask(InfoActivity.class))
                    .setPayload(initialUri.toString())
                    .send(this);
            break;
            case R.id.action_bookmark:
                // The toggle needs the directory's entry. The builder starts from the current
                // settings, removes or adds this directory, and the result is applied as a whole.
                if(currentFile != null){
                    Settings settings = SettingsManager.getSettings(this);
                    SettingsBuilder builder = new SettingsBuilder().addSettings(settings);
                    if(settings.mountPoints.contains(currentFile)){
                        builder.removeMountPoint(currentFile);
                    }else{
                        builder.addMountPoint(currentFile);
                    }
                    SettingsManager.apply(this, builder.build());
                }
                // Runs even when currentFile is null, so the menu is refreshed in either case.
                updateUi();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The ad view's pause, resume and destroy follow the activity's own lifecycle calls.
        adView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adView.resume();
    }
}
