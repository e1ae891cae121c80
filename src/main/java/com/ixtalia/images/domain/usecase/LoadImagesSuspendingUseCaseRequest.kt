/*
 * Request with a limit and an offset, either of which may be null.
 */
package com.ixtalia.images.domain.usecase

data class `LoadImagesSuspendingUseCase$Request`(
  val limit: Int?,
  val offset: Int?
) {
  override fun toString(): String = "Request(limit=$limit, offset=$offset)"
}
