/*
 * Implements the repository on top of a network service, the Room item table and
 * SharedPreferences. Each network method first parses the header setting from AppSettings into a
 * key/value map. It then passes that map with the URL to the matching network service call and
 * returns the resulting Observable unchanged. Saved items go through ItemDao. Playback positions
 * and selection flags are preference entries whose keys are a fixed prefix plus the id.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pribedex.play.freemovies001.data.AppSettings;
import com.pribedex.play.freemovies001.data.db.AppDatabase;
import com.pribedex.play.freemovies001.data.db.Item;
import com.pribedex.play.freemovies001.data.db.ItemDao;
import com.pribedex.play.freemovies001.data.network.NetworkService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public class RepositoryImpl implements Repository {

    private NetworkService networkService;
    private Context context;
    private ItemDao itemDao;
    private SharedPreferences preferences;
    private AppSettings appSettings;

    public RepositoryImpl(NetworkService networkService, AppDatabase database, SharedPreferences preferences, Context context) {
        this.networkService = networkService;
        // The DAO is taken once here, and every later database call reuses it.
        this.itemDao = database.itemDao();
        this.preferences = preferences;
        this.appSettings = AppSettings.getInstance();
        this.context = context;
    }

    @Override
    public Observable<List<ShowDetail>> getShows(String url) {
        Map<String, String> map = new HashMap<>();
        // A null or empty setting gives an empty map. Otherwise the setting is split on ";;" into
        // pairs of the form key@value, so "A@1;;B@2" becomes {A=1, B=2}. A later duplicate key
        // overwrites the earlier one. A value is cut at a second '@'. A pair without '@' throws
        // ArrayIndexOutOfBoundsException from this method itself rather than through the
        // Observable.
        if (!TextUtils.isEmpty(AppSettings.getInstance().header)) {
            String[] strings = AppSettings.getInstance().header.split(";;");
            for (String string : strings) {
                String key = string.split("@")[0];
                String val = string.split("@")[1];
                map.put(key, val);
            }
        }
        return networkService.getAnimes(url, map);
    }

    @Override
    public Observable<EpisodeResponse> getEpisodes(String url) {
        Map<String, String> map = new HashMap<>();
        // Same header parsing as in getShows, with the same edge cases.
        if (!TextUtils.isEmpty(AppSettings.getInstance().header)) {
            String[] strings = AppSettings.getInstance().header.split(";;");
            for (String string : strings) {
                String key = string.split("@")[0];
                String val = string.split("@")[1];
                map.put(key, val);
            }
        }
        return networkService.getEpisodes(url,  map);
    }

    @Override
    public Observable<List<List<VideoSource>>> getVideos(String url) {
        Map<String, String> map = new HashMap<>();
        // Same header parsing as in getShows.
        if (!TextUtils.isEmpty(AppSettings.getInstance().header)) {
            String[] strings = AppSettings.getInstance().header.split(";;");
            for (String string : strings) {
                String key = string.split("@")[0];
                String val = string.split("@")[1];
                map.put(key, val);
            }
        }
        return networkService.getVideos(url, map);
    }

    @Override
    public Observable<List<List<String>>> getEmbedVideos(String url) {
        Map<String, String> map = new HashMap<>();
        // Same header parsing as in getShows.
        if (!TextUtils.isEmpty(AppSettings.getInstance().header)) {
            String[] strings = AppSettings.getInstance().header.split(";;");
            for (String string : strings) {
                String key = string.split("@")[0];
                String val = string.split("@")[1];
                map.put(key, val);
            }
        }
        return networkService.getEmbedVideos(url, map);
    }

    @Override
    public Observable<List<EmbedVideo>> getEmbedShowVideos(String url) {
        Map<String, String> map = new HashMap<>();
        // Same header parsing as in getShows.
        if (!TextUtils.isEmpty(AppSettings.getInstance().header)) {
            String[] strings = AppSettings.getInstance().header.split(";;");
            for (String string : strings) {
                String key = string.split("@")[0];
                String val = string.split("@")[1];
                map.put(key, val);
            }
        }
        return networkService.getEmbedShowVideos(url, map);
    }

    @Override
    public void saveItem(Item item) {
        itemDao.insert(item);
    }

    @Override
    public void deleteItem(String id, String tableName) {
        itemDao.deleteItem(id, tableName);
    }

    @Override
    public Item getItem(String id, String tableName) {
        return itemDao.findItem(id, tableName);
    }

    private List<Item> queryItems(String tableName) throws Exception {
        return itemDao.findByTableName(tableName);
    }

    @Override
    public Observable<List<Item>> getItems(String tableName) {
        // fromCallable defers the query until subscription, so it runs on the subscriber's
        // scheduler, and each new subscription queries again.
        return Observable.fromCallable(() -> queryItems(tableName));
    }

    @Override
    public void savePosition(String key, long value) {
        // Example: id 42 is stored under position_42. apply writes to disk asynchronously, but a
        // read right after it already sees the new value.
        preferences.edit().putLong("position_" + key, value).apply();
    }

    @Override
    public long getPosition(String key) {
        // Returns 0 for an id with no saved position.
        return preferences.getLong("position_" + key, 0);
    }

    @Override
    public boolean isSelected(String id) {
        // An id never marked reads as false, and this class never resets a flag to false once
        // markSelected has set it.
        return preferences.getBoolean("selected_"+id, false);

    }

    @Override
    public void markSelected(String id) {
        preferences.edit().putBoolean("selected_"+id, true).apply();
    }
}
