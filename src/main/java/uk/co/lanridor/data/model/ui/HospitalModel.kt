package uk.co.lanridor.data.model.ui

import com.ixtalia.domain.common.BaseModel
import java.io.Serializable

data class HospitalModel(
    val id: Long,
    val name: String
) : BaseModel(), Serializable
