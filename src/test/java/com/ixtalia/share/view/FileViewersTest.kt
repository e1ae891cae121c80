/*
 * Drives the three file viewer screens end to end against a stub backend, which the app reaches
 * through a system property set before any test runs. Most tests sign up users and upload bytes
 * through send, which posts a multipart form straight to the backend with the sender's bearer
 * token and returns the new file id. They then build a viewer activity for that id and poll with
 * waitFor until the screen or its view model shows the download. One backend serves the whole
 * class, so every sign-up email carries a nanoTime suffix to stay distinct.
 */
package com.ixtalia.share.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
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
import android.graphics.drawable.BitmapDrawable
import stubs.backend.StubBackend
import uk.co.lanridor.R
import uk.co.lanridor.SignedInApp
import java.io.File

/** File viewers: a file sent in a chat opens in the document, PDF and video viewers, downloaded from the backend. */
@RunWith(RobolectricTestRunner::class)
class FileViewersTest {

    companion object {
        // Up before the app starts: the app's Retrofit takes the backend's address then.
        private lateinit var backend: StubBackend

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Started once for the class and shared by every test; its base URL is what the
            // property below hands to the app.
            backend = StubBackend.start(0)
            System.setProperty("lanridor.api.url", backend.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }

    @Test
    fun documentSentInAChatOpensInTheWebView() {
        val bob = SignedInApp.signUp(backend, "docs-bob-${System.nanoTime()}@example.com", "Bob")
        val ann = SignedInApp.signUp(backend, "docs-ann-${System.nanoTime()}@example.com", "Ann")
        // Uploaded by the first user to the second; the bytes are plain text, so the file the
        // viewer loads can be read back and compared below.
        val fileId = send(bob, ann.userId, "handover.doc", "ward 7 handover".toByteArray())

        // The last createIntent argument is false here and the delete button is then expected to
        // be GONE; the sender test passes true and clicks it.
        val activity = Robolectric.buildActivity(DocsFileViewerActivity::class.java,
            DocsFileViewerActivity.createIntent(RuntimeEnvironment.getApplication(), fileId, "handover.doc", false)).setup().get()
        val webView = activity.viewBinding.webView
        // lastLoadedUrl stays null until the web view is given a URL, so waitFor keeps idling the
        // main looper until the download has been handed to the view.
        val url = waitFor { shadowOf(webView).lastLoadedUrl }

        // The loaded URL names a local file; its path is read straight from disk to show that the
        // viewer loaded the downloaded bytes.
        assertEquals("ward 7 handover", File(Uri.parse(url).path!!).readText())
        assertEquals(View.GONE, activity.viewBinding.loadingLayout.loadingView.visibility)
        assertEquals(View.GONE, activity.viewBinding.deleteButton.visibility)
    }

    @Test
    fun senderDeletesTheFile() {
        val ann = SignedInApp.signUp(backend, "docs-ann-${System.nanoTime()}@example.com", "Ann")
        // userId + 1000 only needs to differ from the sender's own id; the sender opens their own
        // file, so createIntent gets true and the delete button can be used.
        val fileId = send(ann, ann.userId + 1000, "rota.pdf", "%PDF-1.4".toByteArray())
        val activity = Robolectric.buildActivity(DocsFileViewerActivity::class.java,
            DocsFileViewerActivity.createIntent(RuntimeEnvironment.getApplication(), fileId, "rota.pdf", true)).setup().get()
        // Waiting for the load first means the delete runs against a file the screen has already
        // fetched.
        waitFor { shadowOf(activity.viewBinding.webView).lastLoadedUrl }

        activity.viewBinding.deleteButton.performClick()
        // takeIf turns the loading flag into null while it is true or unset, so the wait ends only
        // once loading is false again after the delete.
        waitFor { activity.viewModel.loading.value?.takeIf { !it } }
        // After the delete, the backend answers 404 when the sender asks for the file again.
        assertEquals(404, download(ann, fileId))
    }

    @Test
    fun pdfSentInAChatOpensOnItsFirstPageAndPages() {
        val ann = SignedInApp.signUp(backend, "pdf-ann-${System.nanoTime()}@example.com", "Ann")
        // A minimal two-page PDF: the Pages node lists two kids, and its MediaBox makes each page
        // 300 units wide, which is why the rendered bitmap is expected to be 300 pixels wide.
        val pdf = "%PDF-1.4\n1 0 obj << /Type /Pages /Kids [2 0 R 3 0 R] /Count 2 /MediaBox [0 0 300 400] >> endobj\n" +
            "2 0 obj << /Type /Page /Parent 1 0 R >> endobj\n3 0 obj << /Type /Page /Parent 1 0 R >> endobj\n%%EOF\n"
        val fileId = send(ann, ann.userId + 1000, "rota.pdf", pdf.toByteArray())

        val activity = Robolectric.buildActivity(PDFsFileViewerActivity::class.java,
            PDFsFileViewerActivity.createIntent(RuntimeEnvironment.getApplication(), fileId, "rota.pdf", false)).setup().get()
        // Page navigation becoming visible marks that the document was downloaded and its first
        // page drawn.
        waitFor { activity.viewBinding.pageNavigation.takeIf { it.visibility == View.VISIBLE } }

        assertEquals("rota.pdf", activity.viewBinding.fileNameText.text.toString())
        assertEquals(View.GONE, activity.viewBinding.loadingLayout.loadingView.visibility)
        assertEquals(300, (activity.viewBinding.pdfImageView.drawable as BitmapDrawable).bitmap.width)
        // On page one of two there is no previous page but there is a next one.
        assertFalse(activity.viewBinding.prevButton.isEnabled)
        assertTrue(activity.viewBinding.navigateNextButton.isEnabled)

        // One step forward reaches the last page, which flips both buttons.
        activity.viewBinding.navigateNextButton.performClick()
        assertTrue(activity.viewBinding.prevButton.isEnabled)
        assertFalse(activity.viewBinding.navigateNextButton.isEnabled)
    }

    @Test
    fun videoSentInAChatPlaysFromItsDownload() {
        val ann = SignedInApp.signUp(backend, "video-ann-${System.nanoTime()}@example.com", "Ann")
        // 64 bytes valued 0 to 63; only their count is checked, against the downloaded file's
        // length.
        val fileId = send(ann, ann.userId + 1000, "echo.mp4", ByteArray(64) { it.toByte() })

        // The file id travels in the videoUrl extra; this screen is built from a plain intent
        // rather than a createIntent helper.
        val activity = Robolectric.buildActivity(VideoViewActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), VideoViewActivity::class.java).putExtra("videoUrl", fileId)).setup().get()
        // videoPath is null until the download is stored, so this also waits out the download.
        val path = waitFor { activity.viewModel.videoPath.value }

