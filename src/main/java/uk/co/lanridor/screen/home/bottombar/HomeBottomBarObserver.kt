/*
 * Carries a conversation opened from a push notification through up to two chained loads, and the
 * index fixed at construction decides which step an instance handles. The index 0 instance
 * receives the ConversationInfo loaded in HomeBottomBarPresenter.handleIntent. It then starts
 * either a group chat load or a user load, each watched by a new instance of this class with index
 * 1 or 2, and those instances do the final navigation. Each follow-up observer is added to the
 * presenter's disposables, so the presenter's dispose or onComplete2 cancels the rest of the
 * chain. The progress bar shown before the first load stays up after the index 0 success and is
 * hidden only by an index 1 or 2 success or by any failure.
 */
package uk.co.lanridor.screen.home.bottombar

import android.content.Context
import applog.AppLogger
import com.ixtalia.domain.common.PagerConversationDM
import scope.DefaultScopeProvider as FeatureSettings
import conversation.ConversationInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import uk.co.lanridor.R
import uk.co.lanridor.common.error.ErrorHelper
import uk.co.lanridor.data.model.ui.TeamModel
import uk.co.lanridor.data.model.ui.UserModel
import uk.co.lanridor.data.model.ui.GroupChatType
import uk.co.lanridor.data.model.ui.chat.advice.AdviceModel
import uk.co.lanridor.data.model.ui.teams.GroupChatModel
import uk.co.lanridor.screen.chat.pager.activity.ChatPagerActivity
import uk.co.lanridor.usecase.chatroom.LoadGroupChatParams

/**
 * Observes the requests made to open a conversation from a push notification:
 * index 0 loads the conversation info, 1 opens a group conversation, any other index a private one.
 */
