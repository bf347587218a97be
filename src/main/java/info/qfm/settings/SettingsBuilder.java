/*
 * Collects mount points before creating a Settings, and every mutator returns this for chaining.
 * build hands the builder's set to the Settings constructor, which adds the elements to a new set
 * of its own. Later builder calls therefore do not change a Settings already built.
 */
package info.qfm.settings;

import info.qfm.storage.FileInfo;

import java.util.Collection;
import java.util.Set;

public class SettingsBuilder {
    private final Set mountPoints = new BuilderSet(this);

    public Settings build() {
        return new Settings(this.mountPoints);
    }

    public SettingsBuilder addMountPoint(FileInfo fileInfo) {
        this.mountPoints.add(fileInfo);
        return this;
    }

    public SettingsBuilder addSettings(Settings settings) {
        addMountPoints(settings.mountPoints);
        return this;
    }

    public SettingsBuilder addMountPoints(Collection collection) {
        this.mountPoints.addAll(collection);
        return this;
    }

    public SettingsBuilder removeMountPoint(FileInfo fileInfo) {
        this.mountPoints.remove(fileInfo);
        return this;
    }

    public SettingsBuilder removeMountPoints(Collection collection) {
        this.mountPoints.removeAll(collection);
        return this;
    }
}
