/*
 * Turns a backend affiliation record with nullable fields into a selectable, parcelable UI model
 * and builds a single-line address from it. from() swaps each null field for an empty string and
 * always sets isSelected to false, so addressFormatted can drop missing parts by checking
 * emptiness alone.
 */
package uk.co.lanridor.data.model.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uk.co.lanridor.data.model.backend.users.AffiliationEntity
import java.io.Serializable

@Parcelize
data class AffiliationModel(
    override val id: Long,
    val name: String,
    val addressLine1: String,
    val addressLine2: String,
    val addressLine3: String,
    val town: String,
    val county: String,
    val postcode: String,
    override val isSelected: Boolean
) : Parcelable, MultiSelectModel(), Serializable {

    companion object {
        private const val DIVIDER_COMMA = ", "

        @JvmStatic
        fun from(affiliationEntity: AffiliationEntity): AffiliationModel {
            return AffiliationModel(
                id = affiliationEntity.id,
                name = affiliationEntity.name ?: "",
                addressLine1 = affiliationEntity.addressLine1 ?: "",
                addressLine2 = affiliationEntity.addressLine2 ?: "",
                addressLine3 = affiliationEntity.addressLine3 ?: "",
                town = affiliationEntity.town ?: "",
                county = affiliationEntity.county ?: "",
                postcode = affiliationEntity.postcode ?: "",
                isSelected = false
            )
        }
    }

    val addressFormatted: String
        get() = with(this) {
            listOf(addressLine1, addressLine2, addressLine3, town, county, postcode)
                .filter(String::isNotEmpty)
                .joinToString(separator = DIVIDER_COMMA)
        }
}
