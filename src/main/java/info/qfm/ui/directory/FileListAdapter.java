/*
 * Array adapter of FileInfo rows that tracks the selection by Uri. Each add, insert, remove and
 * clear override also updates uriToFile, so getSelectedFiles can map the selected uris back to
 * entries. The selection lives in selectedUris and survives clear(), so callers reset it
 * themselves. getView reuses FileEntryView rows and paints each one according to the selection.
 */
package info.qfm.ui.directory;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import info.qfm.storage.FileInfo;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class FileListAdapter extends ArrayAdapter {

    private final Set<Uri> selectedUris = new HashSet<>();
    /**
     * Keyed by uri, so if two added entries share a uri, the later one replaces the earlier one.
     */
    private final Map<Uri, FileInfo> uriToFile = new HashMap<>();

    public FileListAdapter(Context context) {
        // No layout resource is given, because getView builds its own row views.
        super(context, 0);
    }

    public int selectedCount(){
        return selectedUris.size();
    }

    public void addFile(FileInfo info){
        super.add(info);
        uriToFile.put(info.uri, info);
    }

    public void insertFile(FileInfo info, int position){
        super.insert(info, position);
        uriToFile.put(info.uri, info);
    }

    public void addFiles(FileInfo... files){
        super.addAll(files);
        for(FileInfo f : files){
            uriToFile.put(f.uri, f);
        }
    }

    public boolean isSelected(Uri uri){
        return selectedUris.contains(uri);
    }

    @Override
    public void add(Object o) {
        addFile((FileInfo) o);
    }

    @Override
    public void addAll(Collection collection) {
        super.addAll(collection);
        // Every element must be a FileInfo, because the loop treats each one as a FileInfo.
        Collection<FileInfo> files = collection;
        for(FileInfo file : files){
            uriToFile.put(file.uri, file);
        }
    }

    @Override
    public void addAll(Object[] files) {
        addFiles((FileInfo[]) files);
    }

    public Set<Uri> getSelectedUris(){
        // Returns a copy, so a caller cannot change the selection through it.
        return new HashSet<>(selectedUris);
    }

    public void removeFile(FileInfo file){
        super.remove(file);
        uriToFile.remove(file.uri);
    }

    /**
     * Builds a fresh set on each call by looking up every selected uri in uriToFile.
     */
    public Set<FileInfo> getSelectedFiles(){
        Set<FileInfo> files = new HashSet<>();
        for(Uri uri : selectedUris){
            files.add(uriToFile.get(uri));
        }
        return files;
    }

    /**
     * Returns the new state; toggling the same file twice returns true and then false.
     */
    public boolean toggleSelection(FileInfo info){
        Uri uri = info.uri;
        boolean selected;
        if(selectedUris.contains(uri)){
            selectedUris.remove(uri);
            selected = false;
        } else {
            selectedUris.add(uri);
            selected = true;
        }
        return selected;
    }

    @Override
    public void clear() {
        super.clear();
        uriToFile.clear();
    }

    /**
     * Rebuilds the selection from the current rows, so any uri that is no longer listed is
     * dropped.
     */
    public void selectAll(){
        selectedUris.clear();
        for(int i = 0; i < getCount(); i++){
            Uri uri = ((FileInfo) getItem(i)).uri;
            selectedUris.add(uri);
        }
    }

    public void clearSelection(){
        selectedUris.clear();
    }
    /**
     * Compares counts only; for example, 5 rows with 5 selected gives true.
     */
    public boolean allSelected(){
        return selectedUris.size() == getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FileEntryView view;
        // A recycled view is reused only when it is already a FileEntryView; otherwise a new row
        // is built.
        if(convertView instanceof FileEntryView){
            view = (FileEntryView) convertView;
        }else{
            view = new FileEntryView(getContext());
        }
        FileInfo fileInfo = (FileInfo) getItem(position);
        view.setFileInfo(fileInfo);
        view.setFileSelected(isSelected(fileInfo.uri));
        return view;
    }

    @Override
    public void insert(Object o, int index) {
        insertFile((FileInfo) o, index);
    }

    @Override
    public void remove(Object o) {
        removeFile((FileInfo) o);
    }
}
