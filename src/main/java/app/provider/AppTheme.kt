package app.provider

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

/**
 * The app's Compose theme around content. Callers pass their composer themselves (compiled form),
 * so the composable body is reached through its compiled signature.
 */
private val appThemeBody: @Composable (Boolean, Function2<Composer, Int, Any?>) -> Unit = { darkTheme, content ->
    MaterialTheme(colors = if (darkTheme) darkColors() else lightColors()) {
        content(currentComposer, 0)
    }
}

@Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
fun AppTheme(darkTheme: Boolean, content: Function2<Composer, Int, Any?>, composer: Composer, changed: Int) {
    // Through the runtime's lambda type: a cast to the function type fails Kotlin's arity check.
    (appThemeBody as androidx.compose.runtime.internal.ComposableLambda)
        .invoke(darkTheme, content, composer, 0)
}
