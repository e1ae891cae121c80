package pu

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** A flow's values handed on through transform (mask: the defaults the caller left, unused). */
@Suppress("UNCHECKED_CAST")
fun r_2(upstream: Flow<Any?>, transform: Any, mask: Int): Flow<Any?> =
    upstream.map { (transform as suspend (Any?) -> Any?)(it) }
