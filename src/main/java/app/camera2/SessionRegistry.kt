package app.camera2

/**
 * What a codec session is set up from: the codec chosen, its format, output surface, crypto and
 * controller. Other users read it through their own members.
 */
open class SessionRegistry {
    @JvmField
    var codecInfo: Any? = null

    @JvmField
    var mediaFormat: Any? = null

    @JvmField
    var surface: Any? = null

    @JvmField
    var crypto: Any? = null

    @JvmField
    var controller: Any? = null
}
