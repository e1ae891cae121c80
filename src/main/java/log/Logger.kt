package log

import app.cache.ListenerRegistry
import logging.LogTree
import logging.LogWriter

/** Holds the app's forest of trees and its loggers. */
class Logger private constructor() {

    companion object {
        @JvmField
        val defaultListener: app.log.Logger2 = ListenerRegistry.defaultListener

        @JvmField
        val DEFAULT = LogTree()

        @JvmField
        val INSTANCE = LogWriter()
    }
}
