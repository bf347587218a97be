/*
 * One progress item: a percent, which ProgressList counts as complete from 100, and a label.
 */
package info.qfm.progress;

import java.io.Serializable;

public class ProgressEntry implements Serializable {

    public float  percent = 0f;
    public String label   = "";

    public ProgressEntry(float percent, String label) {
        this.percent = percent;
        this.label   = label;
    }
}
