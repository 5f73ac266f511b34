/*
 * Checks push token registration against ApiStandIn. App startup registers the Firebase token and
 * saves the installation, and a refresh swaps the saved token only when the API accepts the
 * change. It also checks the appTag sent on registration.
 */
package com.cydanix.singlewikia.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cydanix.api.model.push.DevicesInput;
import com.cydanix.api.model.push.Installation;
import com.cydanix.singlewikia.AppTest;
import com.cydanix.singlewikia.tracking.SingleWikiaAppInfoProvider;
import com.cydanix.tracker.provider.DefaultDeviceInfoProvider;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import org.junit.Test;

import rx.Observable;

public class TokenUpdaterTest extends AppTest {

    /**
     * Builds an updater with id 1234 and a fixed token supplier; the other collaborators are the
     * real ones.
     */
    private TokenUpdater updater(String token) {
        return new TokenUpdater("1234", () -> token, new LocalInstallationStorage(app),
                new PushRequestProvider(), new SingleWikiaAppInfoProvider(app), new DefaultDeviceInfoProvider(app));
    }

    @Test
    public void startRegistersThenTokenIsSwappedOnlyWhenApiAccepts() throws Exception {
        LocalInstallationStorage storage = new LocalInstallationStorage(app);
        app.onCreate();
        String token = FirebaseInstanceId.getInstance().getToken();
        waitFor(() -> token.equals(storage.getInstallation().getToken()));
        assertTrue(api.getInstallations().containsKey(token));

        updater("new-token").refreshToken();
        waitFor(() -> "new-token".equals(storage.getInstallation().getToken()));
        assertEquals(api.getInstallations().keySet().toString(), "[new-token]");

        // With the installations cleared, the PUT for new-token gets a 404, so newer-token must
        // not be saved. A null token must not be saved either.
        api.getInstallations().clear();
        updater("newer-token").refreshToken();
        updater(null).refreshToken();
        // There is no change to wait for here, so the test sleeps a fixed second and idles the
        // looper before checking that nothing changed.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("new-token", storage.getInstallation().getToken());
        assertTrue(api.getInstallations().isEmpty());
    }

    @Test
    public void registersWithTheAppsOwnTag() {
        DevicesInput[] sent = new DevicesInput[1];
        new TokenUpdater("1234", () -> "token", new LocalInstallationStorage(app), new PushRequestProvider() {
            @Override
            public Observable<Installation> installationRequestObservable(DevicesInput devicesInput) {
                sent[0] = devicesInput;
                // Captures the input and emits nothing, so no installation gets stored.
                return Observable.empty();
            }
        }, new SingleWikiaAppInfoProvider(app), new DefaultDeviceInfoProvider(app)).updateDeviceInfo();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("angrybirds", new Gson().toJsonTree(sent[0]).getAsJsonObject().get("appTag").getAsString());
    }
}
