/*
 * One row of the mount list. It inflates the mount_entry layout into itself and shows a mount's
 * name and root icon. The background color marks whether the row is selected.
 */
package info.qfm.ui.mount;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import info.qfm.R;
import info.qfm.storage.FileDisplayUtils;
import info.qfm.storage.FileInfo;

public class MountView extends FrameLayout {

  private FileInfo mount;
  private final TextView nameView;
  private final TextView propertiesView;
  private final ImageView iconView;

  public MountView(Context context) {
    this(context, null, 0);
  }

  public MountView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // attachToRoot true makes this FrameLayout the parent of the inflated views, so the
    // findViewById calls below find them.
    LayoutInflater.from(context).inflate(R.layout.mount_entry, this, true);

    nameView = (TextView) findViewById(R.id.tv_name);
    propertiesView = (TextView) findViewById(R.id.tv_properties);
    iconView = (ImageView) findViewById(R.id.iv_icon);
  }

  public FileInfo getMount() {
    return mount;
  }

  public void setMount(FileInfo mount) {
    this.mount = mount;
    nameView.setText(mount.name);
    // Properties are cleared on every bind, so a reused row shows no text from its previous mount.
    propertiesView.setText("");
    iconView.setImageDrawable(FileDisplayUtils.getRootIcon(getContext(), mount.uri));
  }

  @Override
  public void setSelected(boolean selected) {
    if (selected) {
      setBackgroundResource(R.color.primary_light);
    } else {
      setBackgroundResource(R.color.light);
    }
  }
}
