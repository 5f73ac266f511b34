/*
 * Dagger subcomponent that fills the splash activity's injected fields. Its builder must receive a
 * module wrapping that activity, because the module has no no-argument constructor. The wrapped
 * activity then serves every Activity dependency resolved inside this subcomponent.
 */
package com.cydanix.singlewikia.di;

import android.app.Activity;

import com.cydanix.singlewikia.ui.splash.SplashActivity;

import dagger.MembersInjector;
import dagger.Module;
import dagger.Provides;
import dagger.Subcomponent;

@Subcomponent(modules = SplashActivityComponent.SplashActivityModule.class)
public interface SplashActivityComponent extends MembersInjector<SplashActivity> {

    @Subcomponent.Builder
    interface Builder {

        Builder module(SplashActivityModule module);

        SplashActivityComponent build();
    }

    @Module
    class SplashActivityModule {

        private final Activity activity;

        public SplashActivityModule(Activity activity) {
            this.activity = activity;
        }

        @Provides
        Activity activity() {
            return activity;
        }
    }
}
