package imageviewer

/** The actions the image viewer's options bar offers, one button each. */
enum class ImageViewerOption {
    SEND_TO_EMAIL,
    SEND_TO_CHAT,
    ATTACH_TO_PATIENT_PROFILE,
    DELETE,
    SAVE_TO_GALLERY
}
