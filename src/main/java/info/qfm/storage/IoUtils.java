package info.qfm.storage;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IoUtils {
    /**
     * Never throws; the failure is returned instead, and null means the close succeeded.
     */
    public static Exception closeQuietly(Closeable c) {
        try {
            c.close();
            return null;
        } catch (Exception e) {
            return e;
        }
    }

    /**
     * Closes both streams in every case, so callers must not reuse them. A failure to close the
     * output is thrown, as a failed write is.
     */
    public static void copy(InputStream input, OutputStream output) throws IOException {
        try {
            byte[] buf = new byte[64 * 1024];

            // Stops when read returns -1 or 0.
            for (int len; (len = input.read(buf)) > 0; ) {
                output.write(buf, 0, len);
            }
            // A failed close may have lost the last buffered bytes, so it fails the copy.
            output.close();
        } finally {
            closeQuietly(input);
            closeQuietly(output);
        }
    }
}
