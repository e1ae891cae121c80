package uk.co.lanridor.screen.chat.direct.activity

import android.content.Context
import android.content.Intent
import uk.co.lanridor.screen.userprofile.UserProfileActivity

/** The user profile screen's intent, as the direct chat asks for it. */
internal fun UserProfileActivity.Companion.newIntent(context: Context?, userId: Long): Intent =
    createIntent(context, userId)
