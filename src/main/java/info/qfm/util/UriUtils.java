/*
 * Compares a URI's scheme with case-sensitive equals; a URI with no scheme never matches.
 */
package info.qfm.util;

import android.net.Uri;

public class UriUtils {
	static public boolean hasScheme(Uri uri, String scheme) {
		return uri.getScheme() == null ? false : uri.getScheme().equals(scheme);
	}
}
