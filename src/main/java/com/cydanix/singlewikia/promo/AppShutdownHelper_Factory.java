/*
 * Dependency-injection factory that builds AppShutdownHelper from two providers.
 */
package com.cydanix.singlewikia.promo;

import com.cydanix.library.util.CountryPreferences;
import com.cydanix.singlewikia.module.ConfigHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppShutdownHelper_Factory implements Factory<AppShutdownHelper> {
  private final Provider<CountryPreferences> countryPreferencesProvider;

  private final Provider<ConfigHelper> configHelperProvider;

  public AppShutdownHelper_Factory(
      Provider<CountryPreferences> countryPreferencesProvider,
      Provider<ConfigHelper> configHelperProvider
  ) {
    this.countryPreferencesProvider = countryPreferencesProvider;
    this.configHelperProvider = configHelperProvider;
  }

  /**
   * Asks both providers on every call, so each get() returns a new AppShutdownHelper built from
   * whatever the providers return at that moment; nothing is cached here.
   */
  @Override
  public AppShutdownHelper get() {    return new AppShutdownHelper(
        countryPreferencesProvider.get(), configHelperProvider.get());  }

  /**
   * Static shorthand for the constructor; it only wraps the given providers and calls neither of
   * them.
   */
  public static AppShutdownHelper_Factory create(Provider<CountryPreferences> countryPreferencesProvider,
      Provider<ConfigHelper> configHelperProvider) {    return new AppShutdownHelper_Factory(countryPreferencesProvider, configHelperProvider);
  }
}
