package whatsnewintent

import android.content.Context
import android.content.Intent
import app.whatsnew.WhatsNewPage
import com.ixtalia.whatsnew.view.WhatsNewActivity

/** Builds the intent of a tutorial ("what's new") page. */
object WhatsNewIntents {

    @JvmStatic
    fun create(context: Context, page: WhatsNewPage): Intent =
        Intent(context, WhatsNewActivity::class.java).putExtra(WhatsNewActivity.EXTRA_SCREEN_TYPE, page)
}
