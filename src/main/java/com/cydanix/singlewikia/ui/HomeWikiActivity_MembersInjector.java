/*
 * Copies sixteen dependencies into a HomeWikiActivity's fields, and each one comes from its own
 * Provider held by this injector. The constructor or the static create factory stores the
 * providers once. injectMembers then walks them in a fixed order, and each step goes through a
 * public static setter that can also be called on its own to set a single field. Fourteen fields
 * receive the object returned by get() at the moment of injection. The GDPR dialog and beacon id
 * fields receive the Provider itself, so the activity resolves them later.
 */
package com.cydanix.singlewikia.ui;

import com.fandom.gdpr.GdprDialogProvider;
import com.fandom.gdpr.GdprManager;
import com.cydanix.commons.fab.FabActionTracker;
import com.cydanix.commons.fab.FabManager;
import com.cydanix.commons.scheduler.SchedulerProvider;
import com.cydanix.discussions.helper.ThreadListTypeStorage;
import com.cydanix.discussions.helper.ThreadsSortTypeStorage;
import com.cydanix.discussions.java.categories.CategoryManager;
import com.cydanix.login.WikiaAccountManager;
import com.cydanix.singlewikia.config.WikiPreferences;
import com.cydanix.singlewikia.di.session.UserSessionManager;
import com.cydanix.singlewikia.module.ConfigHelper;
import com.cydanix.singlewikia.promo.AppShutdownHelper;
import com.cydanix.singlewikia.ui.bottombar.BottomBarManager;
import com.cydanix.singlewikia.util.BeaconIdManager;
import com.cydanix.singlewikia.util.LaunchCounter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds only the providers and no per-activity state, so one instance can inject any number of
 * HomeWikiActivity objects. Each injectMembers call asks every provider again instead of reusing
 * an earlier result.
 */
public final class HomeWikiActivity_MembersInjector implements MembersInjector<HomeWikiActivity> {

  /**
   * Each field below pairs with exactly one activity field and is read only inside injectMembers,
   * never in the constructor.
   */
  private final Provider<WikiPreferences> wikiPreferencesProvider;

  private final Provider<ConfigHelper> configHelperProvider;

  private final Provider<ThreadsSortTypeStorage> threadsSortTypeStorageProvider;

  private final Provider<ThreadListTypeStorage> threadListTypeStorageProvider;

  private final Provider<CategoryManager> categoryManagerProvider;

  private final Provider<LaunchCounter> launchCounterProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<UserSessionManager> userSessionManagerProvider;

  private final Provider<FabActionTracker> fabActionTrackerProvider;

  private final Provider<FabManager> fabManagerProvider;

  private final Provider<WikiaAccountManager> accountManagerProvider;

  private final Provider<BottomBarManager> bottomBarManagerProvider;

  private final Provider<GdprManager> gdprManagerProvider;

  /**
   * Unlike most providers here, this one and beaconIdManagerProvider are handed to the activity
   * unresolved rather than having get() called on them.
   */
  private final Provider<GdprDialogProvider> gdprDialogProvider;

  private final Provider<BeaconIdManager> beaconIdManagerProvider;

