package utils

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import com.ixtalia.files.domain.usecase.UploadFileUseCase
import java.io.File

/** The file helpers of the share screen: which shared types it takes, and a local copy of one. */
object FileUtils {

    /** Images, videos and the document types the upload takes (UploadFileUseCase's extensions). */
    @JvmStatic
    fun isSupportedType(type: String?): Boolean {
        if (type == null) return false
        if (type.startsWith("image/") || type.startsWith("video/")) return true
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type) ?: return false
        return UploadFileUseCase.Request.documentExtensions.contains(".${extension.lowercase()}")
    }

    /**
     * Copies the stream behind [uri] to a file of the same name in the app's cache; null when the
     * stream can't be opened.
     */
    @JvmStatic
    fun createFileFromUri(uri: Uri, context: Context): File? {
        val resolver = context.contentResolver
        var name: String? = null
        resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) name = cursor.getString(0)
        }
        val target = File(context.cacheDir, File(name ?: uri.lastPathSegment ?: "shared_file").name)
        val input = resolver.openInputStream(uri) ?: return null
        input.use { source -> target.outputStream().use { source.copyTo(it) } }
        return target
    }
}
