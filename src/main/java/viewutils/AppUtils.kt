package viewutils

import android.widget.TextView
import androidx.core.content.ContextCompat

object AppUtils {
    /** Puts the drawable before the text, paddingRes (a dimen) away from it. */
    @JvmStatic
    fun setDrawableWithPadding(textView: TextView, paddingRes: Int, drawableRes: Int) {
        val drawable = ContextCompat.getDrawable(textView.context, drawableRes)
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
        textView.compoundDrawablePadding = textView.resources.getDimensionPixelSize(paddingRes)
    }
}
