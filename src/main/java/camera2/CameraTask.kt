package camera2

import futures.FutureCompleter

/** Camera work on the camera executor (kind 6: run the AE precapture trigger, then complete). */
class CameraTask(private val kind: Int, private val owner: Any?, private val completer: FutureCompleter) : Runnable {
    override fun run() {
        try {
            when (kind) {
                6 -> (owner as AePrecaptureTrigger).trigger.run()
            }
            completer.set(null)
        } catch (e: Throwable) {
            completer.setException(e)
        }
    }
}
