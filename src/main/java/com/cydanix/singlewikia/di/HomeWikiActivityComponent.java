/*
 * Dagger subcomponent that fills the home activity's injected fields. Its builder must receive a
 * module wrapping that activity, because the module has no no-argument constructor. The wrapped
 * activity then serves every Activity dependency here, such as the GDPR dialog provider.
 */
package com.cydanix.singlewikia.di;

import android.app.Activity;

import com.cydanix.singlewikia.ui.HomeWikiActivity;

import dagger.MembersInjector;
import dagger.Module;
import dagger.Provides;
import dagger.Subcomponent;

@Subcomponent(modules = HomeWikiActivityComponent.HomeWikiActivityModule.class)
public interface HomeWikiActivityComponent extends MembersInjector<HomeWikiActivity> {

    @Subcomponent.Builder
    interface Builder {

        Builder module(HomeWikiActivityModule module);

        HomeWikiActivityComponent build();
    }

    @Module
    class HomeWikiActivityModule {

        private final Activity activity;

        public HomeWikiActivityModule(Activity activity) {
            this.activity = activity;
        }

        @Provides
        Activity activity() {
            return activity;
        }
    }
}
