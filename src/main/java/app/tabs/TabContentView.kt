package app.tabs

import android.content.Context
import android.widget.LinearLayout

/** A tab's view; the indicator is sized by its content (its title and icon). */
abstract class TabContentView(context: Context) : LinearLayout(context) {
    abstract fun getContentWidth(): Int
    abstract fun getContentHeight(): Int
}
