package uk.co.lanridor.screen.editchat.forum.view

import app.settings.ScopeProvider
import app.settings.SearchSettings

/** The settings of the user list rows, as the edit forum screen reads them. */
val ScopeProvider.settings: SearchSettings
    get() = searchSettings

/** Whether a member row localizes the role and organisation names (the user list rows' flag). */
val SearchSettings.userAvatarRadius: Boolean
    get() = statusEnabled
