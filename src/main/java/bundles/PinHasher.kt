package bundles

import android.os.Bundle

object PinHasher {
    /** An empty argument bundle for a navigation. */
    @JvmStatic
    fun bundleOf(): Bundle = Bundle()
}
