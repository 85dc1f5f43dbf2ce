/*
 * Dagger Factory for the Room AppDatabase. Each get resolves a Context from its provider and asks
 * AppModule for a database. Because the module builds a new one on every call, repeated calls give
 * separate instances unless the caller caches one.
 */
package unnamed;

import android.content.Context;

import com.pribedex.play.freemovies001.data.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseFactory implements Factory<AppDatabase> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public DatabaseFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    return getInstance();
  }

  public AppDatabase getInstance() {
    return provideDatabase(module, contextProvider);
  }

  public static AppDatabase provideDatabase(AppModule module, Provider<Context> contextProvider) {
    // The context provider is resolved on every call, before the module method runs.
    return proxyProvideDatabase(module, contextProvider.get());
  }

  public static DatabaseFactory create(AppModule module, Provider<Context> contextProvider) {
    return new DatabaseFactory(module, contextProvider);
  }

  public static AppDatabase proxyProvideDatabase(AppModule instance, Context context) {
    // A null result from the module throws a NullPointerException with the message below instead
    // of being returned.
    return Preconditions.checkNotNull(
        instance.provideDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
