package app.provider

import androidx.compose.ui.platform.LocalContext

/** The composition locals the app reads: context, the Android context of the composition. */
object CompositionLocals {
    val context = LocalContext
}
