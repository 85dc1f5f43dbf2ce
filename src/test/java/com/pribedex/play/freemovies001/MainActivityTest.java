/*
 * Tests the launcher's list screen against the sample catalog. It covers the opening shows list,
 * switching lists from the menu, retry after a failed load, the toolbar filter and the thread a
 * retry runs on. Rows are read through AppTestBase helpers that wait for them, so each assertion
 * sees loaded data.
 */
package com.pribedex.play.freemovies001;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.pribedex.play.freemovies001.data.db.Item;
import com.trendingkh.play.animetv.R;

import org.junit.Test;

import java.lang.reflect.Method;
import java.net.URI;
import java.util.concurrent.atomic.AtomicReference;

import catalog.CatalogServer;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.RemoteLoader;

public class MainActivityTest extends AppTestBase {

    /**
     * Returns the fragment container, so row lookups stay inside the current list instead of the
     * whole window.
     */
    private static View content(Activity activity) {
        return activity.findViewById(R.id.container);
    }

    @Test
    public void launcherOpensOnTheShowsList() throws Exception {
        Activity activity = launch();
        View first = row(content(activity), 0);
        assertEquals("Shows", activity.getTitle().toString());
        assertEquals("Blue Sky Brigade", text(first, R.id.text_view_title).toString());
        assertEquals("Ongoing", text(first, R.id.text_view_status).toString());
        // The rating is shown with a percent sign.
        assertEquals("85%", text(first, R.id.text_view_rating).toString());
        assertEquals("Action, Adventure", text(first, R.id.text_view_genres).toString());
        // The second show of the sample catalog shows the status Completed.
        assertEquals("Completed", text(row(content(activity), 1), R.id.text_view_status).toString());
    }

    @Test
    public void menuEntriesOpenTheirLists() throws Exception {
        FragmentActivity activity = launch();
        select(activity, R.id.nav_movies_browse_all);
        assertEquals("Movies", activity.getTitle().toString());
        assertEquals("Starlight Express", text(row(content(activity), 0), R.id.text_view_title).toString());
        Bundle args = activity.getSupportFragmentManager().findFragmentById(R.id.container).getArguments();
        // The url argument is the server address from AppTestBase followed by GetMovies, the same
        // way MainActivity builds it.
        assertEquals(server.url() + "GetMovies", args.getString("url"));
        assertEquals(R.id.nav_movies_browse_all, args.getInt("action_id"));

        select(activity, R.id.nav_history);
        assertEquals("History", activity.getTitle().toString());
        // Nothing was stored in the history table here, so the empty text shows instead of rows.
        waitFor(() -> content(activity).findViewById(R.id.text_view_empty).getVisibility() == View.VISIBLE);
        assertEquals("history", activity.getSupportFragmentManager().findFragmentById(R.id.container)
                .getArguments().getString("table_name"));

        // Saving directly through the repository puts one row in the favorite table before that
        // entry is selected.
        AndroidApp.fromContext(activity).getAppComponent().getRepository().saveItem(
                new Item("moonlit", "Moonlit Cafe", "", "FIN", "2016", 7.2f, "Comedy", "favorite"));
        select(activity, R.id.nav_favorites);
        assertEquals("Favorites", activity.getTitle().toString());
        assertEquals("Moonlit Cafe", text(row(content(activity), 0), R.id.text_view_title).toString());
        assertEquals(1, list(content(activity)).getAdapter().getItemCount());
        // The favorites list offers no filter action in the toolbar.
        assertNull(((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_filter));
    }

    @Test
    public void failedLoadOffersRetry() throws Exception {
        int port = URI.create(server.url()).getPort();
        // Stopping the server before launch makes the first load fail, which shows the error
        // layout.
        server.stop();
        Activity activity = launch();
        View errorLayout = content(activity).findViewById(R.id.layout_error);
        waitFor(() -> errorLayout.getVisibility() == View.VISIBLE);

        server = CatalogServer.start(port, CatalogServer.DEFAULT_CATALOG);
        // Retry reruns the bound load, which now reaches the server restarted on the same port.
        content(activity).findViewById(R.id.button_retry).performClick();
        assertEquals("Blue Sky Brigade", text(row(content(activity), 0), R.id.text_view_title).toString());
        // A successful retry hides the error layout again.
        assertEquals(View.GONE, errorLayout.getVisibility());
    }

    @Test
    public void filterNarrowsRowsByNamePrefixAfterAPause() throws Exception {
        Activity activity = launch();
        row(content(activity), 0);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        SearchView searchView = (SearchView) toolbar.getMenu().findItem(R.id.action_filter).getActionView();
        assertEquals("Filter shows", searchView.getQueryHint().toString());

        // The query has surrounding spaces and upper case, yet it must still match Moonlit Cafe by
        // name prefix.
        searchView.setQuery(" MOON ", false);
        waitFor(() -> true);
        // Right after typing, the list still has all three rows. The filter applies only after a
        // pause, which the next wait lets pass.
        assertEquals(3, list(content(activity)).getAdapter().getItemCount());
        waitFor(() -> list(content(activity)).getAdapter().getItemCount() == 1);
        assertEquals("Moonlit Cafe", text(row(content(activity), 0), R.id.text_view_title).toString());

        // Clearing the query brings back all three rows.
        searchView.setQuery("", false);
        waitFor(() -> list(content(activity)).getAdapter().getItemCount() == 3);

        // The device filters on a worker thread, which must leave the shown rows alone; they
        // change when the result is published on the main thread.
        Method performFiltering = Filter.class.getDeclaredMethod("performFiltering", CharSequence.class);
        performFiltering.setAccessible(true);
        // Calls the worker-thread step directly without publishing, and the shown count must stay
        // at three.
        performFiltering.invoke(((Filterable) list(content(activity)).getAdapter()).getFilter(), "Iron");
        assertEquals(3, list(content(activity)).getAdapter().getItemCount());
    }

    @Test
    public void retryRunsTheFailedLoadOffTheMainThread() {
        // The repository is null because only the bound source runs here, and that source records
        // the thread it ran on.
        RemoteLoader loader = new RemoteLoader(null, new CompositeDisposable(), null, "history");
        AtomicReference<Thread> ran = new AtomicReference<>();
        loader.bindSource(() -> ran.set(Thread.currentThread()));
        loader.retry();
        waitFor(() -> ran.get() != null);
        // retry must run the bound source on a thread other than the main looper's thread.
        assertNotSame(Looper.getMainLooper().getThread(), ran.get());
    }
}
