package compose

import androidx.compose.ui.platform.ViewCompositionStrategy

/** The composition strategies the screens give their ComposeViews. */
object ComposeViewStrategies {
    /** The composition is disposed when the view leaves its window. */
    val disposeOnDetached: ViewCompositionStrategy = ViewCompositionStrategy.DisposeOnDetachedFromWindow
}
