package assembly

import common.CommonModule
import wiring.IndexedProvider

/** The repositories of the given kind assembled on a service provider and the common module. */
class ComponentAssembly(val kind: Int, val provider: IndexedProvider, val common: CommonModule)
