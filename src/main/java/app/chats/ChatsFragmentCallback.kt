/*
 * Turns events from the chats screen into view model calls and screen launches. One class serves
 * three listener interfaces. Retry, status changes and the unavailable duration behave the same in
 * every instance. onItemClick switches on the kind given at construction, so one class can handle
 * several list item types, casting the item to the model that kind expects. The class keeps only
 * the fragment and kind; all shared state is read from the fragment and its view model.
 */
package app.chats

import android.content.Intent
import b30.StatusChangeListener
import app.whatsnew.WhatsNewPage
import app.ui.base.ItemClickListener
import com.ixtalia.domain.common.BaseModel
import com.ixtalia.preferences.Preferences
import app.options.TutorialScreen
import app.util4.SearchLauncher
import app.dispatch5.NumberArrays
import app.cache.logDebug
import app.chat.ui.AppNavigation
import uk.co.lanridor.data.model.ui.Availability
import uk.co.lanridor.data.model.ui.chat.inbox.AdviceConversationModel
import uk.co.lanridor.data.model.ui.chat.inbox.DirectConversationModel
import uk.co.lanridor.data.model.ui.chat.inbox.TeamConversationModel
import uk.co.lanridor.data.model.ui.common.chat.grouped.AdviceHistoryModel
import uk.co.lanridor.data.model.ui.common.chat.grouped.GroupedChatsTitleModel
import uk.co.lanridor.data.model.ui.common.chat.grouped.GroupedChatsType
import uk.co.lanridor.screen.ixnevio.list.activity.ArchivedAdvicesListActivity
import uk.co.lanridor.screen.chat.team.activity.ChatTeamActivity
import uk.co.lanridor.screen.editchat.team.view.EditTeamActivity
import w20.ConfirmCallback
import yi.WhatsNewIntents

