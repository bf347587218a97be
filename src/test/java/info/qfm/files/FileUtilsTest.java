package info.qfm.files;

import static org.junit.Assert.assertThrows;

import android.net.Uri;

import info.qfm.storage.StorageProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {
    @Test
    public void localProviderRefusesOtherSchemes() {
        StorageProvider provider = new LocalFileProvider();
        Uri other = Uri.parse("content://info.qfm/tmp");
        assertThrows(IllegalArgumentException.class, () -> provider.listFiles(other));
        assertThrows(IllegalArgumentException.class, () -> provider.getFileInfo(other));
    }
}
