/*
 * Writes injected objects straight into VideosFragment's package-private fields;
 * DaggerVideosFragmentComponent calls both setters during inject.
 */
package unnamed;

import com.pribedex.play.freemovies001.data.ViewModelFactory;

import com.squareup.picasso.Picasso;

public final class VideosFragmentInjector {
  public static void setPicasso(VideosFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void setViewModelFactory(VideosFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
