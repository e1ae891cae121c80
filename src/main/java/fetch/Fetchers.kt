package fetch

import android.content.ContentResolver
import android.net.Uri
import java.io.InputStream

/** Fetches the data behind a Uri. */
interface UriDataFetcher {
    fun open(): InputStream?
}

/** Fetches a content Uri through the content resolver. */
class ContentFetcher(val resolver: ContentResolver, val uri: Uri, val kind: Int) : UriDataFetcher {
    override fun open(): InputStream? = resolver.openInputStream(uri)
}
