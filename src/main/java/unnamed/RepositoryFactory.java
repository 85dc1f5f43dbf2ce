/*
 * Dagger Factory that builds a Repository from AppModule and four dependencies: network service,
 * database, preferences and context. The instance methods and the static helpers all lead to
 * proxyProvideRepository, which calls the module and rejects a null result. Every provider is
 * resolved again on each get, so whether the database or preferences are shared between
 * repositories depends on the providers passed in.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.pribedex.play.freemovies001.data.db.AppDatabase;
import com.pribedex.play.freemovies001.data.network.NetworkService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RepositoryFactory implements Factory<Repository> {
  private final AppModule module;

  private final Provider<NetworkService> networkServiceProvider;

  private final Provider<AppDatabase> databaseProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Context> contextProvider;

  /**
   * Providers are only stored here; nothing is resolved or built until get is called.
   */
  public RepositoryFactory(
      AppModule module,
      Provider<NetworkService> networkServiceProvider,
      Provider<AppDatabase> databaseProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.networkServiceProvider = networkServiceProvider;
    this.databaseProvider = databaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Repository get() {
    return getInstance();
  }

  public Repository getInstance() {
    return provideRepository(
        module,
        networkServiceProvider,
        databaseProvider,
        preferencesProvider,
        contextProvider);
  }

  public static Repository provideRepository(
      AppModule module,
      Provider<NetworkService> networkServiceProvider,
      Provider<AppDatabase> databaseProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<Context> contextProvider) {
    // Providers are resolved in argument order: network service, database, preferences, then
    // context. If one of them throws, the module is never called.
    return proxyProvideRepository(
        module,
        networkServiceProvider.get(),
        databaseProvider.get(),
        preferencesProvider.get(),
        contextProvider.get());
  }

  public static RepositoryFactory create(
      AppModule module,
      Provider<NetworkService> networkServiceProvider,
      Provider<AppDatabase> databaseProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<Context> contextProvider) {
    return new RepositoryFactory(
        module,
        networkServiceProvider,
        databaseProvider,
        preferencesProvider,
        contextProvider);
  }

  /**
   * Takes dependencies that are already resolved. The module returns a new RepositoryImpl on each
   * call, so two calls never share a repository.
   */
  public static Repository proxyProvideRepository(
      AppModule instance,
      NetworkService networkService,
      AppDatabase database,
      SharedPreferences preferences,
      Context context) {
    return Preconditions.checkNotNull(
        instance.provideRepository(networkService, database, preferences, context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
