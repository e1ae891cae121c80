/*
 * Success result for loading hospitals, holding the HospitalDM list; toString prints it as
 * Success.
 */
package com.ixtalia.hospital.domain.usecase

import android.support.v4.media.session.a_2
import app.model2.HospitalDM

data class `LoadHospitalsUseCase$Result$Success`(
  val hospitalsDM: List<HospitalDM>
) : a_2() {
  override fun toString(): String = "Success(hospitalsDM=$hospitalsDM)"
}
