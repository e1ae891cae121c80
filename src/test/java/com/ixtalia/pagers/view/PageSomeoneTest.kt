/*
 * Tests paging through the pager screens, with one chat server and one stub backend shared by the
 * whole class. The first test has a second user create and take a pager, opens PagerInfo, moves to
 * PagerMessage and sends a page. It then checks the conversation the backend recorded, the chat
 * screen that opens and the first message stanza the app's chat connection sends. The second test
 * pages a pager nobody holds and expects an error snackbar and no conversation. The third opens
 * CreatePager from the search screen and checks that a blank name is refused before a named pager
 * is created. Robolectric only records started activities, so each test builds the next screen
 * itself from the intent recorded by the previous one.
 */
package com.ixtalia.pagers.view

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.connection2.ChatServer
import com.ixtalia.StubBackendSession
import org.jivesoftware.smack.filter.StanzaTypeFilter
import org.jivesoftware.smack.packet.Message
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
import stubs.backend.StubBackend
import uk.co.lanridor.R
import uk.co.lanridor.screen.chat.pager.activity.ChatPagerActivity
import app.chat.gson.MimManager
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** Paging someone: a pager's info, the page sent from PagerMessage, and a new pager from CreatePager. */
@RunWith(RobolectricTestRunner::class)
class PageSomeoneTest {

