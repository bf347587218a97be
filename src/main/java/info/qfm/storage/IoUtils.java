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
     * Closes both streams in every case, so callers must not reuse them.
     */
    public static void copy(InputStream input, OutputStream output) throws IOException {
        try {
            byte[] buf = new byte[64 * 1024];

            // Stops when read returns -1 or 0.
            for (int len; (len = input.read(buf)) > 0; ) {
                output.write(buf, 0, len);
            }
        } finally {
            closeQuietly(input);
            closeQuietly(output);
        }
    }
}
