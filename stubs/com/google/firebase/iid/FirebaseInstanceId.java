/*
 * Stand-in for Firebase's instance id service (not in this project): issues one push token per
 * process, as Firebase would for this app install.
 */
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /**
     * Never null here, unlike Firebase, which returns null before a token exists.
     */
    public String getToken() {
        return token;
    }
}
