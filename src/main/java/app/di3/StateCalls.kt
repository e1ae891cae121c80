package app.di3

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.IntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.SaveableStateRegistry

// Compose state reads the saver definitions call by these names.

/** IntState.intValue */
fun IntState.g(): Int = intValue

/** A lazy list's scroll position: the first visible item's index and its scroll offset. */
class ListScrollPosition(val index: IntState, val scrollOffset: IntState)

/** The list's current scroll position. */
val LazyListState.scrollPosition: ListScrollPosition
    get() = ListScrollPosition(mutableIntStateOf(firstVisibleItemIndex), mutableIntStateOf(firstVisibleItemScrollOffset))

/** SaveableStateRegistry.performSave: the values of every registered provider, by key. */
fun SaveableStateRegistry.saveAll(): Map<String, List<Any?>> = performSave()
