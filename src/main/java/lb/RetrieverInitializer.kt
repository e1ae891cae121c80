package lb

import android.media.MediaMetadataRetriever

/** Points a metadata retriever at the data of a source. */
fun interface RetrieverInitializer {
    fun setDataSource(retriever: MediaMetadataRetriever, data: Any)
}
