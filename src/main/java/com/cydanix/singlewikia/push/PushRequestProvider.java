/*
 * Builds the API calls for push registration. Each method creates a new request and returns its
 * observable.
 */
package com.cydanix.singlewikia.push;

import com.cydanix.api.model.push.DevicesInput;
import com.cydanix.api.model.push.Installation;
import com.cydanix.api.request.BaseRequest;
import com.cydanix.api.response.BaseResponse;

import java.util.Collections;

import rx.Observable;

/**
 * The API's push registration: register a device, and swap its token for a new one.
 */
public class PushRequestProvider {

    public Observable<Installation> installationRequestObservable(DevicesInput devicesInput) {
        // The device input is sent as the POST body, and the reply is read as an Installation.
        return new BaseRequest<Installation>("POST", "push/installations", Installation.class, devicesInput)
                .callObservable();
    }

    public Observable<BaseResponse> updateTokenRequestObservable(String oldToken, String newToken) {
        // The old token goes in the path; the new one goes in the body as a single-entry map under
        // "token".
        return new BaseRequest<BaseResponse>("PUT", "push/installations/" + oldToken, BaseResponse.class,
                Collections.singletonMap("token", newToken)).callObservable();
    }
}
