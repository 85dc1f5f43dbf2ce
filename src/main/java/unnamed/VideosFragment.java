/*
 * Full-screen dialog that lists the video sources for one episode and plays the one the user
 * picks, usually after an interstitial ad. Setup follows the lifecycle: onCreate injects and
 * builds the adapter and DetailViewModel, onViewCreated finds the views, and onActivityCreated
 * wires them and observes load state and rows. A selected video is parked in a field until ad
 * callbacks or onResume call playVideo, which records history, launches a player and clears the
 * field.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.snackbar.Snackbar;
import com.pribedex.play.freemovies001.AndroidApp;
import com.pribedex.play.freemovies001.data.AppSettings;
import com.pribedex.play.freemovies001.data.ViewModelFactory;
import com.pribedex.play.freemovies001.data.network.LoadState;
import com.pribedex.play.freemovies001.ui.screens.player.PlayerActivity;
import com.pribedex.play.freemovies001.ui.screens.player.WebViewActivity;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.trendingkh.play.animetv.R;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.monetization.UnityMonetization;
import com.unity3d.services.monetization.placementcontent.ads.IShowAdListener;
import com.unity3d.services.monetization.placementcontent.ads.ShowAdPlacementContent;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;

import com.squareup.picasso.Picasso;

public class VideosFragment extends AppCompatDialogFragment
        implements AnimeListAdapter.OnItemClickListener, InterstitialAdListener,
        IShowAdListener {
    private Anime anime;
    private ParcelableEpisode episode;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private LinearLayout errorLayout;
    private Button retryButton;
    private TextView emptyTextView;
    ViewModelFactory viewModelFactory;
    Picasso picasso;
    private AnimeListAdapter adapter;
    private DetailViewModel viewModel;
    private VideosFragmentComponent component;
    private Button cancelButton;
    private TextView titleView;
    private InterstitialAd interstitialAd;
    /**
     * True while the interstitial is being fetched; cleared by onAdLoaded and by the Facebook
     * onError.
     */
    private boolean adLoading;
    /**
     * Video waiting to be played; set on selection and cleared by playVideo, so later callbacks
     * that find it null do nothing.
     */
    private Video video;
    /**
     * Set when the user taps the Vungle ad's call to action; onResume then plays the video.
     */
    private boolean pendingPlay;

    /**
     * Built once and cached, reusing the application's AppComponent; needs an attached context.
     */
    public VideosFragmentComponent getComponent() {
        if (component == null) {
            component = DaggerVideosFragmentComponent.builder()
                    .appComponent(AndroidApp.fromContext(getContext()).getAppComponent())
                    .build();
        }
        return component;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the dialog window to fill the screen; the null check covers a dialog without a
        // window.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        // Must run before the next lines read picasso and viewModelFactory.
        getComponent().inject(this);
        this.adapter = new AnimeListAdapter(getContext(), picasso);
        // The ViewModel comes through the injected factory and is scoped to this fragment, so it
        // survives configuration changes.
        this.viewModel =
                ViewModelProviders
                        .of(this, viewModelFactory)
                        .get(DetailViewModel.class);
        // Fetching starts now so that an ad can be ready by the time the user picks a video.
        loadInterstitialAd();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_videos, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.recyclerView = view.findViewById(R.id.recycler_view);
        this.progressBar = view.findViewById(R.id.progress_bar);
        this.errorLayout = view.findViewById(R.id.layout_error);
        this.retryButton = view.findViewById(R.id.button_retry);
        this.emptyTextView = view.findViewById(R.id.text_view_empty);
        this.cancelButton = view.findViewById(R.id.button_cancel);
        this.titleView = view.findViewById(R.id.text_view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recyclerView.setAdapter(adapter);
        this.adapter.setListener(this);
        this.retryButton.setOnClickListener(this::onRetryClicked);
        this.cancelButton.setOnClickListener(this::onCancelClicked);
        // Arguments must carry "anime" and "episode"; both reach the ViewModel before observation
        // starts, and the episode's name is used as the title.
        this.anime = getArguments().getParcelable("anime");
        this.episode = getArguments().getParcelable("episode");
        this.viewModel.init(anime, episode);
        // Observers follow this fragment's lifecycle; rows go straight to adapter.setItems, which
        // keeps only the first non-null list it receives.
        this.viewModel.getStatus().observe(this, this::handleState);
        this.viewModel.getItems().observe(this, this.adapter::setItems);
        this.titleView.setText(episode.getName());
    }

    private void onRetryClicked(View view) {
        viewModel.refresh();
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    /**
     * Maps load states to views: progress is hidden for every state but LOADING; EMPTY and
     * ERROR_INI show their placeholders, while ERROR keeps the list and offers a retry in an
     * indefinite snackbar.
     */
    private void handleState(LoadState state) {
        switch (state) {
            case LOADING:
                progressBar.setVisibility(View.VISIBLE);
                emptyTextView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                break;
            case EMPTY:
                progressBar.setVisibility(View.GONE);
                emptyTextView.setVisibility(View.VISIBLE);
                break;
            case ERROR_INI:
                progressBar.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                break;
            case LOADED:
                progressBar.setVisibility(View.GONE);
                break;
            case ERROR:
                progressBar.setVisibility(View.GONE);
                Snackbar snackbar =
                        Snackbar.make(getView(), R.string.an_error_has_occurred, Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction(R.string.retry, this::onErrorRetryClicked);
                snackbar.show();
                break;
            case NO_MORE:
                progressBar.setVisibility(View.GONE);
                break;
        }
    }

    private void onErrorRetryClicked(View view) {
        viewModel.refresh();
    }

    /**
     * Only video rows react. With an ad loaded, it is shown and the video plays on dismissal.
     * While a fetch runs, only a toast appears, and onAdLoaded shows the ad once it arrives
     * because video is now set. Otherwise a new fetch starts.
     */
    @Override
    public void onItemSelected(ListItem item) {
        if (item instanceof VideoItem) {
            video = ((VideoItem) item).getVideo();
            if (this.interstitialAd != null) {
                if (this.interstitialAd.isAdLoaded()) {
                    this.interstitialAd.show();
                } else {
                    if (adLoading) {
                        Toast.makeText(getActivity(), "Loading...", Toast.LENGTH_SHORT).show();
                    } else {
                        loadInterstitialAd();
                    }
                }
            } else {
                //playVideo
                playVideo();
            }
        }
    }

    private void playVideo() {
        if (video != null) {
            // History changes happen before any activity starts; an existing entry is removed
            // before addToHistory is called.
            if (this.viewModel.isInHistory()) {
                this.viewModel.removeFromHistory();
            }
            this.viewModel.addToHistory();
            // "MP4" plays in the in-app PlayerActivity with the video, its file name as title and
            // the episode id; "EMBED" opens WebViewActivity; any other type hands the url to an
            // app that handles ACTION_VIEW, after a notice toast.
            if (video.getType().equals("MP4")) {
                Intent intent = new Intent(getActivity(), PlayerActivity.class);
                intent.putExtra("video", this.video);
                intent.putExtra("title", this.video.getFileName());
                intent.putExtra("id", this.episode.getId());
                startActivity(intent);
            } else if (video.getType().equals("EMBED")) {
                Toast.makeText(getContext(), R.string.external_player_notice, Toast.LENGTH_LONG)
                        .show();
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("video", video);
                startActivity(intent);
            } else {
                Toast.makeText(getContext(), R.string.external_player_notice, Toast.LENGTH_LONG)
                        .show();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(video.getUrl()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            // Clearing video makes playback one-shot: the dismissal, Unity, Vungle and onResume
            // paths can all reach playVideo, but only the first one plays.
            video = null;
        }
    }

    private void loadInterstitialAd() {
        // A new ad is created when none exists, or when none is fetching and the current one holds
        // no loaded ad; a loaded or fetching ad is left alone, and an old instance is destroyed
        // before it is replaced.
        if (this.interstitialAd == null || (!this.adLoading && !this.interstitialAd.isAdLoaded())) {
            adLoading = true;
            if (this.interstitialAd != null) {
                this.interstitialAd.destroy();
            }
            this.interstitialAd =
                    new InterstitialAd(getContext(), AppSettings.getInstance().facebookRewardedId);
            this.interstitialAd.setAdListener(this);
            this.interstitialAd.loadAd();
        }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Plays the parked video, then starts fetching the next ad.
        playVideo();
        loadInterstitialAd();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // When the Facebook ad fails with a video pending, the Unity "videoPlay" placement is
        // tried if ready, and its end plays the video through onAdFinished; otherwise a Vungle ad
        // is tried; otherwise the video plays at once. With no video pending, only adLoading is
        // reset.
        adLoading = false;
        if (video != null) {
            if (UnityMonetization.isReady("videoPlay")) {
                final ShowAdPlacementContent unityAd =
                        (ShowAdPlacementContent) UnityMonetization.getPlacementContent("videoPlay");
                unityAd.show(getActivity(), this);
            } else {
                // Reset so that a call-to-action flag left from an earlier Vungle ad cannot
                // trigger playback in onResume.
                pendingPlay = false;
                //vungle
                if (Vungle.isInitialized()
                        && Vungle.canPlayAd(AppSettings.getInstance().adMobId)) {
                    Vungle.playAd(
                            AppSettings.getInstance().adMobId,
                            null,
                            new PlayAdCallback() {
                                @Override
                                public void onAdStart(String id) {
                                }

                                @Override
                                public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
                                    // If the call to action was tapped, playback waits for
                                    // onResume; otherwise it starts now for this placement.
                                    pendingPlay = isCTAClicked;
                                    if (id.equals(AppSettings.getInstance().adMobId) && !isCTAClicked) {
                                        playVideo();
                                    }
                                }

                                @Override
                                public void onError(String id, Throwable cause) {
                                    // On a Vungle failure, a StartApp ad is shown and the video
                                    // plays right away.
                                    if (id.equals(AppSettings.getInstance().adMobId)) {
                                        StartAppAd.showAd(getActivity());
                                        playVideo();
                                    }
                                }
                            });
                } else {
                    playVideo();
                }
            }
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // A fetch that finishes while a video is pending shows the ad immediately; with no video
        // pending, the ad waits for the next selection.
        adLoading = false;
        if (video != null
                && this.interstitialAd != null
                && this.interstitialAd.isAdLoaded()) {
            this.interstitialAd.show();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onAdStarted(String placementId) {
    }

    @Override
    public void onAdFinished(String s, UnityAds.FinishState finishState) {
        // Only the "videoPlay" placement leads to playback, whatever the finish state.
        if (s.equals("videoPlay")) {
            playVideo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes playback deferred by a Vungle call-to-action tap; pendingPlay is not reset, but
        // playVideo clears video, so later resumes do nothing.
        if (pendingPlay) {
            playVideo();
        }
    }

    @Override
    public void onDestroy() {
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
