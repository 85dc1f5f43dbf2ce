package unnamed;

import com.pribedex.play.freemovies001.data.ViewModelFactory;

/**
 * Writes the fragment's package-private fields directly, so it must stay in VideosFragment's
 * package.
 */
public final class VideosFragmentInjector {
  public static void setPicasso(VideosFragment instance, com.squareup.picasso.s picasso) {
    instance.picasso = picasso;
  }

  public static void setDataRepository(VideosFragment instance, ViewModelFactory dataRepository) {
    instance.dataRepository = dataRepository;
  }
}
