package info.qfm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import info.qfm.settings.SettingsBuilder;
import info.qfm.settings.SettingsManager;
import info.qfm.ui.directory.DirectoryActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Drives the app as Android and a user drive it, under Robolectric: the main looper runs in
 * short steps while the pool tasks work, and each screen is built from the intent that started it.
 */
public final class Driver {
    private Driver() {}

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Lets the looper and the pool tasks run until the condition holds; fails after ten seconds. */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // Wall-clock deadline. Each round idles the looper for 10 ms of looper time, then sleeps 5
        // ms of real time so pool threads can advance.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // Checked after every idle, so the condition is tested at least once even on a slow
            // machine.
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(5);
        }
    }

    /** Lets the looper and the pool tasks run for a while, for checks that nothing happens. */
    public static void settle() throws InterruptedException {
        // 40 rounds give 400 ms of looper time and at least 200 ms of real sleep.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
    }

    /** Starts the activity that the launcher intent resolves to, as the launcher does. */
    public static Activity launch() throws Exception {
        return build(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    /** Starts the app as the launcher does and waits for its mount list to show the rows. */
    public static ListView mountList(int rows) throws Exception {
        ListView mounts = launch().findViewById(R.id.lv_files);
        // Waits for an exact count; a list with more rows keeps waiting until the time-out.
        waitFor(rows + " mount rows", () -> mounts.getAdapter().getCount() == rows);
        return mounts;
    }

    /** Builds the screen that the app started next, from the intent that started it. */
    public static <T extends Activity> T next(Class<T> cls) throws Exception {
        return cls.cast(build(started(cls)));
    }

    /** The intent with which the app started its next screen, which must be of the class. */
    public static Intent started(Class<? extends Activity> cls) throws InterruptedException {
        // A one-element array lets the lambda hand back the intent it polled.
        Intent[] started = new Intent[1];
        waitFor(cls.getSimpleName() + " to start",
                () -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /** Builds the activity, then runs what it posted, such as the messages that waited for it. */
    private static Activity build(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Runs what the activity posted during setup before the caller inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Starts the app with the device's storage at the folder and no bookmarks, and opens it. */
    public static DirectoryActivity openStorage(File storage, String title) throws Exception {
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        // Empty settings mean no bookmarks, so the mount list holds only the storage row.
        SettingsManager.apply(app(), new SettingsBuilder().build());
        tap(mountList(1), 0);
        DirectoryActivity folder = next(DirectoryActivity.class);
        waitForTitle(folder, title);
        return folder;
    }

    public static void waitForTitle(Activity activity, String title) throws InterruptedException {
        waitFor("the title " + title, () -> title.equals(activity.getTitle().toString()));
    }

    /** The options menu that the activity keeps in its own field once the action bar made it. */
    public static Menu menu(Activity activity) throws IllegalAccessException {
        // Searches only fields declared by the activity's own class, not its superclasses, and
        // returns the first Menu found.
        for (Field field : activity.getClass().getDeclaredFields()) {
            if (field.getType() == Menu.class) {
                field.setAccessible(true);
                return (Menu) field.get(activity);
            }
        }
        return null;
    }

    public static List<String> visibleItems(Menu menu) {
        List<String> titles = new ArrayList<>();
        // A null menu yields an empty list.
        for (int i = 0; menu != null && i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible()) {
                titles.add(item.getTitle().toString());
            }
        }
        return titles;
    }

    /** The row on screen at the position, or a new one from the adapter before the list is laid out. */
    public static View row(ListView list, int position) {
        // getChildAt counts from the first visible row, not from the start of the adapter.
        View child = list.getChildAt(position - list.getFirstVisiblePosition());
        return child != null ? child : list.getAdapter().getView(position, null, list);
    }

    /** Each row's texts, joined by " | ". */
    public static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Views come fresh from the adapter, so rows that are off screen are included too.
            rows.add(String.join(" | ", texts(list.getAdapter().getView(i, null, list), new ArrayList<>())));
        }
        return rows;
    }

    /**
     * Depth-first, so texts come in layout order; nested groups are searched to any depth.
     */
    private static List<String> texts(View view, List<String> found) {
        if (view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    public static void tap(ListView list, int position) {
        // Goes through performItemClick, so the list's OnItemClickListener runs as it would on a
        // real tap.
        list.performItemClick(row(list, position), position, list.getItemIdAtPosition(position));
    }

    public static void longPress(ListView list, int position) {
        // Calls the listener directly, so the list must have a long-click listener set.
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, position), position,
                list.getItemIdAtPosition(position));
    }
}
