package app.saver

/** A download that failed for want of a network. */
object DownloadFileResultNetworkError : com.ixtalia.files.domain.usecase.DownloadFileUseCase.Result.Error()

/** A download the server refused (401). */
object DownloadFileResultUnauthorized : com.ixtalia.files.domain.usecase.DownloadFileUseCase.Result.Error()

/** A download of a file the server does not know (404). */
object DownloadFileResultNotFound : com.ixtalia.files.domain.usecase.DownloadFileUseCase.Result.Error()

/** A download of a file that was deleted (410). */
object DownloadFileResultDeleted : com.ixtalia.files.domain.usecase.DownloadFileUseCase.Result.Error()

/** A single-use link that failed for want of a network. */
object SingleUseUrlResultNetworkError

/** A single-use link the server refused (401). */
object SingleUseUrlResultUnauthorized

/** A single-use link for a file the server does not know (404). */
object SingleUseUrlResultNotFound

/** A single-use link for a file that was deleted (410). */
object SingleUseUrlResultDeleted

/** Upload failures shared with other requests: no network, a bad request (400). */
sealed class UploadFileResultCommon {
    object Network : UploadFileResultCommon()
    object BadRequest : UploadFileResultCommon()
}

/** An upload larger than the server takes (413). */
object UploadFileResultPayloadTooLarge

/** An upload of a type the server does not take (415). */
object UploadFileResultUnsupportedMediaType

/** An upload the server could not process (422). */
object UploadFileResultUnprocessableEntity

/** Too many uploads in a short time (429). */
object UploadFileResultTooManyRequests
