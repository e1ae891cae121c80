package camera

/** An event a camera reports to its callback. */
open class CameraEvent
