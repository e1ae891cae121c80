package i

import android.content.Context

/** Renamed name of the appcompat delegate, as far as it is read here: X is the context it works in. */
open class y_2(@JvmField val X: Context)
