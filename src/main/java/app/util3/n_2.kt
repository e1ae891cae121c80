package app.util3

import android.content.ComponentCallbacks
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

/** Koin look-ups under the renamed names the chats tab calls: p(owner) is the owner's scope, a(...) a get. */
object n_2 {
    @JvmStatic
    fun p(owner: ComponentCallbacks): ScopeLookup = ScopeLookup(CommonUtils.getKoinScope(owner))

    class ScopeLookup(val scope: Scope) {
        /** Koin's Scope.get: the definition of clazz, with the qualifier and parameters given. */
        fun a(qualifier: Qualifier?, clazz: KClass<*>, parameters: ParametersDefinition?): Any =
            scope.get<Any>(clazz, qualifier, parameters)
    }
}
