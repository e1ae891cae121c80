/*
 * Models gallery feed rows as a closed set of date headers, image thumbnails and a total count, so
 * a when over them can be exhaustive.
 */
package uk.co.lanridor.data.model.view

import uk.co.lanridor.data.model.backend.images.local.Image

sealed class GalleryFeedItem {

	data class Header(
		val date: String
	) : GalleryFeedItem()

	data class Thumbnail(
		val image: Image,
		val isSelected: Boolean = false,
		val synced: Boolean = image.isSynced,
		val isUploaded: Boolean = image.isUploaded
	) : GalleryFeedItem()

	data class Total(
		val total: Int
	) : GalleryFeedItem()

}
