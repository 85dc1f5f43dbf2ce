/*
 * Builds the app's shared services from one application instance, which also serves as the
 * Context. The image loader, Room database, preferences and repository are each built from a
 * Context or other services passed in, and no method here caches its result.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.pribedex.play.freemovies001.AndroidApp;
import com.pribedex.play.freemovies001.data.db.AppDatabase;
import com.pribedex.play.freemovies001.data.network.NetworkService;
import com.squareup.picasso.Picasso;

import androidx.room.Room;

public class AppModule {

    private final AndroidApp app;

    public AppModule(AndroidApp app) {
        this.app = app;
    }

    Context provideContext() {
        return app;
    }

    Repository provideRepository(NetworkService networkService, AppDatabase database, SharedPreferences preferences, Context context) {
        return new RepositoryImpl(networkService, database, preferences, context);
    }

    Picasso providePicasso(Context context) {
        return new Picasso.Builder(context).build();
    }

    AppDatabase provideDatabase(Context context) {
        // Queries may run on the main thread, and a schema version change drops and rebuilds the
        // database instead of migrating it, so stored items are lost.
        return Room.databaseBuilder(context, AppDatabase.class, "app_database")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }

    SharedPreferences providePreferences(Context context) {
        // RepositoryImpl keeps playback positions and selection flags in this private file.
        return context.getSharedPreferences("shared_prefs", Context.MODE_PRIVATE);
    }

}
