/*
 * Has no state or methods, only an injectable constructor.
 */
package com.cydanix.login;

import javax.inject.Inject;

public class WikiaAccountManager {

    @Inject
    public WikiaAccountManager() {
    }
}
