/*
 * Static setters that write the injected factory, context and Picasso straight into
 * ItemsFragment's package-visible fields; FragmentComponent calls them during inject.
 */
package unnamed;

import android.content.Context;

import com.pribedex.play.freemovies001.data.ViewModelFactory;
import com.squareup.picasso.Picasso;

public final class FragmentInjector {

    public static void injectViewModelFactory(ItemsFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectContext(ItemsFragment instance, Context context) {
        instance.context = context;
    }

    public static void injectPicasso(ItemsFragment instance, Picasso picasso) {
        instance.picasso = picasso;
    }
}
