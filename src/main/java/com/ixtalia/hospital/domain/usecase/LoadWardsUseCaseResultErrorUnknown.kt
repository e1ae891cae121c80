/*
 * Failure result for loading wards, carrying the throwable that caused it.
 */
package com.ixtalia.hospital.domain.usecase

import androidx.room.n0_2

data class `LoadWardsUseCase$Result$ErrorUnknown`(
  val throwable: Throwable
) : n0_2() {
  override fun toString(): String = "ErrorUnknown(throwable=$throwable)"
}
