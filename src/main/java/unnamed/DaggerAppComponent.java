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

/**
 * Component that wires every app-wide binding once in initialize and hands them out through the
 * getters below. Each getter returns whatever its provider field yields.
 */
public final class DaggerAppComponent implements AppComponent {
  private arh<Context> context;

  private arh<SharedPreferences> sharedPreferences;

  private arh<com.squareup.picasso.s> picasso;

  private arh<retrofit2.m.a_2> retrofitBuilder;

  private arh<retrofit2.c.a_2> gsonFactory;

  private arh<retrofit2.e.a_2> rxAdapterFactory;

  private arh<AppDatabase> appDatabase;

  private arh<Repository> presenter;

  private arh<ViewModelFactory> dataRepository;

  private arh<CacheManager.Builder> cacheBuilder;

  private arh<HttpClient> httpClient;

  private arh<CacheManager> cacheManager;

  private arh<retrofit2.m> retrofit;

  private arh<NetworkService> networkService;

  private DaggerAppComponent(AppComponentBuilder builder) {
    initialize(builder);
  }

  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppComponentBuilder builder) {
    this.context = all.a(ContextFactory.create(builder.appModule));
    this.retrofitBuilder = all.a(RetrofitBuilderFactory.create(builder.networkModule));
    this.cacheBuilder = all.a(OkHttpClientBuilderFactory.create(builder.networkModule));
    this.httpClient = all.a(CacheFactory.create(builder.networkModule, context));
    this.cacheManager = all.a(OkHttpClientFactory.create(builder.networkModule, cacheBuilder, httpClient));
    this.gsonFactory = all.a(CallAdapterFactoryProvider.create(builder.networkModule));
    this.rxAdapterFactory = all.a(ConverterFactoryProvider.create(builder.networkModule));
    this.retrofit = all.a(RetrofitFactory.create(builder.networkModule, retrofitBuilder, cacheManager, gsonFactory, rxAdapterFactory));
    this.networkService = all.a(NetworkServiceFactory.create(builder.networkModule, retrofit));
    this.appDatabase = all.a(DatabaseFactory.create(builder.appModule, context));
    this.sharedPreferences = all.a(PreferencesFactory.create(builder.appModule, context));
    this.presenter = all.a(RepositoryFactory.create(builder.appModule, networkService, appDatabase, sharedPreferences, context));
    this.dataRepository = all.a(ViewModelFactoryProvider.newProvider(context, presenter));
    this.picasso = all.a(PicassoFactory.create(builder.appModule, context));
  }

  @Override
  public void inject(AndroidApp app) {
  }

  @Override
  public SharedPreferences getPreferences() {
    return this.sharedPreferences.get();
  }

  @Override
  public com.squareup.picasso.s getPicasso() {
    return this.picasso.get();
  }

  @Override
  public ViewModelFactory getConfig() {
    return this.dataRepository.get();
  }

  @Override
  public Repository getRepository() {
    return this.presenter.get();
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
     * appModule is required, and build throws IllegalStateException without it. networkModule is
     * optional and defaults to a fresh NetworkModule.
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
      this.appModule = alo.checkNotNull(appModule);
      return this;
    }
  }
}
