package app.imageviewer

/** The image the viewer and the editor are opened with (DisplayImageContract's ImageDto). */
typealias ImageDto = PhotoItem

/** ImageViewerViewModel's image (imageDto). */
typealias CardsFragment = PhotoItem

/** A gallery image: every option but saving to the gallery. */
typealias FileImageDto = DisplayImageParams

/** A patient profile's image file: no gallery, patient profile or chat options. */
typealias ActivityEditForumBinding = ImageFileInfo

/** A remote photo: it can't be deleted or retitled. */
typealias RemoteImageDto = RemotePhoto
