/*
 * Drives the archived-advice screens under Robolectric against a stub backend and chat server that
 * start once for the class. Each test signs in a chat user and has a fresh owner create a public
 * team. It then takes one advice conversation through resolve, unresolve, resolve and accept by
 * calling the use cases directly, which makes that conversation archived. The list activity is
 * built, and the main looper is idled and polled until rows bind. Clicks are checked through the
 * intents the shadow activity recorded, without launching them, and recursive view-tree searches
 * check what the details screen shows.
 */
package uk.co.lanridor.screen.ixnevio

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.connection2.ChatServer
import app.screen.ChatIxneVioFragment
import com.ixtalia.StubBackendSession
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
import com.ixtalia.share.view.DocsFileViewerActivity
import com.ixtalia.share.view.PDFsFileViewerActivity
import ixnevio.ArchivedAdviceActions
import uk.co.lanridor.R
import uk.co.lanridor.SignedInApp
import uk.co.lanridor.data.model.ui.MessageModel
import uk.co.lanridor.data.model.ui.chat.advice.ChatAdviceAction
import uk.co.lanridor.data.model.usecase.teams.AcceptAdviceParams
import uk.co.lanridor.data.model.usecase.teams.ResolveAdviceParams
import uk.co.lanridor.data.model.usecase.teams.UnresolveAdviceParams
import uk.co.lanridor.data.source.backend.teams.Teams
import uk.co.lanridor.screen.ixnevio.details.activity.ArchivedAdviceDetailsActivity
import uk.co.lanridor.screen.ixnevio.details.fragment.ArchivedAdviceDetailsFragment
import uk.co.lanridor.screen.ixnevio.list.activity.ArchivedAdvicesListActivity
import uk.co.lanridor.usecase.teams.AcceptAdviceUseCase
import uk.co.lanridor.usecase.teams.ResolveAdviceUseCase
import uk.co.lanridor.usecase.teams.UnresolveAdviceUseCase
import java.util.UUID

/** Archived advice: the list of advice whose resolution was accepted, and one of them opened. */
@RunWith(RobolectricTestRunner::class)
class ArchivedAdviceTest {

