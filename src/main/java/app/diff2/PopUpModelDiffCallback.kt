/*
 * Diff callback for PopUpModel lists that uses PopUpModel's equals for both checks, so
 * identical-item and identical-contents answers always agree.
 */
package app.diff2

import shared.ItemCallback
import uk.co.lanridor.data.model.ui.PopUpModel

object PopUpModelDiffCallback : ItemCallback<PopUpModel>() {
    override fun areItemsTheSame(oldItem: PopUpModel, newItem: PopUpModel): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: PopUpModel, newItem: PopUpModel): Boolean {
        return oldItem == newItem
    }
}
