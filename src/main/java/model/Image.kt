package model

/** The images domain's image (the image use cases' results) is app.image.ImageDM. */
typealias Image = app.image.ImageDM
