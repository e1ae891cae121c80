package initializers

import lazyitems.LazyItemState

/** The initial value of a remembered state; kind 9 a list state at the top. */
class InitialValueLambda(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = LazyItemState(androidx.compose.foundation.lazy.LazyListState())
}
