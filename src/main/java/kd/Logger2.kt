package kd

/** Another name of the app's tagged log calls (logging.Logger): log writes one debug line. */
object Logger2 {

    @JvmStatic
    fun log(tag: String, message: String?) = logging.Logger.log(tag, message)
}
