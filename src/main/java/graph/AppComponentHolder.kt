package graph

/** The app's component holder the chat screens read: auth.AuthCallback's, which LanriDor fills. */
object AppComponentHolder {
    @JvmStatic
    val instance: auth.AuthCallback.Instances get() = auth.AuthCallback.instance
}
