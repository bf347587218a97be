/*
 * Looks up Packers by exact class for packing and by type string for unpacking. The static block
 * registers the Settings and FileInfo packers when the class loads, so both lookups work for these
 * two before any other registration.
 */
package info.qfm.packing;

import info.qfm.storage.FileInfo;
import info.qfm.settings.Settings;

import java.util.HashMap;
import java.util.Map;

public class PackerRegistry {
    private static final Map packersByType = new HashMap();
    private static final Map packersByClass = new HashMap();

    static {
        register(Settings.class, Settings.packer);
        register(FileInfo.class, FileInfo.SERIALIZER);
    }

    public static Packer getPacker(Class cls) {
        // Exact class match: a subclass of a registered class gets null.
        return (Packer) packersByClass.get(cls);
    }

    public static Packer getPacker(String type) {
        return (Packer) packersByType.get(type);
    }

    /**
     * A second registration with the same class or type replaces the earlier packer in that map.
     */
    public static void register(Class cls, Packer packer) {
        packersByClass.put(cls, packer);
        packersByType.put(packer.getType(), packer);
    }
}
