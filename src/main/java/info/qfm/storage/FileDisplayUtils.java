/*
 * Turns FileInfo objects and root URIs into display pieces: an icon chosen by scheme or file kind,
 * and a summary line joining a decimal size with a coarse age. It also exposes the two comparators
 * used for sorting file lists.
 */
package info.qfm.storage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.format.DateUtils;

import com.google.common.base.Strings;

import info.qfm.R;

import java.util.Comparator;
import java.util.Date;

public class FileDisplayUtils {

    /**
     * Shared stateless instances; one compares by name first and the other by size first, each
     * falling back to the remaining fields.
     */
    public static final Comparator NAME_COMPARATOR = new ByNameComparator();
    public static final Comparator SIZE_COMPARATOR = new BySizeComparator();


    public static Drawable getRootIcon(Context context, Uri uri) {
        // A missing scheme counts as empty, so it never equals "file".
        if (Strings.nullToEmpty(uri.getScheme()).equals("file")) {
            return context.getResources().getDrawable(R.drawable.ic_sd_card_black_48dp);
        } else {
            return context.getResources().getDrawable(R.drawable.ic_folder);
        }
    }


    /**
     * A directory gets the folder icon whatever its mime type; otherwise the head part of mimeType
     * picks an icon, and any other head, such as "application", gets the generic file icon.
     */
    public static Drawable getFileIcon(Context context, FileInfo info) {
        if (info.properties.contains(FileProperty.IS_DIR)) {

            return context.getResources().getDrawable(R.drawable.ic_folder);

        } else if(info.mimeType.head.equals("image")) {
            return context.getResources().getDrawable(R.drawable.ic_file_image);

        } else if(info.mimeType.head.equals("text")) {
            return context.getResources().getDrawable(R.drawable.ic_file_text);

        } else if(info.mimeType.head.equals("audio")) {
            return context.getResources().getDrawable(R.drawable.ic_file_audio);

        } else if(info.mimeType.head.equals("video")) {
            return context.getResources().getDrawable(R.drawable.ic_file_video);

        } else {
            return context.getResources().getDrawable(R.drawable.ic_file);
        }

    }

    public static String getSummary(FileInfo info) {
        // Two spaces separate the parts, for example "1.500 KB  3 days ago".
        return String.format("%s  %s", formatSize(info.size), formatAge(info.lastModified));
    }

    /**
     * Units are powers of 1000 and each test is strict, so 1000 prints "1000 B" while 1500 prints
     * "1.500 KB" and 2,500,000 prints "2.500 MB".
     */
    public static String formatSize(Long size) {
        if (size>1_000_000_000) {
            return String.format("%.3f GB", size/1_000_000_000.0);
        } else if (size>1_000_000) {
            return String.format("%.3f MB", size/1_000_000.0);
        } else if(size>1_000) {
            return String.format("%.3f KB", size/1_000.0);
        }

        return String.format("%d B", size);
    }

    public static String formatAge(Date date) {
        // A date in the future gives a negative age, which falls through every test to the seconds
        // branch.
        long ageMs = new Date().getTime() - date.getTime();

        // Each branch divides and truncates toward zero, so an age of 13 days prints "1 weeks ago"
        // and 90 days (7,776,000,000 ms) prints "3 months ago".
        if (ageMs >= 31_556_952_000L) {
            return String.format("%d years ago", (int)(ageMs/31_556_952_000L));

        } else if (ageMs >= 2_592_000_000L) {
            return String.format("%d months ago", (int)(ageMs/2_592_000_000L));

        } else if (ageMs >= DateUtils.WEEK_IN_MILLIS) {
            return String.format("%d weeks ago", (int)(ageMs/DateUtils.WEEK_IN_MILLIS));

        } else if (ageMs >= DateUtils.DAY_IN_MILLIS) {
            return String.format("%d days ago", (int)(ageMs/DateUtils.DAY_IN_MILLIS));

        } else if (ageMs >= DateUtils.HOUR_IN_MILLIS) {
            return String.format("%d hours ago", (int)(ageMs/DateUtils.HOUR_IN_MILLIS));

        } else if (ageMs >= DateUtils.MINUTE_IN_MILLIS) {
            return String.format("%d minutes ago", (int)(ageMs/DateUtils.MINUTE_IN_MILLIS));

        } else {
            return String.format("%d seconds ago", (int)(ageMs/DateUtils.SECOND_IN_MILLIS));
        }
    }

    /**
     * Same test getFileIcon uses to choose the folder icon.
     */
    public static boolean isDirectory(FileInfo info) {
        return info.properties.contains(FileProperty.IS_DIR);
    }
}
