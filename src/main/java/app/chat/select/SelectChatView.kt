/*
 * Builds the select-chat screen. It creates the item list and adapter, assembles the search and
 * status use cases from the application's components, creates the SelectChatPresenter, and sets up
 * the toolbar and RecyclerView. items is the list the adapter renders and that SelectChatListener
 * scans by index. All listeners reach the presenter through getPresenter(), so none of them may be
 * called before init assigns it.
 */
package app.chat.select

import app.ui.base.ItemAdapter
import ixnevio.AdviceUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import binder.ConversationItemBinder
import com.ixtalia.domain.common.BaseModel
import com.ixtalia.preferences.Preferences
import app.search.ConversationSearchState
import uk.co.lanridor.LanriDor
import uk.co.lanridor.R
import uk.co.lanridor.common.error.ErrorHelper
import uk.co.lanridor.screen.select.chat.SelectChatActivity
import uk.co.lanridor.usecase.mim.LoadConversationsUseCase
import uk.co.lanridor.usecase.search.grouped.PrepareGroupedSearchConversationListUseCase
import uk.co.lanridor.usecase.teams.LoadTeamsAndAdviceChatsUseCase
import uk.co.lanridor.usecase.users.GetUsersStatusesUseCase
import uk.co.lanridor.usecase.users.LoadUsersFromUsersHospitalUseCase

class SelectChatView(val activity: SelectChatActivity) {

    val items = ArrayList<BaseModel>()
    /**
     * Type 3 falls into the direct-chat branch of SelectChatItemListener, type 2 handles team
     * chats and type 1 handles the directory footer. The listeners are created before presenter is
     * assigned.
     */
    val adapter = ItemAdapter(ConversationItemBinder(SelectChatItemListener(this, 3),
                                                SelectChatItemListener(this, 2),
                                                SelectChatItemListener(this, 1),
                                                SelectChatListener(activity), 19), items)
    private lateinit var presenter: SelectChatPresenter
    val errorHelper : ErrorHelper
    init {
        val app = activity.application as LanriDor
        val backendRepositoryComponent   = app.backendRepositoryComponent
        val mimRepositoryComponent       = app.mimRepositoryComponent
        app.preferencesComponent
        val sessionComponent             = app.sessionComponent
        val conversationsSession = sessionComponent.keepSessionUseCase
        val loadConversationsUseCase = LoadConversationsUseCase(
                conversationsSession,
                AdviceUtils.getMimRepository(conversationsSession, mimRepositoryComponent))
        // These !! assertions throw if the session use case or the teams source is null.
        val teamsSession = sessionComponent.keepSessionUseCase!!
        val teams = backendRepositoryComponent.teams()!!
        val prepareSearchUseCase = PrepareGroupedSearchConversationListUseCase(
                loadConversationsUseCase,
                LoadTeamsAndAdviceChatsUseCase(teamsSession, teams))
        val usersSession = sessionComponent.keepSessionUseCase
        val loadUsersUseCase = LoadUsersFromUsersHospitalUseCase(
                usersSession,
                AdviceUtils.getUsers(usersSession, backendRepositoryComponent))
        val preferences = Preferences
        val searchState = ConversationSearchState(prepareSearchUseCase, loadUsersUseCase, preferences)
        val statusesSession = sessionComponent.keepSessionUseCase
        val usersStatusesUseCase = GetUsersStatusesUseCase(
                statusesSession,
                AdviceUtils.getUsers(statusesSession, backendRepositoryComponent))

        // presenter must be assigned before anything calls getPresenter(); an earlier call throws
        // UninitializedPropertyAccessException.
        presenter = SelectChatPresenter(this, searchState, usersStatusesUseCase, preferences)
        // The type 0 listener is the retry callback; its onRefresh reloads the models and re-runs
        // any active search.
        errorHelper  = ErrorHelper(activity, activity.viewBinding.first, SelectChatItemListener(this, 0))

        activity.apply {
            setToolbar(viewBinding.fourth.toolbarView)
            setTitleResource(R.string.select_chat_title)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                show()
            }
            viewBinding.third.apply {
                adapter = this@SelectChatView.adapter
                layoutManager = LinearLayoutManager(context)
                // A null item animator means notifyItemChanged for presence updates redraws the
                // row without a change animation.
                itemAnimator = null
            }

        }
    }

    fun getPresenter(): SelectChatPresenter {
        return presenter
    }

    /**
     * Hides the progress bar that the search callback shows when a query changes.
     */
    fun hideProgress() {
        activity.viewBinding.second.progressBar.visibility = View.GONE
    }

}
