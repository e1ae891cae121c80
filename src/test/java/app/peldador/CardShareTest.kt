/*
 * Picks a card in three kinds of chat screen under Robolectric, with a chat server and a stub
 * backend started once for the class, and checks what the backend records as the card's share
 * target. Each test creates a card assigned to the signed-in user and opens a chat activity with
 * the extras or intent its screen takes. It then calls pickCardToSend, which clicks the attach
 * button, runs the card picker from the captured intent, confirms the dialog and hands the
 * picker's result back to the chat. The direct-chat test also registers the other user on the chat
 * server and waits for the card message to arrive there.
 */
package app.peldador

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.cards2.CardsListTest.Companion.waitFor
import app.connection2.ChatServer
import org.jivesoftware.smack.packet.Message
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.StubBackend
import uk.co.lanridor.R
import uk.co.lanridor.screen.chat.direct.activity.ChatDirectActivity
import uk.co.lanridor.screen.chat.publicteam.activity.ChatAdviceActivity
import uk.co.lanridor.screen.chat.team.activity.ChatTeamActivity
import advicenav.AdviceNavigator
import uk.co.lanridor.screen.selectcard.SelectCardActivity
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** Sharing a patient card into a chat: picked in the chat's attach menu, sent, then shared with the chat's other side at the backend. */
@RunWith(RobolectricTestRunner::class)
class CardShareTest {

