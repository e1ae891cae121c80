package container

import org.koin.core.Koin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Renamed name of Koin's container: get resolves a definition by class. */
class DependencyContainer(val koin: Koin) {

    fun <T : Any> get(clazz: Class<T>, qualifier: Qualifier?, parameters: ParametersDefinition?): T =
        koin.get(clazz.kotlin, qualifier, parameters)
}
