package unnamed;

/**
 * Implemented by DaggerVideosFragmentComponent, which fills picasso and dataRepository.
 */
public interface VideosFragmentComponent {
  void inject(VideosFragment videosFragment);
}
