package uk.co.lanridor.data.model.ui

import com.ixtalia.domain.common.BaseModel
import uk.co.lanridor.data.model.backend.hospitals.HospitalEntity
import java.io.Serializable

data class HospitalModel(
    val id: Long,
    val name: String
) : BaseModel(), Serializable {
    companion object {
        /** The backend embeds a public team's hospital only when asked (embed=public_data.hospital): none gives null. */
        @JvmStatic
        fun from(entity: HospitalEntity?) = entity?.let { HospitalModel(it.id, it.name) }
    }
}
