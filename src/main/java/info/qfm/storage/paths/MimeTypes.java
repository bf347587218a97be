package info.qfm.storage.paths;

import info.qfm.paths.PathPair;

import java.net.URLConnection;

public class MimeTypes {
    /**
     * Guessed from the file name's extension; a name with no known type is "application/unknown".
     */
    public static PathPair getMimeType(String name) {
        // Only the name's extension is looked at; the file's content is never read.
        String type = URLConnection.guessContentTypeFromName(name);
        return PathPair.parse(type == null ? "application/unknown" : type);
    }
}
