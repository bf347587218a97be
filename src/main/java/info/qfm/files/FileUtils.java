/*
 * Maps file-scheme Uris to java.io.File objects and does the local disk work behind them: opening
 * streams, creating, renaming, describing, listing and deleting entries, and finding storage
 * roots. Each change that succeeds is mirrored into two caches. ItemStore holds entry descriptions
 * by Uri, and UriSetStore holds a folder's child Uris. describeFile is the shared step that turns
 * a Uri and File into a FileInfo with property flags.
 */
package info.qfm.files;

import android.net.Uri;
import android.os.Environment;

import com.google.common.base.Strings;

import info.qfm.storage.FileInfo;
import info.qfm.storage.FileProperty;
import info.qfm.cache.items.ItemStore;
import info.qfm.cache.lists.UriSetStore;
import info.qfm.storage.paths.MimeTypes;
import info.qfm.util.UriUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;
import java.util.Set;
import java.util.Stack;

public class FileUtils {

	public static File toFile(Uri uri) {
		// Prefixing the separator makes the path absolute. A null path yields just the separator,
		// which is the root. For a path that already starts with a slash, java.io.File collapses
		// the doubled separator, so /sdcard/a stays /sdcard/a.
		String path = File.separator + Strings.nullToEmpty(uri.getPath());
		return new File(path);
	}

	public static InputStream openInput(Uri uri) throws FileNotFoundException {
		return new FileInputStream(toFile(uri));
	}

	public static OutputStream openOutput(Uri uri) throws FileNotFoundException {
		return new FileOutputStream(toFile(uri));
	}

	public static Uri toUri(File file) {
		// Builds a file-scheme Uri with an empty authority from the absolute path. deleteRecursive
		// removes cache entries under this form, and renameFile stores the renamed entry under it.
		return Uri.EMPTY.buildUpon().scheme("file").authority("").path(file.getAbsolutePath()).build();
	}


	public static Uri createDirectory(Uri uri, String name) throws IOException {

		Uri newUri = uri.buildUpon().appendPath(name).build();
		File file = FileUtils.toFile(newUri);
		// mkdir returns false when the entry already exists or its parent is missing; that becomes
		// an IOException and nothing is cached.
		boolean success = file.mkdir();
		if (!success) {
			throw new IOException("File could not be created.");
		} else {
			FileInfo fileInfo = FileUtils.describeFile(newUri, file);
			ItemStore.putItem(fileInfo);
			// The parent's cached child set is extended only when it is already cached; a parent
			// that was never listed keeps no set.
			Set<Uri> currentSet = UriSetStore.getUris(uri);
			if (currentSet != null) {
				currentSet.add(newUri);
				UriSetStore.putUris(uri, currentSet);
			}
		}
		return newUri;
	}

	public static Uri createFile(Uri uri, String name) throws IOException {

		Uri newUri = uri.buildUpon().appendPath(name).build();
		File file = FileUtils.toFile(newUri);
		// createNewFile returns false when that name already exists, so an existing file is
		// reported as an IOException rather than overwritten.
		boolean success = file.createNewFile();
		if (!success) {
			throw new IOException("File could not be created.");
		} else {
			FileInfo fileInfo = FileUtils.describeFile(newUri, file);
			ItemStore.putItem(fileInfo);
		}
		return newUri;
	}

	/**
	 * Renames within the same folder; an existing target name, like a failed rename, is reported
	 * as an IOException. The old entry leaves the caches and the new one takes its place.
	 */
	public static Uri renameFile(Uri uri, String newName) throws IOException {
		File file = toFile(uri);
		File target = new File(file.getParentFile(), newName);
		if (target.exists() || !file.renameTo(target)) {
			throw new IOException("File could not be renamed.");
		}
		Uri newUri = toUri(target);
		ItemStore.removeItem(uri);
		// The old Uri's cached child set is dropped too, since its child Uris still sit under the
		// old path.
		UriSetStore.removeUris(uri);
		ItemStore.putItem(describeFile(newUri, target));
		return newUri;
	}

	public static void requireFileScheme(Uri path) {
		// Any scheme other than file throws IllegalArgumentException with no message.
		if (!UriUtils.hasScheme(path, "file"))
			throw new IllegalArgumentException();
    }

	public static FileInfo describeFile(Uri uri, File file) {

		FileInfo fileInfo = new FileInfo();
		
		fileInfo.name = file.getName();
		// A root directory has an empty name, so it is shown as a slash.
		if (Strings.isNullOrEmpty(fileInfo.name))
			fileInfo.name = "/";
		fileInfo.uri = uri;
		// For a missing entry, lastModified and length both return 0, giving the epoch date and
		// size 0.
		fileInfo.lastModified = new Date(file.lastModified());
		fileInfo.size = file.length();
		fileInfo.mimeType = MimeTypes.getMimeType(fileInfo.name);
		
		// Flags
		
		if (file.exists())
			fileInfo.properties.add(FileProperty.EXISTS);
		if (file.isFile())
			fileInfo.properties.add(FileProperty.IS_FILE);
		if (file.isHidden())
			fileInfo.properties.add(FileProperty.IS_HIDDEN);
		if (file.isDirectory())
			fileInfo.properties.add(FileProperty.IS_DIR);
		if (file.canRead())
			fileInfo.properties.add(FileProperty.IS_READABLE);
		if (file.canWrite())
			fileInfo.properties.add(FileProperty.IS_WRITABLE);
		if (file.getParentFile() == null)
			fileInfo.properties.add(FileProperty.IS_FILESYSTEM_ROOT);

		return fileInfo;
	}

	
	public static FileInfo getFileInfo(File file) {
		Uri uri = toUri(file);
		return describeFile(uri, file);
	}
	
	
	public static Collection listChildren(Uri uri, File file) {

		Collection<FileInfo> listing = new HashSet<FileInfo>();
		
		// listFiles returns null when the path is not a readable directory, which yields an empty
		// collection. Child Uris extend the given parent Uri by the child name.
		File[] files = file.listFiles();
		if (files != null) {
			for (File child : files) {
				
				FileInfo fileInfo = describeFile(uri.buildUpon().appendPath(child.getName()).build(), child);
				
				listing.add(fileInfo);
			}
		}
		return listing;
	}
	
