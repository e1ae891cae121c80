package images

/** The images domain's image under the name MappingFunction 7 casts to: app.image.ImageDM. */
typealias Image2 = app.image.ImageDM
