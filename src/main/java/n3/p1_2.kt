package n3

import androidx.compose.ui.platform.ViewCompositionStrategy

/** Renamed name of the compose UI library's ViewCompositionStrategy choices: x disposes with the view tree's lifecycle. */
object p1_2 {
    @JvmField
    val x: ViewCompositionStrategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
}
