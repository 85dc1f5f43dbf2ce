/*
 * Plays a video full screen with ExoPlayer and resumes it from a stored position. onCreate injects
 * the view model factory, reads the video, id and title from the intent, and prepares a player
 * whose HTTP source uses the configured user agent and optional extra headers. The position, keyed
 * by id, is written through PlayerViewModel on pause, seek, release and end of playback, and is
 * read back each time the player becomes ready. Once ready, a banner is requested, falling back
 * from Facebook to Unity to StartApp on errors. The title, the resize button and the banner show
 * and hide with the playback controller.
 */
package com.pribedex.play.freemovies001.ui.screens.player;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlaybackControlView;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.pribedex.play.freemovies001.AndroidApp;
import com.pribedex.play.freemovies001.data.AppSettings;
import com.pribedex.play.freemovies001.data.ViewModelFactory;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.trendingkh.play.animetv.R;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;

import java.util.HashMap;
import java.util.Map;

import unnamed.Video;

public class PlayerActivity extends AppCompatActivity implements Player.EventListener, PlaybackControlView.VisibilityListener {

    /**
     * Package-private so PlayerActivityInjector can assign it; it stays null until
     * getComponent().inject(this) runs in onCreate.
     */
    ViewModelFactory viewModelFactory;

    private PlayerViewModel viewModel;

    private PlayerComponent component;

    private LinearLayout sponsoredContainer;

    private ProgressBar progressBar;

    private SimpleExoPlayerView playerView;

    private SimpleExoPlayer player;

    private FrameLayout container;

    private Video video;

    /**
     * Time in milliseconds of the previous back press; it is 0 until the first press, so the first
     * press only shows the toast.
     */
    private long lastBackPressTime;

    /**
     * Playback position in milliseconds, shared by the lifecycle methods and the player callbacks
     * as the value about to be saved or sought to.
     */
    private long position;

    private Button resizeButton;

    private TextView titleView;

    /**
     * Key for the saved position, taken from the intent extra "id"; getStringExtra gives null when
     * the extra is absent.
     */
    private String id;

    private AdView adView;

    public PlayerComponent getComponent() {
        // Built lazily and cached, so repeated calls in one activity instance share one component.
        if (component == null) {
            component = DaggerPlayerComponent.builder()
                    .appComponent(AndroidApp.fromContext(this).getAppComponent())
                    .build();
        }
        return component;
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_player);

        // init view model
        getComponent().inject(this);
        // Must follow inject, because the factory passed here is the field that inject fills;
        // PlayerViewModel takes a Repository in its constructor, so it needs this factory to be
        // created.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(PlayerViewModel.class);

        // init view
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        playerView = (SimpleExoPlayerView) findViewById(R.id.player_view);
        container = (FrameLayout) findViewById(R.id.container);
        titleView = (TextView) findViewById(R.id.text_view_title);
        resizeButton = (Button) findViewById(R.id.button_resize);
        sponsoredContainer = (LinearLayout) findViewById(R.id.container_sponsored);

        // resize will fit
        resizeButton.setText(R.string.mode_fit);
        resizeButton.setOnClickListener(this::toggleResizeMode);

        // get intent data
        video = getIntent().getParcelableExtra("video");
        id = getIntent().getStringExtra("id");
        String title = getIntent().getStringExtra("title");

        titleView.setText(title);

        showProgress();

