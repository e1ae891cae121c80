package component

import container.DependencyContainer
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Renamed name of Koin's KoinComponent: a class that resolves its dependencies from the container. */
interface DependencyComponent {

    fun getKoin(): DependencyContainer

    fun <T : Any> get(clazz: Class<T>, qualifier: Qualifier?, parameters: ParametersDefinition?): T =
        getKoin().get(clazz, qualifier, parameters)
}
