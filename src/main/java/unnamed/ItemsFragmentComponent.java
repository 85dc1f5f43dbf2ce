package unnamed;

/**
 * Implemented by FragmentComponent, which fills ItemsFragment's viewModelFactory, context and
 * picasso.
 */
public interface ItemsFragmentComponent {
  void inject(ItemsFragment itemsFragment);
}
