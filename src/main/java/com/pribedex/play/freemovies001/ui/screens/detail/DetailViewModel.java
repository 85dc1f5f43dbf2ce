/*
 * Backs the detail screen: setAnime creates an EpisodeListViewModel that shares this view model's
 * navigator and disposables, and the load state, the items and refresh all delegate to it.
 * Favorites are stored through the navigator as an Item tagged favorite and keyed by the anime id.
 */
package com.pribedex.play.freemovies001.ui.screens.detail;

import androidx.lifecycle.LiveData;

import com.pribedex.play.freemovies001.data.db.Item;
import com.pribedex.play.freemovies001.data.network.LoadState;

import java.util.List;

import unnamed.Anime;
import unnamed.BaseScreenViewModel;
import unnamed.EpisodeListViewModel;
import unnamed.ListItem;
import unnamed.Repository;

public class DetailViewModel extends BaseScreenViewModel<List<ListItem>> {

    private EpisodeListViewModel episodeList;
    private Anime anime;

    public DetailViewModel(Repository navigator) {
        super(navigator);
    }

    /**
     * Only the first call creates and starts the episode list; later calls replace anime, so
     * favorite checks use the new anime while the list keeps the first.
     */
    public void setAnime(Anime anime) {
        this.anime = anime;
        if (episodeList == null) {
            episodeList = new EpisodeListViewModel(navigator, disposables, anime);
            episodeList.create();
        }
    }

    boolean isFavorite() {
        return navigator.getItem(anime.getId(), "favorite") != null;
    }

    void addFavorite() {
        navigator.saveItem(new Item(anime.getId(), anime.getName(), anime.getDescription(), anime.getStatus(), anime.getReleased(), anime.getRating(), anime.getGenres(), "favorite"));
    }

    void removeFavorite() {
        navigator.deleteItem(anime.getId(), "favorite");
    }

    public void refresh() {
        episodeList.retry();
    }


    public LiveData<LoadState> getLoadState() {
        return episodeList.getState();
    }

    public LiveData<List<ListItem>> getItems() {
        return episodeList.getData();
    }
}
