package logging

import android.util.Log
import app.cache.ListenerRegistry
import app.log.Logger2 as ForestLogger

/** The app's log: the forest logger that ListenerRegistry holds, and tagged one-line writes to it. */
object AppLogger {

    @JvmField
    val tree: ForestLogger = ListenerRegistry.defaultListener

    @JvmStatic
    val logger: ForestLogger get() = tree

    @JvmStatic
    fun log(tag: String, message: String) {
        tree.tag(tag)
        tree.log(Log.INFO, null, message)
    }

    @JvmStatic
    fun e(tag: String, message: String) {
        tree.tag(tag)
        tree.log(Log.ERROR, null, message)
    }
}