	public static void deleteRecursive(Uri uri) {
		//
		// Recursive delete should be used for single files as well as for deletion of full
		// directory trees.
		//
		
		Stack<File> stack = new Stack<File>();
		Set<File> listed = new HashSet<File>();
		
		stack.push(toFile(uri));
		
		while (stack.size() > 0) {
			File current = stack.pop();
			// A non-empty directory is pushed back below its children, so it is popped again only
			// after they were tried and can then be deleted if empty. It is listed only once, so a
			// child that could not be deleted does not start the same round again.
			if (current.isDirectory()) {
				File[] files = current.listFiles();
				if (files != null && files.length > 0 && listed.add(current)) {
					stack.push(current);
					for (File child : files)
						stack.push(child);
				} else {
					// Example: folder A holding f1 and f2 pops A and pushes A, f1, f2. Then f2 and
					// f1 are deleted, and A is popped again, lists empty and is deleted here.
					Uri currentUri = toUri(current);
					
					if (current.delete()){
						ItemStore.removeItem(currentUri);
						UriSetStore.removeUris(currentUri);
					}
				}
			} else {
				Uri currentUri = toUri(current);
				// Cache entries go only when the disk delete succeeds, so an entry that failed
				// stays visible.
				if (current.delete()){
					ItemStore.removeItem(currentUri);
					UriSetStore.removeUris(currentUri);
				}
			}
		}
	}

	
	/* DRIVE UTILS */
	public static Collection<FileInfo> getStorageRoots() {

		// Candidates come from /proc/mounts and are kept only if also named in vold.fstab. Of
		// those, only writable directories with distinct contents survive. If none remain, the
		// platform's external storage directory is used.
		Collection<File> roots = new ArrayList<File>();

		List<String> mounts = new ArrayList<String>(10);
		List<String> voldMounts = new ArrayList<String>(10);

		// /mnt/sdcard is seeded into both lists, so it always passes the vold filter; only the
		// existence and writability checks can drop it.
		mounts.add("/mnt/sdcard");
		voldMounts.add("/mnt/sdcard");

		try {
			File mountFile = new File("/proc/mounts");
			if (mountFile.exists()) {
				Scanner scanner = new Scanner(mountFile);
				while (scanner.hasNext()) {
					String line = scanner.nextLine();
					// Only vold block devices count, and the second space-separated field is the
					// mount point.
					if (line.startsWith("/dev/block/vold/")) {
						String[] lineElements = line.split(" ");
						String element = lineElements[1];

						if (!element.equals("/mnt/sdcard"))
							mounts.add(element);
					}
				}
				scanner.close();
			}
		} catch (Exception e) {
			// Read or parse errors are printed and swallowed, and the mounts collected before the
			// error are kept.
			e.printStackTrace();
		}

		// vold.fstab may not exist
		try {
			File voldFile = new File("/system/etc/vold.fstab");
			if (voldFile.exists()) {
				Scanner scanner = new Scanner(voldFile);
				while (scanner.hasNext()) {
					String line = scanner.nextLine();
					if (line.startsWith("dev_mount")) {
						String[] lineElements = line.split(" ");
						// The third field of a dev_mount line is the mount point; anything from a
						// colon onward is cut off.
						String element = lineElements[2];

						if (element.contains(":"))
							element = element.substring(0, element.indexOf(":"));

						if (!element.equals("/mnt/sdcard"))
							voldMounts.add(element);
					}
				}
				scanner.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// keep only mounts that also appear in vold.fstab
		for (int i = 0; i < mounts.size(); i++) {
			String mount = mounts.get(i);
			if (!voldMounts.contains(mount)) {
				// Decrementing i keeps the element that shifted into this slot from being skipped.
				// Example: [/mnt/sdcard, /mnt/a, /mnt/b] with only /mnt/sdcard in vold leaves just
				// /mnt/sdcard.
				mounts.remove(i);
				i--;
			}
		}

		voldMounts.clear();

		Set<String> unique = new HashSet<String>();

		// skip roots whose file listing matches one already added
		for (String mount : mounts) {
			File root = new File(mount);
			if (root.exists() && root.isDirectory() && root.canWrite()) {
				File[] listFiles = root.listFiles();
				// The signature lists each child's name hash and length in listing order.
				// Directories with matching signatures keep only the first; two empty directories
				// both give [], so the second is skipped.
				String hash = "[";
				if (listFiles != null) {
					for (File file : listFiles) {
						String name = file.getName();
						int fileHash = name.hashCode();
						hash += fileHash + ":" + file.length() + ", ";
					}
				}
				hash += "]";
				if (!unique.contains(hash)) {
					unique.add(hash);
					roots.add(root);
				}
			}
		}

		mounts.clear();

		if (roots.isEmpty()) {
			// Used when no candidate was an existing writable directory.
			roots.add(Environment.getExternalStorageDirectory());
		}

		Collection<FileInfo> rootInfos = new ArrayList<FileInfo>();
		for (File f : roots)
			rootInfos.add(getFileInfo(f));

		return rootInfos;
	}
}
