package app.ui2

import android.content.Context
import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File

/** Makes the intent that opens a loaded file with the app that shows its type. */
class FilesLoadObserver(private val context: Context) {

    fun createOpenIntent(path: String): Intent {
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(path))
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substringAfterLast('.', "")) ?: "*/*"
        return Intent(Intent.ACTION_VIEW).setDataAndType(uri, type).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
}
