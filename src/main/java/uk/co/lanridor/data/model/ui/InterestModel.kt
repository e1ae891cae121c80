/*
 * Builds a parcelable, serializable, selectable interest from the backend's interest entity,
 * copying its id and interest text.
 */
package uk.co.lanridor.data.model.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uk.co.lanridor.data.model.backend.users.InterestEntity
import java.io.Serializable

@Parcelize
data class InterestModel(
    override val id: Long,
    val name: String,
    override val isSelected: Boolean = false
) : Parcelable, MultiSelectModel(), Serializable {

    companion object {
        @JvmStatic
        fun from(entity: InterestEntity?): InterestModel? {
            // A null entity gives null; isSelected starts false.
            return entity?.let { InterestModel(it.id, it.interest) }
        }
    }
}
