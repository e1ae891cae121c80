/*
 * Persists install referrer data in app preferences and answers questions about it. storeReferrer
 * turns a referrer bundle into a URI string and records it with the current wall-clock time;
 * hasStoredReferrer and isReferrerStale read that timestamp, and isPlayStoreVersionSupported
 * checks the installed Play Store version code.
 */
package app.analytics3;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import packages.PackageInfoSource;
import wrappers.PackageInfoSources;

public final class ReferrerStore {
    public ServiceFactory app;

    /**
     * Must run on the scheduler's worker thread, and does nothing while the app is disabled.
     */
    public void storeReferrer(Bundle referrerBundle, String origin) {
        PreferenceStore preferences = this.app.preferences;
        ServiceFactory.ensureInitialized(this.app.scheduler);
        this.app.scheduler.checkOnWorkerThread();
        if (!this.app.isDisabled()) {
            String str;
            // An empty bundle produces no string, so neither the referrer nor its timestamp is
            // overwritten.
            if (referrerBundle.isEmpty()) {
                str = null;
            } else {
                // The referrer parameters become the query of a URI whose path is the origin.
                String string = origin.isEmpty() ? "auto" : origin;
                Uri.Builder builder = new Uri.Builder();
                builder.path(string);
                for (String str2 : referrerBundle.keySet()) {
                    builder.appendQueryParameter(str2, referrerBundle.getString(str2));
                }
                // For origin "play" and one entry utm_source=x the stored string is
                // "play?utm_source=x"; an empty origin gives "auto?utm_source=x".
                str = builder.build().toString();
            }
            if (!TextUtils.isEmpty(str)) {
                ServiceFactory.ensurePresent(preferences);
                preferences.referrerValue.setString(str);
                ServiceFactory.ensurePresent(preferences);
                this.app.timeSource.getClass();
                // The timestamp is written after the string, and both hasStoredReferrer and
                // isReferrerStale key off it.
                preferences.referrerTimestamp.setTime(System.currentTimeMillis());
            }
        }
    }

    public boolean hasStoredReferrer() {
        PreferenceStore preferences = this.app.preferences;
        ServiceFactory.ensurePresent(preferences);
        // Only a positive stored time counts as a stored referrer.
        return preferences.referrerTimestamp.getTime() > 0;
    }

    public boolean isPlayStoreVersionSupported() {
        ServiceFactory factory;
        int versionCode;
        try {
            PackageInfoSource packageManager = PackageInfoSources.of(this.app.context);
            // A missing package source, or any exception while reading the version, is logged at
            // debug level and treated as unsupported.
            if (packageManager == null) {
                factory = this.app;
                ServiceFactory.ensureInitialized(factory.logger);
                this.app.logger.debugLog.log("Failed to get PackageManager for Install Referrer Play Store compatibility check");
                return false;
            }
            versionCode = packageManager.getPackageInfo(128, "com.android.vending").versionCode;
        } catch (Exception e) {
            factory = this.app;
            ServiceFactory.ensureInitialized(factory.logger);
            this.app.logger.debugLog.logWithValue(e, "Failed to retrieve Play Store version for Install Referrer");
            return false;
        }
        // Minimum Play Store version code that supports the Install Referrer service.
        return versionCode >= 80837300;
    }

    public boolean isReferrerStale() {
        ServiceFactory factory = this.app;
        if (hasStoredReferrer()) {
            factory.timeSource.getClass();
            long currentTimeMillis = System.currentTimeMillis();
            PreferenceStore preferences = factory.preferences;
            ServiceFactory.ensurePresent(preferences);
            // Stale only when the age strictly exceeds the configured expiry: stored at 1000, now
            // 5000, expiry 3000 gives 4000 > 3000, so true; an age of exactly 3000 is not stale.
            if (currentTimeMillis - preferences.referrerTimestamp.getTime() > factory.config.getLong(null, ConfigKeys.REFERRER_EXPIRY)) {
                return true;
            }
        }
        return false;
    }
}
