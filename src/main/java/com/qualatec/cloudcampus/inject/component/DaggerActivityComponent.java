/*
 * Builds an ActivityComponent by collecting its module and the application component in a Builder,
 * then copying both into a new instance whose fields are final.
 */
package com.qualatec.cloudcampus.inject.component;

import com.qualatec.cloudcampus.inject.module.ActivityModule;

/**
 * The ActivityComponent for one screen, joined from its module and the application component.
 */
public final class DaggerActivityComponent implements ActivityComponent {
    private final ActivityModule activityModule;
    private final AppComponent appComponent;

    private DaggerActivityComponent(Builder builder) {
        this.activityModule = builder.activityModule;
        this.appComponent = builder.appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private ActivityModule activityModule;
        private AppComponent appComponent;

        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = activityModule;
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
            return this;
        }

        /**
         * Each call makes a new component. Neither part is checked, so a part that was never set
         * is stored as null, and the same Builder can build again.
         */
        public ActivityComponent build() {
            return new DaggerActivityComponent(this);
        }
    }
}
