/*
 * Builds the dependency component when the application starts and keeps it, so activities and
 * fragments can reach it through fromContext. getAppComponent returns null until onCreate has run.
 */
package com.pribedex.play.freemovies001;

import android.app.Application;
import android.content.Context;

import unnamed.AppComponent;
import unnamed.AppModule;
import unnamed.DaggerAppComponent;

/**
 * Builds the app-wide component once and hands it to every screen.
 */
public class AndroidApp extends Application {

    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
        appComponent.inject(this);
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * Casts the application context, so this throws ClassCastException if the manifest's
     * application class is not AndroidApp.
     */
    public static AndroidApp fromContext(Context context) {
        return (AndroidApp) context.getApplicationContext();
    }
}
