/*
 * Per-fragment component that fills a VideosFragment's Picasso and ViewModelFactory from the
 * shared AppComponent. The builder requires the AppComponent; inject then copies both objects into
 * the fragment through VideosFragmentInjector, so the fragment gets the app-wide instances.
 */
package unnamed;

import dagger.internal.Preconditions;

public final class DaggerVideosFragmentComponent implements VideosFragmentComponent {
  private AppComponent appComponent;

  private DaggerVideosFragmentComponent(VideosFragmentComponentBuilder builder) {
    initialize(builder);
  }

  public static VideosFragmentComponentBuilder builder() {
    return new VideosFragmentComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final VideosFragmentComponentBuilder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(VideosFragment videosFragment) {
    injectVideosFragment(videosFragment);
  }

  /**
   * Each value is null-checked first, so a null from the AppComponent throws NullPointerException
   * with the message shown instead of leaving the field empty.
   */
  private VideosFragment injectVideosFragment(VideosFragment instance) {
    VideosFragmentInjector.setPicasso(instance, Preconditions.checkNotNull(appComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
    VideosFragmentInjector.setViewModelFactory(instance, Preconditions.checkNotNull(appComponent.getViewModelFactory(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class VideosFragmentComponentBuilder {
    private AppComponent appComponent;

    private VideosFragmentComponentBuilder() {
    }

    public VideosFragmentComponent build() {
      // Building without an appComponent throws IllegalStateException.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerVideosFragmentComponent(this);
    }

    public VideosFragmentComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
