package unnamed;

/**
 * Implemented by DaggerVideosFragmentComponent, which fills picasso and viewModelFactory.
 */
public interface VideosFragmentComponent {
  void inject(VideosFragment videosFragment);
}
