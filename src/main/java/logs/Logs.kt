package logs

import logtree.LogTree

/** Holds the app's logger. */
object Logs {
    @JvmField
    val tree = LogTree()
}
