/*
 * Builds the application-wide object graph: context, network stack, database, preferences,
 * Repository, ViewModelFactory and Picasso. initialize wires one provider per binding, each
 * wrapped in DoubleCheck, so its object is created lazily on the first get and then reused for the
 * component's lifetime. Dependencies flow from context through OkHttp and Retrofit to
 * NetworkService, then join the database and preferences in the Repository, which the
 * ViewModelFactory takes. An AppComponentBuilder holding an AppModule is required to create the
 * component.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.pribedex.play.freemovies001.AndroidApp;
import com.pribedex.play.freemovies001.data.ViewModelFactory;
import com.pribedex.play.freemovies001.data.ViewModelFactoryProvider;
import com.pribedex.play.freemovies001.data.db.AppDatabase;
import com.pribedex.play.freemovies001.data.network.CacheFactory;
import com.pribedex.play.freemovies001.data.network.CallAdapterFactoryProvider;
import com.pribedex.play.freemovies001.data.network.ConverterFactoryProvider;
import com.pribedex.play.freemovies001.data.network.NetworkModule;
import com.pribedex.play.freemovies001.data.network.NetworkService;
import com.pribedex.play.freemovies001.data.network.NetworkServiceFactory;
import com.pribedex.play.freemovies001.data.network.OkHttpClientBuilderFactory;
import com.pribedex.play.freemovies001.data.network.OkHttpClientFactory;
import com.pribedex.play.freemovies001.data.network.RetrofitBuilderFactory;
import com.pribedex.play.freemovies001.data.network.RetrofitFactory;

import com.squareup.picasso.Picasso;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> context;

  private Provider<SharedPreferences> sharedPreferences;

  private Provider<Picasso> picasso;

  private Provider<Retrofit.Builder> retrofitBuilder;

  private Provider<CallAdapter.Factory> callAdapterFactory;

  private Provider<Converter.Factory> converterFactory;

  private Provider<AppDatabase> appDatabase;

  private Provider<Repository> repository;

  private Provider<ViewModelFactory> viewModelFactory;

  private Provider<OkHttpClient.Builder> okHttpClientBuilder;

  private Provider<Cache> cache;

  private Provider<OkHttpClient> okHttpClient;

  private Provider<Retrofit> retrofit;

  private Provider<NetworkService> networkService;

  /**
   * Private; instances come only from AppComponentBuilder.build, which has already checked the
   * modules.
   */
  private DaggerAppComponent(AppComponentBuilder builder) {
    initialize(builder);
  }

  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Order matters: each field must be assigned before it is passed to a later factory, because the
   * factory receives the field's value at that moment. For example, cache needs context, and
   * okHttpClient needs okHttpClientBuilder and cache.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppComponentBuilder builder) {
    this.context = DoubleCheck.provider(ContextFactory.create(builder.appModule));
    this.retrofitBuilder = DoubleCheck.provider(RetrofitBuilderFactory.create(builder.networkModule));
    this.okHttpClientBuilder = DoubleCheck.provider(OkHttpClientBuilderFactory.create(builder.networkModule));
    this.cache = DoubleCheck.provider(CacheFactory.create(builder.networkModule, context));
    // The client is built from the shared builder plus the HTTP cache, and Retrofit below reuses
    // this single client.
    this.okHttpClient = DoubleCheck.provider(OkHttpClientFactory.create(builder.networkModule, okHttpClientBuilder, cache));
    this.callAdapterFactory = DoubleCheck.provider(CallAdapterFactoryProvider.create(builder.networkModule));
    this.converterFactory = DoubleCheck.provider(ConverterFactoryProvider.create(builder.networkModule));
    this.retrofit = DoubleCheck.provider(RetrofitFactory.create(builder.networkModule, retrofitBuilder, okHttpClient, callAdapterFactory, converterFactory));
    this.networkService = DoubleCheck.provider(NetworkServiceFactory.create(builder.networkModule, retrofit));
    this.appDatabase = DoubleCheck.provider(DatabaseFactory.create(builder.appModule, context));
    this.sharedPreferences = DoubleCheck.provider(PreferencesFactory.create(builder.appModule, context));
    // The Repository combines the remote service, the local database and preferences; the
    // ViewModelFactory gets the same cached Repository, so all view models share it.
    this.repository = DoubleCheck.provider(RepositoryFactory.create(builder.appModule, networkService, appDatabase, sharedPreferences, context));
    this.viewModelFactory = DoubleCheck.provider(ViewModelFactoryProvider.newProvider(context, repository));
    this.picasso = DoubleCheck.provider(PicassoFactory.create(builder.appModule, context));
  }

  /**
   * Does no field injection into the app; everything is reached through the getters below.
   */
  @Override
  public void inject(AndroidApp app) {
  }

  /**
   * Each getter returns the same instance on every call, created on the first one.
   */
  @Override
  public SharedPreferences getPreferences() {
    return this.sharedPreferences.get();
  }

  @Override
  public Picasso getPicasso() {
    return this.picasso.get();
  }

  @Override
  public ViewModelFactory getViewModelFactory() {
    return this.viewModelFactory.get();
  }

  @Override
  public Repository getRepository() {
    return this.repository.get();
  }

  @Override
  public Context getContext() {
    return this.context.get();
  }

  public static final class AppComponentBuilder {
    private AppModule appModule;

    private NetworkModule networkModule;

    private AppComponentBuilder() {
    }

    /**
     * AppModule is mandatory and its absence throws IllegalStateException; NetworkModule has no
     * setter here, so build supplies a default one.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new DaggerAppComponent(this);
    }

    public AppComponentBuilder appModule(AppModule appModule) {
      // Rejects null immediately rather than at build time.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
