package yi

import android.content.Context
import android.content.Intent
import app.whatsnew.WhatsNewPage
import com.ixtalia.whatsnew.view.WhatsNewActivity

object WhatsNewIntents {
    /** Opens the feature tutorial of the page; the page comes back as the result. */
    @JvmStatic
    fun newIntent(context: Context, page: WhatsNewPage): Intent =
        Intent(context, WhatsNewActivity::class.java).putExtra(WhatsNewActivity.EXTRA_SCREEN_TYPE, page)
}
