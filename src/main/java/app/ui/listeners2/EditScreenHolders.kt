package app.ui.listeners2

import androidctx.AppContextProvider
import uk.co.lanridor.screen.editchat.forum.view.EditForumActivity
import uk.co.lanridor.screen.editchat.team.view.EditTeamActivity

/** The edit team screen as the context its member rows open profiles from. */
val EditTeamActivity.teamT: Lazy<AppContextProvider>
    get() = lazyOf(AppContextProvider(this))

/** The edit forum screen as the context its member rows open profiles from. */
val EditForumActivity.navigator: Lazy<AppContextProvider>
    get() = lazyOf(AppContextProvider(this))
