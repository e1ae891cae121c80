package app.remote

import k20.q0_2

/**
 * A remote part of the SDK component: built on the backend client, or wrapping another one
 * (ServiceFactory kind 19), or holding a remote data source set later (kind 22).
 */
class RemoteComponent {
    @JvmField
    val scope: q0_2?

    @JvmField
    val inner: RemoteComponent?

    @JvmField
    var remoteDataSource: Any? = null

    constructor(scope: q0_2) {
        this.scope = scope
        this.inner = null
    }

    constructor(inner: RemoteComponent) {
        this.scope = inner.scope
        this.inner = inner
    }

    constructor() {
        this.scope = null
        this.inner = null
    }

    companion object
}
