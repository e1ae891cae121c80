package providers

import com.ixtalia.preferences.Preferences
import com.ixtalia.search.data.remote.SessionDataModule

/**
 * A provider of the given kind over its module: 3 the session manager of a SessionDataModule, 12
 * the user preferences a StoreModule stores.
 */
class ModuleProvider(val kind: Int, val module: Any? = null) : jp.b_2<Any> {
    override fun get(): Any = when (kind) {
        3 -> (module as SessionDataModule).sessionManager()
        12 -> Preferences
        else -> throw IllegalStateException("ModuleProvider kind $kind provides nothing")
    }
}
