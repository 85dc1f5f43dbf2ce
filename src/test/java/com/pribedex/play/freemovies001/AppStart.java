package com.pribedex.play.freemovies001;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pribedex.play.freemovies001.data.AppSettings;
import com.trendingkh.play.animetv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;

import catalog.CatalogServer;

/**
 * The app's start here (mvn -q test -Dtest=AppStart): the catalog server with the sample catalog
 * at the url setting's address, then the app under Robolectric from its manifest (AndroidApp, then
 * the launcher activity); prints the first screen's title and rows once the list has loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        CatalogServer server = CatalogServer.start(URI.create(AppSettings.getInstance().url).getPort(),
                CatalogServer.DEFAULT_CATALOG);
        try {
            Activity activity = AppTestBase.launch();
            View screen = activity.findViewById(R.id.container);
            RecyclerView rows = AppTestBase.list(screen);
            AppTestBase.waitFor(() -> rows.getAdapter().getItemCount() > 0
                    || screen.findViewById(R.id.layout_error).getVisibility() == View.VISIBLE);
            System.out.println("== " + activity.getTitle());
            for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
                View row = AppTestBase.row(screen, i);
                System.out.println(AppTestBase.text(row, R.id.text_view_title) + " | "
                        + AppTestBase.text(row, R.id.text_view_status) + " | "
                        + AppTestBase.text(row, R.id.text_view_rating) + " | "
                        + AppTestBase.text(row, R.id.text_view_genres));
            }
        } finally {
            server.stop();
        }
    }
}
