/*
 * Failure value for image deletion; it has no declared supertype.
 */
package com.ixtalia.images.domain.usecase

data class `DeleteImageSuspendingUseCase$Result$ErrorUnknown`(
  val throwable: Throwable
) {
  override fun toString(): String = "ErrorUnknown(throwable=$throwable)"
}
