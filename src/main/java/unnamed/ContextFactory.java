/*
 * Dagger Factory that supplies the application Context from AppModule. get, getInstance and the
 * static helpers all end in provideContext2, which turns a null from the module into a
 * NullPointerException.
 */
package unnamed;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final AppModule module;

  public ContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return getInstance();
  }

  public Context getInstance() {
    return provideContext(module);
  }

  public static Context provideContext(AppModule module) {
    return provideContext2(module);
  }

  public static ContextFactory create(AppModule module) {
    return new ContextFactory(module);
  }

  public static Context provideContext2(AppModule module) {
    return Preconditions.checkNotNull(
        module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
