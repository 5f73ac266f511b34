/*
 * Injectable class with no state and nothing beyond its constructor.
 */
package com.cydanix.commons.fab;

import javax.inject.Inject;

public class FabManager {

    @Inject
    public FabManager() {
    }
}
