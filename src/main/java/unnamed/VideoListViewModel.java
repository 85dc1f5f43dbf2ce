/*
 * create starts a chain of up to three requests. First comes a direct-link request. If that yields
 * no items, an embedded-source request follows. If that embedded request fails, a second embedded
 * format is tried. Each stage converts its response into VideoItem rows and publishes them through
 * the inherited holders. A failure of the direct request or of the third stage sets ERROR_INI and
 * binds create, so retry starts over from the direct request. Sources matched by the
 * comma-separated browserString setting are typed BROWSER instead of MP4 or EMBED.
 */
package unnamed;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.pribedex.play.freemovies001.data.AppSettings;
import com.pribedex.play.freemovies001.data.network.LoadState;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Resolves playable videos for one episode, falling back from direct links to embedded sources.
 */
public class VideoListViewModel extends BaseViewModel<List<ListItem>> {
    /**
     * The episode whose id builds each request URL and whose name titles the direct videos.
     */
    private ParcelableEpisode episode;

    public VideoListViewModel(Repository repository, CompositeDisposable disposables, ParcelableEpisode episode) {
        super(repository, disposables);
        this.episode = episode;
    }

    @Override
    public MutableLiveData<LoadState> getState() {
        return super.getState();
    }

    public void create() {
        // postValue is needed because retry runs create on an io thread.
        loadState.postValue(LoadState.LOADING);

        // Example: for episode id 7 the request goes to the base URL followed by
        // GetVideos/7?direct. Each emitted response is held for two seconds before conversion.
        disposables.add(repository.getVideos(AppSettings.getInstance().url + "GetVideos/" + episode.getId() + "?direct")
                .delay(2L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(this::toDirectVideos)
                .subscribe(this::onDirectVideos, this::onDirectError)
        );
    }

    private void onDirectVideos(List<ListItem> list) throws Exception {
        // Emptiness is checked after conversion, so a response made only of empty inner lists also
        // triggers the fallback.
        if (list.size() == 0) {
            // no direct video, fall back to the embedded sources
            disposables.add(repository.getEmbedVideos(AppSettings.getInstance().url + "GetVideos/" + episode.getId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(this::toEmbedVideos)
                    .subscribe(this::onEmbedVideos, this::onEmbedVideosError));
        } else {
            data.setValue(list);
            loadState.setValue(LoadState.LOADED);
        }
    }

    private void onEmbedVideos(List<ListItem> list) throws Exception {
        data.setValue(list);
        // An empty embedded result stops here with EMPTY. Only an error, such as a malformed URL
        // in toEmbedVideos, moves on to the third stage.
        if (list.size() == 0) {
            loadState.setValue(LoadState.EMPTY);
        } else {
            loadState.setValue(LoadState.LOADED);
        }
    }

    private void onEmbedVideosError(Throwable e) throws Exception {
        e.printStackTrace();
        // Requests the same URL again, but this time the response is parsed as objects that each
        // carry a url field.
        disposables.add(repository.getEmbedShowVideos(AppSettings.getInstance().url + "GetVideos/" + episode.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(this::toEmbedShowVideos)
                .subscribe(this::onEmbedShowVideos, this::onFallbackFailed));
    }

    private void onEmbedShowVideos(List<ListItem> list) throws Exception {
        data.setValue(list);
        if (list.size() == 0) {
            loadState.setValue(LoadState.EMPTY);
        } else {
            loadState.setValue(LoadState.LOADED);
        }
    }

    /**
     * Reached only when the third stage fails.
     */
    private void onFallbackFailed(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        loadState.setValue(LoadState.ERROR_INI);
        bindSource(this::create);
    }

    /**
     * An error in the direct request skips both fallbacks and goes straight to the error state.
     */
    private void onDirectError(Throwable e) throws Exception {
        e.printStackTrace();
        loadState.setValue(LoadState.ERROR_INI);
        bindSource(this::create);
    }

    /**
     * i counts source groups from 1 and is shared by every source in a group. Example: groups [[a,
     * b], [c]] whose file names all contain "part" give titles Part 1, Part 1, then Part 2.
     */
    private Observable<List<ListItem>> toDirectVideos(List<List<VideoSource>> list) {
        return Observable.fromCallable(() -> {
            List<ListItem> items = new ArrayList<>();
            int i = 1;
            for (List<VideoSource> sources : list) {
                for (VideoSource videoSource : sources) {
                    String type = "MP4";
                    if (!TextUtils.isEmpty(AppSettings.getInstance().browserString)) {
                        for (String s : AppSettings.getInstance().browserString.split(",")) {
                            // Direct links must equal a browserString entry exactly, whereas the
                            // embedded paths match any substring.
                            if (videoSource.getLink().equals(s)) {
                                type = "BROWSER";
                                break;
                            }
                        }
                    }
                    String title = "";
                    // A null file name throws NullPointerException inside the callable, and the
                    // error reaches onDirectError.
                    if (videoSource.getFileName().contains("part"))
                        title = " Part " + i;
                    items.add(new VideoItem(
                            new Video(videoSource.getQuality(),
                                    videoSource.getSource(),
                                    videoSource.getLink(),
                                    episode.getName() + title,
                                    videoSource.getSubtitle(),
                                    type)
                    ));
                }
                i++;
            }
            return items;
        });
    }

    /**
     * Here i restarts at 1 in each group and advances for each source. Example: groups [[x, y],
     * [z]] with "part" in every URL give Part 1, Part 2, then Part 1 again.
     */
    private Observable<List<ListItem>> toEmbedVideos(List<List<String>> list) {
        return Observable.fromCallable(() -> {
            List<ListItem> items = new ArrayList<>();
            for (List<String> sources : list) {
                int i = 1;
                for (String source : sources) {
                    String type = "EMBED";
                    if (!TextUtils.isEmpty(AppSettings.getInstance().browserString)) {
                        for (String s : AppSettings.getInstance().browserString.split(",")) {
                            // A substring match, so any URL that contains a browserString entry
                            // anywhere is typed BROWSER.
                            if (source.contains(s)) {
                                type = "BROWSER";
                                break;
                            }
                        }
                    }
                    String title = "";
                    if (source.contains("part")) {
                        title = " Part " + i;
                    }
                    // A source that is not a valid URL throws MalformedURLException, which fails
                    // the whole conversion and leads to onEmbedVideosError.
                    URL url = new URL(source);
                    // The title is the host's first label plus any part suffix, so a host of the
                    // form first.second.tld gives first. Quality, source and subtitle stay null.
                    items.add(new VideoItem(new Video(null, null, source, url.getHost().split("\\.")[0] + title, null, type)));
                    i++;
                }
            }
            return items;
        });
    }

    private Observable<List<ListItem>> toEmbedShowVideos(List<EmbedVideo> list) {
        return Observable.fromCallable(() -> {
            List<ListItem> items = new ArrayList<>();
            for (EmbedVideo embedVideo : list) {
                String type = "EMBED";
                if (!TextUtils.isEmpty(AppSettings.getInstance().browserString)) {
                    for (String s : AppSettings.getInstance().browserString.split(",")) {
                        // Substring match, as in toEmbedVideos.
                        if (embedVideo.getUrl().contains(s)) {
                            type = "BROWSER";
                            break;
                        }
                    }
                }
                // A malformed URL here fails the whole conversion and leads to onFallbackFailed.
                URL url = new URL(embedVideo.getUrl());
                // There is no part suffix on this path; each entry is titled only by the first
                // label of its host.
                items.add(new VideoItem(new Video(null, null, embedVideo.getUrl(), url.getHost().split("\\.")[0], null, type)));
            }
            return items;
        });
    }
}
