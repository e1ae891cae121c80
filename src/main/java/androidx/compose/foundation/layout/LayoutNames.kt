package androidx.compose.foundation.layout

import androidx.compose.ui.unit.dp

/** Renamed name of Compose's vertical arrangement. */
typealias i_2 = Arrangement.Vertical

/** Renamed holder of the arrangements (b = Top). */
object j {
    @JvmField
    val b: i_2 = Arrangement.Top
}

/** Renamed padding values, in dp. */
class v0_2(start: Float, top: Float, end: Float, bottom: Float) :
    PaddingValues by PaddingValues(start.dp, top.dp, end.dp, bottom.dp)
