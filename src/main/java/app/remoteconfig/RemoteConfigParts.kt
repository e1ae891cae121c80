// The remote-config parts a realtime handler is built from.
package app.remoteconfig

import android.content.Context
import app.installations.InstallationIds
import app.platform.AppInstance
import java.util.concurrent.ScheduledExecutorService

/** Fetches config templates from the server. */
fun interface FetchHandler {
    fun fetch(minimumFetchIntervalSeconds: Long): Any?
}

/** Holds the activated config values. */
class ConfigStore {
    @JvmField
    val values = java.util.concurrent.ConcurrentHashMap<String, String>()
}

/** Holds fetch metadata (last fetch time, template version). */
class MetadataStore {
    @JvmField
    @Volatile
    var lastTemplateVersion = 0L
}

/** Listens for realtime config updates and hands them to listeners. */
class RealtimeHandler(
    @JvmField val app: AppInstance,
    @JvmField val installations: InstallationIds,
    @JvmField val fetchHandler: FetchHandler,
    @JvmField val activatedStore: ConfigStore,
    @JvmField val context: Context,
    @JvmField val namespace: String,
    @JvmField val listeners: MutableSet<Any?>,
    @JvmField val metadataStore: MetadataStore,
    @JvmField val executor: ScheduledExecutorService
)
