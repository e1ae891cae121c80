/*
 * Backend interest entity whose interest property is written under the JSON key "name".
 */
package uk.co.lanridor.data.model.backend.users

import com.google.gson.annotations.SerializedName
import uk.co.lanridor.data.model.ui.InterestModel

data class InterestEntity(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val interest: String
) {
    companion object {
        fun from(model: InterestModel?): InterestEntity? {
            // A null model yields null rather than an entity.
            return model?.let { InterestEntity(it.id, it.name) }
        }
    }
}
