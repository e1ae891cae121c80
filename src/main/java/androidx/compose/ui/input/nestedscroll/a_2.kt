package androidx.compose.ui.input.nestedscroll

import androidx.compose.ui.Modifier

/** Renamed holder of Modifier.nestedScroll. */
object a_2 {
    @JvmStatic
    fun a(modifier: Modifier, connection: NestedScrollConnection): Modifier = modifier.nestedScroll(connection)
}
