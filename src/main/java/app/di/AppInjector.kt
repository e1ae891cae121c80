package app.di

/**
 * The app graph AppNavigation reads the analytics pair from: auth.AuthCallback's component, which
 * LanriDor fills in onCreate.
 */
object AppInjector {
    @JvmStatic
    val instance: AppInjector get() = this

    val graph: Any? get() = auth.AuthCallback.instance.component
}
