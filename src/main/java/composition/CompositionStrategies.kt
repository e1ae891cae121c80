package composition

import androidx.compose.ui.platform.ViewCompositionStrategy

object CompositionStrategies {
    /** Disposes a ComposeView's composition when its view tree's lifecycle is destroyed. */
    @JvmField
    val onLifecycleDestroyed: ViewCompositionStrategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
}
