/*
 * Success result for loading images, a LoadImageResult holding a list of ImageItem.
 */
package com.ixtalia.images.domain.usecase

import imageload.LoadImageResult
import imagemodel.ImageItem

data class `LoadImageUseCase$Result$Success`(
  val images: List<ImageItem>
) : LoadImageResult() {
  override fun toString(): String = "Success(images=$images)"
}
