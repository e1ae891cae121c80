// Stand-in for the Huawei install-referrer API (not on Maven Central), which the Branch SDK names.
// This host has no Huawei AppGallery, so a connection reports the service as unavailable.
package com.huawei.hms.ads.installreferrer.api;

import android.content.Context;
import java.io.IOException;

/** Client of the AppGallery install-referrer service. */
public class InstallReferrerClient {

    /** The response code a listener gets when no AppGallery service is on the device. */
    public static final int SERVICE_UNAVAILABLE = 1;

    private boolean connected;

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(InstallReferrerStateListener listener) {
        connected = false;
        listener.onInstallReferrerSetupFinished(SERVICE_UNAVAILABLE);
    }

    public void endConnection() {
        connected = false;
    }

    public ReferrerDetails getInstallReferrer() throws IOException {
        if (!connected) {
            throw new IOException("No AppGallery install-referrer service");
        }
        return null;
    }

    public static class Builder {
        public InstallReferrerClient build() {
            return new InstallReferrerClient();
        }
    }
}
