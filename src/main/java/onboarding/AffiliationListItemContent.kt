/*
 * Draws one row of a paged affiliation list inside a LazyColumn-style item scope. It first decides
 * from the changed bits and the index whether the body may be skipped. If not skipped, it reads
 * the item from the pager and wraps the result in one of two replaceable groups: an empty one for
 * a null item, or the row with its remembered SelectionCallback.
 */
package onboarding

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.paging.compose.LazyPagingItems
import callbacks.SelectionCallback
import common.ComponentHolder
import selection.SelectionHandler
import uk.co.lanridor.data.model.ui.AffiliationModel

/** Compiled item content of the affiliation list: loads the item at the index and shows it with a remembered select callback. */
class AffiliationListItemContent(
    private val pager: LazyPagingItems<AffiliationModel>,
    private val itemClick: Function1<Any?, Unit>,
    private val onSelect: SelectionHandler,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        var bitmask = changed
        // When neither index bit is set by the caller, the index is compared through the composer.
        // The mask gains 0b100000 if the index changed and 0b010000 if it did not.
        if ((bitmask and 0b110000) == 0) {
            bitmask = bitmask or if (composer.changed(index)) 0b100000 else 0b010000
        }
        // The first argument is false only when bits 0b10000000 and 0b00010000 are set and bit 0
        // is clear. For example, a changed of 0 with an unchanged index gives 0b010000; masked
        // with 0b10010001 that stays 0b010000, which is not 0b10010000, so the body runs.
        if (composer.shouldExecute(bitmask and 0b10010001 != 0b10010000, bitmask and 0b1)) {
            val item = pager[index]
            // A null item, such as a placeholder not yet loaded, still opens a group under its own
            // key. Start and end stay balanced, but nothing is drawn.
            if (item == null) {
                composer.startReplaceableGroup(2067534113)
            } else {
                composer.startReplaceableGroup(2067534114)
                val invalid = composer.changed(onSelect)
                var onItemSelect = composer.rememberedValue()
                // The SelectionCallback is rebuilt only when onSelect changed or nothing was
                // remembered yet. Recompositions with the same handler therefore reuse one
                // instance.
                if (invalid || onItemSelect === Composer.Companion.Empty) {
                    onItemSelect = SelectionCallback(onSelect, 1)
                    composer.updateRememberedValue(onItemSelect)
                }
                ComponentHolder.AffiliationListItem(
                    item,
                    itemClick,
                    null,
                    onItemSelect as Function1<Any?, Unit>,
                    composer,
                    0,
                )
            }
            // Closes whichever of the two groups was opened above.
            composer.endReplaceableGroup()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
