/*
 * Opens WebViewActivity on an EMBED video served by the catalog server and inspects the WebView
 * through Robolectric shadows. The tests check that the player header setting and user agent are
 * applied to the load, and which navigations load in place under the ads and embed settings. They
 * also check that the progress bar and the WebView swap visibility as pages start and finish, that
 * fullscreen custom views go into the container, and that back needs two presses.
 */
package com.pribedex.play.freemovies001;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.pribedex.play.freemovies001.data.AppSettings;
import com.pribedex.play.freemovies001.ui.screens.player.WebViewActivity;
import com.trendingkh.play.animetv.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.Video;

public class WebViewActivityTest extends AppTestBase {

    /** Opens the web player as an EMBED row does. */
    private WebViewActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        // Built the way an EMBED row builds it, with the URL served by the catalog server.
        intent.putExtra("video", new Video(null, null, server.url() + "media/embed.html", "localhost", null, "EMBED"));
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void loadsTheUrlWithPlayerHeadersAndUserAgent() {
        // The same "name@value;;name@value" format as the media player; here it yields Referer and
        // X-App headers.
        AppSettings.getInstance().playerHeader = "Referer@http://localhost/;;X-App@tv";
        WebView webView = open().findViewById(R.id.web_view);
        // The shadow records the last loadUrl call with its extra headers, which is how the
        // headers are checked without a network request.
        assertEquals(server.url() + "media/embed.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals("http://localhost/", shadowOf(webView).getLastAdditionalHttpHeaders().get("Referer"));
        assertEquals("tv", shadowOf(webView).getLastAdditionalHttpHeaders().get("X-App"));
        assertEquals("AnimeTV", webView.getSettings().getUserAgentString());
    }

    @Test
    public void navigationsLoadInPlaceOnlyForEmbedUrlsThatAreNoAds() {
        // Both settings are comma-separated substrings, matched against the requested URL.
        AppSettings.getInstance().adsString = "ads.,popup";
        AppSettings.getInstance().embedString = "embed,player";
        WebView webView = open().findViewById(R.id.web_view);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Trace: this URL contains "ads.", so it is refused even though it also contains "embed";
        // true means the WebView does not load it itself.
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://ads.example/embed"));
        // This URL matches no embed entry, so it is refused too.
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://elsewhere.example/page"));
        // Both navigations returned true, so only the unchanged last loaded URL shows that neither
        // one was loaded.
        assertEquals(server.url() + "media/embed.html", shadowOf(webView).getLastLoadedUrl());
        // "player" matches and no ad entry does, so this one is loaded in place and becomes the
        // last loaded URL.
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://video.example/player/2"));
        assertEquals("http://video.example/player/2", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void progressFollowsPageLoadsAndFullscreenUsesTheContainer() {
        WebViewActivity activity = open();
        WebView webView = activity.findViewById(R.id.web_view);
        View progress = activity.findViewById(R.id.progress_bar);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // A started page hides the WebView behind the progress bar, and a finished page reverses
        // that.
        client.onPageStarted(webView, server.url(), null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(View.GONE, webView.getVisibility());
        client.onPageFinished(webView, server.url());
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());

        FrameLayout container = activity.findViewById(R.id.container);
        View fullscreen = new View(activity);
        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        // The custom view goes into the container; hiding it empties the container and shows the
        // WebView again.
        chrome.onShowCustomView(fullscreen, () -> { });
        assertEquals(fullscreen, container.getChildAt(0));
        chrome.onHideCustomView();
        assertEquals(0, container.getChildCount());
        assertEquals(View.VISIBLE, webView.getVisibility());
    }

    @Test
    public void backNeedsTwoPresses() {
        WebViewActivity activity = open();
        // The first press only shows the notice; the second one finishes the screen.
        activity.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
