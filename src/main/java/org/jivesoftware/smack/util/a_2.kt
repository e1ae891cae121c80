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
                    config.setMetadataLoadStrategy(EmojiCompat.LOAD_STRATEGY_MANUAL)
                    EmojiCompat.init(config)
                    EmojiCompat.get().registerInitCallback(object : EmojiCompat.InitCallback() {
                        override fun onInitialized() {
                            executor.shutdown()
                        }

                        override fun onFailed(throwable: Throwable?) {
                            callback.onFailed(throwable)
                            executor.shutdown()
                        }
                    })
                    EmojiCompat.get().load()
                } catch (t: Throwable) {
                    callback.onFailed(t)
                    executor.shutdown()
                }
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
