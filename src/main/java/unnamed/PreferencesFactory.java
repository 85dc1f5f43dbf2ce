/*
 * Dagger Factory for the app's SharedPreferences. Each get resolves a Context and asks AppModule
 * for the private shared_prefs file, which the repository uses for playback positions and
 * selection flags.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public PreferencesFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return getInstance();
  }

  public SharedPreferences getInstance() {
    return providePreferences(module, contextProvider);
  }

  public static SharedPreferences providePreferences(
      AppModule module, Provider<Context> contextProvider) {
    // The context provider is read on every call, not when the factory is created.
    return proxyProvidePreferences(module, contextProvider.get());
  }

  public static PreferencesFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new PreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences proxyProvidePreferences(AppModule instance, Context context) {
    // A null from the module fails immediately with a NullPointerException instead of reaching the
    // caller.
    return Preconditions.checkNotNull(
        instance.providePreferences(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
