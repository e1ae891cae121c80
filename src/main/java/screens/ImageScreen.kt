package screens

import bindings.ImageViewerBinding

/** The image viewer: its views and whether the image is still loading. */
class ImageScreen(@JvmField val binding: ImageViewerBinding) {
    @JvmField
    var loading = true
}
