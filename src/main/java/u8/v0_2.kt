package u8

import kotlinx.coroutines.CoroutineScope

/** Paged data shared in a scope: the parent generation, kept while the scope lives. */
class v0_2(
    @JvmField val scope: CoroutineScope,
    @JvmField val parent: f2_2,
)
