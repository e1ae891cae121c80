package injection

import org.koin.java.KoinJavaComponent

/** Looks components up in the app's Koin container. */
object ComponentRegistry {
    @JvmStatic
    fun <T : Any> get(clazz: Class<T>): T = KoinJavaComponent.get(clazz)
}
