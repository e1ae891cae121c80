package jsonbuilder

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

/**
 * Moshi's builder under the app's name: add registers an adapter object (a JsonAdapter.Factory, or
 * a class with @FromJson/@ToJson methods) ahead of those already added, addLast after all of them.
 */
class MoshiBuilder(private val kind: Int) {

    private val builder = Moshi.Builder()

    fun add(adapter: Any): MoshiBuilder {
        if (adapter is JsonAdapter.Factory) builder.add(adapter) else builder.add(adapter)
        return this
    }

    fun addLast(adapter: Any): MoshiBuilder {
        if (adapter is JsonAdapter.Factory) builder.addLast(adapter) else builder.addLast(adapter)
        return this
    }

    fun build(): Moshi = builder.build()
}
