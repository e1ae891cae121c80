/*
 * Failure result for loading image data, holding the throwable; toString prints ErrorUnknown.
 */
package com.ixtalia.images.domain.usecase

import app.di4.SnackbarUtils

data class `LoadImageDataSuspendingUseCase$Result$ErrorUnknown`(
  val throwable: Throwable
) : SnackbarUtils() {
  override fun toString(): String = "ErrorUnknown(throwable=$throwable)"
}
