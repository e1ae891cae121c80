package app.conversation2

import com.ixtalia.files.domain.usecase.DownloadFileUseCase
import java.io.File
import java.io.InputStream

/** The downloaded file of a successful download. */
internal val DownloadFileUseCase.Result.Success.content: File
    get() = file

/** Opens the file for reading. */
internal fun File.openStream(): InputStream = inputStream()
