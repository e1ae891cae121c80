/*
 * Success result of posting an image, holding the resulting Image.
 */
package com.ixtalia.images.domain.usecase

import imagemodel.Image
import security.PinHasher

data class `PostImageSuspendingUseCase$Result$Success`(
  val image: Image
) : PinHasher() {
  override fun toString(): String = "Success(image=$image)"
}
