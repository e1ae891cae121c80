/*
 * Returns a random resource id that stays fixed until the package's lastUpdateTime changes. The
 * saved update time is compared with the package manager's value, and on a mismatch or a first run
 * a new UUID is committed together with the new time, so an app update yields a new id.
 */
package app.connection2

import android.content.Context
import app.changeaware.PreferencesStore
import app.logging.AppLog
import java.util.UUID

class UniqueInstallationIdProvider(val context: Context, val sdkPreferences: PreferencesStore) {

    fun getInstallationId(): String {
        val preferences = sdkPreferences.preferences

        val lastSavedUpdateTime = preferences.getLong("PREF_LAST_UPDATE_TIME", -1)
        val lastUpdateTime = context.packageManager.getPackageInfo(context.packageName, 0).lastUpdateTime
        val message = "lastSavedUpdateTime: $lastSavedUpdateTime vs lastUpdateTime: $lastUpdateTime"
        val logger = AppLog.logger
        logger.tag("UniqueInstallationIdProvider")
        logger.log(3, null, message)

        if (lastSavedUpdateTime == -1L || lastSavedUpdateTime != lastUpdateTime) {
            val uniqueId = UUID.randomUUID().toString()
            preferences
                .edit()
                .putLong("PREF_LAST_UPDATE_TIME", lastUpdateTime)
                .putString("PREF_USER_RESOURCE", uniqueId)
                .commit()
        }

        // A fresh UUID is made on every call, even though it is only used when no stored id can be
        // read.
        val onetimeUUID = UUID.randomUUID()
        // The one-time fallback changes per call, so a caller getting it would not see the same id
        // twice; after the commit above the stored id is normally present.
        return preferences.getString("PREF_USER_RESOURCE", "one-time-$onetimeUUID")!!
    }

}
