/*
 * Failure result for loading an image, a LoadImageResult holding the throwable.
 */
package com.ixtalia.images.domain.usecase

import imageload.LoadImageResult

data class `LoadImageUseCase$Result$ErrorUnknown`(
  val throwable: Throwable
) : LoadImageResult() {
  override fun toString(): String = "ErrorUnknown(throwable=$throwable)"
}
