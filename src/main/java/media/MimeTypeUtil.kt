/*
 * Reports true only for a non-null MIME type that starts with lowercase "image/".
 */
package media

object MimeTypeUtil {
    @JvmStatic
    fun isImage(mimeType: String?): Boolean = mimeType != null && mimeType.startsWith("image/")
}
