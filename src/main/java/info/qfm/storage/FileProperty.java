/*
 * Flags a FileInfo can carry, each with the string used for it in JSON.
 */
package info.qfm.storage;

public enum FileProperty {
    EXISTS("exists"),
    IS_FILE("file"),
    IS_DIR("dir"),
    IS_READABLE("readable"),
    IS_WRITABLE("writable"),
    IS_SYM_LINK("sym_link"),
    IS_FILESYSTEM_ROOT("filesystem_root"),
    IS_HIDDEN("hidden");

    public final String value;

    FileProperty(String value) {
        this.value = value;
    }

    /**
     * Linear search over the constants; an unknown or null value returns null.
     */
    public static FileProperty fromValue(String value) {
        for (FileProperty p: values()) {
            if (p.value.equals(value)) {
                return p;
            }
        }
        return null;
    }
}
