/*
 * Keeps one service instance per process: create builds it once under double-checked locking, and
 * later calls return that same object whatever arguments they pass. Its three parts are built with
 * it and shared by every caller. Settings guards its overrides with its own lock, and Scheduler
 * runs tasks one at a time in the order they were submitted.
 */
package app.analytics3

import android.content.Context
import java.util.concurrent.Executors
import scheduling.ScheduledTask
import services.FeatureFlags

/**
 * The measurement service's shared parts, one per process ([create]): its logs ([storage]), flag
 * settings and task scheduler.
 */
class ServiceFactory private constructor(@JvmField val context: Context) {

    class Settings {
        private val overrides = HashMap<String, Boolean>()

        @Volatile
        @JvmField
        var triggersAvailable: Boolean = false

        fun setBooleanFlag(flag: FeatureFlags.Flag, value: Boolean) {
            // Overrides are keyed by flag name, so a later set for the same name replaces the
            // earlier value.
            synchronized(overrides) { overrides[flag.name] = value }
        }

        /** The flag's value for [packageName] (null: the app's own); unset flags keep their default. */
        fun getBooleanFlag(packageName: String?, flag: FeatureFlags.Flag): Boolean =
            synchronized(overrides) { overrides[flag.name] } ?: flag.defaultValue
    }

    class Scheduler {
        private val executor = Executors.newSingleThreadExecutor()

        fun schedule(task: ScheduledTask) {
            executor.execute(task)
        }
    }

    @JvmField
    val storage = ServiceStorage()

    @JvmField
    val settings = Settings()

    @JvmField
    val scheduler = Scheduler()

    companion object {
        @Volatile
        private var instance: ServiceFactory? = null

        @JvmStatic
        fun create(context: Context, options: Any?, initTime: Any?): ServiceFactory =
            instance ?: synchronized(this) {
                // The second check under the lock means two threads that both saw null still build
                // only one instance. It keeps the long-lived application context rather than the
                // caller's, falling back to the given context when that is null.
                instance ?: ServiceFactory(context.applicationContext ?: context).also { instance = it }
            }

        @JvmStatic
        fun ensureInitialized(component: Any?) {
            checkNotNull(component) { "Component not created" }
        }

        @JvmStatic
        fun checkInitialized(component: Any?) = ensureInitialized(component)
    }
}