    /**
     * Shared across every test in the class, so data one test creates on the backend stays there
     * for later tests.
     */
    companion object {
        private lateinit var backend: StubBackend

        @BeforeClass
        @JvmStatic
        fun start() {
            // freshUserIds is given the backend, so the backend has to be running first.
            ChatServer.start()
            backend = StubBackend.start(0)
            ChatServer.freshUserIds(backend)
            // This property points the app at the stub backend; later app code reads the backend
            // address from it.
            System.setProperty("lanridor.api.url", backend.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    /**
     * Polls on the test thread and idles the main looper each round, so posted work and LiveData
     * updates run. It fails with an IllegalStateException from check after 20,000 ms, which allows
     * up to about 400 rounds of 50 ms.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    @Test
    fun aPageGoesToThePagerAndItsChatOpens() {
        // Signs in the app's user; the app's chat connection used below is theirs.
        val me = ChatServer.signedInChat(backend, "Ann")
        // the pager's holder
        val holder = StubBackendSession(backend)
        // A UUID in the email makes this holder new for each run, so their on-call list only has
        // what this test creates.
        val holderToken = holder.signUp("bob-${UUID.randomUUID()}@example.com", "Bob")
        // The reply's uuid identifies the pager for the assign call and for the screens' extras.
        val pager = holder.post(holderToken, "api/v4/pagers", """{"name":"Night registrar","description":"Bleep 1234"}""")
        // Assigning with the holder's own token makes them the pager's holder.
        holder.post(holderToken, "api/v4/pagers/${pager.getString("uuid")}/assign", "{}")
        // The listener is on the app's own connection, so it records what the app sends, and only
        // message stanzas with a body are kept.
        val sent = LinkedBlockingQueue<Message>()
        MimManager.INSTANCE.client.connectionProvider.connection!!
            .addStanzaSendingListener({ if ((it as Message).body != null) sent.add(it) }, StanzaTypeFilter.MESSAGE)

        // the pager as search opens it
        val info = Robolectric.buildActivity(PagerInfo::class.java, Intent(RuntimeEnvironment.getApplication(), PagerInfo::class.java)
            .putExtra("pagerUUID", pager.getString("uuid")).putExtra("pagerName", "Night registrar")
            .putExtra("pagerHolderName", "Bob Tester").putExtra("pagerDescription", "Bleep 1234")).setup().get()
        assertEquals("Bob Tester", info.findViewById<TextView>(R.id.assigneeInfo).text.toString())
        assertEquals(info.getString(R.string.pager_description_label), info.findViewById<TextView>(R.id.pagerDescription).text.toString())
        assertEquals("Bleep 1234", info.findViewById<TextView>(R.id.pagerInfo).text.toString())
        // Robolectric records the started PagerMessage intent without launching it, so the next
        // line builds the screen from that intent.
        info.findViewById<android.view.View>(R.id.sendMessage).performClick()
        val screen = Robolectric.buildActivity(PagerMessage::class.java, shadowOf(info).nextStartedActivity).setup().get()

        // the send button waits for both a subject and a message
        val send = screen.findViewById<TextView>(R.id.send)
        // Each setText is followed by idling the looper so the work the text watchers post has run
        // before send is checked: disabled with no text, still disabled with only a subject,
        // enabled once both fields are set.
        assertFalse(send.isEnabled)
        screen.findViewById<EditText>(R.id.subject).setText("Chest pain bay 4")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(send.isEnabled)
        screen.findViewById<EditText>(R.id.message).setText("Please review")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(send.isEnabled)
        // the caller's number goes with the page when asked for
        screen.findViewById<TextView>(R.id.includePhoneNumberTV).performClick()
        screen.findViewById<EditText>(R.id.phoneNumber).setText("07700900123")
        send.performClick()

        // The screen finishes only after the page has gone through the backend and chat server, so
        // the test polls for it.
        waitFor { screen.isFinishing }
        val chat = shadowOf(screen).nextStartedActivity
        assertEquals(ChatPagerActivity::class.java.name, chat.component!!.className)
        // Entry 0 of the new holder's on-call list is the conversation this page created.
        val conversation = holder.get(holderToken, "api/v4/pagers/on-call").getJSONArray("on_call_conversations").getJSONObject(0)
        assertEquals("Chest pain bay 4", conversation.getString("subject"))
        // The requestor is matched by the signed-in user's numeric id.
        assertEquals(me.userId, conversation.getJSONObject("requestor").getLong("id"))
        // The chat screen opens on the conversation's mim_id, which also names the chat room
        // checked below.
        assertEquals(conversation.getString("mim_id"), chat.getStringExtra("CONVERSATION_ID"))
        // the message goes to the conversation's chat room as its first message
        val first = sent.poll(15, TimeUnit.SECONDS)!!
        // The body is the typed message, a space, then a call-back line carrying the number
        // entered above.
        assertEquals("Please review Call back: 07700900123", first.body)
        // Compared as a bare JID, ignoring any resource: the mim_id at the muclight subdomain of
        // the chat server's service.
        assertEquals("${conversation.getString("mim_id")}@muclight.${ChatServer.SERVICE}", first.to.asBareJid().toString())
    }

    @Test
    fun aPagerNobodyHoldsIsNotPaged() {
        val me = ChatServer.signedInChat(backend, "Dee")
        // The pager is created but never assigned, so it has no holder.
        val pager = me.backend.post(me.accessToken, "api/v4/pagers", """{"name":"Orphan bleep","description":"Bleep 9"}""")
        // the page as PagerInfo sends it, for a pager that the search lists as orphaned
        val screen = Robolectric.buildActivity(PagerMessage::class.java, Intent(RuntimeEnvironment.getApplication(), PagerMessage::class.java)
            .putExtra("pagerUUID", pager.getString("uuid")).putExtra("pagerName", "Orphan bleep")).setup().get()
        // Both fields are filled and the looper is idled so the send button is enabled before it
        // is clicked.
        screen.findViewById<EditText>(R.id.subject).setText("Chest pain bay 4")
        screen.findViewById<EditText>(R.id.message).setText("Please review")
        shadowOf(Looper.getMainLooper()).idle()
        screen.findViewById<TextView>(R.id.send).performClick()

        // The error shows in a Material snackbar, whose text view can only be found once the
        // snackbar is shown, so the test polls for it.
        waitFor { screen.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }
        assertEquals(screen.getString(R.string.pager_generic_error), screen.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        // Unlike a successful page, the failure leaves the screen open.
        assertFalse(screen.isFinishing)
        // no conversation without a holder: the pagers tab's list still loads
        assertEquals(0, me.backend.get(me.accessToken, "api/v4/pagers/on-call").getJSONArray("requestor_conversations").length())
    }

    @Test
    fun aPagerNeedsANameToBeCreated() {
        val me = ChatServer.signedInChat(backend, "Cas")
        // the pager search's create icon
        val search = Robolectric.buildActivity(com.ixtalia.search.view.SearchActivity::class.java,
            com.ixtalia.search.view.SearchActivity.getStartIntent(RuntimeEnvironment.getApplication(), true)).setup().get()
        // The create icon starts CreatePager and finishes the search screen.
        search.viewBinding.icon.performClick()
        assertTrue(search.isFinishing)
        val screen = Robolectric.buildActivity(CreatePager::class.java, shadowOf(search).nextStartedActivity).setup().get()
        val create = screen.findViewById<TextView>(R.id.create)

        // A name made only of spaces is refused just like an empty one.
        screen.findViewById<EditText>(R.id.pagerName).setText("  ")
        create.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // ShadowDialog returns the most recent dialog shown, here the AlertDialog with the
        // refusal.
        val refusal = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(screen.getString(R.string.create_pager_name_required), refusal.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Closing the refusal with its positive button leaves the screen open for a corrected
        // name.
        refusal.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertFalse(screen.isFinishing)

        screen.findViewById<EditText>(R.id.pagerName).setText("Day registrar")
        screen.findViewById<EditText>(R.id.pagerDescription).setText("Bleep 5678")
        create.performClick()
        waitFor { screen.isFinishing }
        // The filters endpoint is asked for orphaned pagers matching the query; the new pager has
        // no holder, so it is listed.
        val found = me.backend.get(me.accessToken, "api/v5/filters?include=pager.orphaned&q=Day").getJSONArray("results")
        // Exactly one match shows the pager was created once, and that no earlier test in this
        // class left a pager matching that query.
        assertEquals(1, found.length())
        assertEquals("Bleep 5678", found.getJSONObject(0).getString("description"))
    }
}
