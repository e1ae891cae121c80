package app.logging

import app.logtree.LogTree

/** Holds the app's logger. */
object AppLogger {
    @JvmField
    val tree = LogTree()
}