        // player is always null in a new activity, so this call does nothing here; initPlayer then
        // creates the player.
        releasePlayer();
        initPlayer();
    }

    /**
     * Next resize mode to apply, cycling through 0, 1 and 2; it starts at 1, so the first click
     * applies mode 1 while the label set in onCreate reads mode_fit.
     */
    private int resizeMode = 1;

    private void toggleResizeMode(View view) {
        if (playerView != null) {
            int textId = 0;
            // Trace from the start value: click one applies 1 with label mode_fill_width and moves
            // to 2, click two applies 2 with mode_fill_height and wraps to 0, click three applies
            // 0 with mode_fit and moves to 1.
            switch(resizeMode) {
                case 0:
                    textId = R.string.mode_fit;
                    break;
                case 1:
                    textId = R.string.mode_fill_width;
                    break;
                case 2:
                    textId = R.string.mode_fill_height;
                    break;
            }
            // textId stays 0 only if resizeMode were outside 0 to 2, which the wrap below
            // prevents; the label would then be left unchanged.
            if (textId != 0) {
                resizeButton.setText(textId);
            }
            playerView.setResizeMode(resizeMode);
            if (resizeMode >= 2) {
                resizeMode = 0;
            } else {
                resizeMode++;
            }
        }
    }

    private void initPlayer() {
        // The guard keeps a single player per activity; releasePlayer nulls the field so a later
        // call could build a new one.
        if (player == null) {
            player = ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(this), new DefaultTrackSelector(), new DefaultLoadControl());
            playerView.setPlayer(player);
            playerView.setControllerVisibilityListener(this);
            // The fast-forward and rewind buttons jump 15000 ms, that is 15 seconds.
            playerView.setFastForwardIncrementMs(15000);
            playerView.setRewindIncrementMs(15000);
            player.addListener(this);
            // Playback starts on its own once enough is buffered; onResume and onPause toggle this
            // flag afterwards.
            player.setPlayWhenReady(true);
            MediaSource mediaSource = buildMediaSource();
            // resetPosition and resetState are false; the resume point is not applied here but by
            // the seek in onPlayerStateChanged once the player is ready.
            player.prepare(mediaSource, false, false);
        }
    }


    private MediaSource buildMediaSource() {
        // Connect timeout is 10000 ms and read timeout is 60000 ms, redirects between http and
        // https are followed, and no transfer listener is attached.
        DefaultHttpDataSourceFactory factory = new DefaultHttpDataSourceFactory(AppSettings.getInstance().userAgent, null,
                10000, 60000, true);
        if (!TextUtils.isEmpty(AppSettings.getInstance().playerHeader)) {
            Map<String, String> map = new HashMap<>();
            // playerHeader holds "key@value" pairs separated by ";;". For example "A@1;;B@2" gives
            // {A=1, B=2}. A repeated key keeps its last value; a pair without "@" is skipped.
            String[] pairs = AppSettings.getInstance().playerHeader.split(";;");
            for (String pair : pairs) {
                String[] keyValue = pair.split("@", 2);
                if (keyValue.length == 2) map.put(keyValue[0], keyValue[1]);
            }
            // These headers are sent with every request made by data sources from this factory.
            factory.getDefaultRequestProperties().set(map);
        }
        // ExtractorMediaSource reads a single progressive file from the URL of the video passed in
        // the intent.
        return new ExtractorMediaSource.Factory(factory)
                .createMediaSource(Uri.parse(video.getUrl()));
    }

    private void releasePlayer() {
        if (player != null) {
            // Only a positive position is saved, so a release before any playback does not
            // overwrite an existing resume point with 0.
            position = player.getCurrentPosition();
            if (position > 0) viewModel.savePosition(id, position);
            // The listener is removed first so a released player sends no more callbacks to this
            // activity.
            player.removeListener(this);
            player.release();
            // Nulling the field lets initPlayer create a new player and makes the null checks in
            // onResume and onPause skip.
            player = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // player is null here only after releasePlayer has run; otherwise playback resumes where
        // the pause left it.
        if (player != null) {
            player.setPlayWhenReady(true);
        }
        container.setKeepScreenOn(true);
    }

    @Override
    protected void onPause() {
        if (player != null) {
            // Same positive-only save rule as releasePlayer; playback is paused but the player is
            // kept for onResume.
            position = player.getCurrentPosition();
            if (position > 0) viewModel.savePosition(id, position);
            player.setPlayWhenReady(false);
        }
        container.setKeepScreenOn(false);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The ad views are destroyed first, then releasePlayer saves the last position and frees
        // the player.
        if (adView != null)
            adView.destroy();
        UnityBanners.destroy();
        releasePlayer();
        super.onDestroy();
    }

    public void showProgress() {
        // Only GONE is switched, so a bar left INVISIBLE stays hidden.
        if (progressBar.getVisibility() == View.GONE)
            progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        if (progressBar.getVisibility() == View.VISIBLE)
            progressBar.setVisibility(View.GONE);
    }

    @SuppressLint("InlinedApi")
    private void hideSystemUi() {
        // The immersive sticky flag needs KitKat (API 19) or later; older versions keep only the
        // window fullscreen flag set in onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            playerView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LOW_PROFILE
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit: after a press at 10000 ms, a press at 11500 ms exits
        // because 12000 > 11500, while one at 12500 ms only shows the toast again.
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            Toast.makeText(this, R.string.press_back_exit, Toast.LENGTH_SHORT).show();
        }
        // Updated on every press, so a series of presses spaced more than 2000 ms apart keeps
        // showing the toast.
        lastBackPressTime = System.currentTimeMillis();
    }

    @Override
    public void onVisibilityChange(int visibility) {
        // The title, the resize button and the banner container take the controller's visibility,
        // so they appear and disappear with the playback controls.
        if (titleView != null) {
            titleView.setVisibility(visibility);
        }
        if (resizeButton != null) {
            resizeButton.setVisibility(visibility);
        }
        if (sponsoredContainer != null) {
            sponsoredContainer.setVisibility(visibility);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Reapplied on every focus gain, since the system bars can come back while another window
        // has focus.
        if (hasFocus) {
            hideSystemUi();
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Keeping the screen on first follows playWhenReady; the IDLE and ENDED cases below then
        // turn it off.
        if (playWhenReady) {
            container.setKeepScreenOn(true);
        } else {
            container.setKeepScreenOn(false);
        }
        switch (playbackState) {
            case SimpleExoPlayer.STATE_IDLE:
                container.setKeepScreenOn(false);
                break;
            case SimpleExoPlayer.STATE_BUFFERING:
                showProgress();
                break;
            case SimpleExoPlayer.STATE_READY:
                // Resume seek: with 120000 ms saved and the player at 0, it seeks to 120000.
                // onSeekProcessed then saves that value, so at the next ready state the saved
                // value is no longer greater than the current position and no second seek happens.
                position = viewModel.getPosition(id);
                if (position > player.getCurrentPosition()) {
                    player.seekTo(position);
                }
                // The banner is requested only while the controller is in use; loadAd does nothing
                // after its first call.
                if (playerView.getUseController()) {
                    loadAd();
                }
                hideProgress();
                break;
            case SimpleExoPlayer.STATE_ENDED:
                container.setKeepScreenOn(false);
                // When playback finishes, the stored position is reset to 0 and the player
                // stops and rewinds, so the next open starts from the beginning.
                viewModel.savePosition(id, 0);
                player.setPlayWhenReady(false);
                // This seek also triggers onSeekProcessed, which saves position 0 again.
                player.seekTo(0);
                break;
            default:
                hideProgress();
                break;
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Every playback error, whatever its cause, is reported as a dead link and closes the
        // screen.
        Toast.makeText(this, R.string.dead_link_notice, Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void onSeekProcessed() {
        // Unlike pause and release, this saves even a position of 0, so seeking back to the start
        // clears the resume point.
        position = player.getCurrentPosition();
        viewModel.savePosition(id, position);
    }

    /**
     * The remaining Player.EventListener callbacks are required by the interface and do nothing
     * here.
     */
    @Override
    public void onShuffleModeEnabledChanged(boolean isLoading) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onRepeatModeChanged(int reason) {

    }

    @Override
    public void onTimelineChanged(Timeline tracks, Object object) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray tracks) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onPositionDiscontinuity(int v) {

    }

    private void loadAd() {
        // adView is created once and never reset, so a failed Facebook request is not retried and
        // later ready states skip this block.
        if (adView == null) {
            // Fallback order on errors: Facebook banner, then the Unity banner, then a StartApp
            // banner.
            adView = new AdView(this, AppSettings.getInstance().facebookInterstitialId, AdSize.BANNER_HEIGHT_50);
            adView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    sponsoredContainer.removeAllViews();
                    sponsoredContainer.setVisibility(View.GONE);
                    loadUnityBanner();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    sponsoredContainer.removeAllViews();
                    sponsoredContainer.setVisibility(View.VISIBLE);
                    // removeAllViews above detaches any earlier copy, since addView rejects a view
                    // that already has a parent.
                    sponsoredContainer.addView(adView);
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
            adView.loadAd();
        }
    }

    private void loadUnityBanner() {
        // The listener is registered globally on UnityBanners and filters on the placement id
        // "banner", which must match the id loaded below.
        UnityBanners.setBannerListener(new IUnityBannerListener() {
            @Override
            public void onUnityBannerLoaded(String placementId, View view) {
                if (placementId.equals("banner")) {
                    sponsoredContainer.removeAllViews();
                    sponsoredContainer.addView(view);
                    sponsoredContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onUnityBannerUnloaded(String placementId) {
                if (placementId.equals("banner")) {
                    sponsoredContainer.removeAllViews();
                    sponsoredContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onUnityBannerShow(String placementId) {

            }

            @Override
            public void onUnityBannerClick(String placementId) {

            }

            @Override
            public void onUnityBannerHide(String placementId) {

            }

            @Override
            public void onUnityBannerError(String placementId) {
                if (placementId.equals("banner")) {
                    // On a Unity error the StartApp banner is added while the container stays
                    // hidden; onReceiveAd reveals it and onFailedToReceiveAd clears it.
                    Banner startAppBanner = new Banner(PlayerActivity.this, new BannerListener() {
                        @Override
                        public void onReceiveAd(View view) {
                            sponsoredContainer.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onFailedToReceiveAd(View view) {
                            sponsoredContainer.removeAllViews();
                            sponsoredContainer.setVisibility(View.GONE);
                        }

                        @Override
                        public void onClick(View view) {

                        }
                    });
                    // Full width, with the height of its content.
                    startAppBanner.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    sponsoredContainer.setVisibility(View.GONE);
                    sponsoredContainer.removeAllViews();
                    sponsoredContainer.addView(startAppBanner);
                }
            }
        });
        // Same placement id that the listener checks above.
        UnityBanners.loadBanner(PlayerActivity.this, "banner");
    }

}
