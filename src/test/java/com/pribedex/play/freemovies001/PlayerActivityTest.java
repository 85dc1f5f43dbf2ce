/*
 * Runs PlayerActivity under Robolectric against a MockWebServer that answers the media request
 * with a status each test picks. Every test opens the screen through play(), which queues that one
 * answer and passes the same video, title and id extras an MP4 row passes. Most tests then wait
 * for the progress bar to disappear before checking the request headers, the position stored in
 * the repository across pause, seek and end, the dead-link notice, resize labels, the two-press
 * back, and overlay toggling. SimpleExoPlayer advances its position with SystemClock while playing
 * and ready, so ShadowSystemClock.advanceBy is what moves playback forward here.
 */
package com.pribedex.play.freemovies001;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.pribedex.play.freemovies001.data.AppSettings;
import com.pribedex.play.freemovies001.ui.screens.player.PlayerActivity;
import com.trendingkh.play.animetv.R;

import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import unnamed.Repository;
import unnamed.Video;

public class PlayerActivityTest extends AppTestBase {

    /**
     * As a JUnit rule, the server is started before each test and shut down after it, so every
     * test begins with an empty response queue.
     */
    @Rule
    public final MockWebServer media = new MockWebServer();

    /**
     * Looks the repository up through the application's component on each call instead of holding
     * it in a field.
     */
    private static Repository repository() {
        return AndroidApp.fromContext(RuntimeEnvironment.getApplication()).getAppComponent().getRepository();
    }

    /** Opens the player as an MP4 row does, on a media file answered with the given status. */
    private ActivityController<PlayerActivity> play(int status) {
        // Only one answer is queued, so each test expects the screen to make a single media
        // request.
        media.enqueue(new MockResponse().setResponseCode(status).setBody("media"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class);
        intent.putExtra("video", new Video(null, null, media.url("/ep1.mp4").toString(), "Ep 1", null, "MP4"));
        intent.putExtra("title", "Ep 1");
        // "ep1" is the key that the position test seeds and reads through the repository.
        intent.putExtra("id", "ep1");
        // setup() takes the activity through create, start, postCreate, resume and visible, so
        // playback preparation has begun before this returns.
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup();
    }

    private static void waitUntilReady(PlayerActivity player) {
        // The player reports READY from a posted task only after the media has been opened on a
        // background thread, so a hidden progress bar is the signal that loading finished.
        waitFor(() -> player.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
    }

    @Test
    public void opensTheMediaWithUserAgentAndPlayerHeadersThenHidesProgress() throws Exception {
        // Pairs are split on ";;" and name from value on "@"; for example, "X-Token@abc" becomes
        // the header X-Token: abc, as the asserts below check.
        AppSettings.getInstance().playerHeader = "X-Token@abc;;X-App@tv";
        PlayerActivity player = play(200).get();
        waitUntilReady(player);
        // Readiness was already seen, so the request has arrived and takeRequest returns it
        // without waiting.
        RecordedRequest request = media.takeRequest();
        assertEquals("/ep1.mp4", request.getPath());
        assertEquals("AnimeTV", request.getHeader("User-Agent"));
        assertEquals("abc", request.getHeader("X-Token"));
        assertEquals("tv", request.getHeader("X-App"));
        assertEquals("Ep 1", text(player.getWindow().getDecorView(), R.id.text_view_title).toString());
    }

    @Test
    public void seeksToTheSavedPositionSavesItOnPauseAndSeekAndResetsItAtTheEnd() throws Exception {
        // Seeded before opening, so the first READY should seek to 5000 ms.
        repository().savePosition("ep1", 5000);
        ActivityController<PlayerActivity> controller = play(200);
        waitUntilReady(controller.get());
        // While playing and ready, the position is the last position plus the clock time since, so
        // 3 s here moves 5000 to about 8000.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        controller.pause();
        long saved = repository().getPosition("ep1");
        // The range allows for clock time spent inside the waits; for example, 5000 + 3000 + 120
        // gives 8120, which passes.
        assertTrue("saved " + saved, saved >= 8000 && saved < 8500);

        // A seek back to the very start is kept, so the next READY does not jump forward again.
        controller.resume();
        // The player is a private field, so it is reached by reflection; renaming it makes
        // getDeclaredField throw NoSuchFieldException.
        Field player = PlayerActivity.class.getDeclaredField("player");
        player.setAccessible(true);
        ((SimpleExoPlayer) player.get(controller.get())).seekTo(0);
        waitFor(() -> true);
        assertEquals(0, repository().getPosition("ep1"));

        // The end is reported while still playing; the player stops at the start.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // The state change is called directly with playWhenReady still true, as an end reported
        // during playback.
        controller.get().onPlayerStateChanged(true, Player.STATE_ENDED);
        assertEquals(0, repository().getPosition("ep1"));
        // Three more seconds then a pause must still leave 0, so reaching the end has to stop the
        // position from advancing and from being saved again.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        controller.pause();
        assertEquals(0, repository().getPosition("ep1"));
    }

    @Test
    public void aDeadLinkShowsTheNoticeAndCloses() {
        // A 404 answer is expected to make opening the media fail, which the player reports
        // through onPlayerError from a posted task.
        PlayerActivity player = play(404).get();
        waitFor(player::isFinishing);
        assertEquals("This video link is dead", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resizeCyclesModesAndBackNeedsTwoPresses() {
        // Three clicks run through all three labels and wrap back to the first one.
        PlayerActivity player = play(200).get();
        Button resize = player.findViewById(R.id.button_resize);
        assertEquals("Fit", resize.getText().toString());
        resize.performClick();
        assertEquals("Fill width", resize.getText().toString());
        resize.performClick();
        assertEquals("Fill height", resize.getText().toString());
        resize.performClick();
        assertEquals("Fit", resize.getText().toString());

        // Only the second press finishes the screen; the first one just shows the notice.
        player.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(player.isFinishing());
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }

    @Test
    public void unfilledBannersLeaveTheSponsoredAreaHiddenAndTheControllerTogglesOverlays() {
        PlayerActivity player = play(200).get();
        View sponsored = player.findViewById(R.id.container_sponsored);
        waitUntilReady(player);
        // AdView.loadAd posts onError with NO_FILL after each load, so the wait holds until that
        // callback has left the sponsored area hidden and without children.
        waitFor(() -> sponsored.getVisibility() == View.GONE && ((android.view.ViewGroup) sponsored).getChildCount() == 0);

        // Each tap on the player view flips title and resize button together: first to GONE, then
        // back to VISIBLE.
        player.findViewById(R.id.player_view).performClick();
        assertEquals(View.GONE, player.findViewById(R.id.text_view_title).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.button_resize).getVisibility());
        player.findViewById(R.id.player_view).performClick();
        assertEquals(View.VISIBLE, player.findViewById(R.id.text_view_title).getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.button_resize).getVisibility());
    }
}
