/*
 * Success result of the suspending image-list load, wrapping an ImageListDM of images and count.
 */
package com.ixtalia.images.domain.usecase

import com.ixtalia.images.domain.model.ImageListDM
import imagelist.LoadImagesResult

data class `LoadImagesSuspendingUseCase$Result$Success`(
  val images: ImageListDM
) : LoadImagesResult() {
  override fun toString(): String = "Success(images=$images)"
}
