package app.imageviewer

/** Another name of the image a viewer or editor screen opens (app.imageviewer.ImageDto). */
typealias ImageSource = app.imageviewer.ImageDto
