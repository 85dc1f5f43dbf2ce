/*
 * Drives the videos dialog from a detail screen backed by the catalog server. openShow opens a
 * show, openEpisode taps an episode row and waits for the "VideosFragment" dialog and its view,
 * and play taps a video row and returns the next started activity. The tests cover the watched
 * mark on episodes, part labels for direct links, fallback to embed lists, the error layout with
 * retry, and what an MP4, EMBED or BROWSER row starts. They also check that history ends up
 * holding the show once.
 */
package com.pribedex.play.freemovies001;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pribedex.play.freemovies001.data.AppSettings;
import com.pribedex.play.freemovies001.ui.screens.detail.DetailActivity;
import com.pribedex.play.freemovies001.ui.screens.player.PlayerActivity;
import com.pribedex.play.freemovies001.ui.screens.player.WebViewActivity;
import com.trendingkh.play.animetv.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;

import catalog.CatalogServer;
import unnamed.Video;
import unnamed.VideosFragment;

public class VideosFragmentTest extends AppTestBase {

    /** Taps the episode at position on the detail's list and returns the videos dialog. */
    private static VideosFragment openEpisode(DetailActivity detail, int position) {
        // The fragment is found by tag before its view exists, so openEpisode waits twice: first
        // for the tag, then for getView().
        row(detail.getWindow().getDecorView(), position).performClick();
        waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("VideosFragment") != null);
        VideosFragment videos = (VideosFragment) detail.getSupportFragmentManager().findFragmentByTag("VideosFragment");
        waitFor(() -> videos.getView() != null);
        return videos;
    }

    private static String rowText(VideosFragment videos, int position) {
        return ((TextView) row(videos.getView(), position)).getText().toString();
    }

    /** Taps the video row and returns what it started. */
    private static Intent play(DetailActivity detail, VideosFragment videos, int position) {
        row(videos.getView(), position).performClick();
        // peekNextStartedActivity leaves the intent in place for the wait, and
        // getNextStartedActivity then takes it, so a later play call waits for a new start.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        return shadowOf(detail).getNextStartedActivity();
    }

    @Test
    public void tappingAnEpisodeMarksItAndListsItsPartsByDirectLink() throws Exception {
        DetailActivity detail = DetailActivityTest.openShow(0);
        VideosFragment videos = openEpisode(detail, 2);
        // The episode just tapped turns orange to mark it.
        int orange = ContextCompat.getColor(detail, R.color.colorOrange);
        assertEquals(orange, ((TextView) row(detail.getWindow().getDecorView(), 2)).getCurrentTextColor());
        assertEquals("Blue Sky Brigade Episode 2", text(videos.getView(), R.id.text_view).toString());
        // Each direct link is labelled with the episode title, "Part n" when the episode has
        // several, and its type after " - ".
        assertEquals("Blue Sky Brigade Episode 2 Part 1 - MP4", rowText(videos, 0));
        assertEquals("Blue Sky Brigade Episode 2 Part 2 - MP4", rowText(videos, 1));

        // After the application's onCreate runs again, a new detail screen must still show episode
        // 2 in orange and episode 1 not, so the mark has to come from stored state and not from
        // the first screen's views.
        AndroidApp.fromContext(detail).onCreate();
        DetailActivity again = DetailActivityTest.openShow(0);
        assertEquals(orange, ((TextView) row(again.getWindow().getDecorView(), 2)).getCurrentTextColor());
        assertNotEquals(orange, ((TextView) row(again.getWindow().getDecorView(), 1)).getCurrentTextColor());
    }

    @Test
    public void withoutDirectLinksTheEmbedListIsShownAndCancelCloses() throws Exception {
        DetailActivity detail = DetailActivityTest.openShow(0);
        VideosFragment videos = openEpisode(detail, 1);
        // With no direct links, rows show the embed host and type.
        assertEquals("localhost - EMBED", rowText(videos, 0));
        videos.getView().findViewById(R.id.button_cancel).performClick();
        // The always-true wait gives the dismissal time to finish, so the fragment is gone from
        // the manager before the assertion.
        waitFor(() -> true);
        assertNull(detail.getSupportFragmentManager().findFragmentByTag("VideosFragment"));
    }

    @Test
    public void anEmbedAnswerOfUrlObjectsFallsBackToTheEmbedShowList() throws Exception {
        VideosFragment videos = openEpisode(DetailActivityTest.openShow(1), 2);
        assertEquals("localhost - EMBED", rowText(videos, 0));
        // Exactly one row is listed, the one from the embed-show list.
        assertEquals(1, list(videos.getView()).getAdapter().getItemCount());
    }

    @Test
    public void aFailedDirectRequestShowsTheErrorLayoutAndRetryReloads() throws Exception {
        DetailActivity detail = DetailActivityTest.openShow(0);
        row(detail.getWindow().getDecorView(), 3);
        // The port is kept so the server can come back on the same URL the app already requests.
        int port = URI.create(server.url()).getPort();
        // With the server stopped, the direct request for episode 3 fails and the error layout
        // must appear.
        server.stop();
        VideosFragment videos = openEpisode(detail, 3);
        View errorLayout = videos.getView().findViewById(R.id.layout_error);
        waitFor(() -> errorLayout.getVisibility() == View.VISIBLE);

        server = CatalogServer.start(port, CatalogServer.DEFAULT_CATALOG);
        // Retry must reload and hide the error layout; the first row then shows episode 1 as a
        // single MP4 part.
        videos.getView().findViewById(R.id.button_retry).performClick();
        assertEquals("Blue Sky Brigade Episode 1 - MP4", rowText(videos, 0));
        assertEquals(View.GONE, errorLayout.getVisibility());
    }

    @Test
    public void playingAnMp4OpensThePlayerAndLeavesTheShowOnceInHistory() throws Exception {
        DetailActivity detail = DetailActivityTest.openShow(0);
        VideosFragment videos = openEpisode(detail, 3);
        Intent intent = play(detail, videos, 0);
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        Video video = intent.getParcelableExtra("video");
        // The MP4 row passes the media URL from the catalog server to the player unchanged.
        assertEquals(server.url() + "media/sample.mp4", video.getUrl());
        assertEquals("Blue Sky Brigade Episode 1", intent.getStringExtra("title"));
        assertEquals("bluesky-1", intent.getStringExtra("id"));
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        waitFor(() -> player.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        // Playing the same row again must not add a second history entry, which the count of 1
        // below checks.
        play(detail, videos, 0);

        Activity main = launch();
        select(main, R.id.nav_history);
        assertEquals("Blue Sky Brigade", text(row(main.findViewById(R.id.container), 0), R.id.text_view_title).toString());
        assertEquals(1, list(main.findViewById(R.id.container)).getAdapter().getItemCount());
    }

    @Test
    public void embedAndBrowserRowsPlayOutsideThePlayerWithANotice() throws Exception {
        DetailActivity detail = DetailActivityTest.openShow(0);
        Intent embed = play(detail, openEpisode(detail, 1), 0);
        assertEquals(WebViewActivity.class.getName(), embed.getComponent().getClassName());
        assertEquals("This video plays in an external player", ShadowToast.getTextOfLatestToast());

        // With browserString matching the media URL, the same row is labelled BROWSER and opened
        // with ACTION_VIEW on that URL rather than in the player.
        AppSettings.getInstance().browserString = server.url() + "media/sample.mp4";
        // The open dialog is cancelled first, so openEpisode finds the new fragment by tag.
        detail.getSupportFragmentManager().findFragmentByTag("VideosFragment").getView()
                .findViewById(R.id.button_cancel).performClick();
        VideosFragment videos = openEpisode(detail, 3);
        assertEquals("Blue Sky Brigade Episode 1 - BROWSER", rowText(videos, 0));
        Intent browser = play(detail, videos, 0);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(server.url() + "media/sample.mp4", browser.getDataString());
    }
}
