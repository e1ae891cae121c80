package functions

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import uk.co.lanridor.data.source.branch.BranchComponent

/** Builds a component lazily; [kind] 2 takes the owner's BranchComponent from Koin, with the parameters the function gives. */
@Suppress("UNCHECKED_CAST")
class LazyComponentFunction<T>(val kind: Int, private val owner: ComponentCallbacks, private val parameters: () -> Any?) : () -> T {
    override fun invoke(): T = when (kind) {
        2 -> owner.getKoin().get<BranchComponent>(null) { parameters() as ParametersHolder }
        else -> throw IllegalArgumentException("kind $kind")
    } as T
}
