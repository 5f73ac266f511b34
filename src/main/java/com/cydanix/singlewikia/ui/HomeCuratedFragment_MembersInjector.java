/*
 * Sets the fragment's appShutdownHelper field from a Provider. create or the constructor stores
 * the provider, and each injectMembers call takes one instance from it and assigns it through
 * injectAppShutdownHelper. The static setter writes the field directly from this package, so the
 * field must not be private.
 */
package com.cydanix.singlewikia.ui;

import com.cydanix.singlewikia.promo.AppShutdownHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeCuratedFragment_MembersInjector implements MembersInjector<HomeCuratedFragment> {
  private final Provider<AppShutdownHelper> appShutdownHelperProvider;

  public HomeCuratedFragment_MembersInjector(Provider<AppShutdownHelper> appShutdownHelperProvider) {
    this.appShutdownHelperProvider = appShutdownHelperProvider;
  }

  public static MembersInjector<HomeCuratedFragment> create(
      Provider<AppShutdownHelper> appShutdownHelperProvider) {
    return new HomeCuratedFragment_MembersInjector(appShutdownHelperProvider);
  }

  @Override
  public void injectMembers(HomeCuratedFragment instance) {
    injectAppShutdownHelper(instance, appShutdownHelperProvider.get());
  }

  public static void injectAppShutdownHelper(HomeCuratedFragment instance,
      AppShutdownHelper appShutdownHelper) {
    instance.appShutdownHelper = appShutdownHelper;
  }
}
