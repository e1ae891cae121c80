package capture

import androidx.camera.core.ImageCapture

/** Where a captured image is saved (CameraX's OutputFileOptions); outputFile is null unless saving to a file. */
class OutputOptions(val options: ImageCapture.OutputFileOptions) {
    val outputFile: Any? get() = options.file
}
