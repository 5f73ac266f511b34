/*
 * Stateless injectable class with only a no-argument constructor.
 */
package com.cydanix.commons.fab;

import javax.inject.Inject;

public class FabActionTracker {

    @Inject
    public FabActionTracker() {
    }
}
