/*
 * Pins the sort order of FileDisplayUtils' comparators and the unit thresholds of its size and age
 * formats. Each comparator check changes fields against a base file, and sets the later
 * tie-breakers to values that would order the other way. A passing check therefore shows that the
 * earlier key wins.
 */
package info.qfm.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import info.qfm.paths.PathPair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class FileDisplayUtilsTest {
    private static FileInfo file(String name, long size, long date, String type) {
        FileInfo info = new FileInfo();
        info.name = name;
        info.size = size;
        info.lastModified = new Date(date);
        info.mimeType = PathPair.parse(type);
        return info;
    }

    @Test
    public void byNameBreaksTiesByDateThenSizeThenType() {
        FileInfo base = file("a", 5, 100, "text/plain");
        // Name decides first: "b" sorts after "a" though its size, date and type would all sort it
        // before.
        assertTrue(FileDisplayUtils.NAME_COMPARATOR.compare(base, file("b", 1, 1, "a/a")) < 0);
        // With equal names the date decides, 100 before 200, even though the other file's size is
        // smaller.
        assertTrue(FileDisplayUtils.NAME_COMPARATOR.compare(base, file("a", 1, 200, "a/a")) < 0);
        assertTrue(FileDisplayUtils.NAME_COMPARATOR.compare(base, file("a", 9, 100, "a/a")) < 0);
        assertTrue(FileDisplayUtils.NAME_COMPARATOR.compare(base, file("a", 5, 100, "text/x")) < 0);
        // Equal in all four fields, the comparator returns 0.
        assertEquals(0, FileDisplayUtils.NAME_COMPARATOR.compare(base, file("a", 5, 100, "text/plain")));
    }

    @Test
    public void bySizeBreaksTiesByNameThenDateThenType() {
        FileInfo base = file("b", 5, 100, "text/plain");
        assertTrue(FileDisplayUtils.SIZE_COMPARATOR.compare(base, file("a", 6, 1, "a/a")) < 0);
        assertTrue(FileDisplayUtils.SIZE_COMPARATOR.compare(base, file("c", 5, 1, "a/a")) < 0);
        assertTrue(FileDisplayUtils.SIZE_COMPARATOR.compare(base, file("b", 5, 200, "a/a")) < 0);
        assertTrue(FileDisplayUtils.SIZE_COMPARATOR.compare(base, file("b", 5, 100, "text/x")) < 0);
    }

    @Test
    public void formatSizeSwitchesUnitAboveEachThousand() {
        assertEquals("1000 B", FileDisplayUtils.formatSize(1_000L));
        assertEquals("1.001 KB", FileDisplayUtils.formatSize(1_001L));
        // Units step by 1000, not 1024, and only above each thousand: 1,000,000 bytes stays at
        // 1000.000 KB, and one more byte gives 1.000 MB.
        assertEquals("1000.000 KB", FileDisplayUtils.formatSize(1_000_000L));
        assertEquals("1.000 MB", FileDisplayUtils.formatSize(1_000_001L));
        assertEquals("1000.000 MB", FileDisplayUtils.formatSize(1_000_000_000L));
        assertEquals("1.000 GB", FileDisplayUtils.formatSize(1_000_000_001L));
    }

    private static String age(long ms) {
        return FileDisplayUtils.formatAge(new Date(System.currentTimeMillis() - ms));
    }

    @Test
    public void formatAgeSwitchesUnitAtEachBoundary() {
        // Each bound is where the next unit's count of 1 begins: a second below it shows the
        // smaller unit's top count, as below[i] lists, and the bound itself shows at[i].
        long[] bounds = {60_000L, 3_600_000L, 86_400_000L, 604_800_000L, 2_592_000_000L, 31_556_952_000L};
        String[] below = {"59 seconds ago", "59 minutes ago", "23 hours ago", "6 days ago", "4 weeks ago", "12 months ago"};
        String[] at = {"1 minutes ago", "1 hours ago", "1 days ago", "1 weeks ago", "1 months ago", "1 years ago"};
        for (int i = 0; i < bounds.length; i++) {
            // The date is made before formatAge reads the clock, so the measured age comes out
            // slightly larger. The one-second margin keeps the below case under its bound, and the
            // at case can only land at or just past its own.
            assertEquals(below[i], age(bounds[i] - 1_000));
            assertEquals(at[i], age(bounds[i]));
        }
    }
}
