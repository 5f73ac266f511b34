/*
 * Dagger root component, created with the application context bound as an instance. It exposes the
 * GDPR manager and the invite-friends bridge, and makes builders for the splash, home activity and
 * home curated fragment subcomponents.
 */
package com.cydanix.singlewikia.di;

import android.content.Context;

import com.cydanix.discussions.invitefriends.InviteFriendsBridge;
import com.cydanix.singlewikia.di.home.HomeCuratedFragmentComponent;
import com.fandom.gdpr.GdprManager;

import dagger.BindsInstance;
import dagger.Component;

/**
 * The application's graph; each screen's component is made from it.
 */
@Component
public interface AppComponent {

    GdprManager gdprManager();

    InviteFriendsBridge inviteFriendsBridge();

    SplashActivityComponent.Builder splashActivityComponentBuilder();

    HomeWikiActivityComponent.Builder homeWikiActivityComponentBuilder();

    HomeCuratedFragmentComponent.Builder homeCuratedFragmentComponentBuilder();

    @Component.Factory
    interface Factory {

        AppComponent create(@BindsInstance Context context);
    }
}
