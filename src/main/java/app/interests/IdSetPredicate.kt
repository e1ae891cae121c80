/*
 * Tests whether an item's id is in selectedIds. Kind 0 reads the item as an InterestModel and any
 * other kind reads it as an AffiliationModel, so an item of the other type throws
 * ClassCastException at the cast.
 */
package app.interests

import hu.IdSet
import uk.co.lanridor.data.model.ui.AffiliationModel
import uk.co.lanridor.data.model.ui.InterestModel

class IdSetPredicate(val selectedIds: IdSet, val kind: Int) : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean {
        val contains: Boolean
        when (kind) {
            0 -> {
                val model = item as InterestModel
                val id = model.id
                contains = selectedIds.contains(id)
            }
            else -> {
                val model = item as AffiliationModel
                val id = model.id
                contains = selectedIds.contains(id)
            }
        }
        return contains
    }
}
