package camera

/** Told each event a camera reports. */
interface CameraCallback {
    fun onEvent(event: CameraEvent)
}
