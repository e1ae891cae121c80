package prefetch

import androidx.compose.runtime.t0_2
import app.density.ConstraintValue
import app.di3.MultiLambda
import lazyscope.ItemScope

/**
 * A prefetch request of a lazy list item: the item at index, composed in composition with content,
 * measured with constraints; run when the list has time.
 */
open class PrefetchRunnable(
    @JvmField val composition: t0_2?,
    @JvmField val index: Int,
    @JvmField val itemScope: ItemScope?,
    @JvmField val content: MultiLambda?
) : Runnable, PrefetchHandle {
    @JvmField
    var constraints: ConstraintValue? = null

    override fun run() {
        content?.invoke(this)
    }
}
