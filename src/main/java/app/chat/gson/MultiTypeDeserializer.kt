/*
 * Turns a JSON element into one of several chat types, chosen by the position fixed at
 * construction rather than by the requested type. Position 0 builds a Date, and 1 to 3 hand off to
 * the patient card, reply and advice resolution wrappers. Any other value goes to the pager
 * archive wrapper.
 */
package app.chat.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.util.Date
import uk.co.lanridor.data.model.ui.ChatPatientCardWrapper
import uk.co.lanridor.data.model.ui.ChatReplyMessageWrapper
import uk.co.lanridor.data.model.ui.chat.advice.ChatAdviceResolutionWrapper
import uk.co.lanridor.data.model.ui.chat.pager.ChatPagerArchiveWrapper

class MultiTypeDeserializer(val position: Int) : JsonDeserializer<Any?> {
    /**
     * Parse the json element to it's respective object.
     * Note Date is Long.
     *
     * @param json         input
     * @param typeOfT      type
     * @param context      context
     * @return             deserialized output
     */
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Any? =
        when (position) {
            // Reads the element as a long of epoch milliseconds, so 1000 gives a Date one second
            // after the epoch. A null element throws at the !!.
            0 -> Date(json!!.asJsonPrimitive.asLong)
            1 -> ChatPatientCardWrapper.deserializePatientCardWrapper(json, typeOfT, context)
            2 -> ChatReplyMessageWrapper.deserializeReplyMessageWrapper(json, typeOfT, context)
            3 -> ChatAdviceResolutionWrapper.deserializeAdviceResolutionWrapper(json, typeOfT, context)
            else -> ChatPagerArchiveWrapper.deserializeWrapper(json, typeOfT, context)
        }
}
