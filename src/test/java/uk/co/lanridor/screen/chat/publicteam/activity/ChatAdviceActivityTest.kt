package uk.co.lanridor.screen.chat.publicteam.activity

import advicenav.AdviceNavigator
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.connection2.ChatServer
import chat.advice.ChatAdviceFragment
import com.ixtalia.StubBackendSession
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.jivesoftware.smack.filter.StanzaTypeFilter
import org.jivesoftware.smack.packet.Message
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.backend.StubBackend
import uk.co.lanridor.R
import uk.co.lanridor.SignedInApp
import uk.co.lanridor.data.model.ui.MessageModel
import uk.co.lanridor.data.model.ui.chat.advice.ChatAdviceAction
import uk.co.lanridor.data.model.usecase.teams.ResolveAdviceParams
import uk.co.lanridor.data.source.backend.teams.Teams
import uk.co.lanridor.screen.chat.direct.activity.ChatDirectActivityTest
import uk.co.lanridor.usecase.teams.ResolveAdviceUseCase
import app.chat.gson.MimManager
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The advice conversation: messages to the advice room; a team member's resolve, the requestor's accept and reject, export at the backend. */
@RunWith(RobolectricTestRunner::class)
class ChatAdviceActivityTest {

    companion object {
        private lateinit var backend: StubBackend

        @BeforeClass
        @JvmStatic
        fun start() {
            ChatServer.start()
            backend = StubBackend.start(0)
            ChatServer.freshUserIds(backend)
            // the advice chat the app starts has its requestor id as an Int in the app's model: fresh user ids that fit one
            @Suppress("UNCHECKED_CAST")
            (StubBackend::class.java.getDeclaredField("nextIds").apply { isAccessible = true }.get(backend) as MutableMap<String, Long>)["users"] =
                System.currentTimeMillis() % 200_000_000L * 10
            System.setProperty("lanridor.api.url", backend.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    private val stub = StubBackendSession(backend)
    private lateinit var me: SignedInApp
    private lateinit var owner: String
    private lateinit var asker: String
    private var teamId = 0L
    private lateinit var advice: JSONObject

    /** The signed-in user asks another user's public team for advice. */
    private fun askAdvice() {
        me = ChatServer.signedInChat(backend, "Ann")
        owner = stub.signUp("owner-${UUID.randomUUID()}@example.com", "Olga")
        teamId = stub.post(owner, "api/v4/teams", """{"name":"Renal","public_data":{"enabled":true,"hospital_id":1}}""").getLong("id")
        advice = stub.post(me.accessToken, "api/v4/teams/$teamId/advice-conversations", "{}")
    }

    /** The team's owner (or, given, another user of the advice) resolves it. */
    private fun teamResolves(user: String = owner) {
        val session = stub.appSession(user)
        ResolveAdviceUseCase(stub.keepSession(session), stub.api(session, Teams::class.java))
            .run(ResolveAdviceParams(teamId, advice.getLong("id"))).blockingAwait()
    }

    /** The signed-in user's public team is asked for advice by another user (asker); the team's member opens the chat. */
    private fun askedByAnother(): ChatAdviceActivity {
        me = ChatServer.signedInChat(backend, "Ann")
        teamId = stub.post(me.accessToken, "api/v4/teams", """{"name":"Renal","public_data":{"enabled":true,"hospital_id":1}}""").getLong("id")
        asker = stub.signUp("asker-${UUID.randomUUID()}@example.com", "Rob")
        advice = stub.post(asker, "api/v4/teams/$teamId/advice-conversations", "{}")
        return Robolectric.buildActivity(ChatAdviceActivity::class.java,
            AdviceNavigator(RuntimeEnvironment.getApplication(), null).createIntent(advice.getLong("id"), advice.getString("mim_id"),
                teamId, advice.getLong("requestor_id"), "Rob Tester", "Renal")).setup().get().also { waitFor { fragment(it).isResumed } }
    }

    private fun adviceState() = stub.get(me.accessToken, "api/v4/teams/$teamId/advice-conversations/${advice.getLong("id")}")

    private fun archived(): String = stub.get(me.accessToken, "api/v4/teams/advice-conversations?accepted=true").toString()

    /** The advice chat as the chats list opens it (AdviceNavigator.createIntent). */
    private fun open(): ChatAdviceActivity = Robolectric.buildActivity(ChatAdviceActivity::class.java,
        AdviceNavigator(RuntimeEnvironment.getApplication(), null).createIntent(advice.getLong("id"), advice.getString("mim_id"),
            teamId, me.userId, me.displayName, "Renal")).setup().get().also { waitFor { fragment(it).isResumed } }

    /** The signed-in user opens the advice chat of another user's public team before the advice exists (its team only). */
    private fun openBeforeTheAdvice(): ChatAdviceActivity {
        me = ChatServer.signedInChat(backend, "Ann")
        owner = stub.signUp("owner-${UUID.randomUUID()}@example.com", "Olga")
        teamId = stub.post(owner, "api/v4/teams", """{"name":"Renal","public_data":{"enabled":true,"hospital_id":1}}""").getLong("id")
        return Robolectric.buildActivity(ChatAdviceActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ChatAdviceActivity::class.java)
            .putExtra("EXTRA_PUBLIC_TEAM_ID", teamId).putExtra("EXTRA_ADVICE_CONVERSATION_NAME", "Renal")).setup().get()
            .also { waitFor { fragment(it).isResumed } }
    }

    private fun fragment(screen: ChatAdviceActivity) =
        screen.supportFragmentManager.fragments.filterIsInstance<ChatAdviceFragment>().first()

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
    }

    private fun shows(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text
        is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
        else -> false
    }

    /** A tap on a view with ButterKnife's click handler, whose one-tap-a-frame flag is process-wide (an earlier test's reset looper may have left it set). */
    private fun tap(view: View) {
        butterknife.internal.DebouncingOnClickListener::class.java.getDeclaredField("enabled").apply { isAccessible = true }.setBoolean(null, true)
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aMessageGoesToTheAdviceRoomAndResolvingClosesTheAdvice() {
        askAdvice()
        val sent = LinkedBlockingQueue<Message>()
        MimManager.INSTANCE.client.connectionProvider.connection!!
            .addStanzaSendingListener({ if ((it as Message).body != null) sent.add(it) }, StanzaTypeFilter.MESSAGE)
        val screen = open()
        val chat = fragment(screen)

        val input = chat.sendMessageFragment.requireView()
        input.findViewById<EditText>(R.id.messageInput).setText("Is 5 mg enough?")
        tap(input.findViewById(R.id.sendButton))
        val message = sent.poll(15, TimeUnit.SECONDS)!!
        assertEquals("Is 5 mg enough?", message.body)
        assertEquals("${advice.getString("mim_id")}@muclight.${ChatServer.SERVICE}", message.to.asBareJid().toString())
    }

    @Test
    fun aTeamMemberResolvesTheAdvice() {
        val screen = askedByAnother()
        tap(screen.findViewById(R.id.resolveTextView))
        confirm()
        waitFor { adviceState().getBoolean("public_team_resolved") }
        assertFalse(adviceState().getBoolean("requestor_resolved"))
    }

    @Test
    fun theTeamsResolutionIsAcceptedOrRejectedAndTheChatExported() {
        askAdvice()
        val screen = open()
        val chat = fragment(screen)
        waitFor { shows(screen.window.decorView, screen.getString(R.string.edit_team_default_tips)) } // a team without tips: the default tips

        teamResolves()
        chat.callbacks.onSecondaryClick() // the resolution card's reject
        waitFor { !adviceState().getBoolean("public_team_resolved") }

        tap(screen.findViewById(R.id.exportChatButton))
        assertEquals("The conversation will be sent to you by e-mail.",
            (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString())
        confirm()
        waitFor { shows(screen.window.decorView, screen.getString(R.string.advice_export_success_dialog)) }

        teamResolves()
        chat.callbacks.onPrimaryClick() // the resolution card's accept
        waitFor { archived().contains("\"id\":${advice.getLong("id")}") }
    }

    private fun resolutions(chat: ChatAdviceFragment) =
        chat.entries.filterIsInstance<MessageModel>().mapNotNull { it.chatAdviceResolutionWrapper?.action }

    @Test
    fun theBackendsResolutionMessagesDriveTheAdviceChat() {
        askAdvice()
        val screen = open()
        val chat = fragment(screen)
        val input = chat.sendMessageFragment.requireView().findViewById<EditText>(R.id.messageInput)

        teamResolves()
        waitFor { shown(screen.window.decorView, R.id.acceptButton) != null }
        tap(shown(screen.window.decorView, R.id.rejectButton)!!) // the resolution card's reject: the chat's input is turned off
        waitFor { resolutions(chat) == listOf(ChatAdviceAction.RESOLVE, ChatAdviceAction.REJECT) && !input.isEnabled }
        waitFor { shows(screen.window.decorView, screen.getString(R.string.advice_rejected_hint)) } // the reject's row reads as words
        assertFalse(adviceState().getBoolean("public_team_resolved"))
        assertEquals(null, shown(screen.window.decorView, R.id.acceptButton))

        teamResolves()
        waitFor { resolutions(chat).size == 3 && shown(screen.window.decorView, R.id.acceptButton) != null }
        tap(shown(screen.window.decorView, R.id.acceptButton)!!) // accept: the chat closes with the accepted result
        waitFor { screen.isFinishing }
        assertEquals(202, shadowOf(screen).resultCode)
        assertEquals(ChatAdviceAction.ACCEPT, resolutions(chat).last())
        assertTrue(archived().contains("\"id\":${advice.getLong("id")}"))
    }

    /** The asker's own resolve: the team member sees it with Accept and Reject, and accepting closes the advice. */
    @Test
    fun theTeamAcceptsTheAskersResolution() {
        val screen = askedByAnother()
        teamResolves(asker)
        waitFor { shown(screen.window.decorView, R.id.acceptButton) != null }
        tap(shown(screen.window.decorView, R.id.acceptButton)!!)
        waitFor { screen.isFinishing }
        assertEquals(202, shadowOf(screen).resultCode)
        assertTrue(archived().contains("\"id\":${advice.getLong("id")}"))
    }

    /** The first view with this id that the user sees (a resolution card's button shows only while it can be acted on). */
    private fun shown(view: View, id: Int): View? = if (view.id == id && view.isShown) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { shown(group.getChildAt(it), id) } }

    @Test
    fun aRefusedAcceptOrRejectShowsItsError() {
        askAdvice()
        val screen = open()
        val chat = fragment(screen)

        chat.callbacks.onPrimaryClick() // accept before the team has resolved it
        waitFor { ShadowToast.getTextOfLatestToast() == chat.getString(R.string.error_conversation_not_resolved) }
        assertFalse(archived().contains("\"id\":${advice.getLong("id")}"))

        teamResolves()
        // the owner makes the team private
        OkHttpClient().newCall(Request.Builder().url(backend.baseUrl() + "api/v4/teams/$teamId").header("Authorization", "Bearer $owner")
            .put("""{"public_data":{"enabled":false}}""".toRequestBody("application/json".toMediaType())).build()).execute().close()
        chat.callbacks.onSecondaryClick() // reject once the team is no longer public: the chat is left
        waitFor { ShadowToast.getTextOfLatestToast() == chat.getString(R.string.error_ask_advice_unable_to_reject_team_unavailable) }
        assertTrue(screen.isFinishing)
    }

    /** Once the first message has started the advice, the send box takes the next message, which goes to the advice's room too. */
    @Test
    fun theSendBoxOpensAgainOnceTheFirstMessageHasStartedTheAdvice() {
        val sent = LinkedBlockingQueue<Message>()
        val screen = openBeforeTheAdvice()
        MimManager.INSTANCE.client.connectionProvider.connection!!
            .addStanzaSendingListener({ if ((it as Message).body != null) sent.add(it) }, StanzaTypeFilter.MESSAGE)
        val input = fragment(screen).sendMessageFragment.requireView()
        val box = input.findViewById<EditText>(R.id.messageInput)

        box.setText("Is 5 mg enough?")
        tap(input.findViewById(R.id.sendButton))
        var message: Message? = null
        waitFor { sent.poll()?.also { message = it } != null }
        assertEquals("Is 5 mg enough?", message!!.body)
        assertTrue(box.isEnabled)
        box.setText("Or 10 mg?")
        tap(input.findViewById(R.id.sendButton))
        message = null
        waitFor { sent.poll()?.also { message = it } != null }
        assertEquals("Or 10 mg?", message!!.body)
        val started = stub.get(me.accessToken, "api/v4/teams/advice-conversations").getJSONArray("results").getJSONObject(0)
        assertEquals("${started.getString("mim_id")}@muclight.${ChatServer.SERVICE}", message!!.to.asBareJid().toString())
    }

    /** A file picked before the advice exists goes to the upload, which the backend refuses (no advice to share it in yet): kept to be sent again, the chat shows it uploading. */
    @Test
    fun aFilePickedBeforeTheAdviceExistsGoesToTheUpload() {
        val screen = openBeforeTheAdvice()
        val chat = fragment(screen)
        Robolectric.setupContentProvider(ChatDirectActivityTest.Documents::class.java, "com.android.providers.downloads.documents")
        val document = Uri.parse("content://com.android.providers.downloads.documents/document/9")
        shadowOf(screen.contentResolver).registerInputStream(document, "%PDF-1.4\n".byteInputStream())
        chat.requireView().findViewById<View>(R.id.shareFileButton).performClick()
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(document))
        waitFor { chat.isUploading }
        assertFalse(screen.isFinishing)
    }
}
