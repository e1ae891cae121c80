package app.delegate

import android.content.Context
import app.dispatch10.Dispatcher
import app.search2.SwitchFunction1
import app.support2.Property
import stream.EventStream
import values.ValueTable

class IndexedDelegate(var index: Int) : IndexSource, mapping.Mapper, functional.Function2, delegation.ReadOnlyDelegate {
    /**
     * The no-argument form targets index 0.
     */
    constructor() : this(0)

    override fun getDefaultInt(context: Context, name: String, flag: Boolean): Int {
        return 0
    }

    override fun apply(o: Any): Any {
        // A non-EventStream input throws ClassCastException.
        val flowable = o as EventStream
        return flowable.flatMap(
            Dispatcher(12, SwitchFunction1(27, this)),
            EventStream.BUFFER_SIZE,
            EventStream.BUFFER_SIZE
        )
    }

    override fun getValue(thisRef: Any, property: Property): Any {
        // The index must be a valid position in values.
        return (thisRef as ValueTable).values[index]
    }

    override fun getIndex(context: Context, name: String): Int {
        return index
    }

    // Reuses the given state if it already targets this index; otherwise builds a new one, carrying over its fields.
    override fun copyState(v: GalleryViewModel): GalleryViewModel {
        var state = v as? GalleryState

        if (state == null || state.index != index) {
            val previous = state
            state = GalleryState()

            state.status = 0
            state.index = index

            // The fields carry over only from a GalleryState. Any other view model gives a fresh
            // state with default fields.
            if (previous != null) {
                state.first = previous.first
                state.second = previous.second
                state.third = previous.third
                state.fourth = previous.fourth
            }
        } else {
            // The status is reset on the reused state too, so every returned state has status 0.
            state.status = 0
        }

        return state
    }
}
