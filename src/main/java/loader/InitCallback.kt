package loader

/** The emoji metadata loader's callback (onLoaded with the metadata, onFailed with the cause). */
typealias InitCallback = androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback
