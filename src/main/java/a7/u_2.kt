package a7

/** A camera device compat: c the device, d its handler. */
open class u_2 {
    @JvmField var c: Any? = null
    @JvmField var d: Any? = null
}
