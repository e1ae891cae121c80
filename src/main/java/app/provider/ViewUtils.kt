/*
 * One static helper, callable from Java as ViewUtils.setCompoundDrawable, hands its three
 * arguments unchanged to AppUtils.
 */
package app.provider

import android.widget.TextView

object ViewUtils {
    /** The name ChatTeamActivity gives viewutils.AppUtils.setDrawableWithPadding. */
    @JvmStatic
    fun setCompoundDrawable(textView: TextView, paddingRes: Int, drawableRes: Int) =
        viewutils.AppUtils.setDrawableWithPadding(textView, paddingRes, drawableRes)
}
