package composition

import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.t_2

object ComposableLambdas {
    /** The block as a composable lambda remembered under key (Compose's composableLambda). */
    @JvmStatic
    fun composableLambda(key: Int, block: Any, composer: t_2): Any =
        composableLambda(composer.composer, key, true, block)
}
