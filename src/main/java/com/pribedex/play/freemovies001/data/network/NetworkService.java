/*
 * Declares the GET calls the app makes; each takes a full target URL and a map that is sent as
 * request headers, and Retrofit emits the Gson-parsed body through an RxJava2 Observable.
 */
package com.pribedex.play.freemovies001.data.network;

import java.util.List;
import java.util.Map;

import unnamed.EmbedVideo;
import unnamed.EpisodeResponse;
import unnamed.ShowDetail;
import unnamed.VideoSource;
import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Url;

public interface NetworkService {

    /**
     * The JSON here is parsed as nested string arrays, with no model class.
     */
    @GET
    Observable<List<List<String>>> getEmbedVideos(@Url String url, @HeaderMap Map<String, String> params);

    @GET
    Observable<List<ShowDetail>> getAnimes(@Url String url, @HeaderMap Map<String, String> params);

    @GET
    Observable<EpisodeResponse> getEpisodes(@Url String url, @HeaderMap Map<String, String> params);

    @GET
    Observable<List<List<VideoSource>>> getVideos(@Url String url, @HeaderMap Map<String, String> params);

    @GET
    Observable<List<EmbedVideo>> getEmbedShowVideos(@Url String url, @HeaderMap Map<String, String> params);

}
