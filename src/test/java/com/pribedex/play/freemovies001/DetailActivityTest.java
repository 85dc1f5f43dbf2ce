/*
 * Tests the show detail screen reached by tapping a row of the launcher's list, against the sample
 * catalog. It covers the header fields and episode order, the Analytics log entry, retry after a
 * failed load, Up finishing the screen, and a favorite kept across an application restart.
 * openShow and favorite are the shared steps, and AppTestBase gives each test a fresh server and
 * fresh settings.
 */
package com.pribedex.play.freemovies001;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.pribedex.play.freemovies001.ui.screens.detail.DetailActivity;
import com.pribedex.play.freemovies001.ui.screens.main.MainActivity;
import com.trendingkh.play.animetv.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.net.URI;

import catalog.CatalogServer;

public class DetailActivityTest extends AppTestBase {

    /** Taps the show at position on the launcher's list and opens its detail. */
    static DetailActivity openShow(int position) throws Exception {
        Activity main = launch();
        // The tap only requests DetailActivity. follow then builds it from the recorded intent,
        // because Robolectric does not start it on its own.
        row(main.findViewById(R.id.container), position).performClick();
        return follow(main, DetailActivity.class).get();
    }

    private static MenuItem favorite(Activity detail) {
        return ((Toolbar) detail.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_favorite);
    }

    @Test
    public void tappingAShowOpensItsDetailWithEpisodesNewestFirst() throws Exception {
        DetailActivity detail = openShow(0);
        // Opening the detail logs a view_item event carrying the show name, which is read back
        // from the log under the Analytics tag.
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream()
                .anyMatch(log -> log.msg.equals("view_item: Blue Sky Brigade")));
        assertEquals("Blue Sky Brigade", ((Toolbar) detail.findViewById(R.id.toolbar)).getTitle().toString());
        View root = detail.getWindow().getDecorView();
        // Position 0 of the detail list is the header row, and episodes start at position 1.
        View header = row(root, 0);
        assertEquals("Cadets learn to fly over a floating city.", text(header, R.id.text_view_description).toString());
        assertEquals("Ongoing", text(header, R.id.text_view_status).toString());
        assertEquals("2019", text(header, R.id.text_view_released).toString());
        assertEquals("Action, Adventure", text(header, R.id.text_view_genres).toString());
        // Newest first: position 1 holds Episode 3 and position 3 holds Episode 1, so the episodes
        // appear in reverse.
        assertEquals("Blue Sky Brigade Episode 3", text(row(root, 1), R.id.text_view_name).toString());
        assertEquals("Blue Sky Brigade Episode 1", text(row(root, 3), R.id.text_view_name).toString());
    }

    @Test
    public void failedDetailOffersRetry() throws Exception {
        Activity main = launch();
        row(main.findViewById(R.id.container), 0).performClick();
        // The port is kept so the server can later return at the same address the url setting
        // points to.
        int port = URI.create(server.url()).getPort();
        // Stopping after the tap but before the detail is built means the list has loaded while
        // the detail's own load fails.
        server.stop();
        DetailActivity detail = follow(main, DetailActivity.class).get();
        View errorLayout = detail.findViewById(R.id.layout_error);
        waitFor(() -> errorLayout.getVisibility() == View.VISIBLE);

        // Restarting on the same port lets the retried request reach a server again.
        server = CatalogServer.start(port, CatalogServer.DEFAULT_CATALOG);
        detail.findViewById(R.id.button_retry).performClick();
        assertEquals("Blue Sky Brigade Episode 3", text(row(detail.getWindow().getDecorView(), 1), R.id.text_view_name).toString());
    }

    @Test
    public void upReturnsToTheList() throws Exception {
        DetailActivity detail = openShow(0);
        // Up arrives as the home menu item. The screen must finish, and its parent intent must
        // name MainActivity.
        shadowOf(detail).clickMenuItem(android.R.id.home);
        assertTrue(detail.isFinishing());
        assertEquals(MainActivity.class.getName(), detail.getSupportParentActivityIntent().getComponent().getClassName());
    }

    @Test
    public void heartTogglesTheFavoriteWhichOutlivesARestart() throws Exception {
        // Position 1 of the shows list is the show that the favorites list later shows as Moonlit
        // Cafe.
        DetailActivity detail = openShow(1);
        Toolbar toolbar = detail.findViewById(R.id.toolbar);
        assertEquals("Add to favorites", favorite(detail).getTitle().toString());
        // Three toggles follow (on, off, on), so the show is a favorite when the app restarts.
        toolbar.getMenu().performIdentifierAction(R.id.action_favorite, 0);
        assertEquals("Remove from favorites", favorite(detail).getTitle().toString());
        // The filled heart marks a favorite and the outlined heart marks its absence, checked by
        // the drawable resource each icon came from.
        assertEquals(R.drawable.baseline_favorite_white_24, shadowOf(favorite(detail).getIcon()).getCreatedFromResId());
        toolbar.getMenu().performIdentifierAction(R.id.action_favorite, 0);
        assertEquals("Add to favorites", favorite(detail).getTitle().toString());
        assertEquals(R.drawable.baseline_favorite_border_white_24, shadowOf(favorite(detail).getIcon()).getCreatedFromResId());
        toolbar.getMenu().performIdentifierAction(R.id.action_favorite, 0);

        // Running onCreate again builds a new component the way a restart would, so the favorite
        // must be read back through the new component's repository.
        AndroidApp.fromContext(detail).onCreate();
        Activity main = launch();
        select(main, R.id.nav_favorites);
        View first = row(main.findViewById(R.id.container), 0);
        assertEquals("Moonlit Cafe", text(first, R.id.text_view_title).toString());
        first.performClick();
        assertEquals("Remove from favorites", favorite(follow(main, DetailActivity.class).get()).getTitle().toString());
    }
}
