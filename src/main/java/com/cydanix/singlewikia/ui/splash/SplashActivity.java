/*
 * Entry screen that decides where a launch goes and starts background work along the way. onCreate
 * injects its fields first and then starts a configuration fetch; when a value arrives, the fetch
 * prefetches home curated content unless the wiki has a social feed. It also may start a Branch
 * session and a resource refresh. A shared-text intent leads to thread creation or to a
 * discussions-not-available screen. A launch whose counter is zero goes straight to
 * HomeWikiActivity. Any other launch shows a full-screen layout driven by three SplashPresenter
 * observables that load the promo image, fade the splash in and close it. All Rx subscriptions sit
 * in one CompositeSubscription that onDestroy clears.
 */
package com.cydanix.singlewikia.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fandom.gdpr.TrackingDataPreferences;
import com.cydanix.api.RxUtil;
import com.cydanix.api.model.config.WikiConfigurationResponse;
import com.cydanix.api.model.discussion.PostPermissionsBuilder;
import com.cydanix.api.request.ConfigurationRequest;
import com.cydanix.api.request.CuratedContentRequest;
import com.cydanix.commons.model.WikiData;
import com.cydanix.discussions.java.data.EditablePostContent;
import com.cydanix.discussions.ui.DiscussionsReplyActivity;
import com.cydanix.library.resources.ResourcesIntentService;
import com.cydanix.library.resources.ResourcesPreferences;
import com.cydanix.library.tracker.TrackerUtil;
import com.cydanix.library.ui.splash.ImageProvider;
import com.cydanix.library.ui.splash.SplashPresenter;
import com.cydanix.singlewikia.R;
import com.cydanix.singlewikia.app.SingleWikiaApplication;
import com.cydanix.singlewikia.di.SplashActivityComponent;
import com.cydanix.singlewikia.module.ConfigHelper;
import com.cydanix.singlewikia.module.ConfigUpdater;
import com.cydanix.singlewikia.social.HomeModuleDataProvider;
import com.cydanix.singlewikia.ui.HomeWikiActivity;
import com.cydanix.singlewikia.util.BeaconIdManager;
import com.cydanix.singlewikia.util.BranchUtils;
import com.cydanix.singlewikia.util.LaunchCounter;

import io.branch.referral.Branch;

