/*
 * Tests the Repository against a MockWebServer API and the local item store. They check that the
 * header setting reaches every API call, that a repeated request is answered from an on-disk
 * cache, that the JSON keys "episode", "filename" and "sub" land in their fields, and how saved
 * items are kept per table and ordered.
 */
package com.pribedex.play.freemovies001;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.pribedex.play.freemovies001.data.AppSettings;
import com.pribedex.play.freemovies001.data.db.Item;

import org.junit.Rule;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import io.reactivex.Observable;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import unnamed.Repository;
import unnamed.VideoSource;

public class RepositoryTest extends AppTestBase {

    /**
     * The JUnit rule gives each test a fresh server, so request counts and queued bodies never
     * carry over between tests.
     */
    @Rule
    public final MockWebServer api = new MockWebServer();

    private static Repository repository() {
        return AndroidApp.fromContext(RuntimeEnvironment.getApplication()).getAppComponent().getRepository();
    }

    /**
     * The id is also passed as the second argument; tableName decides which list getItems returns
     * the row in.
     */
    private static Item item(String id, String tableName) {
        return new Item(id, id, "", "ONG", "2020", 8f, "Action", tableName);
    }

    @Test
    public void everyApiCallSendsTheHeaderSettingAsRequestHeaders() throws Exception {
        // Same "name@value;;name@value" format as the player headers, giving a: 1 and b: 2 on each
        // request.
        AppSettings.getInstance().header = "a@1;;b@2";
        Repository repository = repository();
        // Each entry takes a URL string and returns an Observable, so the loop can run all five
        // calls in the same way.
        List<Function<String, Observable<?>>> calls = List.of(repository::getShows, repository::getEpisodes,
                repository::getVideos, repository::getEmbedVideos, repository::getEmbedShowVideos);
        for (int i = 0; i < calls.size(); i++) {
            // getEpisodes, at index 1, parses a JSON object; the other four parse arrays. So i ==
            // 1 is answered with "{}" and every other call with "[]".
            api.enqueue(new MockResponse().setBody(i == 1 ? "{}" : "[]"));
            // blockingFirst waits for parsing to finish, so the request is recorded before
            // takeRequest reads it; a body that fails to parse would throw here.
            calls.get(i).apply(api.url("/call" + i).toString()).blockingFirst();
            RecordedRequest request = api.takeRequest();
            assertEquals("/call" + i, request.getPath());
            assertEquals("1", request.getHeader("a"));
            assertEquals("2", request.getHeader("b"));
        }
    }

    @Test
    public void theSameRequestWithinTheHourIsAnsweredFromTheCache() {
        // Only one answer is queued, so the second getShows must be served from the cache, which
        // the request count of 1 then confirms.
        api.enqueue(new MockResponse().setBody("[{\"id\":\"s1\",\"name\":\"One\",\"genres\":[\"Drama\"]}]"));
        String url = api.url("/GetShows").toString();
        assertEquals("One", repository().getShows(url).blockingFirst().get(0).getName());
        assertEquals("One", repository().getShows(url).blockingFirst().get(0).getName());
        assertEquals(1, api.getRequestCount());
        assertTrue(new File(RuntimeEnvironment.getApplication().getCacheDir(), "network_cache").isDirectory());
    }

    @Test
    public void jsonKeysEpisodeFilenameAndSubReachTheirFields() {
        // Episodes arrive wrapped under the key "episode" and come back out through getEpisodes().
        api.enqueue(new MockResponse().setBody("{\"episode\":[{\"id\":\"e1\",\"name\":\"One\",\"info\":\"1\"}]}"));
        // The videos body is an array of arrays, hence get(0).get(0) below; "filename" and "sub"
        // must map to getFileName and getSubtitle.
        api.enqueue(new MockResponse().setBody(
                "[[{\"quality\":\"720p\",\"source\":\"main\",\"link\":\"l\",\"filename\":\"a-part1.mp4\",\"sub\":\"en.vtt\"}]]"));
        assertEquals("One", repository().getEpisodes(api.url("/d").toString()).blockingFirst().getEpisodes().get(0).getName());
        VideoSource source = repository().getVideos(api.url("/v").toString()).blockingFirst().get(0).get(0);
        assertEquals("a-part1.mp4", source.getFileName());
        assertEquals("en.vtt", source.getSubtitle());
    }

    @Test
    public void storedItemsKeepOneRowPerTableInTheOrderStored() {
        Repository repository = repository();
        // Trace: favorite holds a; history holds a, then a and b; deleting a leaves b; saving a
        // again appends it, giving history b, a.
        repository.saveItem(item("a", "favorite"));
        repository.saveItem(item("a", "history"));
        repository.saveItem(item("b", "history"));
        repository.deleteItem("a", "history");
        repository.saveItem(item("a", "history"));
        assertEquals(List.of("b", "a"), repository.getItems("history").blockingFirst().stream()
                .map(Item::getId).collect(Collectors.toList()));
        // Deleting a from history must not touch the favorite row with the same id.
        assertNotNull(repository.getItem("a", "favorite"));
        // The favorite table still holds one row, so rows with the same id in different tables are
        // counted apart.
        assertEquals(1, repository.getItems("favorite").blockingFirst().size());
    }
}
