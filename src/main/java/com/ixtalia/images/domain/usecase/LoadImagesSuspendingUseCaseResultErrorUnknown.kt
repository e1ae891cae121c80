/*
 * Failure result of the suspending image-list load, a LoadImagesResult carrying the throwable.
 */
package com.ixtalia.images.domain.usecase

import imagelist.LoadImagesResult

data class `LoadImagesSuspendingUseCase$Result$ErrorUnknown`(
  val throwable: Throwable
) : LoadImagesResult() {
  override fun toString(): String = "ErrorUnknown(throwable=$throwable)"
}