class HomeBottomBarObserver(
    @JvmField val presenter: HomeBottomBarPresenter,
    val index: Int) : DisposableSingleObserver<Any>() {

    /**
     * The cast in each branch must match the index. Index 0 expects a ConversationInfo, 1 a
     * GroupChatModel and any other index a UserModel, and a mismatch throws ClassCastException.
     */
    override fun onSuccess(t: Any) {
        when (index) {
            0 -> {
                val conversationInfo = t as ConversationInfo
                val disposables = presenter.disposables
                val logger = AppLogger.tree
                logger.tag("HomeBottomBarPresenter")
                logger.log(4, null, "loadConversation: onSuccess")

                // The conversation id becomes the key for the next load. It is passed as is for a
                // group chat, or parsed as the user's numeric id for a private one.
                val mimId = conversationInfo.conversationId
                if (conversationInfo.isGroupConversation) {
                    val groupChat = presenter.loadGroupChat.run(LoadGroupChatParams(mimId,
                        LoadGroupChatParams.EmbedDataType.DEFAULT))
                    // The follow-up observer is added to the presenter's disposables after
                    // subscribing, so clearing them cancels the pending group chat load.
                    val observer = HomeBottomBarObserver(presenter, 1)
                    groupChat
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer)
                    disposables.add(observer)
                } else {
                    // A private conversation needs a numeric conversation id, since parseLong
                    // throws NumberFormatException for any other string.
                    val user = presenter.loadUser.run(java.lang.Long.parseLong(mimId))
                    val observer = HomeBottomBarObserver(presenter, 2)
                    user
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(observer)
                    disposables.add(observer)
                }
            }
            1 -> {
                val groupChat = t as GroupChatModel
                val logger = AppLogger.tree
                logger.tag("HomeBottomBarPresenter")
                logger.log(4, null, "openGroupConversation: onSuccess")
                // The progress bar is hidden before dispatching on the type, so every branch
                // below, including the snackbar ones, runs with it gone.
                presenter.hideProgress()
                val view = presenter.view
                when (groupChat.type) {
                    GroupChatType.TEAM -> {
                        val teamModel = groupChat.model as TeamModel
                        (view as HomeBottomBarActivity.HomeView).showTeam(teamModel)
                    }
                    GroupChatType.ADVICE_CONVERSATION -> {
                        // Advice conversations redirect only when the remote configuration enables
                        // public teams. In that case the advice's public team is loaded, and
                        // TeamRedirectObserver receives this observer together with the advice.
                        if (presenter.settingsHolder.getRemoteConfiguration().publicTeamsEnabled) {
                            val advice = groupChat.model as AdviceModel
                            val team = presenter.loadTeam.run(advice.publicTeamId)
                            val observer = TeamRedirectObserver(this, advice)
                            team
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(observer)
                            presenter.disposables.add(observer)
                        } else {
                            val homeView = view as HomeBottomBarActivity.HomeView
                            ErrorHelper.showSnackbar("HomeBottomBarActivity", homeView.coordinatorViewPagerContainer,
                                homeView.activity.getString(R.string.error_feature_temporarily_unavailable))
                        }
                    }
                    GroupChatType.PAGER_CONVERSATION -> {
                        val pagerConversation = groupChat.model as PagerConversationDM
                        val homeView = view as HomeBottomBarActivity.HomeView
                        val message = "goToPagerConversation: " + pagerConversation.uuid
                        logger.tag("HomeBottomBarActivity")
                        logger.log(4, null, message)
                        // The pager chat gets exactly two member ids: the requestor and the first
                        // on-call user. onCallUsers must therefore hold at least one entry, or the
                        // indexing throws.
                        val memberIds = ArrayList<Long>()
                        memberIds.add(pagerConversation.requestor.id)
                        memberIds.add(pagerConversation.onCallUsers[0].id)
                        val navigator = homeView.navigator
                        val pagerUUID = pagerConversation.pagerUUID
                        val mimConversationId = pagerConversation.mimId
                        val pagerConversationUUID = pagerConversation.uuid
                        val title = pagerConversation.subject
                        val ids = memberIds.toLongArray()
                        // Replying is allowed only while the requestor has not archived the
                        // conversation. For example, hasRequestorArchived true gives canReply
                        // false.
                        val canReply = !pagerConversation.hasRequestorArchived
                        val context: Context = navigator.activity
                        context.startActivity(ChatPagerActivity.newIntent(context, pagerUUID, mimConversationId,
                            pagerConversationUUID, title, ids, canReply))
                    }
                    // UNKNOWN and any type not listed here show the same unsupported-conversation
                    // snackbar.
                    GroupChatType.UNKNOWN -> {
                        val homeView = view as HomeBottomBarActivity.HomeView
                        ErrorHelper.showSnackbar("HomeBottomBarActivity", homeView.coordinatorViewPagerContainer,
                            homeView.activity.getString(R.string.error_unable_to_open_unsupported_conversation))
                    }
                    else -> {
                        val homeView = view as HomeBottomBarActivity.HomeView
                        ErrorHelper.showSnackbar("HomeBottomBarActivity", homeView.coordinatorViewPagerContainer,
                            homeView.activity.getString(R.string.error_unable_to_open_unsupported_conversation))
                    }
                }
            }
            else -> {
                val userModel = t as UserModel
                val logger = AppLogger.tree
                logger.tag("HomeBottomBarPresenter")
                logger.log(4, null, "openPrivateConversation: onSuccess")
                presenter.hideProgress()
                val view = presenter.view
                // featureSettings must be a DefaultScopeProvider, or the cast throws. Its
                // nameFormat, together with the presenter's string provider, decides how the
                // user's display name is built for the conversation title.
                val featureSettings = presenter.featureSettings as FeatureSettings
                val title = userModel.displayName(featureSettings.nameFormat, presenter.stringProvider)
                val identity = userModel.identity
                val homeView = view as HomeBottomBarActivity.HomeView
                val message = "goToNewConversation: $identity"
                logger.tag("HomeBottomBarActivity")
                logger.log(4, null, message)
                // The conversation is opened by the user's identity, not by the numeric id that
                // was used to load the user.
                homeView.conversationNavigator.openNewConversation(identity, title)
            }
        }
    }

    /**
     * Every failure hides the progress bar shown before the chain started, so a failed step leaves
     * no spinner behind.
     */
    override fun onError(e: Throwable) {
        when (index) {
            0 -> {
                val logger = AppLogger.tree
                logger.tag("HomeBottomBarPresenter")
                logger.log(6, e, "loadConversation: onError: ")
                presenter.hideProgress()
                with(presenter.view as HomeBottomBarActivity.HomeView) {
                    ErrorHelper.showErrorSnackbar("HomeBottomBarActivity", coordinatorViewPagerContainer, activity, e)
                }
            }
            1 -> {
                val logger = AppLogger.tree
                logger.tag("HomeBottomBarPresenter")
                logger.log(6, e, "openGroupConversation: onError: ")
                presenter.hideProgress()
                with(presenter.view as HomeBottomBarActivity.HomeView) {
                    // Group chat failures show a fixed redirect message instead of the throwable's
                    // own text, unlike the other two indexes.
                    ErrorHelper.showSnackbar("HomeBottomBarActivity", coordinatorViewPagerContainer,
                        activity.getString(R.string.error_unable_to_redirect_to_assigned_team))
                }
            }
            else -> {
                val logger = AppLogger.tree
                logger.tag("HomeBottomBarPresenter")
                logger.log(6, e, "openPrivateConversation: onError: ")
                presenter.hideProgress()
                with(presenter.view as HomeBottomBarActivity.HomeView) {
                    ErrorHelper.showErrorSnackbar("HomeBottomBarActivity", coordinatorViewPagerContainer, activity, e)
                }
            }
        }
    }
}
