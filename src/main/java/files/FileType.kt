package files

import app.document.DocumentType
import documents.DocumentUtils

/** The file kinds a chat's file message opens a viewer for (app.document.DocumentType). */
object FileType {
    @JvmField
    val PDF: DocumentType = DocumentType.PDF

    @JvmField
    val VIDEO: DocumentType = DocumentType.VIDEO

    /** A text document (opened in the document viewer). */
    @JvmStatic
    fun isDocument(mimeType: String): Boolean = DocumentUtils.isDocumentMimeType(mimeType)
}
