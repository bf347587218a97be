/*
 * Draws one row of the file list. It inflates the dir_entry layout into itself and fills the icon,
 * name and summary from a FileInfo. FileListAdapter reuses these views, so it calls both
 * setFileInfo and setFileSelected on every bind, overwriting the previous file's text and
 * background.
 */
package info.qfm.ui.directory;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import info.qfm.R;
import info.qfm.storage.FileDisplayUtils;
import info.qfm.storage.FileInfo;

public class FileEntryView extends FrameLayout {

    private final ImageView iconView;
    private final TextView nameView;
    private final TextView propertiesView;
    private FileInfo fileInfo;

    public FileEntryView(Context context) {
        // Passes null attributes and a default style of 0 to the full constructor.
        this(context, null, 0);
    }

    public FileEntryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        // With this view as the parent, the layout is attached to it and the call returns this
        // view, so the child lookups search the row itself.
        View root = inflater.inflate(R.layout.dir_entry, this);
        iconView = (ImageView) root.findViewById(R.id.iv_icon);
        nameView = (TextView) root.findViewById(R.id.tv_name);
        propertiesView = (TextView) root.findViewById(R.id.tv_properties);
    }

    public void setFileInfo(FileInfo fileInfo){
        this.fileInfo = fileInfo;
        nameView.setText(fileInfo.name);
        propertiesView.setText(FileDisplayUtils.getSummary(fileInfo));
        iconView.setImageDrawable(FileDisplayUtils.getFileIcon(getContext(), fileInfo));
    }

    public void setFileSelected(boolean selected){
        // Selected rows get the primary_light background and all other rows get the light one.
        if(selected){
            setBackgroundResource(R.color.primary_light);
        }else{
            setBackgroundResource(R.color.light);
        }
    }
}
