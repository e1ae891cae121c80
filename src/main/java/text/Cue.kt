package text

import android.graphics.Bitmap
import android.text.Layout

/**
 * A subtitle cue: text or a bitmap, with where and how it is laid out. TaskDispatcher writes it
 * to a Bundle under the KEY_ names and reads it back.
 */
class Cue(
    @JvmField val text: CharSequence?,
    @JvmField val textAlignment: Layout.Alignment?,
    @JvmField val multiRowAlignment: Layout.Alignment?,
    @JvmField val bitmap: Bitmap?,
    @JvmField val line: Float,
    @JvmField val lineType: Int,
    @JvmField val lineAnchor: Int,
    @JvmField val position: Float,
    @JvmField val positionAnchor: Int,
    @JvmField val textSizeType: Int,
    @JvmField val textSize: Float,
    @JvmField val size: Float,
    @JvmField val bitmapHeight: Float,
    @JvmField val windowColorSet: Boolean,
    @JvmField val windowColor: Int,
    @JvmField val verticalType: Int,
    @JvmField val shearDegrees: Float,
    @JvmField val zIndex: Int,
) {
    companion object {
        const val KEY_TEXT = "text"
        const val KEY_CUSTOM_SPANS = "customSpans"
        const val KEY_TEXT_ALIGNMENT = "textAlignment"
        const val KEY_MULTI_ROW_ALIGNMENT = "multiRowAlignment"
        const val KEY_BITMAP_PARCELABLE = "bitmapParcelable"
        const val KEY_BITMAP_BYTES = "bitmapBytes"
        const val KEY_LINE = "line"
        const val KEY_LINE_TYPE = "lineType"
        const val KEY_LINE_ANCHOR = "lineAnchor"
        const val KEY_POSITION = "position"
        const val KEY_POSITION_ANCHOR = "positionAnchor"
        const val KEY_TEXT_SIZE_TYPE = "textSizeType"
        const val KEY_TEXT_SIZE = "textSize"
        const val KEY_SIZE = "size"
        const val KEY_BITMAP_HEIGHT = "bitmapHeight"
        const val KEY_WINDOW_COLOR_SET = "windowColorSet"
        const val KEY_WINDOW_COLOR = "windowColor"
        const val KEY_VERTICAL_TYPE = "verticalType"
        const val KEY_SHEAR_DEGREES = "shearDegrees"
        const val KEY_Z_INDEX = "zIndex"
    }
}
