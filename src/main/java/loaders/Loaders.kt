package loaders

import android.net.Uri
import fetch.UriDataFetcher

/** Loads the data of a model. */
interface Loader

/** The loaders known for each model type, which factories may build on. */
class LoaderRegistry {
    val loaders: MutableMap<Class<*>, Loader> = LinkedHashMap()
}

/** Builds a loader, given the registry. */
interface LoaderFactory {
    fun createHolder(registry: LoaderRegistry): Loader
}

/** Opens the data behind a Uri. */
interface UriOpener {
    fun openInput(uri: Uri): UriDataFetcher
}

/** Loaded values, the most recent [size] kept. */
class LoaderCache(val size: Int) : android.util.LruCache<Any, Any>(size)

/** A loader that keeps what it loads in a cache. */
class CachedLoader(val kind: Int, val cache: LoaderCache?) : Loader

/** A loader that loads nothing; the factory it came from is kept. */
class EmptyLoader(val factory: Any?) : Loader
