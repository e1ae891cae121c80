// Stand-in for the Huawei install-referrer API (not on Maven Central), which the Branch SDK names.
package com.huawei.hms.ads.installreferrer.api;

/** Told when the connection to the store's referrer service is set up (with a response code) or lost. */
public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
