package theme

import androidx.compose.runtime.staticCompositionLocalOf

/** The theme's colours (ARGB). */
class ThemeConfig(val primary: Long, val secondary: Long, val background: Long, val surface: Long)

/** The colours a list draws with, from the theme. */
class ThemeColors(val primary: Long, val secondary: Long, val background: Long, val surface: Long)

object LocalTheme {
    /** The theme of the composition, or null outside one. */
    @JvmField
    val current = staticCompositionLocalOf<ThemeConfig?> { null }
}
