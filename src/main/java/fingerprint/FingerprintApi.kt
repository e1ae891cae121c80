package fingerprint

import androidx.emoji2.text.EmojiCompat
import loader.InitCallback

/** The emoji metadata loader under the name the app's helper implements: initialize is its load. */
interface FingerprintApi : EmojiCompat.MetadataRepoLoader {

    fun initialize(callback: InitCallback)

    override fun load(loaderCallback: EmojiCompat.MetadataRepoLoaderCallback) = initialize(loaderCallback)
}
