package app.dispatch

import app.common.ListenableResult

/** A camera held by the repository; a() releases it and gives the release's future. */
fun interface CameraHandle {
    fun a(): ListenableResult
}
