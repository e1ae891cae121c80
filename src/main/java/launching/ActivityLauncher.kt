package launching

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

/** Starts screens from a context or a fragment. */
object ActivityLauncher {
    @JvmStatic
    fun start(context: Context, intent: Intent) {
        context.startActivity(intent)
    }

    /** The result comes back to the fragment's onActivityResult under requestCode. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun startForResult(fragment: Fragment, intent: Intent, requestCode: Int) {
        fragment.startActivityForResult(intent, requestCode)
    }
}
