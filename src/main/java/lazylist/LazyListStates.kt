package lazylist

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** A laid-out lazy list: where its first item is and how far it is scrolled. */
data class LazyItemState(val firstVisibleItemIndex: Int, val firstVisibleItemScrollOffset: Int, val itemSize: Int, val canShift: Boolean) {
    /** The packed constraints (Compose's Constraints) the list measures its items with; prefetched items get the same. */
    @JvmField
    var childConstraints: Long = 0L

    /** The layout moved by delta pixels without a new measure, or null when that is not possible. */
    fun copyWithScrollDelta(delta: Int, updateAnimations: Boolean): LazyItemState? {
        if (!canShift) return null
        val offset = firstVisibleItemScrollOffset - delta
        if (offset < 0 || offset >= itemSize) return null
        return copy(firstVisibleItemScrollOffset = offset)
    }
}

/** A lazy list's scroll state: the scroll waiting to be applied and the current layout. */
class LazyScrollState(initial: LazyItemState) {
    @JvmField var scrollToBeConsumed = 0.0f
    @JvmField var scrollInProgress = false
    @JvmField var hasLookaheadOccurred = false
    @JvmField var approachLayoutInfo: LazyItemState? = null
    @JvmField val layoutInfoState: MutableState<LazyItemState> = mutableStateOf(initial)
    @JvmField val placementScopeInvalidator: MutableState<Unit> = mutableStateOf(Unit)
    @JvmField var remeasurement: Remeasurement? = null
    @JvmField var canScrollForwardValue = true
    @JvmField var canScrollBackwardValue = false
    @JvmField var prefetchListener: ((Float, LazyItemState) -> Unit)? = null

    fun canScrollForward(): Boolean = canScrollForwardValue

    fun canScrollBackward(): Boolean = canScrollBackwardValue

    fun currentLayoutInfo(): LazyItemState = layoutInfoState.value

    /** Takes layout as the current one; the pending scroll it applied is consumed. */
    fun applyMeasureResult(layout: LazyItemState, isLookingAhead: Boolean, visibleItemsStayedTheSame: Boolean) {
        layoutInfoState.value = layout
        if (visibleItemsStayedTheSame) scrollToBeConsumed = 0.0f
        canScrollBackwardValue = layout.firstVisibleItemIndex > 0 || layout.firstVisibleItemScrollOffset > 0
    }

    fun notifyPrefetchOnScroll(delta: Float, layout: LazyItemState) {
        prefetchListener?.invoke(delta, layout)
    }

    /** Asks the layout for a full measure. */
    fun interface Remeasurement {
        fun forceRemeasure()
    }
}