    /**
     * Shared by every test in the class: one backend per class run, with the API URL property
     * pointed at it before any activity is built.
     */
    companion object {
        /**
         * Set only in start, so any use before class setup throws.
         */
        private lateinit var backend: StubBackend

        @BeforeClass
        @JvmStatic
        fun start() {
            ChatServer.start()
            backend = StubBackend.start(0)
            // Needs the backend started on the line above.
            ChatServer.freshUserIds(backend)
            System.setProperty("lanridor.api.url", backend.baseUrl())
        }

        /**
         * Only the backend is stopped here; this class makes no stop call for the chat server.
         */
        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    /**
     * JUnit creates a new test instance for each test, so each test gets its own session helper
     * around the one shared backend.
     */
    private val stub = StubBackendSession(backend)

    /**
     * Callers destructure the result as (session, api): the kept session for the token and a Teams
     * client bound to it, since each advice use case takes both.
     */
    private fun teams(token: String) = stub.appSession(token).let { stub.keepSession(it) to stub.api(it, Teams::class.java) }

    /** The user asks a public team for advice, the team resolves it, the user rejects that, the team resolves it again and the user accepts that: the advice id. */
    private fun archivedAdvice(me: SignedInApp, teamId: Long, owner: String): Long {
        // Posting an empty body opens a new advice conversation with the team, and its id is read
        // from the response.
        val adviceId = stub.post(me.accessToken, "api/v4/teams/$teamId/advice-conversations", "{}").getLong("id")
        // blockingAwait waits for each step, so the next actor's request sees the state the
        // previous one left, and any error fails the test here.
        teams(owner).let { (session, api) -> ResolveAdviceUseCase(session, api).run(ResolveAdviceParams(teamId, adviceId)).blockingAwait() }
        teams(me.accessToken).let { (session, api) -> UnresolveAdviceUseCase(session, api).run(UnresolveAdviceParams(teamId, adviceId)).blockingAwait() }
        teams(owner).let { (session, api) -> ResolveAdviceUseCase(session, api).run(ResolveAdviceParams(teamId, adviceId)).blockingAwait() }
        // The acceptance moves the conversation into the archive, and the rejection before it
        // leaves a rejection for the details screen to show.
        teams(me.accessToken).let { (session, api) -> AcceptAdviceUseCase(session, api).run(AcceptAdviceParams(teamId, adviceId)).blockingAwait() }
        return adviceId
    }

    /**
     * Polls rather than idling once, because backend results can land after any single idle.
     */
    private fun waitFor(condition: () -> Boolean) {
        // Deadline is 20 000 ms from now; once it passes with the condition still false, check
        // throws IllegalStateException "timed out".
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Runs the tasks waiting on the paused Robolectric main looper, and the sleep then
            // gives background work time.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
    }

    /**
     * Only the laid-out child views, so it can be shorter than adapter.itemCount.
     */
    private fun RecyclerView.rows() = (0 until childCount).map { getChildAt(it) }

    @Test
    fun acceptedAdviceIsListedAndOpensItsDetails() {
        val me = ChatServer.signedInChat(backend, "Ann")
        val owner = stub.signUp("owner-${UUID.randomUUID()}@example.com", "Olga")
        val teamId = stub.post(owner, "api/v4/teams", """{"name":"Renal","public_data":{"enabled":true,"hospital_id":1,"tips":"Page 4455"}}""").getLong("id")
        val adviceId = archivedAdvice(me, teamId, owner)
        // A second conversation that is never resolved, so the list still having one row shows
        // open advice is left out.
        stub.post(me.accessToken, "api/v4/teams/$teamId/advice-conversations", "{}") // still open: not archived

        // as the chats list opens the archive
        val list = Robolectric.buildActivity(ArchivedAdvicesListActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ArchivedAdvicesListActivity::class.java)).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
        // The first bound row ends the wait, and the extra idle lets queued layout finish before
        // counting.
        waitFor { rows.childCount > 0 }
        shadowOf(Looper.getMainLooper()).idle()
        // Two conversations exist but only one is counted: the accepted one.
        assertEquals(1, rows.adapter!!.itemCount)
        assertEquals(View.VISIBLE, rows.visibility)
        val row = rows.rows().single()
        assertEquals("Renal", row.findViewById<TextView>(R.id.name).text.toString())

        row.performClick()
        // nextStartedActivity removes the intent it returns, so the next call sees the one after
        // it.
        val opened = shadowOf(list).nextStartedActivity
        assertEquals(ArchivedAdviceDetailsActivity::class.java.name, opened.component!!.className)
        // The -1 default tells a missing extra apart from a real id.
        assertEquals(adviceId, opened.getLongExtra("EXTRA_ADVICE_CHAT_ID", -1))
        // the asker's tap on the avatar opens the team
        row.findViewById<View>(R.id.avatarContainer).performClick()
        assertEquals(teamId, shadowOf(list).nextStartedActivity.getLongExtra("EXTRA_TEAM_ID", -1))
        // Built from the very intent the row click produced, so it carries that advice id.
        val details = Robolectric.buildActivity(ArchivedAdviceDetailsActivity::class.java, opened).setup().get()
        val fragment = details.supportFragmentManager.fragments.filterIsInstance<ArchivedAdviceDetailsFragment>().single()
        // Both conditions must hold, the loading view gone and the presenter holding the team
        // name, before the title is checked.
        waitFor { fragment.progress.visibility == View.GONE && fragment.presenter!!.requestorRole == "Renal" }
        assertEquals("Renal", details.findViewById<TextView>(R.id.custom_toolbar_title).text.toString())
        // its resolutions, the rejection (in words) and the acceptance show with no card to accept or reject
        waitFor { fragment.items.any { (it as? MessageModel)?.chatAdviceResolutionWrapper?.action == ChatAdviceAction.ACCEPT } }
        // Advances the looper clock 100 ms so delayed posts run before the window is searched.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        // Null means no accept button is shown anywhere in the window.
        assertEquals(null, shown(details.window.decorView, R.id.acceptButton))
        assertTrue(shows(details.window.decorView, details.getString(R.string.advice_rejected_hint)))

        // its files open by type (the file rows' callbacks)
        val files = ArchivedAdviceActions(fragment)
        val next = { shadowOf(details).nextStartedActivity }
        files.openAttachment("https://files.example/plan.pdf", false, "plan.pdf", "application/pdf")
        assertEquals(PDFsFileViewerActivity::class.java.name, next().component!!.className)
        files.openAttachment("https://files.example/plan.docx", false, "plan.docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document")
        assertEquals(DocsFileViewerActivity::class.java.name, next().component!!.className)
        files.openAttachment("https://files.example/scan.mp4", false, "scan.mp4", "video/mp4")
        assertEquals("https://files.example/scan.mp4", next().getStringExtra("videoUrl"))
        // A zip matches none of PDF, Word document or video, so no activity is started and next()
        // returns null.
        files.openAttachment("https://files.example/a.zip", false, "a.zip", "application/zip")
        assertEquals(null, next())

        // and the conversation is exported by e-mail
        butterknife.internal.DebouncingOnClickListener::class.java.getDeclaredField("enabled").apply { isAccessible = true }.setBoolean(null, true)
        // Clicks through the debouncing listener only while its static enabled flag is true, which
        // the line above forces.
        details.findViewById<View>(R.id.exportChatButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Success is judged by the dialog's text appearing anywhere in the window.
        waitFor { shows(details.window.decorView, details.getString(R.string.advice_export_success_dialog)) }
    }

    @Test
    fun theTurnedArchiveShowsItsListOnce() {
        val me = ChatServer.signedInChat(backend, "Ann")
        val owner = stub.signUp("owner-${UUID.randomUUID()}@example.com", "Olga")
        val teamId = stub.post(owner, "api/v4/teams", """{"name":"Renal","public_data":{"enabled":true,"hospital_id":1}}""").getLong("id")
        archivedAdvice(me, teamId, owner)

        // recreate() destroys and rebuilds the activity as a configuration change does, so the
        // list fragment is restored from saved state.
        val list = Robolectric.buildActivity(ArchivedAdvicesListActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ArchivedAdvicesListActivity::class.java)).setup().recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one ChatIxneVioFragment: a second add on the rebuilt activity would make this 2.
        assertEquals(1, list.supportFragmentManager.fragments.filterIsInstance<ChatIxneVioFragment>().size)
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { rows.childCount > 0 }
        // The row of the rebuilt list must still open the details screen.
        rows.getChildAt(0).performClick()
        assertEquals(ArchivedAdviceDetailsActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)
    }

    /**
     * Depth-first search for the first view with this id that isShown, meaning it and all its
     * ancestors are visible. A hidden match is skipped, and null comes back when none is shown.
     */
    private fun shown(view: View, id: Int): View? = if (view.id == id && view.isShown) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { shown(group.getChildAt(it), id) } }

    /**
     * True if any TextView in the subtree holds exactly this text; buttons count too, since they
     * extend TextView.
     */
    private fun shows(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text
        is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
        else -> false
    }
}
