/*
 * Draws a vertical bar beside a message in three pieces (top, middle and bottom). The pieces take
 * their look from one of three styles, and the top and bottom pieces can be hidden per message.
 * The constructor inflates the layout, finds the three pieces, stores them with the root in a
 * DataHolder, then styles them from the XML attribute or falls back to the light style. applyStyle
 * and applyLightStyle only change backgrounds, while updateVisibility toggles the top and bottom
 * pieces from the model's header and footer flags.
 */
package uk.co.lanridor.screen.chat.common.fragment.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.state2.DataHolder
import app.inject.TabLayoutStyleable
import uk.co.lanridor.R
import uk.co.lanridor.data.model.ui.MessageModel
import viewlookup.ViewLookup
import app.support2.AppUtils

class MessageVerticalStatusBarView : RelativeLayout {
    /**
     * The root and the three bars in the order bottom, middle, top. The code treats second as the
     * bottom bar, third as the middle bar and fourth as the top bar.
     */
    val binding: DataHolder

    /**
     * Vertical bar style
     */
    enum class BarStyle {
        /**
         * applyStyle picks a constant by ordinal from the attribute's integer, so reordering these
         * changes which style an XML value selects.
         */
        LIGHT, DARK, BRAND
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val root: View = LayoutInflater.from(context).inflate(
            R.layout.view_message_vertical_status_bar, this, false
        )
        addView(root)
        // The lookups run bottom, middle, top. missingId names the first absent bar in the thrown
        // message.
        var missingId = R.id.bottomStatusBar
        val bottomStatusBar: View? = ViewLookup.findChildView(root, R.id.bottomStatusBar)
        if (bottomStatusBar != null) {
            missingId = R.id.middleStatusBar
            val middleStatusBar: View? = ViewLookup.findChildView(root, R.id.middleStatusBar)
            if (middleStatusBar != null) {
                missingId = R.id.topStatusBar
                val topStatusBar: View? = ViewLookup.findChildView(root, R.id.topStatusBar)
                if (topStatusBar != null) {
                    binding = DataHolder(root as RelativeLayout, bottomStatusBar, middleStatusBar, topStatusBar, 18)
                    layoutParams = LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    if (attrs != null) {
                        // The TypedArray must be recycled, and the finally block does so even if
                        // applyStyle throws.
                        val attributes: TypedArray = context.theme.obtainStyledAttributes(
                            attrs, TabLayoutStyleable.messageVerticalStatusBar, 0, 0
                        )
                        try {
                            applyStyle(attributes)
                        } finally {
                            attributes.recycle()
                        }
                    } else {
                        // With no attribute set, the light style is applied so the bars never stay
                        // without backgrounds.
                        applyLightStyle()
                    }
                    return
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    /**
     * Apply vertical bar style
     * @param typedArray attribute
     */
    fun applyStyle(typedArray: TypedArray?) {
        // Index 0 of the styleable array is read. When the attribute is absent, the default is
        // LIGHT's ordinal, 0.
        val colorIndex: Int = typedArray!!.getInteger(
            0, BarStyle.LIGHT.ordinal
        )
        // With three constants the upper limit is values().size - 1 = 2. Out-of-range values such
        // as -1 or 3 fall back to the light style instead of indexing past the array.
        if ((colorIndex < 0) || (
                    colorIndex > (BarStyle.values().size - 1))) {
            applyLightStyle()
        } else {
            val style: BarStyle = BarStyle.values()[colorIndex]
            when (style) {
                BarStyle.LIGHT -> applyLightStyle()
                // DARK and BRAND give the top and bottom ends their own drawables and paint the
                // middle a flat colour, gray 400 or colorPrimaryVariant.
                BarStyle.DARK -> {
                    val color: Int = context.getColor(R.color.ixtalia_gray_400)
                    (binding.fourth as View).setBackgroundResource(R.drawable.message_vertical_top_status_bar_dark)
                    (binding.third as View).setBackgroundColor(color)
                    (binding.second as View).setBackgroundResource(R.drawable.message_vertical_bottom_status_bar_dark)
                }

                BarStyle.BRAND -> {
                    val color: Int = context.getColor(R.color.colorPrimaryVariant)
                    (binding.fourth as View).setBackgroundResource(R.drawable.message_vertical_top_status_bar_brand)
                    (binding.third as View).setBackgroundColor(color)
                    (binding.second as View).setBackgroundResource(R.drawable.message_vertical_bottom_status_bar_brand)
                }
            }
        }
    }

    /**
     * Apply light style
     */
    fun applyLightStyle() {
        // The light style uses gray 500 for the middle and light-variant drawables for the ends.
        // It is also the fallback for missing attributes and out-of-range values.
        val color: Int = context.getColor(R.color.ixtalia_gray_500)
        (binding.fourth as View).setBackgroundResource(R.drawable.message_vertical_top_status_bar_light)
        (binding.third as View).setBackgroundColor(color)
        (binding.second as View).setBackgroundResource(R.drawable.message_vertical_bottom_status_bar_light)
    }

    /**
     * Update flags visibility
     * @param model UI model
     */
    fun updateVisibility(model: MessageModel) {
        val topBar: View = binding.fourth as View
        // The top bar follows isShowHeader and the bottom bar follows isShowFooter. The middle bar
        // is left as it is.
        AppUtils.setVisibilityFlag(topBar, model.isShowHeader)
        val bottomBar: View = binding.second as View
        AppUtils.setVisibilityFlag(bottomBar, model.isShowFooter)
    }
}
