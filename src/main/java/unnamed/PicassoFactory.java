/*
 * Dagger Factory for the Picasso image loader. Each get resolves a Context from its provider and
 * has AppModule build a new Picasso with the builder's default settings.
 */
package unnamed;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PicassoFactory implements Factory<Picasso> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public PicassoFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Picasso get() {
    return getInstance();
  }

  public Picasso getInstance() {
    return providePicasso(module, contextProvider);
  }

  public static Picasso providePicasso(AppModule module, Provider<Context> contextProvider) {
    // The Context is read from the provider at call time, not when the factory is created.
    return proxyProvidePicasso(module, contextProvider.get());
  }

  public static PicassoFactory create(AppModule module, Provider<Context> contextProvider) {
    return new PicassoFactory(module, contextProvider);
  }

  public static Picasso proxyProvidePicasso(AppModule instance, Context context) {
    // A null from the module becomes a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        instance.providePicasso(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
