/*
 * Builds the injector for ItemsFragment from an AppComponent: the builder must receive a non-null
 * app component, and inject copies that component's view model factory, context and Picasso
 * instance into the fragment through FragmentInjector.
 */
package unnamed;

import dagger.internal.Preconditions;

public final class FragmentComponent implements ItemsFragmentComponent {
  private AppComponent appComponent;

  private FragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(ItemsFragment itemsFragment) {
    injectItemsFragment(itemsFragment);
  }

  // Copies the dependencies provided by the app component into the fragment's fields.
  private ItemsFragment injectItemsFragment(ItemsFragment itemsFragment) {
    // Each dependency is checked for null before it is assigned, so a null from the app component
    // throws a NullPointerException instead of leaving the field empty.
    FragmentInjector.injectViewModelFactory(itemsFragment, Preconditions.checkNotNull(appComponent.getViewModelFactory(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjector.injectContext(itemsFragment, Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"));
    FragmentInjector.injectPicasso(itemsFragment, Preconditions.checkNotNull(appComponent.getPicasso(), "Cannot return null from a non-@Nullable component method"));
    return itemsFragment;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public ItemsFragmentComponent build() {
      // Building without first calling appComponent fails with an IllegalStateException that names
      // the missing type.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new FragmentComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
