package documents

import app.document.DocumentType

/** Mime type checks for the files a chat opens. */
object DocumentUtils {

    /** True for a text document (a Word file), matched by substring like the other types. */
    @JvmStatic
    fun isDocumentMimeType(mimeType: String): Boolean = mimeType.contains(DocumentType.DOCX.mimeType)
}
