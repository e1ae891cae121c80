package app.compose.content

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.platform.ComposeView
import app.viewmodel.ViewModelFactory
import providers.Provider2

/** A view model factory over a component's provider (the search screens' provider groups). */
internal fun ViewModelFactory(provider: Any?): ViewModelFactory = ViewModelFactory(provider as Provider2)

/** Sets composable content built as a composable lambda instance. */
@Suppress("UNCHECKED_CAST")
internal fun ComposeView.setContent(content: ComposableLambda) {
    setContent(content as @Composable () -> Unit)
}
