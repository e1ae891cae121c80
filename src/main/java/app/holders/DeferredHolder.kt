package app.holders

import app.deferred.DeferredProvider

/** Holds a deferred component and whether it has become available. */
class DeferredHolder {
    @JvmField
    @Volatile
    var deferred: DeferredProvider? = null

    @JvmField
    @Volatile
    var available = false
}
