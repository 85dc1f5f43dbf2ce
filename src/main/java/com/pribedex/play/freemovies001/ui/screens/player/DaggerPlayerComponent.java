/*
 * Builds the PlayerComponent that connects PlayerActivity to the app-wide AppComponent. A caller
 * gets a Builder, supplies the AppComponent, then calls build, which refuses to run without it.
 * inject then reads the view model factory from the AppComponent and passes it to
 * PlayerActivityInjector, which sets it on the activity.
 */
package com.pribedex.play.freemovies001.ui.screens.player;

import unnamed.AppComponent;
import dagger.internal.Preconditions;

public final class DaggerPlayerComponent implements PlayerComponent {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        private AppComponent appComponent;

        private Builder() {
        }

        public PlayerComponent build() {
            // appComponent is null here only if the setter was never called, since the setter
            // rejects null through checkNotNull.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerPlayerComponent(this);
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    private AppComponent appComponent;

    private DaggerPlayerComponent(Builder builder) {
        initialize(builder);
    }

    private void initialize(Builder builder) {
        appComponent = builder.appComponent;
    }

    @Override
    public void inject(PlayerActivity activity) {
        injectPlayerActivity(activity);
    }

    /**
     * The factory is appComponent.getViewModelFactory(). The message states that a null return is
     * not accepted.
     */
    private PlayerActivity injectPlayerActivity(PlayerActivity instance) {
        PlayerActivityInjector.injectViewModelFactory(
                instance, Preconditions.checkNotNull(appComponent.getViewModelFactory(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }
}
