/*
 * Base for the Robolectric app tests. Before each test it discards the settings singleton, starts
 * a catalog server with the sample catalog and points the url setting at it, and it stops the
 * server afterwards. Static helpers drive the app the way a user would: launch starts the
 * launcher, follow builds the activity a tap requested, select taps a menu entry, and list, row
 * and text read what is shown. Each waiting helper runs the main looper until its condition holds,
 * so work posted to the main thread, including results of background loads, runs inside the wait.
 */
package com.pribedex.play.freemovies001;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


import com.google.android.material.navigation.NavigationView;
import com.pribedex.play.freemovies001.data.AppSettings;
import com.trendingkh.play.animetv.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import catalog.CatalogServer;

/**
 * Runs each test against a catalog server with the sample catalog, on fresh default settings.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected CatalogServer server;

    @Before
    public void startCatalog() throws Exception {
        // Clearing the private static field makes the next getInstance build fresh defaults, so a
        // url or other setting changed by one test cannot carry into the next.
        Field instance = AppSettings.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Port 0 lets the server choose a free port. Its url then replaces the default setting
        // before any activity reads it.
        server = CatalogServer.start(0, CatalogServer.DEFAULT_CATALOG);
        AppSettings.getInstance().url = server.url();
    }

    @After
    public void stopCatalog() {
        server.stop();
    }

    /** Starts the launcher activity as the device does, from the manifest's launch intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch() throws Exception {
        AndroidApp app = (AndroidApp) RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class comes from the manifest's launch intent rather than being named here,
        // so the tests start whatever activity the manifest declares.
        Class<T> launcher = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup drives the activity through create, start, resume and visible, so the first screen
        // exists when this returns.
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /** Starts the activity that the last tap asked for. */
    public static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A null intent means no activity was started, and a different class also fails. In both
        // cases the message shows what was found.
        if (intent == null || !intent.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + ", got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        // Ten seconds of wall-clock time. Every pass idles the main looper before checking the
        // condition, so queued main-thread work runs even when the condition already holds.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                // The short sleep gives io-thread loads time to progress between passes.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Taps an entry of the launcher's navigation menu. */
    public static void select(Activity launcher, int id) {
        NavigationView navigationView = launcher.findViewById(R.id.navigation_view);
        navigationView.getMenu().performIdentifierAction(id, 0);
        // A condition that always holds makes waitFor idle the looper once, which runs the
        // fragment transaction the tap committed.
        waitFor(() -> true);
    }

    public static RecyclerView list(View root) {
        return root.findViewById(R.id.recycler_view);
    }

    /** Waits for the list's rows and returns the one at position. */
    public static View row(View root, int position) {
        RecyclerView recyclerView = list(root);
        waitFor(() -> recyclerView.getAdapter().getItemCount() > position);
        // A RecyclerView binds holders only for positions on screen, so without scrolling
        // findViewHolderForAdapterPosition stays null for an offscreen row.
        recyclerView.scrollToPosition(position);
        waitFor(() -> recyclerView.findViewHolderForAdapterPosition(position) != null);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    public static CharSequence text(View root, int id) {
        // The view must be a TextView, or the cast throws ClassCastException; a missing id leads
        // to NullPointerException.
        return ((android.widget.TextView) root.findViewById(id)).getText();
    }
}
