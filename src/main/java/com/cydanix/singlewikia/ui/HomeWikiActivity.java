/*
 * Injects its fields through the application's home subcomponent. On a fresh start, it adds the
 * curated home fragment and reacts to extras in its starting intent. The two static factories set
 * those extras: one counts a launch, the other shows a toast saying discussions are unavailable.
 * It may then show the shutdown promotion and the GDPR question in that order, so both can appear
 * on the same start.
 */
package com.cydanix.singlewikia.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.cydanix.commons.fab.FabActionTracker;
import com.cydanix.commons.fab.FabManager;
import com.cydanix.commons.scheduler.SchedulerProvider;
import com.cydanix.discussions.helper.ThreadListTypeStorage;
import com.cydanix.discussions.helper.ThreadsSortTypeStorage;
import com.cydanix.discussions.java.categories.CategoryManager;
import com.cydanix.login.WikiaAccountManager;
import com.cydanix.singlewikia.R;
import com.cydanix.singlewikia.app.SingleWikiaApplication;
import com.cydanix.singlewikia.config.WikiPreferences;
import com.cydanix.singlewikia.di.HomeWikiActivityComponent;
import com.cydanix.singlewikia.di.session.UserSessionManager;
import com.cydanix.singlewikia.module.ConfigHelper;
import com.cydanix.singlewikia.promo.AppShutdownDialog;
import com.cydanix.singlewikia.promo.AppShutdownHelper;
import com.cydanix.singlewikia.ui.bottombar.BottomBarManager;
import com.cydanix.singlewikia.util.BeaconIdManager;
import com.cydanix.singlewikia.util.LaunchCounter;
import com.fandom.gdpr.GdprDialogProvider;
import com.fandom.gdpr.GdprManager;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * The home screen with the home tab. It asks the GDPR question until the user answers it and
 * shows the promotion of the other app when it applies.
 */
public class HomeWikiActivity extends AppCompatActivity {

    private static final String KEY_APP_LAUNCHED = "app_launched";
    private static final String KEY_DISCUSSIONS_NOT_AVAILABLE = "discussions_not_available";

    @Inject
    WikiPreferences wikiPreferences;
    @Inject
    ConfigHelper configHelper;
    @Inject
    ThreadsSortTypeStorage threadsSortTypeStorage;
    @Inject
    ThreadListTypeStorage threadListTypeStorage;
    @Inject
    CategoryManager categoryManager;
    @Inject
    LaunchCounter launchCounter;
    @Inject
    SchedulerProvider schedulerProvider;
    @Inject
    UserSessionManager userSessionManager;
    @Inject
    FabActionTracker fabActionTracker;
    @Inject
    FabManager fabManager;
    @Inject
    WikiaAccountManager accountManager;
    @Inject
    BottomBarManager bottomBarManager;
    @Inject
    GdprManager gdprManager;
    /**
     * A Provider, so a GdprDialogProvider, which needs this activity, is only obtained when the
     * question is actually asked.
     */
    @Inject
    Provider<GdprDialogProvider> gdprDialogProvider;
    @Inject
    Provider<BeaconIdManager> beaconIdManagerProvider;
    @Inject
    AppShutdownHelper appShutdownHelper;

    /**
     * Home as a launch of the app opens it; the launch is counted.
     */
    public static Intent getAppLaunchedIntent(Context context) {
        return new Intent(context, HomeWikiActivity.class).putExtra(KEY_APP_LAUNCHED, true);
    }

    /**
     * Home that tells the user that this wiki has no discussions.
     */
    public static Intent getDiscussionsNotAvailableIntent(Context context) {
        return new Intent(context, HomeWikiActivity.class).putExtra(KEY_DISCUSSIONS_NOT_AVAILABLE, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs after super.onCreate and before any injected field is used below. The
        // builder is cast because the application returns Object.
        super.onCreate(savedInstanceState);
        ((HomeWikiActivityComponent.Builder) SingleWikiaApplication.get(this)
                .getActivityComponentBuilder(HomeWikiActivity.class))
                .module(new HomeWikiActivityComponent.HomeWikiActivityModule(this))
                .build()
                .injectMembers(this);
        // On recreation the fragment manager restores the fragment, so adding it again would
        // duplicate it. The launch count, toast and dialogs are skipped too, so a rotation neither
        // counts a launch nor asks again.
        if (savedInstanceState != null) {
            return;
        }
        // Added straight into the window's content view under its tag, so it can be found later.
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, HomeCuratedFragment.newInstance(), HomeCuratedFragment.TAG)
                .commit();
        // Only intents from getAppLaunchedIntent carry this extra. Other ways into home, such as
        // the default push action's plain intent, do not count.
        if (getIntent().getBooleanExtra(KEY_APP_LAUNCHED, false)) {
            launchCounter.increaseLaunchCounter();
        }
        if (getIntent().getBooleanExtra(KEY_DISCUSSIONS_NOT_AVAILABLE, false)) {
            Toast.makeText(this, R.string.discussions_not_available, Toast.LENGTH_LONG).show();
        }
        // Checked before the GDPR question. When both apply, the promotion dialog is shown first.
        if (appShutdownHelper.shouldShowPromotion()) {
            new AppShutdownDialog(this).show();
        }
        // Each time the question is asked, a new dialog comes from the provider.
        if (gdprManager.shouldAskUser()) {
            gdprDialogProvider.get().getDialog().show();
        }
    }
}
