/*
 * Upload request: the image file is required, while title and patientId are optional text values.
 */
package com.ixtalia.images.domain.usecase

import http.ImageFile
import http.TextValue

data class `PostImageSuspendingUseCase$Request`(
  val image: ImageFile,
  val title: TextValue?,
  val patientId: TextValue?
) {
  override fun toString(): String = "Request(image=$image, title=$title, patientId=$patientId)"
}
