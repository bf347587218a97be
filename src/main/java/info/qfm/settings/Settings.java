/*
 * Set of mount points, packed to JSON by its static SettingsPacker. The constructor is
 * package-private, so outside this package instances come from SettingsBuilder.build.
 */
package info.qfm.settings;

import info.qfm.packing.Packable;
import info.qfm.packing.Packer;

import java.io.Serializable;
import java.util.Collection;
import java.util.Set;

public class Settings implements Packable, Serializable {
    public static final Packer packer = new SettingsPacker();
    public final Set mountPoints = new MountPointSet(this);

    Settings(Collection collection) {
        this.mountPoints.addAll(collection);
    }
}
