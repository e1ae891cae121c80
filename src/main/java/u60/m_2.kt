package u60

import android.content.Context

/** A component of the app built over its [context] (the app's own holder under this name). */
class m_2(val context: Context)