        assertEquals(64L, File(path).length())
        assertEquals(View.GONE, activity.viewBinding.progressBar.visibility)
        // The player was handed the local file's URI, not a remote address.
        assertEquals(Uri.fromFile(File(path)), activity.playerState.player.currentMediaItem!!.localConfiguration!!.uri)
    }

    @Test
    fun aFileTheUserMayNotSeeStopsTheSpinner() {
        SignedInApp.signUp(backend, "video-ann-${System.nanoTime()}@example.com", "Ann")
        // No file is uploaded in this test; the extra carries the id "404".
        val activity = Robolectric.buildActivity(VideoViewActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), VideoViewActivity::class.java).putExtra("videoUrl", "404")).setup().get()
        // The wait is on downloadResult rather than on videoPath, which the test expects to stay
        // null.
        waitFor { activity.viewModel.downloadResult.value }
        assertEquals(View.GONE, activity.viewBinding.progressBar.visibility)
        assertEquals(null, activity.viewModel.videoPath.value)
    }

    /** The file as another user's app uploads it to the user [to]; its id at the backend. */
    private fun send(from: SignedInApp, to: Long, name: String, data: ByteArray): String {
        // The form carries the file under "file", with the given name, and the single recipient id
        // as text under "userIds".
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", name, data.toRequestBody("multipart/form-data".toMediaType()))
            .addFormDataPart("userIds", to.toString()).build()
        val request = Request.Builder().url(backend.baseUrl() + "api/v5/files").post(body)
            .header("Authorization", "Bearer " + from.accessToken).build()
        // use closes the response; the id is read as a number from the JSON reply and returned as
        // a string, the form the viewer intents take. A missing body or id throws and fails the
        // test.
        OkHttpClient().newCall(request).execute().use { return JSONObject(it.body!!.string()).getLong("id").toString() }
    }

    /**
     * Returns only the HTTP status of a download attempt by the given user, which the delete test
     * checks for 404.
     */
    private fun download(user: SignedInApp, fileId: String): Int {
        val request = Request.Builder().url(backend.baseUrl() + "api/v5/files/$fileId")
            .header("Authorization", "Bearer " + user.accessToken).build()
        OkHttpClient().newCall(request).execute().use { return it.code }
    }

    /**
     * Polls for up to 20 seconds: each round runs the main looper's pending work, returns the
     * first non-null value, and otherwise sleeps 50 ms. A value that stays null throws
     * AssertionError. Robolectric's paused main looper runs posted work only when idled, so
     * without that step results posted to the main thread would never arrive.
     */
    private fun <T> waitFor(value: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("nothing came")
    }
}