/** Chats screen callbacks; [kind] selects which item click action this instance performs. */
class ChatsFragmentCallback(
    private val fragment: ChatsListFragment,
    private val kind: Int
) : ConfirmCallback, ItemClickListener, StatusChangeListener {
    override fun onRetryClicked() {
        // Retry only asks the view model to load conversations again; nothing on screen is reset
        // here.
        fragment.viewModel.loadConversations()
    }

    override fun onUserStatusChanged(userBackendId: Long, availability: Availability) {
        val viewModel = fragment.viewModel
        // The signed-in user is matched by comparing backend ids with the one stored in
        // preferences; a match updates availability and returns early.
        if (userBackendId == viewModel.preferences.getUserBackendId()) {
            // The field is set before setAvailability so that the toggle in
            // ChatsFragmentClickListener, which reads currentAvailability, flips from the new
            // value.
            viewModel.currentAvailability = availability
            viewModel.setAvailability(availability)
            return
        }
        if (!viewModel.groupedConversations.isEmpty()) {
            val unreadConversations = viewModel.groupedConversations.getUnreadConversations()
            for (i in 0 until unreadConversations.size) {
                val model = unreadConversations[0]
                if (model is DirectConversationModel) {
                    model.getParticipantBackendId()
                }
            }
            val directConversations = viewModel.groupedConversations.getDirectConversations()
            for (i in 0 until directConversations.size) {
                (directConversations[0] as DirectConversationModel).getParticipantBackendId()
            }
        }
    }

    /**
     * Each kind casts the item to its own model without a check, so a wrong type throws. A null
     * item also throws for every kind except 5, which checks for null.
     */
    override fun onItemClick(item: BaseModel?) {
        when (kind) {
            1 -> {
                // The cast only checks the type; no data from the item is put into the intent.
                item as AdviceHistoryModel
                AppNavigation.startActivity(
                    fragment.requireContext(),
                    Intent(fragment.requireContext(), ArchivedAdvicesListActivity::class.java)
                )
            }

            // Kinds 2 and 3 both open a team chat from a TeamConversationModel. Kind 2 goes
            // through the fragment's feature, while kind 3 builds the ChatTeamActivity intent
            // itself on the navigator's context.
            2 -> {
                item as TeamConversationModel
                val feature = fragment.feature
                val teamId = item.getTeamId()
                // Member ids are turned into a primitive long array for the navigation call, and
                // the team id is widened with toLong.
                val conversationMembers = NumberArrays.toLongArray(item.getUserIds())

                feature.openTeamChat(item.getMimConversationId(), teamId.toLong(), item.getTitle(), conversationMembers)
            }

            3 -> {
                item as TeamConversationModel
                val teamChatNavigator = fragment.teamChatNavigator
                val teamId = item.getTeamId()
                val conversationMembers = NumberArrays.toLongArray(item.getUserIds())
                val context = teamChatNavigator.context
                context.startActivity(
                    ChatTeamActivity.createIntent(
                        context,
                        teamId.toLong(),
                        item.getMimConversationId(),
                        item.getTitle(),
                        conversationMembers
                    )
                )
            }

            4 -> {
                item as GroupedChatsTitleModel
                // component1() is the title model's first property, compared below against
                // GroupedChatsType values.
                val type = item.component1()
                logDebug(ChatsListFragment.TAG, "createViewHolder: GroupedChatsSectionTitleViewHolder clicked. Type: $type")
                val analytics = fragment.viewModel.analytics
                // Analytics is logged only for TEAM, DIRECT and ADVICE, and before any tutorial or
                // navigation; FORUM and UNREAD log nothing.
                when (type) {
                    GroupedChatsType.TEAM -> analytics.logButtonTapped("chats_team_messages_button", "Team Messages Button in Chats")
                    GroupedChatsType.DIRECT -> analytics.logButtonTapped("chats_direct_messages_button", "Direct Messages Button in Chats")
                    GroupedChatsType.ADVICE -> analytics.logButtonTapped("chats_ask_advice_button", "Ask Advice Button in Chats")
                    else -> {}
                }
                // Each section first shows its tutorial if it has not been seen yet
                when (type) {
                    // A click on the UNREAD title throws and crashes instead of navigating, so
                    // that section must stay unclickable.
                    GroupedChatsType.UNREAD -> {
                        throw IllegalStateException("UNREAD MESSAGES section title shouldn't be clickable")
                    }

                    GroupedChatsType.TEAM -> {
                        // The tutorial is offered during onboarding, or whenever the user has not
                        // disabled tutorials, and only if it has not been seen. For example, with
                        // tutorialsDisabled true and no onboarding, a click goes straight to
                        // EditTeamActivity even if the tutorial was never seen.
                        if (Preferences.isOnboarding() || !fragment.userSettings.tutorialsDisabled) {
                            if (!Preferences.isTutorialSeen(TutorialScreen.TEAM)) {
                                // Because of the return, this click shows only the what's-new
                                // page. The section's own action runs on a later click, once
                                // isTutorialSeen reports the tutorial as seen.
                                fragment.dismissTutorial(TutorialScreen.TEAM)
                                // All four sections use the same request code 502, so the result
                                // alone does not tell which section's page was closed.
                                fragment.startActivityForResult(
                                    WhatsNewIntents.newIntent(fragment.requireContext(), WhatsNewPage.TEAMS),
                                    502
                                )
                                return
                            }
                        }
                        val editTeamNavigator = fragment.editTeamNavigator
                        val context = editTeamNavigator.context
                        val intent = Intent(context, EditTeamActivity::class.java)
                        intent.putExtra("TEAM_ID", -1L)
                        AppNavigation.startActivity(context, intent)
                    }

                    GroupedChatsType.FORUM -> {
                        if (Preferences.isOnboarding() || !fragment.userSettings.tutorialsDisabled) {
                            if (!Preferences.isTutorialSeen(TutorialScreen.FORUM)) {
                                fragment.dismissTutorial(TutorialScreen.FORUM)
                                fragment.startActivityForResult(
                                    WhatsNewIntents.newIntent(fragment.requireContext(), WhatsNewPage.FORUMS),
                                    502
                                )
                                return
                            }
                        }
                        // The three search launches for FORUM, DIRECT and ADVICE differ only in
                        // how many boolean flags they pass and which flag is true.
                        SearchLauncher.start(fragment.requireActivity(), false, false, false, true, false)
                    }

                    GroupedChatsType.DIRECT -> {
                        if (Preferences.isOnboarding() || !fragment.userSettings.tutorialsDisabled) {
                            if (!Preferences.isTutorialSeen(TutorialScreen.DIRECT)) {
                                fragment.dismissTutorial(TutorialScreen.DIRECT)
                                fragment.startActivityForResult(
                                    WhatsNewIntents.newIntent(fragment.requireContext(), WhatsNewPage.DIRECT_MESSAGES),
                                    502
                                )
                                return
                            }
                        }
                        SearchLauncher.start(fragment.requireActivity(), false, true, false)
                    }

                    GroupedChatsType.ADVICE -> {
                        if (Preferences.isOnboarding() || !fragment.userSettings.tutorialsDisabled) {
                            if (!Preferences.isTutorialSeen(TutorialScreen.ADVICE)) {
                                fragment.dismissTutorial(TutorialScreen.ADVICE)
                                fragment.startActivityForResult(
                                    WhatsNewIntents.newIntent(fragment.requireContext(), WhatsNewPage.ASK_ADVICE),
                                    502
                                )
                                return
                            }
                        }
                        SearchLauncher.start(fragment.requireActivity(), false, false, true, false)
                    }
                }
            }

            // Kind 5 is the only branch that accepts a null item; a null is ignored without
            // opening anything.
            5 -> {
                val model = item as DirectConversationModel?
                if (model != null) {
                    val chatNavigator = fragment.chatNavigator
                    chatNavigator.openChatFromModel(model)
                }
            }

            else -> {
                // Every kind outside 1 to 5, including 0 and 6 or above, treats the item as an
                // advice conversation.
                item as AdviceConversationModel
                val navigation = fragment.navigation
                val intentCreateTelneRix = navigation.createTelneRixIntent(
                    item.getId(),
                    item.getMimConversationId(),
                    item.getPublicTeamId().toLong(),
                    item.getRequestorId(),
                    item.getRequestorName(),
                    item.getTitle()
                )

                // Launched through the fragment with request code 1625, so the result comes back
                // to the fragment.
                AppNavigation.startFragmentForResult(fragment, intentCreateTelneRix, 1625)
            }
        }
    }

    /**
     * MuteNotificationsDialog calls this with the chosen duration, because ChatsFragmentObserver
     * sets this class as its durationListener. The kind is not read here.
     */
    override fun setUnavailableDuration(durationInHours: Float) {
        fragment.viewModel.changeAvailability(Availability.UNAVAILABLE)
        val viewModel = fragment.viewModel
        // The label is picked by exact float equality, so only 1.0f, 48.0f and 9999.0f get named
        // labels. For example, 24.0f or 1.5f is logged as Custom.
        val message = when (durationInHours) {
            1.0f -> "Status changed to Unavailable for 1 Hour in Chats"
            48.0f -> "Status changed to Unavailable for 48 Hours in Chats"
            9999.0f -> "Status changed to Unavailable Indefinitely in Chats"
            else -> "Status changed to Unavailable Custom in Chats"
        }

        viewModel.analytics.logChatStatusChanged(message, "UNAVAILABLE", durationInHours)
        // The view model receives the duration widened to Double, with the same value that was
        // logged.
        viewModel.updateUserStatus(durationInHours.toDouble())
    }
}
