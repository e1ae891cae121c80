package helpers

import android.content.Context
import android.content.Intent
import app.whatsnew.WhatsNewPage
import com.ixtalia.whatsnew.view.WhatsNewActivity

/** Builds the intent of the tutorial ("what's new") page the callers name. */
object PinHasher {

    @JvmStatic
    fun createIntent(context: Context, page: WhatsNewPage): Intent =
        Intent(context, WhatsNewActivity::class.java).putExtra(WhatsNewActivity.EXTRA_SCREEN_TYPE, page)
}
