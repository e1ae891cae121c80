package app.deferred

/** A component that may become available later; whenAvailable runs handler once it is. */
interface DeferredProvider {
    fun whenAvailable(handler: Runnable)
}
