/*
 * Shows a list of anime rows loaded either from a URL or from a named table, both given as
 * fragment arguments. onAttach injects the factory, context and Picasso; onCreate reads the
 * arguments and creates the ItemsViewModel and adapter; onViewCreated looks up the views; and
 * onActivityCreated wires the list, starts the load and observes its state and items. Load states
 * switch the progress, empty and error views, tapping an anime opens the detail screen, and on
 * browse-all screens a search field filters the list after a one-second pause in typing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.pribedex.play.freemovies001.AndroidApp;
import com.pribedex.play.freemovies001.data.Analytics;
import com.pribedex.play.freemovies001.data.ViewModelFactory;
import com.pribedex.play.freemovies001.data.network.LoadState;
import com.pribedex.play.freemovies001.ui.screens.detail.DetailActivity;
import com.squareup.picasso.Picasso;
import com.trendingkh.play.animetv.R;

import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ItemsFragment extends Fragment
        implements AnimeListAdapter.OnItemClickListener {

    /**
     * Left package-visible so FragmentInjector can assign these three during onAttach.
     */
    Context context;
    ViewModelFactory viewModelFactory;
    Picasso picasso;
    private String url;
    private String tableName;
    /**
     * Stays 0 when no "action_id" argument is given, which matches neither browse-all id and so
     * gets no search menu.
     */
    private int actionId;

    private AnimeListAdapter adapter;
    private ItemsViewModel viewModel;

    private RecyclerView recyclerView;
    private TextView emptyView;
    private ProgressBar progressBar;
    private Button retryButton;
    private LinearLayout errorLayout;
    private ItemsFragmentComponent component;

    /**
     * Holds the timer of the most recent pending filter, so the next keystroke or onDestroy can
     * cancel it.
     */
    private Disposable searchDisposable;


    /**
     * Built once and cached; the fragment must be attached, since the application is read through
     * getContext().
     */
    public ItemsFragmentComponent getComponent() {
        if (component == null) {
            component = FragmentComponent.builder()
                    .appComponent(((AndroidApp) getContext().getApplicationContext()).getAppComponent())
                    .build();
        }
        return component;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs here so that viewModelFactory, context and picasso are set before onCreate
        // uses them for the view model and the adapter.
        getComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            url = getArguments().getString("url", null);
            // The fallback is the field's current value, which is null on first creation.
            tableName = getArguments().getString("table_name", tableName);
            actionId = getArguments().getInt("action_id", 0);
            if (getActivity() != null && getArguments().getString("title", null) != null) {
                getActivity().setTitle(getArguments().getString("title", null));
            }
        }
        if (actionId == R.id.nav_movies_browse_all || actionId == R.id.nav_shows_browse_all) {
            setHasOptionsMenu(true);
        }
        // The factory must already be injected here; the provider returns the same view model
        // after a configuration change, so its loader and data survive.
        viewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(ItemsViewModel.class);
        adapter = new AnimeListAdapter(context, picasso);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to the container here; the fragment manager adds it.
        return inflater.inflate(R.layout.fragment_items, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        errorLayout = (LinearLayout) view.findViewById(R.id.layout_error);
        retryButton = (Button) view.findViewById(R.id.button_retry);
        emptyView = (TextView) view.findViewById(R.id.text_view_empty);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setListener(this);
        retryButton.setOnClickListener(this::onRetryClicked);

        // A URL takes precedence over a table name; both load calls do nothing once the view model
        // has a loader, so a re-created view does not reload.
        if (url != null) {
            viewModel.loadByUrl(url);
        } else {
            viewModel.loadByTableName(tableName);
        }
        // Observing with the view's lifecycle drops these observers when the view is destroyed, so
        // re-created views do not stack duplicate observers.
        viewModel.getStatus().observe(getViewLifecycleOwner(), this::handleState);
        viewModel.getItems().observe(getViewLifecycleOwner(), adapter::setItems);
    }

    private void onRetryClicked(View view) {
        viewModel.refresh();
    }

    /**
     * LOADING hides the empty and error views; every other state hides the progress bar, while
     * LOADED and NO_MORE leave the empty and error views as they were. ERROR_INI shows the full
     * error layout with its retry button, and ERROR keeps the list and shows a retry snackbar
     * instead.
     */
    private void handleState(LoadState loadState) {
        switch (loadState) {
            case LOADING:
                progressBar.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                break;
            case LOADED:
                progressBar.setVisibility(View.GONE);
                break;
            case EMPTY:
                progressBar.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                break;
            case NO_MORE:
                progressBar.setVisibility(View.GONE);
                break;
            case ERROR_INI:
                progressBar.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
                break;
            case ERROR:
                progressBar.setVisibility(View.GONE);
                // An indefinite snackbar stays until its retry action is tapped or it is
                // dismissed, and it needs the fragment's view to exist.
                Snackbar snackbar = Snackbar.make(getView(), R.string.an_error_has_occurred , Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction(R.string.retry, this::onErrorRetryClicked);
                snackbar.show();
                break;
        }
    }

    private void onErrorRetryClicked(View view) {
        viewModel.refresh();
    }

    @Override
    public void onItemSelected(ListItem item) {
        // Rows of other item types are ignored; an anime row logs a view_item event with the
        // anime's name and passes the anime to DetailActivity as the "anime" extra.
        if (item instanceof AnimeItem) {
            Analytics analytics = Analytics.getInstance(getContext());
            AnimeItem animeItem = (AnimeItem) item;
            analytics.logEvent("view_item", animeItem.getAnime().getName());
            Intent intent = new Intent(getActivity(), DetailActivity.class);
            intent.putExtra("anime", animeItem.getAnime());
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        // A filter still pending when the screen goes away is cancelled.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_filter).getActionView();
        searchView.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
        if (actionId == R.id.nav_shows_browse_all) {
            searchView.setQueryHint(getString(R.string.filter_shows));
        } else if (actionId == R.id.nav_movies_browse_all) {
            searchView.setQueryHint(getString(R.string.filter_movies));
        } else {
            searchView.setQueryHint(getString(R.string.filter));
        }
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; filtering is
                // driven only by text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Cancel the pending filter and apply the new one after a one-second pause.
                if (searchDisposable != null && !searchDisposable.isDisposed()) {
                    searchDisposable.dispose();
                }
                // For example, typing "n", "na" and "nar" within a second disposes the first two
                // timers, so only "nar" is filtered, one second after the last keystroke and on
                // the main thread; errors are only printed.
                searchDisposable = Completable.timer(1L, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(() -> applyFilter(newText), Throwable::printStackTrace);
                return true;
            }


            private void applyFilter(String newText) throws Exception {
                // Surrounding spaces are dropped, so "  one piece " filters as "one piece".
                newText = newText.trim();
                adapter.getFilter().filter(newText);
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }
}