  private final Provider<AppShutdownHelper> appShutdownHelperProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is built until
   * injectMembers runs. The parameter order must match the order create passes its arguments in.
   */
  public HomeWikiActivity_MembersInjector(Provider<WikiPreferences> wikiPreferencesProvider,
      Provider<ConfigHelper> configHelperProvider,
      Provider<ThreadsSortTypeStorage> threadsSortTypeStorageProvider,
      Provider<ThreadListTypeStorage> threadListTypeStorageProvider,
      Provider<CategoryManager> categoryManagerProvider,
      Provider<LaunchCounter> launchCounterProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<UserSessionManager> userSessionManagerProvider,
      Provider<FabActionTracker> fabActionTrackerProvider,
      Provider<FabManager> fabManagerProvider,
      Provider<WikiaAccountManager> accountManagerProvider,
      Provider<BottomBarManager> bottomBarManagerProvider,
      Provider<GdprManager> gdprManagerProvider,
      Provider<GdprDialogProvider> gdprDialogProvider,
      Provider<BeaconIdManager> beaconIdManagerProvider,
      Provider<AppShutdownHelper> appShutdownHelperProvider) {
    this.wikiPreferencesProvider = wikiPreferencesProvider;
    this.configHelperProvider = configHelperProvider;
    this.threadsSortTypeStorageProvider = threadsSortTypeStorageProvider;
    this.threadListTypeStorageProvider = threadListTypeStorageProvider;
    this.categoryManagerProvider = categoryManagerProvider;
    this.launchCounterProvider = launchCounterProvider;
    this.schedulerProvider = schedulerProvider;
    this.userSessionManagerProvider = userSessionManagerProvider;
    this.fabActionTrackerProvider = fabActionTrackerProvider;
    this.fabManagerProvider = fabManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.bottomBarManagerProvider = bottomBarManagerProvider;
    this.gdprManagerProvider = gdprManagerProvider;
    this.gdprDialogProvider = gdprDialogProvider;
    this.beaconIdManagerProvider = beaconIdManagerProvider;
    this.appShutdownHelperProvider = appShutdownHelperProvider;
  }

  /**
   * Static factory with the same sixteen parameters in the same order as the constructor, which it
   * calls directly. It returns the result typed as the MembersInjector interface rather than this
   * concrete class.
   */
  public static MembersInjector<HomeWikiActivity> create(
      Provider<WikiPreferences> wikiPreferencesProvider,
      Provider<ConfigHelper> configHelperProvider,
      Provider<ThreadsSortTypeStorage> threadsSortTypeStorageProvider,
      Provider<ThreadListTypeStorage> threadListTypeStorageProvider,
      Provider<CategoryManager> categoryManagerProvider,
      Provider<LaunchCounter> launchCounterProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<UserSessionManager> userSessionManagerProvider,
      Provider<FabActionTracker> fabActionTrackerProvider,
      Provider<FabManager> fabManagerProvider,
      Provider<WikiaAccountManager> accountManagerProvider,
      Provider<BottomBarManager> bottomBarManagerProvider,
      Provider<GdprManager> gdprManagerProvider,
      Provider<GdprDialogProvider> gdprDialogProvider,
      Provider<BeaconIdManager> beaconIdManagerProvider,
      Provider<AppShutdownHelper> appShutdownHelperProvider) {
    return new HomeWikiActivity_MembersInjector(
        wikiPreferencesProvider,
        configHelperProvider,
        threadsSortTypeStorageProvider,
        threadListTypeStorageProvider,
        categoryManagerProvider,
        launchCounterProvider,
        schedulerProvider,
        userSessionManagerProvider,
        fabActionTrackerProvider,
        fabManagerProvider,
        accountManagerProvider,
        bottomBarManagerProvider,
        gdprManagerProvider,
        gdprDialogProvider,
        beaconIdManagerProvider,
        appShutdownHelperProvider);
  }

