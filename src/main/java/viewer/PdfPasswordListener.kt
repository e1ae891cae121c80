package viewer

import app.ui.listeners2.TextCallback
import com.ixtalia.share.view.PDFsFileViewerActivity

/** The PDF password dialog's answer for the viewer: keeps the password given (null when cancelled). */
class PdfPasswordListener(@JvmField val activity: PDFsFileViewerActivity) : TextCallback {
    @JvmField
    var password: String? = null

    override fun onTextSubmitted(str: String) {
        password = str
    }
}
