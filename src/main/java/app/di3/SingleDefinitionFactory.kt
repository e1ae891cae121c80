package app.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import scheduling.SchedulerProvider

/** A Koin definition body picked by [kind]: 18 the app's SchedulerProvider. */
class SingleDefinitionFactory(val kind: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
        18 -> SchedulerProvider.getInstance()
        else -> throw IllegalArgumentException("kind $kind")
    }
}
