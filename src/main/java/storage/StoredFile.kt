package storage

/** A downloaded file (DownloadFileUseCase's result): the backend's answer body (okhttp3.ResponseBody), read once. */
typealias StoredFile = okhttp3.ResponseBody

/** Writes the downloaded bytes to [target] and gives it back. */
fun StoredFile.saveTo(target: java.io.File): java.io.File {
    byteStream().use { input -> target.outputStream().use { input.copyTo(it) } }
    return target
}
