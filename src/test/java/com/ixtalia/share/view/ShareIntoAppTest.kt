/*
 * Drives the share screen through its recipient picker against one stub backend shared by the
 * class. Each test builds ShareActivity from a send intent, takes the picker intent the screen
 * started for a result, and answers it: with the real search screen's result, with a hand-made
 * member list, or with a cancel. The share helper points the incoming intent at the share screen,
 * and waitUntil idles the main looper until a condition holds.
 */
package com.ixtalia.share.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import app.compose.content.SearchFragment
import app.pager2.GroupMemberUiModel
import com.ixtalia.search.view.SearchActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import search.model.SearchResultUserUIM
import stubs.backend.StubBackend
import uk.co.lanridor.R
import uk.co.lanridor.SignedInApp
import java.io.File

/** Share into the app: an image another app sends goes, after the user picks recipients, to their chat. */
@RunWith(RobolectricTestRunner::class)
class ShareIntoAppTest {

    /**
     * The test application, used to build intents and to hold the photo being shared.
     */
    private val context = RuntimeEnvironment.getApplication()
    companion object {
        // Up before the app starts: the app's Retrofit takes the backend's address then.
        private lateinit var backend: StubBackend

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = StubBackend.start(0)
            System.setProperty("lanridor.api.url", backend.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }

    @Test
    fun aPersonFoundBySearchingGetsTheSharedImage() {
        // The nanoTime suffix keeps the display name, and so the search query, distinct from other
        // accounts on the shared backend.
        val zed = SignedInApp.signUp(backend, "share-zed-${System.nanoTime()}@example.com", "Zedekiah${System.nanoTime()}")
        SignedInApp.signUp(backend, "share-ann-${System.nanoTime()}@example.com", "Ann")
        // A three-byte file in app storage, read back from the backend at the end to show the
        // upload happened.
        val photo = File(context.filesDir, "mole.jpg").apply { writeBytes(byteArrayOf(4, 5, 6)) }
        val activity = share(Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo)))
        // The share screen opens the picker for a result; that same intent is used to build the
        // real search screen.
        val pick = shadowOf(activity).nextStartedActivityForResult
        val search = Robolectric.buildActivity(SearchActivity::class.java, pick.intent).setup().visible().get()

        // substringBefore returns the whole string when no space is present, so a name such as
        // Zedekiah12345 is searched whole.
        search.viewBinding.editText.setText(zed.displayName.substringBefore(" "))
        // Typing reaches the view model asynchronously; the wait ends when its pager state holds
        // the query.
        waitUntil { search.viewModel.pagerState.value == zed.displayName.substringBefore(" ") }
        val fragment = search.supportFragmentManager.fragments.filterIsInstance<SearchFragment>().single()
        // Index of this user's row among the results, or -1 while the adapter is missing or does
        // not list the user yet.
        val found = { fragment.resultsAdapter?.currentList.orEmpty().indexOfFirst { it is SearchResultUserUIM && it.id == zed.userId } }
        waitUntil { found() >= 0 }
        // A RecyclerView creates row views only during layout, so without this measure and layout
        // the view holder lookup below returns null.
        val list = fragment.viewBinding.recyclerView.apply { measure(1080, 4000); layout(0, 0, 1080, 4000) }
        list.findViewHolderForAdapterPosition(found())!!.itemView.findViewById<View>(R.id.add).performClick()
        search.viewBinding.share.performClick()
        // Robolectric does not route the search screen's result back on its own, so its result
        // code and intent are handed to the share screen here.
        shadowOf(activity).receiveResult(pick.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        // The upload is under way at this point, so the loading view shows until the screen
        // finishes.
        assertEquals(View.VISIBLE, activity.viewBinding.loadingLayout.loadingView.visibility)
        waitUntil { activity.isFinishing }

        // The file reached Zed: it is file 1 at the backend (the only upload of this class), his to read.
        val request = Request.Builder().url(backend.baseUrl() + "api/v5/files/1")
            .header("Authorization", "Bearer " + zed.accessToken).build()
        OkHttpClient().newCall(request).execute().use { assertArrayEquals(byteArrayOf(4, 5, 6), it.body!!.bytes()) }
    }

    @Test
    fun unsupportedTypeSharesNothing() {
        SignedInApp.signUp(backend, "share-ann-${System.nanoTime()}@example.com", "Ann")
        // A text share carries no stream to upload.
        val activity = share(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "hello"))
        val pick = shadowOf(activity).nextStartedActivityForResult
        // Skips the picker screen and answers with one picked member, so the share screen goes on
        // to the upload step.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().putExtra("extraSelectedGroupMemberModels", arrayListOf(member(5, true))))
        // Runs the work the result posted to the main thread before the message is looked for.
        shadowOf(Looper.getMainLooper()).idle()
        // Nothing to upload: the failure message shows, and the screen waits for it to go.
        val shown = ArrayList<View>()
        activity.window.decorView.findViewsWithText(shown, activity.getString(R.string.file_failed_to_be_shared), View.FIND_VIEWS_WITH_TEXT)
        assertEquals(1, shown.size)
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun closingThePickerClosesTheScreen() {
        SignedInApp.signUp(backend, "share-ann-${System.nanoTime()}@example.com", "Ann")
        val activity = share(Intent(Intent.ACTION_SEND).setType("image/png"))
        val pick = shadowOf(activity).nextStartedActivityForResult
        // A cancelled pick with no data closes the share screen at once, without any looper
        // idling.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null)
        assertTrue(activity.isFinishing)
    }

    /**
     * setClass keeps the intent's action, type and extras while pointing it at ShareActivity.
     */
    private fun share(intent: Intent): ShareActivity =
        Robolectric.buildActivity(ShareActivity::class.java, intent.setClass(context, ShareActivity::class.java)).setup().get()

    /**
     * Only the id and the eighth argument, the picked flag, vary; the other fields are fixed
     * filler.
     */
    private fun member(id: Long, picked: Boolean) =
        GroupMemberUiModel(id, "Bob Tester", "", "", "", null, "", picked, null)

    /**
     * Checks the condition first, fails once 20 seconds have passed, and otherwise idles the main
     * looper and sleeps 50 ms before checking again.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("not done")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }
}
