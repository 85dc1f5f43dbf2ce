package com.pribedex.play.freemovies001.data;

/**
 * The app's settings. An empty string means "none"; header and playerHeader hold
 * "key@value;;key@value" pairs, adsString, embedString and browserString comma-separated parts.
 * threadCount x bufferSize is the landscape poster size, retryCount x timeoutSeconds the portrait
 * one, in pixels.
 */
public class AppSettings {

    private static AppSettings instance;

    public boolean isRelease = true;
    public String url = "http://localhost:8080/";
    public String header = "";
    public String playerHeader = "";
    public String userAgent = "AnimeTV";
    public String adsString = "";
    public String embedString = "";
    public String browserString = "";
    public String facebookInterstitialId = "";
    public String facebookRewardedId = "";
    public String adMobId = "";
    public int threadCount = 160;
    public int bufferSize = 240;
    public int retryCount = 120;
    public int timeoutSeconds = 180;

    public static synchronized AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }
}