    companion object {
        private lateinit var backend: StubBackend

        @BeforeClass
        @JvmStatic
        fun start() {
            ChatServer.start()
            backend = StubBackend.start(0)
            ChatServer.freshUserIds(backend)
            // Set once here, so that every chat screen built in this class calls the stub.
            System.setProperty("lanridor.api.url", backend.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    @Test
    fun aCardPickedInADirectChatIsSentAndSharedWithTheOtherUser() {
        val me = ChatServer.signedInChat(backend, "Ann")
        // Creates the card assigned to this user, with an empty task requested, so the picker's
        // first row can be it; its id is read from the JSON reply.
        val cardId = me.backend.post(me.accessToken,
            "api/v4/cards-multiple-reassign?assignee=users&assignee_id=${me.userId}&with_empty_task=true",
            """{"title":"Bed 4","patient":{"first_name":"John","last_name":"Doe"}}""").getLong("id")
        // A random UUID in the address keeps the second account unique on the backend the tests
        // share.
        val bobToken = me.backend.signUp("bob-${UUID.randomUUID()}@example.com", "Bob")
        val bobId = me.backend.get(bobToken, "api/v5/users/current").getLong("id")
        // Registers the second account on the chat server under its backend user id, returning a
        // Smack connection that can listen for stanzas.
        val bob = ChatServer.register(bobId.toString(), bobToken)
        val received = LinkedBlockingQueue<Message>()
        // The filter queues only messages that have a body; the listener runs off the test thread,
        // which is why a blocking queue is used.
        bob.addAsyncStanzaListener({ received.add(it as Message) }, { it is Message && it.body != null })

        // The extras name the conversation and the recipient by the second user's id and give the
        // screen its title.
        val chat = Robolectric.buildActivity(ChatDirectActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ChatDirectActivity::class.java)
            .putExtra("CONVERSATION_ID", "$bobId").putExtra("CONVERSATION_TITLE", "Bob").putExtra("RECIPIENT_ID", bobId)).setup().get()
        pickCardToSend(chat)

        var sent: Message? = null
        // poll doesn't block, so waitFor repeats it until a message is queued, keeping that
        // message in sent.
        waitFor("the card message at Bob") { sent = received.poll(); sent != null }
        // The body must mention the card title, and it is passed as the assertion message so a
        // failure shows it.
        assertTrue(sent!!.body, sent!!.body.contains("Bed 4"))
        // sharedTo gives the targets the stub recorded for the card, which must be a single entry
        // naming the other user.
        waitFor("the card shared with Bob") { backend.sharedTo("cards/$cardId") == listOf("users/$bobId") }
        bob.disconnect()
    }

    @Test
    fun aCardPickedInATeamChatIsSharedWithTheTeam() {
        val me = ChatServer.signedInChat(backend, "Ann")
        val cardId = me.backend.post(me.accessToken,
            "api/v4/cards-multiple-reassign?assignee=users&assignee_id=${me.userId}&with_empty_task=true",
            """{"title":"Bed 5","patient":{"first_name":"Max","last_name":"Roe"}}""").getLong("id")
        // Creates a team whose only member is this user; the id and mim_id in its reply feed the
        // chat intent.
        val team = me.backend.post(me.accessToken, "api/v4/teams", """{"name":"Ward 2","user_ids":[${me.userId}]}""")

        val chat = Robolectric.buildActivity(ChatTeamActivity::class.java, ChatTeamActivity.createIntent(RuntimeEnvironment.getApplication(),
            team.getLong("id"), team.getString("mim_id"), "Ward 2", longArrayOf(me.userId))).setup().get()
        pickCardToSend(chat)

        waitFor("the card shared with the team") { backend.sharedTo("cards/$cardId") == listOf("teams/${team.getLong("id")}") }
    }

    @Test
    fun aCardPickedInAnAdviceChatIsSharedWithTheAdviceConversation() {
        val me = ChatServer.signedInChat(backend, "Ann")
        val cardId = me.backend.post(me.accessToken,
            "api/v4/cards-multiple-reassign?assignee=users&assignee_id=${me.userId}&with_empty_task=true",
            """{"title":"Bed 6","patient":{"first_name":"Ann","last_name":"Lee"}}""").getLong("id")
        val owner = me.backend.signUp("owner-${UUID.randomUUID()}@example.com", "Olga")
        // Another account creates the team with public data enabled and a hospital id, and this
        // user then opens an advice conversation on it.
        val team = me.backend.post(owner, "api/v4/teams", """{"name":"Renal","public_data":{"enabled":true,"hospital_id":1}}""").getLong("id")
        val advice = me.backend.post(me.accessToken, "api/v4/teams/$team/advice-conversations", "{}")

        // AdviceNavigator builds the intent from the advice conversation's id and mim_id, the team
        // id, and this user's id and display name.
        val chat = Robolectric.buildActivity(ChatAdviceActivity::class.java, AdviceNavigator(RuntimeEnvironment.getApplication(), null)
            .createIntent(advice.getLong("id"), advice.getString("mim_id"), team, me.userId, me.displayName, "Renal")).setup().get()
        pickCardToSend(chat)

        waitFor("the card shared with the advice conversation") { backend.sharedTo("cards/$cardId") == listOf("advices/${advice.getLong("id")}") }
    }

    /** The chat's attach menu: the card picker, the user's (only) card picked and confirmed, handed back to the chat. */
    private fun pickCardToSend(chat: Activity) {
        // The attach button starts the picker for a result; the shadow hands back that request
        // without running it.
        chat.findViewById<View>(R.id.attachCardButton).performClick()
        val pick = shadowOf(chat).nextStartedActivityForResult
        assertEquals(SelectCardActivity::class.java.name, pick.intent.component!!.className)

        // visible() attaches the window so the RecyclerView lays out rows that
        // findViewHolderForAdapterPosition can find.
        val select = Robolectric.buildActivity(SelectCardActivity::class.java, pick.intent).setup().visible().get()
        val list = select.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the card to pick") { list.findViewHolderForAdapterPosition(0) != null }
        // The click goes to the row's title view, which brings up the share confirmation.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.title).performClick()
        waitFor("the share confirmation") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The picker finishes once the pick is confirmed, and its result intent is ready after
        // that.
        waitFor("the picked card") { select.isFinishing }
        // Delivers the picker's result to the chat as the answer to the original request, which
        // sends the card and shares it.
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(select).resultIntent)
    }
}
