package factories

import common.CommonModule
import wiring.IndexedProvider

/** A component of the given kind built on a data source provider and the common module. */
class ComponentFactory(val kind: Int, val provider: IndexedProvider, val common: CommonModule, val flag: Boolean)
