/*
 * Backend form of an affiliation and its address, where the Gson SerializedName annotations fix
 * the JSON keys apart from the Kotlin property names. The companion's from copies each field of an
 * AffiliationModel one to one, and only id is non-null.
 */
package uk.co.lanridor.data.model.backend.users

import com.google.gson.annotations.SerializedName
import uk.co.lanridor.data.model.ui.AffiliationModel

data class AffiliationEntity(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String?,
    @SerializedName("address_line_1") val addressLine1: String?,
    @SerializedName("address_line_2") val addressLine2: String?,
    @SerializedName("address_line_3") val addressLine3: String?,
    @SerializedName("town") val town: String?,
    @SerializedName("county") val county: String?,
    @SerializedName("postcode") val postcode: String?
) {
    companion object {

        /**
         * JvmStatic lets Java callers write AffiliationEntity.from(...) without going through
         * Companion.
         */
        @JvmStatic
        fun from(affiliationModel: AffiliationModel): AffiliationEntity {
            return AffiliationEntity(
                id = affiliationModel.id,
                name = affiliationModel.name,
                addressLine1 = affiliationModel.addressLine1,
                addressLine2 = affiliationModel.addressLine2,
                addressLine3 = affiliationModel.addressLine3,
                town = affiliationModel.town,
                county = affiliationModel.county,
                postcode = affiliationModel.postcode
            )
        }
    }
}
