/*
 * Success result for loading image data, wrapping one ImageData; toString prints Success.
 */
package com.ixtalia.images.domain.usecase

import http.ImageData
import app.di4.SnackbarUtils

data class `LoadImageDataSuspendingUseCase$Result$Success`(
  val image: ImageData
) : SnackbarUtils() {
  override fun toString(): String = "Success(image=$image)"
}
