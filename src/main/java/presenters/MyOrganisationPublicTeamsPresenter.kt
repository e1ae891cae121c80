package presenters

import app.chat.ListLoadingPresenter
import app.chat.ui.ChatLoadCallback
import app.chat.ui.SimpleCompletionListener
import uk.co.lanridor.usecase.common.ListLoadingUseCase

/**
 * Loads, page by page, the public teams of the session user's organisation into the directory
 * list. When the list screen pauses, the running load is dropped.
 */
class MyOrganisationPublicTeamsPresenter(
    view: ChatLoadCallback,
    loadingUseCase: ListLoadingUseCase<*>,
) : ListLoadingPresenter(view, loadingUseCase), SimpleCompletionListener {

    override fun onComplete2() {
        onDetach()
    }
}
