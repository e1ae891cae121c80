/*
 * Exercises the direct chat screen against a chat server started once per class and a StubBackend,
 * with a second user in each test, signed up on the backend and connected through Smack, who sends
 * stanzas and collects what the app sends. Tests open the chat as openChat builds its intent, type
 * and press send through the send-message fragment, then poll while idling the main looper until
 * entries, message statuses or stored drafts change. Some tests close a screen and open it again
 * so that the draft and read states must come back from storage or the server's archive. Document
 * picking runs through the Documents provider nested here, and ChatServer.signOff runs after each
 * test.
 */
package uk.co.lanridor.screen.chat.direct.activity

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.OpenableColumns
import android.widget.EditText
import app.chat.direct.ChatNavigator
import app.connection2.ChatServer
import app.peldador.ChatSendMessageFragment
import chat.sendmessage.SendMessageHostFragment
import com.ixtalia.StubBackendSession
import com.ixtalia.share.view.PDFsFileViewerActivity
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.jivesoftware.smack.filter.StanzaTypeFilter
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jivesoftware.smackx.chat_markers.element.ChatMarkersElements
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.jxmpp.jid.impl.JidCreate
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.StubBackend
import uk.co.lanridor.LanriDor
import uk.co.lanridor.R
import uk.co.lanridor.data.model.ui.MessageModel
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** A direct chat with a second chat user on the chat server. */
@RunWith(RobolectricTestRunner::class)
class ChatDirectActivityTest {

