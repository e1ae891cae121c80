/*
 * Domain model holding only an image title.
 */
package com.ixtalia.images.domain.model

data class ImagePutDM(
  val title: String
)
