package ra

import android.content.Context

/** A component of the app built over its [context] (the app's own holder under this name). */
class b_2(val context: Context)
