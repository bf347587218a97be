/*
 * A serializable list of progress entries.
 */
package info.qfm.progress;

import java.io.Serializable;
import java.util.ArrayList;

public class ProgressList extends ArrayList<ProgressEntry> implements Serializable {
    /**
     * True only when every entry has reached 100 percent. An empty list counts as complete, and
     * the scan stops at the first unfinished entry.
     */
    public static boolean allComplete(ProgressList progressList) {

        boolean allComplete = true;
        for (ProgressEntry progressEntry : progressList) {

            if (progressEntry.percent < 100.00f) {
                allComplete = false;
                break;
            }
        }
        return allComplete;
    }

}
