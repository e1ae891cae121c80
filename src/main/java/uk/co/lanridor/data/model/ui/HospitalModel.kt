package uk.co.lanridor.data.model.ui

import com.ixtalia.domain.common.BaseModel
import uk.co.lanridor.data.model.backend.hospitals.HospitalEntity
import java.io.Serializable

data class HospitalModel(
    val id: Long,
    val name: String
) : BaseModel(), Serializable {
    companion object {
        @JvmStatic
        fun from(entity: HospitalEntity) = HospitalModel(entity.id, entity.name)
    }
}
