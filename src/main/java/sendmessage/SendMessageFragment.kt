package sendmessage

import android.os.Bundle
import app.peldador.ChatSendMessagePresenter
import args.getLong
import chat.ChatType
import forum.chat.ForumChatFragment
import mim.MimDataSourceFactory
import org.koin.java.KoinJavaComponent
import teamchat.TeamSendMessageView
import uk.co.lanridor.LanriDor
import uk.co.lanridor.usecase.cards.NotifyCardSharedToTeamUseCase
import uk.co.lanridor.usecase.mim.SendUploadFailedUseCase

/**
 * A team chat's send box (ConversationFragment's child): the group chat send box, sending as TEAM
 * through ChatSendMessagePresenter's team constructor, which shares a sent card with the team.
 */
class SendMessageFragment : ForumChatFragment() {
    override val chatType: ChatType
        get() = ChatType.TEAM

    private var teamView: TeamView? = null

    override val sendMessageView: SendMessageView?
        get() = teamView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The group chat's use cases, as ForumChatFragment built them, go to the team presenter.
        val group = (super.sendMessageView as SendMessageView).getPresenter()
        val application = requireActivity().application as LanriDor
        val session = application.sessionComponent.keepSessionUseCase
        val sendUploadFailedUseCase = SendUploadFailedUseCase(session, MimDataSourceFactory.create(session, application.mimRepositoryComponent))
        val view = TeamView()
        view.presenter = ChatSendMessagePresenter(getLong(context, "TEAM_ID", arguments) as Long, group.chatId!!, group.userId!!, view,
            group.sendMessageUseCase, group.sendReplyMessageUseCase, group.sendMessageWithCardUseCase, sendUploadFailedUseCase,
            KoinJavaComponent.get(NotifyCardSharedToTeamUseCase::class.java), group.schedulerProvider, group.draftStore,
            group.eventTracker, group.preferences, uploadFailedMessage, group.uploadFileTask, group.saveUploadFileUseCase,
            group.updateDraftMessageUseCase)
        teamView = view
    }

    /** The team chat's send-message view: it sends through the team presenter. */
    class TeamView : TeamSendMessageView() {
        lateinit var presenter: ChatSendMessagePresenter

        override fun getChatSettings(): Any? = presenter
    }
}
