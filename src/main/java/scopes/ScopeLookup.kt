package scopes

import android.content.ComponentCallbacks
import app.util3.CommonUtils
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

object ScopeLookup {

    /** The Koin scope of an activity or fragment (CommonUtils.getKoinScope). */
    @JvmStatic
    fun scopeOf(owner: ComponentCallbacks): Lookup = Lookup(CommonUtils.getKoinScope(owner))

    /** Gets instances from the scope, with the parameters first as the app passes them. */
    class Lookup(val scope: Scope) {
        fun get(parameters: () -> Any?, clazz: KClass<*>, qualifier: Qualifier?): Any =
            scope.get(clazz, qualifier) { parameters() as ParametersHolder }
    }
}
