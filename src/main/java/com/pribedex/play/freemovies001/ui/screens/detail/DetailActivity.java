/*
 * Shows one anime's episode list. onCreate reads the anime from the launching intent, injects
 * picasso, repository and viewModelFactory through a DetailComponent, wires the adapter to the
 * DetailViewModel's LiveData, and loads the poster images. Load states toggle the progress, empty
 * and error views, picking an episode opens a VideosFragment dialog, and the toolbar menu toggles
 * the anime as a favorite through the view model.
 */
package com.pribedex.play.freemovies001.ui.screens.detail;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.pribedex.play.freemovies001.AndroidApp;
import com.pribedex.play.freemovies001.data.AppSettings;
import com.pribedex.play.freemovies001.data.ViewModelFactory;
import com.pribedex.play.freemovies001.data.network.LoadState;
import com.squareup.picasso.Picasso;
import com.trendingkh.play.animetv.R;

import unnamed.Anime;
import unnamed.AnimeListAdapter;
import unnamed.BaseActivity;
import unnamed.EpisodeItem;
import unnamed.ListItem;
import unnamed.Repository;
import unnamed.VideosFragment;

public class DetailActivity extends BaseActivity implements AnimeListAdapter.OnItemClickListener {

    /**
     * These three fields are package-private so DetailInjector can assign them; they stay null
     * until getComponent().inject(this) runs.
     */
    Picasso picasso;
    ViewModelFactory viewModelFactory;
    Repository repository;
    private DetailViewModel viewModel;
    private Anime anime;
    private DetailComponent component;
    private RecyclerView recyclerView;
    private ImageView backdropImageView, posterImageView;
    private AnimeListAdapter adapter;
    private ProgressBar progressBar;
    private TextView emptyTextView;
    private Button retryButton;
    private LinearLayout errorLayout;


    /**
     * Creates the component on the first call and reuses it afterwards; the application context
     * must be an AndroidApp, or the cast throws ClassCastException.
     */
    public DetailComponent getComponent() {
        if (component == null) {
            component = DetailComponentImpl.builder()
                    .setDependencies(((AndroidApp) getApplicationContext()).getAppComponent())
                    .build();
        }
        return component;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        recyclerView = findViewById(R.id.recycler_view);
        progressBar = findViewById(R.id.progress_bar);
        errorLayout = findViewById(R.id.layout_error);
        retryButton = findViewById(R.id.button_retry);
        emptyTextView = findViewById(R.id.text_view_empty);
        posterImageView = findViewById(R.id.image_view_poster);
        backdropImageView = findViewById(R.id.image_view_backdrop);

        // The launching intent must carry an Anime under the anime key; the title, the view model
        // and the image URLs all read it.
        anime = getIntent().getParcelableExtra("anime");

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(anime.getName());
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Must run before the adapter and view model are set up, since picasso, repository and
        // viewModelFactory stay null until injected.
        getComponent()
                .inject(this);

        // The adapter also gets the repository as its navigator and this activity as its click
        // listener, which routes taps to onItemSelected.
        adapter = new AnimeListAdapter(this, picasso);
        adapter.setNavigator(repository);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setListener(this);

        retryButton.setOnClickListener(this::onRetryClicked);

        // ViewModelProviders keeps the same DetailViewModel across configuration changes, and
        // setAnime builds the episode list only on its first call, so a rotation reuses the loaded
        // list.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(DetailViewModel.class);
        viewModel.setAnime(anime);
        // Observers are registered after setAnime because getLoadState and getItems read the
        // episode list that setAnime creates.
        viewModel.getLoadState().observe(this, this::renderState);
        viewModel.getItems().observe(this, adapter::setItems);

        // In release builds the same small series image, keyed by anime id, fills both poster and
        // backdrop, with the placeholder shown while loading and on failure; otherwise both show
        // only the placeholder.
        if (AppSettings.getInstance().isRelease) {
            picasso.load(String.format("http://www.animeplus.tv/images/series/small/%s.jpg", anime.getId())).placeholder(R.drawable.poster_placeholder).error(R.drawable.poster_placeholder).into(posterImageView);
            picasso.load(String.format("http://www.animeplus.tv/images/series/small/%s.jpg", anime.getId())).placeholder(R.drawable.poster_placeholder).error(R.drawable.poster_placeholder).into(backdropImageView);
        } else {
            posterImageView.setImageResource(R.drawable.poster_placeholder);
            backdropImageView.setImageResource(R.drawable.poster_placeholder);
        }

    }

    private void onRetryClicked(View view) {
        viewModel.refresh();
    }

    /**
     * LOADING hides the empty text and the error layout, while the other states hide the progress
     * bar and show only their own view; for example, EMPTY and then LOADING hides the empty text
     * again. ERROR shows an indefinite Snackbar whose Retry action calls refresh.
     */
    private void renderState(LoadState state) {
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
                Snackbar.make(recyclerView, R.string.an_error_has_occurred, Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.retry, this::onErrorRetryClicked)
                        .show();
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
     * Only EpisodeItem taps react: the anime and its episode go as Parcelable arguments to a
     * VideosFragment shown as a dialog tagged VideosFragment.
     */
    @Override
    public void onItemSelected(ListItem item) {
        if (item instanceof EpisodeItem) {
            VideosFragment videosFragment = new VideosFragment();
            Bundle args = new Bundle();
            args.putParcelable("anime", anime);
            args.putParcelable("episode", ((EpisodeItem) item).getEpisode());
            videosFragment.setArguments(args);
            videosFragment.show(getSupportFragmentManager(), "VideosFragment");
        }
    }

    /**
     * The icon and title show whether the repository holds a favorite entry for this anime at the
     * time the menu is created.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_detail, menu);
        MenuItem menuItem = menu.findItem(R.id.action_favorite);
        if (viewModel.isFavorite()) {
            menuItem.setIcon(R.drawable.baseline_favorite_white_24);
            menuItem.setTitle(R.string.delete_favorite);
        } else {
            menuItem.setIcon(R.drawable.baseline_favorite_border_white_24);
            menuItem.setTitle(R.string.add_favorite);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Checks the stored state again on each tap, flips it through the view model, then updates
        // this item's icon and title to match, so the menu needs no rebuild.
        if (item.getItemId() == R.id.action_favorite) {
            if (viewModel.isFavorite()) {
                viewModel.removeFavorite();
                item.setIcon(R.drawable.baseline_favorite_border_white_24);
                item.setTitle(R.string.add_favorite);
            } else {
                viewModel.addFavorite();
                item.setIcon(R.drawable.baseline_favorite_white_24);
                item.setTitle(R.string.delete_favorite);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
