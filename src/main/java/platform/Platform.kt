package platform

import android.view.View
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView

/** Compose's focus manager. */
typealias FocusManager = androidx.compose.ui.focus.FocusManager

object CompositionLocals {
    @JvmField
    val localFocusManager = LocalFocusManager

    @JvmField
    val localDensity = LocalDensity
}

object ViewLocals {
    @JvmField
    val localView = LocalView
}

/** The nested scrolling of a composition inside the view; the view itself takes no part. */
class ViewNestedScrollConnection(val view: View) : NestedScrollConnection
