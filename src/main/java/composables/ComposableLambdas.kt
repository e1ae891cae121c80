package composables

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.t_2

/** Compose's remembered composable lambdas, for bodies written in compiled form over t_2. */
object ComposableLambdas {
    /**
     * The block (a two-argument function taking the renamed composer t_2 and the changed flags) as a
     * composable lambda remembered under key: Compose calls it with its Composer, the block gets it
     * as t_2.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun remember(key: Int, block: Any, composer: t_2): Any {
        val body = block as (Any?, Any?) -> Any?
        val bridge: (Composer, Int) -> Any? = { c, changed -> body(t_2(c), changed) }
        return composableLambda(composer.composer, key, true, bridge)
    }
}