  /**
   * Sets fields top to bottom in the order below. Every get() runs at this point, so a provider
   * that builds a fresh object per call gives this activity its own instance. If a get() throws,
   * the fields after it stay unset.
   */
  @Override
  public void injectMembers(HomeWikiActivity instance) {
    injectWikiPreferences(instance, wikiPreferencesProvider.get());
    injectConfigHelper(instance, configHelperProvider.get());
    injectThreadsSortTypeStorage(instance, threadsSortTypeStorageProvider.get());
    injectThreadListTypeStorage(instance, threadListTypeStorageProvider.get());
    injectCategoryManager(instance, categoryManagerProvider.get());
    injectLaunchCounter(instance, launchCounterProvider.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
    injectUserSessionManager(instance, userSessionManagerProvider.get());
    injectFabActionTracker(instance, fabActionTrackerProvider.get());
    injectFabManager(instance, fabManagerProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
    injectBottomBarManager(instance, bottomBarManagerProvider.get());
    injectGdprManager(instance, gdprManagerProvider.get());
    // Passes the Provider, not its value, so no GDPR dialog provider object is built during
    // injection; the activity calls get() when and if it needs one.
    injectGdprDialogProvider(instance, gdprDialogProvider);
    // Same pattern as the line above: the activity stores the Provider for BeaconIdManager and
    // resolves it itself, so the manager is not created before onCreate code asks for it.
    injectBeaconIdManagerProvider(instance, beaconIdManagerProvider);
    // Last assignment; when it runs, every other field on the activity has already been set.
    injectAppShutdownHelper(instance, appShutdownHelperProvider.get());
  }

  /**
   * Each static setter writes straight to a field of the activity, so those fields must not be
   * private. Calling a setter alone sets just that one dependency and skips all providers.
   */
  public static void injectWikiPreferences(HomeWikiActivity instance,
      WikiPreferences wikiPreferences) {
    instance.wikiPreferences = wikiPreferences;
  }

  /**
   * Overwrites any ConfigHelper already on the instance; nothing here checks for an earlier value
   * or for null.
   */
  public static void injectConfigHelper(HomeWikiActivity instance, ConfigHelper configHelper) {
    instance.configHelper = configHelper;
  }

  public static void injectThreadsSortTypeStorage(HomeWikiActivity instance,
      ThreadsSortTypeStorage threadsSortTypeStorage) {
    instance.threadsSortTypeStorage = threadsSortTypeStorage;
  }

  public static void injectThreadListTypeStorage(HomeWikiActivity instance,
      ThreadListTypeStorage threadListTypeStorage) {
    instance.threadListTypeStorage = threadListTypeStorage;
  }

  public static void injectCategoryManager(HomeWikiActivity instance,
      CategoryManager categoryManager) {
    instance.categoryManager = categoryManager;
  }

  /**
   * Plain assignment of the already-resolved LaunchCounter; the caller chooses which instance the
   * activity gets.
   */
  public static void injectLaunchCounter(HomeWikiActivity instance, LaunchCounter launchCounter) {
    instance.launchCounter = launchCounter;
  }

  public static void injectSchedulerProvider(HomeWikiActivity instance,
      SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  public static void injectUserSessionManager(HomeWikiActivity instance,
      UserSessionManager userSessionManager) {
    instance.userSessionManager = userSessionManager;
  }

  public static void injectFabActionTracker(HomeWikiActivity instance,
      FabActionTracker fabActionTracker) {
    instance.fabActionTracker = fabActionTracker;
  }

  public static void injectFabManager(HomeWikiActivity instance, FabManager fabManager) {
    instance.fabManager = fabManager;
  }

  public static void injectAccountManager(HomeWikiActivity instance,
      WikiaAccountManager accountManager) {
    instance.accountManager = accountManager;
  }

  public static void injectBottomBarManager(HomeWikiActivity instance,
      BottomBarManager bottomBarManager) {
    instance.bottomBarManager = bottomBarManager;
  }

  public static void injectGdprManager(HomeWikiActivity instance, GdprManager gdprManager) {
    instance.gdprManager = gdprManager;
  }

  /**
   * Takes a Provider rather than a value because the activity's gdprDialogProvider field is itself
   * a Provider.
   */
  public static void injectGdprDialogProvider(HomeWikiActivity instance,
      Provider<GdprDialogProvider> gdprDialogProvider) {
    instance.gdprDialogProvider = gdprDialogProvider;
  }

  /**
   * The name keeps the Provider suffix because the target field holds the Provider, not a
   * BeaconIdManager.
   */
  public static void injectBeaconIdManagerProvider(HomeWikiActivity instance,
      Provider<BeaconIdManager> beaconIdManagerProvider) {
    instance.beaconIdManagerProvider = beaconIdManagerProvider;
  }

  /**
   * Takes the resolved AppShutdownHelper; injectMembers reaches this step only after all fifteen
   * earlier fields succeed.
   */
  public static void injectAppShutdownHelper(HomeWikiActivity instance,
      AppShutdownHelper appShutdownHelper) {
    instance.appShutdownHelper = appShutdownHelper;
  }
}
