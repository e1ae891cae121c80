package app.dispatch

import java.util.concurrent.Executor

/** A CameraX instance's state, its camera repository and the executor its shutdown finishes on. */
class CameraStateHolder(
    @JvmField val state: AttachState,
    @JvmField val repository: CameraRepositoryState,
    @JvmField val executor: Executor,
)
