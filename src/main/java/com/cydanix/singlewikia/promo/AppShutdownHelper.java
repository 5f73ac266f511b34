/*
 * Decides whether the shutdown promotion is shown by combining a remote-config switch with a
 * per-country allow list.
 */
package com.cydanix.singlewikia.promo;

import com.cydanix.library.util.CountryPreferences;
import com.cydanix.singlewikia.module.ConfigHelper;

import javax.inject.Inject;

public class AppShutdownHelper {
    private final CountryPreferences countryPreferences;
    private final ConfigHelper configHelper;

    @Inject
    public AppShutdownHelper(final CountryPreferences countryPreferences, final ConfigHelper configHelper) {
        this.countryPreferences = countryPreferences;
        this.configHelper = configHelper;
    }

    public boolean shouldShowPromotion() {
        if (!configHelper.getVariables().isFandomPromotionEnabled()) {
            return false;
        }

        // The stored country code is lower-cased before lookup, so a stored "PL" matches only if
        // the configured list holds "pl".
        return configHelper.getVariables().getFandomPromotionCountries()
                .contains(countryPreferences.getCountryCode().toLowerCase());
    }
}
