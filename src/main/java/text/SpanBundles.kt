package text

import android.os.Bundle
import android.text.Spanned

object SpanBundles {
    const val KEY_START = "start"
    const val KEY_END = "end"
    const val KEY_FLAGS = "flags"
    const val KEY_TYPE = "type"
    const val KEY_PARAMS = "params"

    /** The span's range, flags and type id in [spanned], with its own params when it has any. */
    @JvmStatic
    fun toBundle(spanned: Spanned, span: Any, type: Int, params: Bundle?): Bundle {
        val bundle = Bundle()
        bundle.putInt(KEY_START, spanned.getSpanStart(span))
        bundle.putInt(KEY_END, spanned.getSpanEnd(span))
        bundle.putInt(KEY_FLAGS, spanned.getSpanFlags(span))
        bundle.putInt(KEY_TYPE, type)
        if (params != null) {
            bundle.putBundle(KEY_PARAMS, params)
        }
        return bundle
    }
}
