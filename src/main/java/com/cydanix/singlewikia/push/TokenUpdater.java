/*
 * Keeps the push token registered with the backend for this device and site. refreshToken reads
 * the current token from tokenProvider and checks the saved Installation. If no token was saved
 * before, it does a full registration through updateDeviceInfo; otherwise it swaps the token
 * through updateToken. Both requests run on the io scheduler and deliver on the main thread. On
 * success they write the server's result or the new token back to installationStorage, which is
 * what the next refreshToken call reads.
 */
package com.cydanix.singlewikia.push;

import android.content.Context;
import android.support.annotation.VisibleForTesting;

import com.google.common.base.Strings;
import com.cydanix.api.model.push.DevicesInput;
import com.cydanix.api.model.push.Installation;
import com.cydanix.api.response.BaseResponse;
import com.cydanix.api.rx.RxFunctions;
import com.cydanix.api.util.Preconditions;
import com.cydanix.commons.rx.recycler.IgnoreOnErrorObserver;
import com.cydanix.singlewikia.config.WikiPreferences;
import com.cydanix.singlewikia.tracking.SingleWikiaAppInfoProvider;
import com.cydanix.tracker.provider.AppInfoProvider;
import com.cydanix.tracker.provider.DefaultDeviceInfoProvider;
import com.cydanix.tracker.provider.DeviceInfoProvider;

import org.jetbrains.annotations.NotNull;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TokenUpdater {

    @NotNull
    private final TokenProvider tokenProvider;

    @NotNull
    private final PushRequestProvider pushRequestProvider;

    @NotNull
    private final InstallationStorage installationStorage;

    @NotNull
    private final String siteId;

    @NotNull
    private final AppInfoProvider appInfoProvider;

    @NotNull
    private final DeviceInfoProvider deviceInfoProvider;

    public TokenUpdater(Context context) {
        WikiPreferences wikiPreferences = new WikiPreferences(context);

        // The site id is the stored wiki's id as text; checkNotEmpty stops construction if it
        // comes out empty.
        this.siteId = Preconditions.checkNotEmpty(String.valueOf(wikiPreferences.getWikiData().getId()));
        this.installationStorage = new LocalInstallationStorage(context);
        this.pushRequestProvider = new PushRequestProvider();
        this.tokenProvider = new FirebaseTokenProvider();
        this.appInfoProvider = new SingleWikiaAppInfoProvider(context);
        this.deviceInfoProvider = new DefaultDeviceInfoProvider(context);
    }

    /**
     * Takes every collaborator directly, so tests can pass fakes instead of the ones the public
     * constructor builds from a Context.
     */
    @VisibleForTesting
    TokenUpdater(@NotNull String siteId,
            @NotNull TokenProvider tokenProvider,
            @NotNull InstallationStorage installationStorage,
            @NotNull PushRequestProvider pushRequestProvider,
            @NotNull AppInfoProvider appInfoProvider,
            @NotNull DeviceInfoProvider deviceInfoProvider) {
        this.siteId = siteId;
        this.tokenProvider = tokenProvider;
        this.installationStorage = installationStorage;
        this.pushRequestProvider = pushRequestProvider;
        this.appInfoProvider = appInfoProvider;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    public void refreshToken() {
        final String newToken = tokenProvider.getToken();

        // Without a token there is nothing to register, so neither request is made.
        if (Strings.isNullOrEmpty(newToken)) {
            return;
        }

        final Installation installation = installationStorage.getInstallation();

        // An empty saved token means this device was never registered, so the full device data is
        // sent; otherwise only the old token is replaced with the new one.
        if (Strings.isNullOrEmpty(installation.getToken())) {
            updateDeviceInfo();
        } else {
            updateToken();
        }
    }

    public void updateDeviceInfo() {
        // Reads the token again rather than taking it from refreshToken, because this method is
        // also public and may be called on its own.
        final String fcmToken = tokenProvider.getToken();
        if (Strings.isNullOrEmpty(fcmToken)) {
            return;
        }

        final DevicesInput devicesInput = new DevicesInput(
                fcmToken,
                siteId,
                appInfoProvider.getAppTag(),
                appInfoProvider.getAppVersion(),
                deviceInfoProvider.getCountry(),
                deviceInfoProvider.getDeviceLanguage(),
                deviceInfoProvider.getTimeZone()
        );

        // retry(5) resubscribes after an error up to five times, so at most six requests are made;
        // the returned Installation is saved on the main thread.
        pushRequestProvider.installationRequestObservable(devicesInput)
                .retry(5)
                .compose(RxFunctions.<Installation>ignoreError())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IgnoreOnErrorObserver<Installation>() {
                    @Override
                    public void onNext(Installation installation) {
                        installationStorage.save(installation);
                    }
                });
    }

    private void updateToken() {
        final Installation installation = installationStorage.getInstallation();

        final String oldToken = installation.getToken();
        final String newToken = tokenProvider.getToken();

        // The installation read above is captured; on success it is copied with newToken and
        // saved, so the next refreshToken sends this new token as the old one.
        pushRequestProvider.updateTokenRequestObservable(oldToken, newToken)
                .retry(5)
                .compose(RxFunctions.<BaseResponse>ignoreError())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IgnoreOnErrorObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        final Installation updatedInstallation
                                = Installation.withToken(installation, newToken);
                        installationStorage.save(updatedInstallation);
                    }
                });
    }
}
