package commoninstances

import modules.IndexedModule
import settings.RuntimeSettings
import support.SupportModule

/** The common instances: the support module, an indexed module and the runtime settings. */
class CommonInstancesModule(
    val support: SupportModule,
    val module: IndexedModule,
    val settings: RuntimeSettings,
    val kind: Int,
)
