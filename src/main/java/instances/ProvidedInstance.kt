package instances

import config.Dependency
import model.Source

/** An instance built from source with dependency. */
class ProvidedInstance(@JvmField val source: Source, @JvmField val dependency: Dependency)