import java.io.File;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SplashActivity extends AppCompatActivity {

    @Inject
    ImageProvider imageProvider;

    @Inject
    LaunchCounter launchCounter;

    @Inject
    ConfigHelper configHelper;

    @Inject
    HomeModuleDataProvider homeModuleDataProvider;

    @Inject
    TrackingDataPreferences trackingDataPreferences;

    private ImageView specialPromoImage;
    private FrameLayout splash;
    /**
     * Collects the config fetch, the curated content prefetch and the three presenter
     * subscriptions, so all of them are unsubscribed together in onDestroy.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * A launch counter equal to this value is treated as first boot: no splash layout is shown and
     * the app jumps straight to the home screen.
     */
    private static final int ONBOARDING_LAUNCH = 0;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before anything else in onCreate, because trackingDataPreferences,
        // launchCounter and configHelper are read right after and stay null until injection.
        onCreateComponent();

        // Started on every path, including share intents and first boot, so configuration loading
        // overlaps with whatever screen opens next.
        fetchConfigAndHomeData();
        if (trackingDataPreferences.isUserOptIn()) {
            initBranch();
        }
        refreshResources();
        if (getIntent() != null && Intent.ACTION_SEND.equals(getIntent().getAction())) {
            handleIntent(getIntent());
        } else {
            if(launchCounter.getLaunchCounter() == ONBOARDING_LAUNCH){
                TrackerUtil.firstBoot();
                // Calls the close action directly with null instead of waiting on a presenter. No
                // layout is set, so the activity finishes without drawing the splash.
                closeSplash().call(null);
            } else {
                // Hides system bars in sticky immersive mode and lays the content out under them
                // before the splash layout is attached.
                getWindow().getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                setContentView(R.layout.activity_splash);
                // Has to come before the subscriptions below, because showImage uses splash and
                // the Glide load targets specialPromoImage.
                bindViews();
                ScreenDataProvider screenDataProvider =
                        new ScreenDataProvider(getResources().getDisplayMetrics());
                final SplashPresenter presenter = new SplashPresenter(imageProvider, screenDataProvider,
                        Schedulers.io(), AndroidSchedulers.mainThread());
                // Wires the presenter's three streams. Each ImageWithSize is loaded by Glide, the
                // Glide listener reports success back through imageLoadedObserver,
                // imageLoadedObservable drives the fade-in, and closeSplashObservable opens the
                // home screen.
                subscriptions.addAll(presenter.loadImage().subscribe(loadImageAndNotifyPresenter(presenter)),
                        presenter.imageLoadedObservable().subscribe(showImage()),
                        presenter.closeSplashObservable().subscribe(closeSplash()));
            }
        }
    }

    private void refreshResources() {
        // The service starts only when the stored preferences say the resource cache is
        // invalidated; otherwise this does nothing.
        ResourcesPreferences resourcesPreferences = new ResourcesPreferences(this);
        if (resourcesPreferences.isCacheInvalidated()) {
            Intent intent = new Intent(this, ResourcesIntentService.class);
            startService(intent);
        }
    }

    private void handleIntent(Intent intent) {
        // Share intents need the discussions module. Without it, the home activity shows its
        // not-available screen and the splash finishes instead of forwarding the text.
        if (configHelper.isDiscussionsModuleEnabled()) {
            openNewThreadActivity(intent);
        } else {
            startActivity(HomeWikiActivity.getDiscussionsNotAvailableIntent(this));
            finish();
        }
    }

    private void openNewThreadActivity(Intent intent) {
        // Picks the forum that matches the wiki's language code, whose site id and domain address
        // the new thread.
        WikiConfigurationResponse.ForumPayload forumPayload = configHelper.getDiscussionsModule()
                .getForumPayloadForLanguageCode(configHelper.getWikiData().getLangCode());
        // Only the shared EXTRA_TEXT is filled in, with default permissions from an empty builder;
        // every other content field is null.
        EditablePostContent content = new EditablePostContent(null, null, intent.getExtras().getString(Intent.EXTRA_TEXT), null, null, new PostPermissionsBuilder().build());

        // An extra named internalShare marks shares coming from inside the app. When it is absent
        // it defaults to false, which is reported as "external".
        boolean shouldOpenInternalShare = intent.getBooleanExtra("internalShare", false);

        startActivity(DiscussionsReplyActivity.getCreateThreadWithContentIntent(getBaseContext(),
                forumPayload.getSiteId(),
                forumPayload.getDomain(),
                "share",
                shouldOpenInternalShare ? "internal" : "external",
                content));
        // Finishing keeps the splash out of the back stack, so leaving the reply screen does not
        // return here.
        finish();
    }

    private void onCreateComponent() {
        // The application supplies a builder registered for this class. The cast assumes that
        // builder is a SplashActivityComponent.Builder and would throw ClassCastException
        // otherwise.
        SplashActivityComponent component = ((SplashActivityComponent.Builder) SingleWikiaApplication.get(this)
                .getActivityComponentBuilder(SplashActivity.class))
                .module(new SplashActivityComponent.SplashActivityModule(this))
                .build();
        component.injectMembers(this);
    }

    private void initBranch() {
        Branch branch = Branch.getInstance(this);
        // Branch.getInstance may return null here, in which case no session is started and the
        // launch carries on without it.
        if(branch != null) {
            BeaconIdManager beaconIdManager = new BeaconIdManager(this, trackingDataPreferences);
            // Passes the intent's data URI so Branch can read link data; the callback receives a
            // BeaconIdManager built from the same tracking preferences.
            branch.initSession(BranchUtils.getBranchCallback(beaconIdManager), getIntent().getData(), this);
        }
    }

    /**
     * Fetches the wiki configuration; once it arrives, the curated content for the home
     * screen is prefetched unless the wiki has a social feed.
     */
    private void fetchConfigAndHomeData() {
        ConfigurationRequest configurationRequest =
                new ConfigurationRequest(getBaseContext().getPackageName());

        Subscription subscription = new ConfigUpdater()
                .fetchConfiguration(getBaseContext(), configurationRequest)
                .compose(RxUtil.errorToNull())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<WikiConfigurationResponse>() {
                    @Override
                    public void call(WikiConfigurationResponse config) {
                        prefetchHomeData();
                    }
                });

        subscriptions.add(subscription);
    }

    private void prefetchHomeData() {
        final WikiData wikiaData = configHelper.getWikiData();
        // Curated content is fetched only when the wiki has no social feed; with a social feed
        // nothing is prefetched here.
        if (!homeModuleDataProvider.hasSocialFeed()) {
            prefetchHomeCuratedContent(wikiaData);
        }
    }

    private void prefetchHomeCuratedContent(@NotNull final WikiData wikiaData) {
        CuratedContentRequest curatedContentRequest =
                new CuratedContentRequest(wikiaData.getDomain());

        // Subscribes with no handlers, so the emitted value is not used in this class; the request
        // runs on an io thread.
        Subscription subscription = curatedContentRequest.callObservable().compose(RxUtil.errorToNull())
                .subscribeOn(Schedulers.io())
                .subscribe();

        subscriptions.add(subscription);
    }

    private void bindViews() {
        specialPromoImage = findViewById(R.id.special_promo_image);
        splash = findViewById(R.id.splash);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear() unsubscribes every subscription still running, including an unfinished config
        // fetch or prefetch, while leaving the composite usable.
        subscriptions.clear();
    }

    private Action1<Void> closeSplash() {
        return new Action1<Void>() {
            @Override
            public void call(final Void aVoid) {
                // Used by both the first-boot path and the presenter's close stream; after
                // starting the home screen the splash finishes itself.
                Intent intent = HomeWikiActivity.getAppLaunchedIntent(getBaseContext());
                startActivity(intent);
                finish();
            }
        };
    }

    private Action1<Void> showImage() {
        return new Action1<Void>() {
            @Override
            public void call(final Void aVoid) {
                // Makes the splash view visible before starting the fade, so the animation is seen
                // from its first frame.
                Animation fadeIn = AnimationUtils.loadAnimation(getBaseContext(), R.anim.long_fade_in);
                splash.setVisibility(View.VISIBLE);
                splash.startAnimation(fadeIn);
            }
        };
    }

    private Action1<SplashPresenter.ImageWithSize> loadImageAndNotifyPresenter(final SplashPresenter presenter) {
        return new Action1<SplashPresenter.ImageWithSize>() {
            @Override
            public void call(final SplashPresenter.ImageWithSize imageWithSize) {
                // Loads the file at the exact width and height the presenter computed, and sets a
                // listener that tells the presenter when the image is ready.
                Glide.with(getBaseContext())
                        .load(imageWithSize.getImageFile())
                        .override(imageWithSize.getWidth(), imageWithSize.getHeight())
                        .listener(getImageRequestListener(presenter))
                        .into(specialPromoImage);
            }
        };
    }

    private RequestListener<File, GlideDrawable> getImageRequestListener(final SplashPresenter presenter) {
        return new RequestListener<File, GlideDrawable>() {
            @Override
            public boolean onException(final Exception e, final File model,
                                       final Target<GlideDrawable> target,
                                       final boolean isFirstResource) {
                // Returning false lets Glide carry on with its normal failure handling; the
                // presenter is not told of the failure.
                return false;
            }

            @Override
            public boolean onResourceReady(final GlideDrawable resource, final File model,
                                           final Target<GlideDrawable> target,
                                           final boolean isFromMemoryCache,
                                           final boolean isFirstResource) {
                // Signals the presenter that the image is ready. Returning false afterwards still
                // lets Glide put the drawable into specialPromoImage.
                presenter.imageLoadedObserver().onNext(null);
                return false;
            }
        };
    }

}
