package mappers

import app.model2.HospitalSummary
import com.ixtalia.api.common.model.UserAM

/** The user's hospital as the user payload names it: its id and name. */
fun UserAM.toSummary(): HospitalSummary = HospitalSummary(id = hospitalId ?: 0L, name = hospital.orEmpty())
