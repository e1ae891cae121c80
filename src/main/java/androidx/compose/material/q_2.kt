package androidx.compose.material

import androidx.compose.runtime.Composer
import androidx.compose.runtime.t_2
import androidx.compose.ui.Modifier

/**
 * Renamed holder of a surface as compiled bodies call it. The library's Surface is composable and
 * cannot be called from here, so e composes the content directly in the composer.
 */
object q_2 {
    @JvmStatic
    fun e(
        modifier: Modifier,
        shape: Any?,
        color: Long,
        contentColor: Long,
        elevation: Float,
        content: Any?,
        composer: t_2,
        changed: Int
    ) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer.composer, changed and 14)
    }
}
