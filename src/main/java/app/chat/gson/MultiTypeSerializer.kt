/*
 * Writes one of several chat types as JSON, picking the branch from the position given at
 * construction. The positions mirror MultiTypeDeserializer: Date at 0, then the patient card,
 * reply and advice resolution wrappers at 1 to 3, and the pager archive wrapper for any other
 * value.
 */
package app.chat.gson

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.util.Date
import uk.co.lanridor.data.model.ui.ChatPatientCardWrapper
import uk.co.lanridor.data.model.ui.ChatReplyMessageWrapper
import uk.co.lanridor.data.model.ui.chat.advice.ChatAdviceResolutionWrapper
import uk.co.lanridor.data.model.ui.chat.pager.ChatPagerArchiveWrapper

class MultiTypeSerializer(val position: Int) : JsonSerializer<Any?> {
    /**
     * Serialize the object to its respective json element.
     * Note Date is Long.
     *
     * @param src         source object
     * @param typeOfSrc   type of source object
     * @param context     json serialization context
     * @return            serialized output
     */
    override fun serialize(
        src: Any?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? =
        when (position) {
            // A Date becomes its epoch milliseconds as a JSON number, so Date(1000) is written as
            // 1000, which is the form position 0 of MultiTypeDeserializer reads back.
            0 -> JsonPrimitive((src as Date).time)
            // The cast is to a nullable type, so a null source reaches the wrapper's serializer,
            // while a source of another type throws ClassCastException.
            1 -> ChatPatientCardWrapper.serializePatientCardWrapper(
                src as ChatPatientCardWrapper?,
                typeOfSrc,
                context
            )
            2 -> ChatReplyMessageWrapper.serializeReplyMessageWrapper(
                src as ChatReplyMessageWrapper?,
                typeOfSrc,
                context
            )
            3 -> ChatAdviceResolutionWrapper.serializeAdviceResolutionWrapper(
                src as ChatAdviceResolutionWrapper?,
                typeOfSrc,
                context
            )
            else -> ChatPagerArchiveWrapper.serializeWrapper(
                src as ChatPagerArchiveWrapper?,
                typeOfSrc,
                context
            )
        }
}
