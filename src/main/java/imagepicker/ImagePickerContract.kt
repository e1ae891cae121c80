package imagepicker

/** The gallery photo picker contract under the name the profile screens use. */
typealias ImagePickerContract = uk.co.lanridor.screen.gallery.ImportPhotoContract
