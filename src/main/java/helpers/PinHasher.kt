package helpers

import android.content.Context
import android.content.Intent
import app.whatsnew.WhatsNewPage
import whatsnewintent.WhatsNewIntents

/** The tutorial ("what's new") page intent under the name the chats search bar uses. */
object PinHasher {

    @JvmStatic
    fun createIntent(context: Context, page: WhatsNewPage): Intent = WhatsNewIntents.create(context, page)
}
