// Renamed name: a runnable picked by kind. Kind 12 loads the emoji metadata on the loader's
// executor (first the app's FingerprintHelper, second its InitCallback, third the executor): the
// callback gets the loaded metadata or the failure, and the executor is shut down after either.
package org.jivesoftware.smack.util

import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.MetadataRepo
import fingerprint.FingerprintHelper
import java.util.concurrent.ThreadPoolExecutor

class a_2(private val first: Any?, private val second: Any?, private val third: Any?, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            12 -> {
                val helper = first as FingerprintHelper
                val callback = second as EmojiCompat.MetadataRepoLoaderCallback
                val executor = third as ThreadPoolExecutor
                try {
                    val config = DefaultEmojiCompatConfig.create(helper.appContext)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    config.setLoadingExecutor(executor)
                    // The config's own loader (a member the library keeps protected) fetches the font's
                    // metadata on the executor and hands it on.
                    val loader = EmojiCompat.Config::class.java.getDeclaredMethod("getMetadataRepoLoader")
                        .apply { isAccessible = true }.invoke(config) as EmojiCompat.MetadataRepoLoader
                    loader.load(object : EmojiCompat.MetadataRepoLoaderCallback() {
                        override fun onLoaded(metadataRepo: MetadataRepo) {
                            callback.onLoaded(metadataRepo)
                            executor.shutdown()
                        }

                        override fun onFailed(throwable: Throwable?) {
                            callback.onFailed(throwable)
                            executor.shutdown()
                        }
                    })
                } catch (t: Throwable) {
                    callback.onFailed(t)
                    executor.shutdown()
                }
            }
            // Kind 14 cancels a video capture's wait for a stream update (app.chat.DispatchingHandler
            // 25): first is the done flag, second the stream-info observable, third its observer,
            // which is taken off so a later update completes nothing.
            14 -> {
                (first as java.util.concurrent.atomic.AtomicBoolean).set(true)
                (second as androidx.camera.core.impl.n2_2).b.remove(third)
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
