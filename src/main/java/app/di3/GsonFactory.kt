/*
 * Holds three SerializerConfig values, each built by applying ModuleDefinitions with a different
 * selector to a fresh config. It also builds Gson instances that send Assignable and
 * GroupChatEntity through their own deserializers.
 */
package app.di3

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import uk.co.lanridor.data.model.backend.common.Assignable
import uk.co.lanridor.data.model.backend.teams.GroupChatEntity
import uk.co.lanridor.data.source.backend.common.AssignableDeserializer
import uk.co.lanridor.data.source.backend.common.GroupChatDeserializer

import modules.SerializerConfig

object GsonFactory {

    val jsonDefault: SerializerConfig = SerializerConfig().apply { ModuleDefinitions(0).invoke(this) }

    val jsonLenient: SerializerConfig = SerializerConfig().apply { ModuleDefinitions(1).invoke(this) }

    val jsonStrict: SerializerConfig = SerializerConfig().apply { ModuleDefinitions(2).invoke(this) }

    /**
     * Each call returns a new Gson. registerTypeAdapter binds a deserializer to the exact declared
     * class, so fields typed as a subclass bypass these deserializers.
     */
    fun createGson(): Gson = GsonBuilder()
        .registerTypeAdapter(
            Assignable::class.java,
            AssignableDeserializer()
        )
        .registerTypeAdapter(
            GroupChatEntity::class.java,
            GroupChatDeserializer()
        )
        .create()

}
