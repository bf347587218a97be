package info.qfm;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The README's Run command, not a test: starts the app as the launcher does, with the device's
 * storage at -Dqfm.dir (default: the current folder), prints the screen and writes it as a PNG
 * to -Dqfm.png (default: target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
    @Test
    public void run() throws Exception {
        // Canonical, so the storage root has no relative parts or links.
        File storage = new File(System.getProperty("qfm.dir", ".")).getCanonicalFile();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        Activity activity = Driver.launch();
        ListView list = activity.findViewById(R.id.lv_files);
        // Waits for any rows, since the number depends on the chosen folder.
        Driver.waitFor("the mount list", () -> list.getAdapter().getCount() > 0);
        // Lets loads still running finish before anything is printed or drawn.
        Driver.settle();

        System.out.println("Title: " + activity.getTitle());
        System.out.println("Menu: " + Driver.visibleItems(Driver.menu(activity)));
        for (String row : Driver.rows(list)) {
            System.out.println("Row: " + row);
        }
        View window = activity.getWindow().getDecorView();
        // The bitmap takes the size the decor view got in Robolectric's layout.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("qfm.png", "target/screen.png")).getAbsoluteFile();
        // The folder must already exist; FileOutputStream does not create it.
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png);
    }
}
