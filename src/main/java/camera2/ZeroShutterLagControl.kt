package camera2

/** Zero-shutter-lag capture: keeps the latest images in imageBuffer. */
class ZeroShutterLagControl(capacity: Int) {
    @JvmField
    val imageBuffer = ImageRing(capacity)

    /** A ring of the latest images; the oldest is dropped when full. */
    class ImageRing(private val capacity: Int) {
        private val images = ArrayDeque<Any>()

        @Synchronized
        fun enqueue(image: Any) {
            if (images.size >= capacity) {
                val dropped = images.removeFirst()
                (dropped as? AutoCloseable)?.close()
            }
            images.addLast(image)
        }

        @Synchronized
        fun dequeue(): Any? = images.removeFirstOrNull()
    }
}
