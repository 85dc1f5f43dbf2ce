/*
 * Declares the application-wide object graph: injection into the application object, plus
 * accessors for the image loader, context, view-model factory, repository and preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.pribedex.play.freemovies001.AndroidApp;
import com.pribedex.play.freemovies001.data.ViewModelFactory;
import com.squareup.picasso.Picasso;

public interface AppComponent {

    void inject(AndroidApp app);
    Picasso getPicasso();
    Context getContext();
    ViewModelFactory getViewModelFactory();
    Repository getRepository();
    SharedPreferences getPreferences();

}
