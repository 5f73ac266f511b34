/*
 * Has no state or methods, only an injectable constructor.
 */
package com.cydanix.singlewikia.di.session;

import javax.inject.Inject;

public class UserSessionManager {

    @Inject
    public UserSessionManager() {
    }
}
