package app.forum.edit

import app.saver.UseCaseExecutor
import uk.co.lanridor.screen.editchat.forum.view.EditForumActivity

/** A forum member, by user id. */
typealias ContactModel = Long

/** The request the executor runs next. */
internal var UseCaseExecutor.parameters: Any?
    get() = request
    set(value) {
        request = value
    }

/** The forum screen's view model. */
internal val EditForumActivity.editForumViewModel: EditTeamViewModel
    get() = viewModel.value

/** The forum screen's user preferences, made on first use. */
internal val EditForumActivity.preferencesLazy
    get() = preferences
