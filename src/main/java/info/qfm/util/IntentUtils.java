/*
 * Helpers to build a view intent for a file and to start an intent only when some installed
 * activity can handle it.
 */
package info.qfm.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;

import info.qfm.paths.PathPair;

public class IntentUtils {
	public static Intent buildViewIntent(File file, PathPair type) {
		// The MIME type is whatever the PathPair's toString returns.
		return new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), type.toString());
	}
	/**
	 * True when at least one installed activity matches the intent and takes the default
	 * category, as startActivity needs.
	 */
	public static boolean canResolveIntent(Context context, Intent intent) {
		return context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
	}
	/**
	 * Returns false without starting anything when nothing resolves. A context that is not an
	 * Activity needs the new-task flag to start an activity.
	 */
	public static boolean startIntentSafely(Context context, Intent intent) {
		boolean result = false;
		if (canResolveIntent(context, intent)) {
			if (!(context instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
			result = true;
		}
		return result;
	}
}
