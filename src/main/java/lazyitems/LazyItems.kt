package lazyitems

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.saveable.Saver

/** A lazy list's scroll state. */
class LazyItemState(val listState: LazyListState) {
    companion object {
        /** Saves the first visible item and its offset. */
        @JvmField
        val SAVER: Saver<LazyItemState, List<Int>> = Saver(
            save = { listOf(it.listState.firstVisibleItemIndex, it.listState.firstVisibleItemScrollOffset) },
            restore = { LazyItemState(LazyListState(it[0], it[1])) }
        )
    }
}

/** The list defaults. */
object LazyItemStates {
    @JvmField
    val defaults = LazyItemState::class.java
}

/** Recomposes a scaffold's list with the values it was given. */
class ScaffoldContentLambda(
    val modifier: Any?,
    val state: LazyItemState,
    val contentPadding: Any?,
    val arrangement: Any?,
    val alignment: Any?,
    val flingTask: Any?,
    val userScrollEnabled: Boolean,
    val themeColors: Any?,
    val content: Any?,
    val changed: Int,
    val defaults: Int
)
