package app.core

/** The app's component holder the advice chat reads: auth.AuthCallback's, which LanriDor fills. */
object ComponentHolder {
    @JvmStatic
    val instance: auth.AuthCallback.Instances get() = auth.AuthCallback.instance
}
