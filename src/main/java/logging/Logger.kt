package logging

import android.util.Log
import app.cache.ListenerRegistry
import app.log.Logger2

/**
 * The app's logger over its forest of trees (app.log.Logger2): tag names the next message and log
 * writes it. The companion holds the shared logger and the plain tag-and-message calls.
 */
open class Logger(private val forest: Logger2) {

    fun tag(tag: String) {
        forest.tag(tag)
    }

    fun log(priority: Int, t: Throwable?, message: String?, vararg args: Any?) {
        forest.log(priority, t, message, *args)
    }

    fun i(message: String?, vararg args: Any?) {
        forest.log(Log.INFO, null, message, *args)
    }

    fun e(t: Throwable?, message: String?, vararg args: Any?) {
        forest.log(Log.ERROR, t, message, *args)
    }

    companion object {
        @JvmField
        val tree = Logger(ListenerRegistry.defaultListener)

        @JvmField
        val Default = tree

        @JvmField
        val instance = tree

        /** Tags the next message and gives the logger that writes it. */
        fun tag(tag: String): Logger {
            tree.tag(tag)
            return tree
        }

        @JvmStatic
        fun log(tag: String, message: String?) = write(Log.DEBUG, tag, message)

        @JvmStatic
        fun verbose(tag: String, message: String?) = write(Log.VERBOSE, tag, message)

        @JvmStatic
        fun info(tag: String, message: String?) = write(Log.INFO, tag, message)

        @JvmStatic
        fun warn(tag: String, message: String?) = write(Log.WARN, tag, message)

        @JvmStatic
        fun error(tag: String, message: String?) = write(Log.ERROR, tag, message)

        private fun write(priority: Int, tag: String, message: String?) = write(priority, tag, null, message)

        /** Tags the message and writes it with its priority and throwable. */
        @JvmStatic
        fun write(priority: Int, tag: String, t: Throwable?, message: String?) {
            tree.tag(tag)
            tree.log(priority, t, message)
        }
    }
}
