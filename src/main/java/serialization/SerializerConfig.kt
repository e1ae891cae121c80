package serialization

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.instance.InstanceFactory
import org.koin.core.module.Module

/** The Koin module that definitions are registered in. */
typealias SerializerConfig = Module

/** Indexes the definition's instance factory in the module under its primary type and qualifier. */
@OptIn(KoinInternalApi::class)
fun SerializerConfig.register(factory: InstanceFactory<*>) {
    indexPrimaryType(factory)
}
