package frames

/** Told when frame processing starts and is reset; apply passes each frame on. */
interface FrameListener {
    fun onInit()

    fun onReset()

    fun apply(o: Any?): Any?
}
