/*
 * Failure result for loading hospitals, holding the throwable; toString prints ErrorUnknown.
 */
package com.ixtalia.hospital.domain.usecase

import android.support.v4.media.session.a_2

data class `LoadHospitalsUseCase$Result$ErrorUnknown`(
  val throwable: Throwable
) : a_2() {
  override fun toString(): String = "ErrorUnknown(throwable=$throwable)"
}
