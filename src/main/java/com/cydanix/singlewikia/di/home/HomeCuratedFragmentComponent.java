/*
 * Dagger subcomponent that fills the home curated fragment's injected fields. Its builder must
 * receive a module wrapping that fragment, because the module has no no-argument constructor. The
 * wrapped fragment then serves every support-library Fragment dependency resolved inside this
 * subcomponent.
 */
package com.cydanix.singlewikia.di.home;

import android.support.v4.app.Fragment;

import com.cydanix.singlewikia.ui.HomeCuratedFragment;

import dagger.MembersInjector;
import dagger.Module;
import dagger.Provides;
import dagger.Subcomponent;

@Subcomponent(modules = HomeCuratedFragmentComponent.HomeCuratedFragmentModule.class)
public interface HomeCuratedFragmentComponent extends MembersInjector<HomeCuratedFragment> {

    @Subcomponent.Builder
    interface Builder {

        Builder module(HomeCuratedFragmentModule module);

        HomeCuratedFragmentComponent build();
    }

    @Module
    class HomeCuratedFragmentModule {

        private final Fragment fragment;

        public HomeCuratedFragmentModule(Fragment fragment) {
            this.fragment = fragment;
        }

        @Provides
        Fragment fragment() {
            return fragment;
        }
    }
}
