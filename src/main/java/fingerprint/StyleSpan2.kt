package fingerprint

import android.graphics.Typeface
import android.text.style.StyleSpan

/** A bold span the editor removes whole. */
open class StyleSpan2 @JvmOverloads constructor(style: Int = Typeface.BOLD) : StyleSpan(style)
