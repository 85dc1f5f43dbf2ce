/*
 * Shows the video's page in a full-screen WebView instead of a native player. onCreate configures
 * the WebView with the app's user agent and JavaScript, then loads the video URL with optional
 * extra headers. WebClient covers the page with a progress bar while it loads and sends each
 * navigation through handleUrl. The chrome client swaps in the page's own full-screen view and
 * swaps it back out. Back needs two presses within two seconds.
 */
package com.pribedex.play.freemovies001.ui.screens.player;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pribedex.play.freemovies001.data.AppSettings;
import com.trendingkh.play.animetv.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.Video;

public class WebViewActivity extends AppCompatActivity {

    private WebView webView;

    private Video video;

    private FrameLayout container;

    /**
     * The page's full-screen view while one is shown, null otherwise; hideCustomView removes
     * exactly this view.
     */
    private View view;

    private long lastBackPressTime;

    private ProgressBar progressBar;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_web_view);
        video = getIntent().getParcelableExtra("video");
        webView = (WebView) findViewById(R.id.web_view);
        container = (FrameLayout) findViewById(R.id.container);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        WebSettings settings = webView.getSettings();
        settings.setUserAgentString(AppSettings.getInstance().userAgent);
        settings.setJavaScriptEnabled(true);
        // Scripts may not open new windows on their own.
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setDomStorageEnabled(true);
        // Together with the wide viewport, the page is laid out at its declared width and zoomed
        // out to fit the screen.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        webView.setBackgroundColor(Color.argb(1, 0, 0, 0));
        webView.setInitialScale(1);
        webView.setWebViewClient(new WebViewActivity.WebClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                showCustomView(view);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }
        });
        // Headers use the same ";;" and "@" format parsed in PlayerActivity.buildMediaSource; only
        // this first load sends them, because the loadUrl in handleUrl passes none.
        if (!TextUtils.isEmpty(AppSettings.getInstance().playerHeader)) {
            Map<String, String> map = new HashMap<>();
            String[] pairs = AppSettings.getInstance().playerHeader.split(";;");
            for (String pair : pairs) {
                String[] arr = pair.split("@", 2);
                if (arr.length == 2) map.put(arr[0], arr[1]);
            }
            webView.loadUrl(video.getUrl(), map);
        } else {
            webView.loadUrl(video.getUrl());
        }
    }

    /**
     * Pairs a loading cover with URL interception for every page shown in this WebView.
     */
    private class WebClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The check means each page start hides the page and sets FLAG_NOT_TOUCHABLE only
            // once. onPageFinished reverses both steps under the opposite check, so the two must
            // stay paired.
            if (progressBar.getVisibility() == View.GONE) {
                progressBar.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        }

        /**
         * Pre-Lollipop overload; both overloads return handleUrl's result, and true tells the
         * WebView not to load the URL itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handleUrl(view, url);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUrl(view, request.getUrl().toString());
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        }
    }

    private void showCustomView(View view) {
        // The WebView is hidden rather than removed, so the page stays loaded and reappears in
        // hideCustomView.
        webView.setVisibility(View.GONE);
        this.view = view;
        container.addView(view);
    }

    private void hideCustomView() {
        // Undoes showCustomView; the field is cleared so no old view is kept.
        container.removeView(view);
        view = null;
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * Returning true cancels the WebView's own navigation; an embed match is loaded here instead,
     * once. Ad strings are checked first, so a URL matching both
     * lists is blocked. A URL matching neither list is also blocked. Both lists are
     * comma-separated substrings, and an empty list is skipped.
     */
    private boolean handleUrl(WebView view, String url) {
        // ad status
        if (!TextUtils.isEmpty(AppSettings.getInstance().adsString)) {
            // split keeps spaces, so "ads, pop" gives the item " pop" with a leading space; an
            // empty item, as in "ads,,pop", is contained in every URL.
            String[] adsStrings = AppSettings.getInstance().adsString.split(",");
            for (String adsString : adsStrings) {
                // Plain substring test: with the item "pop", a URL ending in "/popular" is blocked
                // too.
                if (url.contains(adsString)) {
                    return true;
                }
            }
        }
        // may use embed
        if (!TextUtils.isEmpty(AppSettings.getInstance().embedString)) {
            String[] containStrings = AppSettings.getInstance().embedString.split(",");
            for (String containString : containStrings) {
                if (url.contains(containString)) {
                    // The match is loaded directly in this WebView without the extra headers, and
                    // onPageStarted and onPageFinished run again for it.
                    view.loadUrl(url);
                    return true;
                }
            }
        }
        return true;
    }

    @SuppressLint("InlinedApi")
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) hideSystemUi();
    }

    @SuppressLint("InlinedApi")
    private void hideSystemUi() {
        // Immersive sticky mode needs KitKat (API 19) or later; here the flags go on the decor
        // view, not on a child view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LOW_PROFILE
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes the activity's lifecycle to the WebView so it pauses and resumes its own work
        // together with the activity.
        if (webView != null) webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) webView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Loading is stopped before destroy; the WebView must not be used after destroy.
            webView.stopLoading();
            webView.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        // Same two-press exit as PlayerActivity: a second press within 2000 ms of the previous one
        // leaves the screen.
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            Toast.makeText(this, R.string.press_back_exit, Toast.LENGTH_SHORT).show();
        }
        lastBackPressTime = System.currentTimeMillis();
    }
}
