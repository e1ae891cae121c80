package json

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.lang.reflect.Type

/**
 * The standard adapters a Moshi builder adds last, after the app's own type adapters: Kotlin
 * classes read and written through their constructors and properties (moshi-kotlin's reflective
 * factory). Moshi's built-in adapters (primitives, String, collections, maps) stay after these.
 */
class StandardAdapters(private val kind: Int) : com.squareup.moshi.JsonAdapter.Factory {

    private val kotlinAdapters = KotlinJsonAdapterFactory()

    override fun create(type: Type, annotations: Set<Annotation>, moshi: com.squareup.moshi.Moshi): JsonAdapter<*>? =
        kotlinAdapters.create(type, annotations.toMutableSet(), moshi)
}
