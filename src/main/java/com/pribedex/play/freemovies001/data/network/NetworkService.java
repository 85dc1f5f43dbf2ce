package com.pribedex.play.freemovies001.data.network;

import java.util.List;
import java.util.Map;

import unnamed.EmbedVideo;
import unnamed.EpisodeResponse;
import unnamed.ShowDetail;
import unnamed.VideoSource;
import unnamed.aos;
import unnamed.avc;
import unnamed.avg;
import unnamed.avu;

/**
 * Every endpoint takes the url to call and a map of params; the endpoints differ only in the reply
 * type they declare.
 */
public interface NetworkService {

    @avc
    aos<List<List<String>>> getEmbedVideos(@avu String url, @avg Map<String, String> params);

    @avc
    aos<List<ShowDetail>> getAnimes(@avu String url, @avg Map<String, String> params);

    @avc
    aos<EpisodeResponse> getEpisodes(@avu String url, @avg Map<String, String> params);

    @avc
    aos<List<List<VideoSource>>> getVideos(@avu String url, @avg Map<String, String> params);

    @avc
    aos<List<EmbedVideo>> getEmbedShowVideos(@avu String url, @avg Map<String, String> params);

}
