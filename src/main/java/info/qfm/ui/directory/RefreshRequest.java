/*
 * Marker payload: when DirectoryActivity receives one, it reloads the directory it is showing.
 */
package info.qfm.ui.directory;

import java.io.Serializable;

public class RefreshRequest implements Serializable {
}
