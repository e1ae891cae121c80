/*
 * Backend hospital record; Gson fills id and name from matching JSON keys.
 */
package uk.co.lanridor.data.model.backend.hospitals

import com.google.gson.annotations.SerializedName

data class HospitalEntity(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String,
)
