/*
 * Implements DetailComponent without a module by forwarding to the AppComponent given to its
 * Builder; the reference is copied into the component once at construction, and each inject call
 * reads the three dependencies from it again.
 */
package com.pribedex.play.freemovies001.ui.screens.detail;

import unnamed.AppComponent;
import dagger.internal.Preconditions;

/**
 * Fills DetailActivity's picasso, viewModelFactory and repository from the AppComponent's
 * getPicasso, getViewModelFactory and getRepository respectively.
 */
public final class DetailComponentImpl implements DetailComponent {
    private AppComponent dependencies;

    private DetailComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.dependencies = builder.dependencies;
    }

    @Override
    public void inject(DetailActivity activity) {
        injectMembers(activity);
    }

    /**
     * Each dependency is null-checked before it is assigned, so a missing binding in AppComponent
     * fails with a NullPointerException during inject rather than later in the activity.
     */
    private DetailActivity injectMembers(DetailActivity instance) {
        DetailInjector.injectPicasso(instance, Preconditions.checkNotNull(dependencies.getPicasso(), "Cannot return null from a non-@Nullable component method"));
        DetailInjector.injectViewModelFactory(instance, Preconditions.checkNotNull(dependencies.getViewModelFactory(), "Cannot return null from a non-@Nullable component method"));
        DetailInjector.injectRepository(instance, Preconditions.checkNotNull(dependencies.getRepository(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    public static final class Builder {
        private AppComponent dependencies;

        private Builder() {
        }

        /**
         * build() rejects a missing AppComponent with IllegalStateException; setDependencies
         * already rejects a null argument, so this check catches only the case where
         * setDependencies was never called.
         */
        public DetailComponent build() {
            if (dependencies == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DetailComponentImpl(this);
        }

        public Builder setDependencies(AppComponent dependencies) {
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }
    }
}
