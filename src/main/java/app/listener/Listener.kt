package app.listener

import timber.log.Timber

/**
 * Timber's logger under the app's name: each call is handed on to Timber's forest, which passes it
 * to every planted tree.
 */
class Listener(val kind: Int) {

    fun tag(tag: String) {
        Timber.tag(tag)
    }

    fun log(priority: Int, t: Throwable?, message: String?, vararg args: Any?) {
        Timber.log(priority, t, message, *args)
    }

    fun info(message: String?, vararg args: Any?) {
        Timber.i(message, *args)
    }

    fun warn(message: String?, vararg args: Any?) {
        Timber.w(message, *args)
    }
}
