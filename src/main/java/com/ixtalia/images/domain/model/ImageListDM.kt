/*
 * Holds a list of images alongside a separate integer count.
 */
package com.ixtalia.images.domain.model

import imagemodel.Image

data class ImageListDM(
  val images: List<Image>,
  val count: Int
)
