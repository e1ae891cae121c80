package imagemodel

/** The images domain's image (ImageListDM, the image use-case results) is app.image.ImageDM. */
typealias Image = app.image.ImageDM