    companion object {
        private lateinit var backend: StubBackend

        @BeforeClass
        @JvmStatic
        fun start() {
            ChatServer.start()
            backend = StubBackend.start(0)
            ChatServer.freshUserIds(backend)
            System.setProperty("lanridor.api.url", backend.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    @After
    fun signOff() = ChatServer.signOff()

    /** The second user: signed up on the backend and connected to the chat server with Smack. */
    private fun secondUser(name: String): Pair<Long, XMPPTCPConnection> {
        val session = StubBackendSession(backend)
        // A random UUID in the address keeps each second user distinct on the backend shared by
        // the class.
        val token = session.signUp("$name-${UUID.randomUUID()}@example.com", name)
        val id = session.get(token, "api/v5/users/current").getLong("id")
        // The user's numeric id is both the name registered with the chat server and the id the
        // chat is opened with.
        return id to ChatServer.register(id.toString(), token)
    }

    /**
     * Polls for up to 20 seconds, idling the main looper between checks so posted UI work runs; on
     * expiry check throws IllegalStateException with "timed out". A condition already true returns
     * without idling.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
    }

    /** The chat as the app opens it (ChatNavigator.openChat). */
    private fun openChat(id: Long, title: String) = Robolectric.buildActivity(ChatDirectActivity::class.java, Intent(
        RuntimeEnvironment.getApplication(), ChatDirectActivity::class.java
    ).putExtra("CONVERSATION_ID", "$id").putExtra("CONVERSATION_TITLE", title).putExtra("RECIPIENT_ID", id)).setup()

    /**
     * The cast pins the send-message fragment to ChatSendMessageFragment; any other type throws
     * ClassCastException.
     */
    private fun input(screen: ChatDirectActivity): EditText =
        (screen.view.fragment.sendMessageFragment as ChatSendMessageFragment).requireView().findViewById(R.id.messageInput)

    private fun send(screen: ChatDirectActivity, text: String) {
        input(screen).setText(text)
        // The idle after the click lets the send's main-thread work run; delivery itself is
        // awaited through the queues.
        screen.view.fragment.sendMessageFragment.requireView().findViewById<android.view.View>(R.id.sendButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The draft the app keeps for the chat with the user. */
    private fun storedDraft(id: Long): String =
        (RuntimeEnvironment.getApplication() as LanriDor).mimRepositoryComponent.mimRepository!!.getDraftMessage("$id").blockingGet()

    /**
     * Searches the chat fragment's current entries; null until a MessageModel with exactly this
     * text is there.
     */
    private fun shown(screen: ChatDirectActivity, text: String) =
        screen.view.fragment.entries.filterIsInstance<MessageModel>().firstOrNull { it.message == text }

    @Test
    fun sendsReceivesMarksReadAndReplies() {
        val me = ChatServer.signedInChat(backend, "Ann")
        val (bobId, bob) = secondUser("Bob")
        val received = LinkedBlockingQueue<Message>()
        // Two listeners on the second user's connection: one queues messages with a body, the
        // other messages with a displayed marker in the chat-markers namespace, so each wait reads
        // only its own kind.
        bob.addAsyncStanzaListener({ received.add(it as Message) }, { it is Message && it.body != null })
        val read = LinkedBlockingQueue<Message>()
        bob.addAsyncStanzaListener({ read.add(it as Message) }, { it is Message && it.hasExtension("displayed", "urn:xmpp:chat-markers:0") })

        val screen = openChat(bobId, "Bob").get()
        send(screen, "hello")
        // poll waits up to 15 seconds and returns null on timeout, which then fails the equality.
        assertEquals("hello", received.poll(15, TimeUnit.SECONDS)?.body)
        waitFor { shown(screen, "hello") != null }

        // Sent to the app user's bare JID, which is the user id at the chat service.
        bob.sendStanza(bob.stanzaFactory.buildMessageStanza().to(JidCreate.entityBareFrom("${me.userId}@${ChatServer.SERVICE}"))
            .ofType(Message.Type.chat).setBody("hi Ann").build())
        waitFor { shown(screen, "hi Ann") != null }
        // The app answers the incoming message with a displayed marker; !! fails the test if none
        // arrives within 15 seconds.
        read.poll(15, TimeUnit.SECONDS)!!

        screen.view.fragment.replyHandler.replyTo(shown(screen, "hi Ann")!!)
        send(screen, "my reply")
        // A reply goes out as the app's reply body: the text with the message it quotes.
        val reply = JSONObject(received.poll(15, TimeUnit.SECONDS)!!.body)
        assertEquals("my reply", reply.getString("message"))
        assertEquals("hi Ann", reply.getJSONObject("quoted_message").getString("message"))

        // Text of spaces only must not go out: the 2-second poll must come back empty.
        send(screen, "   ")
        assertNull(received.poll(2, TimeUnit.SECONDS))
        bob.disconnect()
    }

    @Test
    fun anIncomingMessageCarriesTheServersTimeAndTheOthersMarkerReadsMine() {
        ChatServer.signedInChat(backend, "Eve")
        val (finId, fin) = secondUser("Fin")
        val received = LinkedBlockingQueue<Message>()
        fin.addAsyncStanzaListener({ received.add(it as Message) }, { it is Message && it.body != null })
        val screen = openChat(finId, "Fin").get()
        send(screen, "are you there?")
        val mine = received.poll(15, TimeUnit.SECONDS)!!

        // The window from just before the send to the check bounds the shown date, e.g. a send at
        // 1000 ms and a check at 1300 ms require a date within 1000..1300.
        val before = System.currentTimeMillis()
        // Answers the bare JID the app's message came from, rather than an address built by hand.
        fin.sendStanza(fin.stanzaFactory.buildMessageStanza().to(mine.from.asBareJid()).ofType(Message.Type.chat).setBody("yes").build())
        waitFor { shown(screen, "yes") != null }
        check(shown(screen, "yes")!!.date!!.time in before..System.currentTimeMillis()) { "dated ${shown(screen, "yes")!!.date}" }

        // Fin has read it: the app's message goes from sent to read
        fin.sendStanza(fin.stanzaFactory.buildMessageStanza().to(mine.from.asBareJid()).ofType(Message.Type.chat)
            .addExtension(ChatMarkersElements.DisplayedExtension(mine.stanzaId)).build())
        // The marker carries the stanza id of the app's message, which is how it names the message
        // it reads.
        waitFor { shown(screen, "are you there?")!!.messageStatus == MessageModel.MessageStatus.READ }
        fin.disconnect()
    }

    @Test
    fun eachLaterMarkerOfTheOtherReadsMineAlsoWhenTheArchiveBringsThemAgain() {
        ChatServer.signedInChat(backend, "Gus")
        val (halId, hal) = secondUser("Hal")
        val received = LinkedBlockingQueue<Message>()
        hal.addAsyncStanzaListener({ received.add(it as Message) }, { it is Message && it.body != null })
        // Keeps the controller rather than the activity, so the screen can be torn down after the
        // loop.
        val screen = openChat(halId, "Hal")
        for (text in listOf("one", "two")) {
            send(screen.get(), text)
            val mine = received.poll(15, TimeUnit.SECONDS)!!
            // One marker per message, each awaited as READ before the next send, so the archive
            // later holds two markers in order.
            hal.sendStanza(hal.stanzaFactory.buildMessageStanza().to(mine.from.asBareJid()).ofType(Message.Type.chat)
                .addExtension(ChatMarkersElements.DisplayedExtension(mine.stanzaId)).build())
            waitFor { shown(screen.get(), text)?.messageStatus == MessageModel.MessageStatus.READ }
        }
        // opened again, the chat syncs the archive, which holds both markers once more
        screen.pause().stop().destroy()
        val again = openChat(halId, "Hal").get()
        // Only the later message's status is checked after reopening.
        waitFor { shown(again, "two")?.messageStatus == MessageModel.MessageStatus.READ }
        hal.disconnect()
    }

    @Test
    fun keepsTheDraftOfAnUnsentMessage() {
        ChatServer.signedInChat(backend, "Cy")
        val (danId, dan) = secondUser("Dan")
        val first = openChat(danId, "Dan")
        // the conversation exists once a message went
        send(first.get(), "hello")
        waitFor { shown(first.get(), "hello") != null }
        // Set straight on the field; storage of the draft is awaited below.
        input(first.get()).setText("see you at")
        // the draft is kept once typing pauses (one second)
        waitFor { storedDraft(danId) == "see you at" }
        // Destroyed before reopening, so the text shown next can only come from the stored draft.
        first.pause().stop().destroy()

        val again = openChat(danId, "Dan")
        // The reopened screen must put the stored draft back in the input.
        waitFor { input(again.get()).text.toString() == "see you at" }

        // sending it leaves no draft, also once the sent message has reloaded the chat
        send(again.get(), "see you at 5")
        // One wait covers both the sent message being shown and the stored draft being cleared.
        waitFor { shown(again.get(), "see you at 5") != null && storedDraft(danId) == "" }
        assertEquals("", input(again.get()).text.toString())
        again.pause().stop().destroy()
        // A third opening checks that the draft stays cleared after a reload.
        val third = openChat(danId, "Dan").get()
        waitFor { shown(third, "see you at 5") != null }
        assertEquals("", input(third).text.toString())
        dan.disconnect()
    }

    @Test
    fun aFileRowOpensItsViewer() {
        val me = ChatServer.signedInChat(backend, "Ivy")
        val session = StubBackendSession(backend)
        val token = session.signUp("Jo-${UUID.randomUUID()}@example.com", "Jo")
        val joId = session.get(token, "api/v5/users/current").getLong("id")
        val jo = ChatServer.register("$joId", token)
        // Jo's app uploads a two-page PDF for Ivy, then sends its file message
        val pdf = "%PDF-1.4\n1 0 obj << /Type /Pages /Count 2 >> endobj\n2 0 obj << /Type /Page >> endobj\n3 0 obj << /Type /Page >> endobj\n"
        // A multipart form with the file part and userIds naming the app user, posted with the
        // second user's token.
        val upload = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", "rota.pdf", pdf.toByteArray().toRequestBody())
            .addFormDataPart("userIds", "${me.userId}").build()
        // The backend's id for the upload is what the file message's body points at.
        val fileId = OkHttpClient().newCall(Request.Builder().url(backend.baseUrl() + "api/v5/files").post(upload)
            .header("Authorization", "Bearer $token").build()).execute().use { JSONObject(it.body!!.string()).getLong("id") }
        val screen = openChat(joId, "Jo").get()
        // The json/file subject marks the body as a file message; the app looks the file up by the
        // id in it.
        jo.sendStanza(jo.stanzaFactory.buildMessageStanza().to(JidCreate.entityBareFrom("${me.userId}@${ChatServer.SERVICE}")).ofType(Message.Type.chat)
            .setSubject("json/file").setBody("""{"version":1,"file":{"id":"$fileId","filename":"rota.pdf","size":2048,"type":"application/pdf"}}""").build())
        val chat = screen.view.fragment
        waitFor { chat.entries.any { it is MessageModel && it.chatFileWrapper != null } }

        // The RecyclerView is measured and laid out by hand at 480x4000 so that view holders
        // exist; without layout findViewHolderForAdapterPosition returns null.
        val list = chat.recyclerView!!.apply { measure(480, 4000); layout(0, 0, 480, 4000) }
        list.findViewHolderForAdapterPosition(chat.entries.indexOfFirst { it is MessageModel && it.chatFileWrapper != null })!!
            .itemView.findViewById<android.view.View>(R.id.fileContainer).performClick()
        // The viewer is built from the intent the click queued, as Robolectric starts nothing
        // itself.
        val viewer = Robolectric.buildActivity(PDFsFileViewerActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        // the viewer shows the first of the file's two pages, a white one, then the second
        waitFor { viewer.viewBinding.nextButton.isEnabled }
        // The first page is drawn white, so its top-left pixel is white.
        assertEquals(android.graphics.Color.WHITE, (viewer.viewBinding.pdfView.drawable as android.graphics.drawable.BitmapDrawable).bitmap.getPixel(0, 0))
        viewer.viewBinding.nextButton.performClick()
        // After one step on a two-page file, previous is enabled and next is not.
        assertEquals(true, viewer.viewBinding.previousButton.isEnabled)
        assertEquals(false, viewer.viewBinding.nextButton.isEnabled)
        jo.disconnect()
    }

    @Test
    fun aTurnedChatKeepsOneChatWithOneInput() {
        ChatServer.signedInChat(backend, "Kim")
        val (leoId, leo) = secondUser("Leo")
        val received = LinkedBlockingQueue<Message>()
        leo.addAsyncStanzaListener({ received.add(it as Message) }, { it is Message && it.body != null })
        // recreate() destroys and rebuilds the activity as a configuration change does; afterwards
        // exactly one SendMessageHostFragment, the screen's own, must hold exactly one
        // ChatSendMessageFragment, its sendMessageFragment.
        val screen = openChat(leoId, "Leo").recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        val chats = screen.supportFragmentManager.fragments.filterIsInstance<SendMessageHostFragment>()
        assertEquals(listOf(screen.view.fragment), chats)
        assertEquals(listOf(chats[0].sendMessageFragment), chats[0].childFragmentManager.fragments.filterIsInstance<ChatSendMessageFragment>())
        send(screen, "turned")
        assertEquals("turned", received.poll(15, TimeUnit.SECONDS)?.body)
        leo.disconnect()
    }

    /** A document app's files: each address ends in the document's id, its name is a column. */
    class Documents : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every query, whatever the URI or projection, returns the same single row; the provider
         * serves no contents, so opening a document fails unless the resolver's shadow has a
         * stream registered for that URI.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf("night-rota.pdf")) }
        override fun getType(uri: Uri) = "application/pdf"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    /** The names of the files uploaded to the backend. */
    @Suppress("UNCHECKED_CAST")
    private fun uploadedNames() = (StubBackend::class.java.getDeclaredField("tables").apply { isAccessible = true }.get(backend)
        as Map<String, Map<String, com.google.gson.JsonObject>>)["files"].orEmpty().values.map { it.get("filename").asString }

    @Test
    fun aPickedDocumentGoesUnderItsNameAndAnUnreadableOneShowsAnError() {
        ChatServer.signedInChat(backend, "Max")
        val (nedId, ned) = secondUser("Ned")
        val screen = openChat(nedId, "Ned").get()
        // Registers the provider under the downloads documents authority, so the content URIs
        // handed back by the picker resolve to it.
        Robolectric.setupContentProvider(Documents::class.java, "com.android.providers.downloads.documents")
        // pick clicks the share-file button, takes the intent it started for a result, and answers
        // it with a content URI for the given document id, as a picker would.
        val pick = { id: String ->
            screen.view.fragment.requireView().findViewById<android.view.View>(R.id.shareFileButton).performClick()
            shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK,
                Intent().setData(Uri.parse("content://com.android.providers.downloads.documents/document/$id")))
        }
        pick("7") // its app gives no content
        waitFor { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.error_common_error_later) }
        // Only document 8 gets readable bytes; document 7 has none, and the app must report that
        // with the error toast.
        shadowOf(screen.contentResolver).registerInputStream(
            Uri.parse("content://com.android.providers.downloads.documents/document/8"), "%PDF-1.4\n".byteInputStream())
        pick("8")
        // The upload carries the name from the provider's DISPLAY_NAME column, not the document
        // id.
        waitFor { "night-rota.pdf" in uploadedNames() }
        ned.disconnect()
    }
}
