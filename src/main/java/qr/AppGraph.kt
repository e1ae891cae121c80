package qr

/** The app graph ChatDirectActivity reads the analytics pair from: auth.AuthCallback's holder, which LanriDor fills. */
object AppGraph {
    @JvmStatic
    val instance: auth.AuthCallback.Instances get() = auth.AuthCallback.instance
}
