package app.chat

import android.text.SpannableString

/**
 * SpannableString helper class that pulls all the added spans out into its own
 * list.
 */
class TrackedSpannableString(
    source: String,
) : SpannableString(source) {
    /**
     * Every span set through setSpan, in call order, with the start and end it was set at.
     */
    val spans = ArrayList<RangeValue>()

    override fun removeSpan(what: Any?) {
        super.removeSpan(what)
        // Drops every entry for that span object, compared with equals.
        spans.removeAll { it.value == what }
    }

    override fun setSpan(
        what: Any?,
        start: Int,
        end: Int,
        flags: Int,
    ) {
        super.setSpan(what, start, end, flags)
        spans.add(RangeValue(what, start, end))
    }
}
