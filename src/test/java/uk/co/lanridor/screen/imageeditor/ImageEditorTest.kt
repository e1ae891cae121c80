/*
 * Runs ImageEditorActivity under Robolectric, opened through ImageEditorContract.createIntent with
 * a ShowEditor action on a PNG written to filesDir/images. The same contract's parseResult reads
 * the outcome back. A stub backend is started once for the class, and each test signs up a fresh
 * user first. The first test checks the paint and mask buttons and cancelling. The second saves an
 * edit of an uploaded image and fetches the image back from the backend.
 */
package uk.co.lanridor.screen.imageeditor

import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.StubBackend
import uk.co.lanridor.R
import uk.co.lanridor.SignedInApp
import uk.co.lanridor.data.model.backend.images.local.Image
import uk.co.lanridor.data.source.local.dao.ImageDAO
import uk.co.lanridor.screen.imageviewer.ImageEditorContract
import uk.co.lanridor.screen.imageviewer.ImageViewerAction
import uk.co.lanridor.screen.imageviewer.ImageViewerResult
import java.io.File

/** Image editor: ImageEditorContract opens it on the image file; paint and mask exclude each other; cancel gives no result. */
@RunWith(RobolectricTestRunner::class)
class ImageEditorTest {

    companion object {
        /**
         * Shared by both tests; started in startBackend and stopped in stopBackend.
         */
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
    fun editorOpensOnTheImageAndCancelGivesNoResult() {
        SignedInApp.signUp(backend, "editor-ann-${System.nanoTime()}@example.com", "Ann")
        val context = RuntimeEnvironment.getApplication()
        // A blank 8×8 bitmap is written as PNG so the editor gets a decodable file. Parent
        // directories are created because images/ may not exist yet.
        val photo = File(context.filesDir, "images/scan.png").apply {
            parentFile!!.mkdirs()
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val contract = ImageEditorContract()
        // The empty second argument gives the editor no remote id, unlike the second test.
        val activity = Robolectric.buildActivity(ImageEditorActivity::class.java, contract.createIntent(context, ImageViewerAction.ShowEditor(photo, ""))).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val paint = activity.findViewById<View>(R.id.paint_button)
        val mask = activity.findViewById<View>(R.id.mask_button)
        // Paint starts selected; clicking mask moves the selection, so only one of the two is
        // selected at a time.
        assertTrue(paint.isSelected)
        mask.performClick()
        assertTrue(mask.isSelected)
        assertFalse(paint.isSelected)
        // Nothing is in progress after setup, so the progress bar stays hidden.
        assertEquals(View.GONE, activity.progressBar.visibility)

        activity.findViewById<View>(R.id.cancel_button).performClick()
        assertTrue(activity.isFinishing)
        // Cancel finishes the activity with a result the contract parses to null.
        assertNull(contract.parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent))
    }

    @Test
    fun savedEditReplacesTheImageAtTheBackend() {
        val ann = SignedInApp.signUp(backend, "editor-ann-${System.nanoTime()}@example.com", "Ann")
        // The original at the backend is only three bytes long, which no PNG file can be, since
        // the PNG signature alone is eight bytes.
        val imageId = upload(ann)
        // A patient's image, which no gallery row holds: the viewer hands the editor its id.
        val context = RuntimeEnvironment.getApplication()
        val photo = File(context.filesDir, "images/wound.png").apply {
            parentFile!!.mkdirs()
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val contract = ImageEditorContract()
        // The uploaded id is passed as the second ShowEditor argument, in string form.
        val activity = Robolectric.buildActivity(ImageEditorActivity::class.java, contract.createIntent(context, ImageViewerAction.ShowEditor(photo, imageId.toString()))).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Done starts the save. The loop idles the main looper until the activity finishes or 20
        // seconds pass.
        activity.doneButton.performClick()
        val end = System.currentTimeMillis() + 20_000
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        // The cast fails the test if the result is anything but ImageEdited, and its remoteId must
        // echo the id handed in.
        val result = contract.parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent) as ImageViewerResult.ImageEdited
        assertEquals(imageId.toString(), result.remoteId)
        val request = Request.Builder().url(backend.baseUrl() + "api/v4/images/$imageId").build()
        // Fetched without a token. Any body size other than the original three bytes shows the
        // edited PNG replaced it.
        OkHttpClient().newCall(request).execute().use { assertNotEquals(3, it.body!!.bytes().size) }
    }

    /**
     * Posts three bytes labelled image/png with the title Wound, and returns the id from the
     * reply's JSON.
     */
    private fun upload(user: SignedInApp): Long {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("image", "wound.png", byteArrayOf(1, 2, 3).toRequestBody("image/png".toMediaType()))
            .addFormDataPart("title", "Wound").build()
        val request = Request.Builder().url(backend.baseUrl() + "api/v4/images").post(body)
            .header("Authorization", "Bearer " + user.accessToken).build()
        OkHttpClient().newCall(request).execute().use { return JSONObject(it.body!!.string()).getLong("id") }
    }
}
