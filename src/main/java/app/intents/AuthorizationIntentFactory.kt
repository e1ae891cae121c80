package app.intents

import android.content.Context
import android.content.Intent
import uk.co.lanridor.screen.authorizationcode.AuthorizationCodeActivity

/** The intent that opens the authorization code screen. */
object AuthorizationIntentFactory {
    @JvmStatic
    fun create(context: Context, isUserTokenCreated: Boolean): Intent =
        AuthorizationCodeActivity.createIntent(context, isUserTokenCreated)
}
