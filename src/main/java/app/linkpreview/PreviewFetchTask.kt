package app.linkpreview

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

/** Fetches a link preview in the background and shows it on the main thread. */
class PreviewFetchTask(val kind: Int, private val fetcher: LinkPreviewFetcher) {

    fun execute() {
        executor.execute {
            val preview = fetcher.fetch()
            mainHandler.post { fetcher.request.show(preview) }
        }
    }

    companion object {
        private val executor = Executors.newCachedThreadPool()
        private val mainHandler = Handler(Looper.getMainLooper())
    }
}
