/*
 * Routes taps on select-chat list items, and the error-retry action, to the SelectChatPresenter
 * held by SelectChatView. The constructor's type is fixed for each instance. Type 1 opens the
 * directory picker for a result. Type 2 and every other value pass the tapped conversation to
 * onModelSelected. onRefresh reloads the list and re-runs any active search.
 */
package app.chat.select

import app.ui.base.ItemClickListener
import android.content.Intent
import callback.ConfirmCallback
import com.ixtalia.domain.common.BaseModel
import app.chat.ui.AppNavigation
import uk.co.lanridor.R
import uk.co.lanridor.data.model.ui.chat.inbox.DirectConversationModel
import uk.co.lanridor.data.model.ui.chat.inbox.TeamConversationModel
import uk.co.lanridor.data.model.ui.common.list.footer.SearchInDirectoryModel
import uk.co.lanridor.screen.directory.SelectUserFromDirectoryActivity

// type picks the handled item: 1 directory search, 2 team chat, any other a direct chat
class SelectChatItemListener(private val view: SelectChatView, private val type: Int) : ConfirmCallback, ItemClickListener {

    override fun onItemClick(model: BaseModel?) {
        when (type) {
            1 -> {
                // This is a nullable cast, so null passes and any other model type throws
                // ClassCastException; the model is not read after this.
                model as SearchInDirectoryModel?
                val presenter = view.getPresenter()
                val presenterView = presenter.view
                val userBackendId = presenter.preferences.userBackendId
                val query = presenter.repository.query
                val activity = presenterView.activity
                // The signed-in user's backend id goes to the picker as EXTRA_INACTIVE_USER_ID.
                val inactiveUserId: Long? = userBackendId.toLong()
                val tab = SelectUserFromDirectoryActivity.Tab.MY_ORGANISATION
                val intent = Intent(activity, SelectUserFromDirectoryActivity::class.java)
                intent.putExtra("EXTRA_TAB_POSITION", tab.ordinal)
                intent.putExtra("EXTRA_TITLE", R.string.directory_title)
                intent.putExtra("EXTRA_INACTIVE_USER_ID", inactiveUserId)
                // The search text typed on this screen is carried over to the directory screen.
                intent.putExtra("EXTRA_SEARCH_QUERY", query)
                AppNavigation.startForResult(activity, intent, 1013)
            }
            2 -> {
                // This is a non-null cast, so a null or differently typed model throws here; the
                // binder must give this instance only team conversations.
                model as TeamConversationModel
                view.getPresenter().onModelSelected(model)
            }
            else -> {
                model as DirectConversationModel
                view.getPresenter().onModelSelected(model)
            }
        }
    }

    override fun onRefresh() {
        with(view.getPresenter()) {
            loadModels()
            // The search is re-run on top of the reload only when a query is set.
            if (repository.hasQuery()) {
                debounceSearch()
            }
        }
    }
}
