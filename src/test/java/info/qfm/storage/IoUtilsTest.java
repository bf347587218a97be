package info.qfm.storage;

import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class IoUtilsTest {
    /** A copy whose output fails to close, as a full disk does on the last bytes, fails. */
    @Test
    public void copyFailsWhenTheOutputFailsToClose() {
        // Writes succeed and only close fails, so the copy must report the close failure.
        OutputStream full = new ByteArrayOutputStream() {
            @Override
            public void close() throws IOException {
                throw new IOException("No space left on device");
            }
        };
        assertThrows(IOException.class, () -> IoUtils.copy(new ByteArrayInputStream(new byte[10]), full));
    }
}
