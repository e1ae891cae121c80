package di

import org.koin.core.qualifier.Qualifier
import org.koin.java.KoinJavaComponent

/** Looks components up in the app's Koin container, by type and optionally by qualifier. */
object ComponentRegistry {

    @JvmStatic
    fun <T : Any> get(clazz: Class<T>): T = injection.ComponentRegistry.get(clazz)

    /** flags is the caller's default-argument mask; the qualifier given is always used. */
    @JvmStatic
    fun <T : Any> get(clazz: Class<T>, qualifier: Qualifier?, flags: Int): T = KoinJavaComponent.get(clazz, qualifier)
}
