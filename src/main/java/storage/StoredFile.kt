package storage

/** A downloaded file as kept on the device (DownloadFileUseCase's result): a plain java.io.File. */
typealias StoredFile = java.io.File
