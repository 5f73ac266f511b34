/*
 * Has no state or methods, only an injectable constructor.
 */
package com.cydanix.singlewikia.ui.bottombar;

import javax.inject.Inject;

public class BottomBarManager {

    @Inject
    public BottomBarManager() {
    }
}
