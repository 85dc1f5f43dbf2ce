package unnamed;

/**
 * Implemented by FragmentComponent, which fills ItemsFragment's viewModelFactory, context and
 * picasso.
 */
public interface FragmentComponent2 {
  void inject(ItemsFragment itemsFragment);
}
