/*
 * A single static, mutable list of file entries shared across the process.
 */
package info.qfm.ui;

import info.qfm.storage.FileInfo;

import java.util.ArrayList;
import java.util.List;

public class ActivityList {
	static public final List<FileInfo> entries = new ArrayList<>();
}
