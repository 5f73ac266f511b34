/*
 * Supplies the Firebase instance ID token, which is null until one has been generated.
 */
package com.cydanix.singlewikia.push;

import com.google.firebase.iid.FirebaseInstanceId;

public class FirebaseTokenProvider implements TokenProvider {

    @Override
    public String getToken() {
        return FirebaseInstanceId.getInstance().getToken();
    }
}
