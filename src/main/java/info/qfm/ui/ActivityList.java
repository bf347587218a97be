package info.qfm.ui;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityList {
	/**
	 * Shared, unsynchronized list.
	 */
	static public final List<Activity> entries = new ArrayList<>();
}
