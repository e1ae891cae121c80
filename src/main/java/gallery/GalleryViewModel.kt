package gallery

/** Another name of app.gallery.GalleryViewModel. */
typealias GalleryViewModel = app.gallery.GalleryViewModel
