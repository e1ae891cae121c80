/*
 * Acts as a function object that fills a LazyListScope with one LazyColumnRow per item, passing
 * each row the click callback and kind. Kind 0 puts a LazyColumnHeader ahead of the rows, and
 * every other kind tags each row with contentTypeOf(item, kind).
 */
package app.compose.content

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

/**
 * Content of a LazyColumn; [kind] selects which rows are emitted for [items].
 */
internal class LazyColumnContent(
    private val items: List<Any?>?,
    private val onItemClick: (Any?) -> Any?,
    private val kind: Int
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        when (kind) {
            0 -> {
                // Kind 0 needs a non-null list, and a null list throws here.
                val localItemList = items!!

                scope.item { LazyColumnHeader(localItemList) }

                scope.items(localItemList) { item ->
                    LazyColumnRow(item, onItemClick, kind)
                }
            }

            1 -> {
                // A null list counts as empty here, so no rows are emitted.
                val localItemList = items ?: listOf()
                scope.items(localItemList, contentType = { item -> contentTypeOf(item, kind) }) { item ->
                    LazyColumnRow(item, onItemClick, kind)
                }
            }

            else -> {
                val localItemList = items ?: listOf()
                scope.items(localItemList, contentType = { item -> contentTypeOf(item, kind) }) { item ->
                    LazyColumnRow(item, onItemClick, kind)
                }
            }
        }
    }
}
