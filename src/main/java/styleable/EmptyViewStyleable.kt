package styleable

import uk.co.lanridor.R

/** EmptyView's XML attributes: 0 image, 1 subtitle, 2 title (R.styleable.EmptyView). */
object EmptyViewStyleable {
    @JvmField
    val attrs: IntArray = R.styleable.EmptyView
}
