package app.gallery

import uk.co.lanridor.data.model.view.GalleryFeedItem

/** A thumbnail's synced flag; headers and totals count as synced. */
val GalleryFeedItem.isSynced: Boolean
    get() = (this as? GalleryFeedItem.Thumbnail)?.synced ?: true
