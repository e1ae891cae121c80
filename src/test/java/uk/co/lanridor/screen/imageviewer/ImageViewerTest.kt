/*
 * Drives ImageViewerActivity under Robolectric against a stub backend started once for the class,
 * with the device's image table emptied before each test. Most tests open the viewer through open,
 * on an 8×8 PNG and an ImageFileInfo carrying a remote id, then act on a button or the title. They
 * read the outcome from the snackbar through snackbarText, or from the backend over OkHttp with
 * the user's token. The rename tests edit the title in the dialog the title view opens, then poll
 * the toolbar until it changes. The save test instead passes a RemotePhoto, marks the network as
 * validated internet and polls the image table for the new row.
 */
package uk.co.lanridor.screen.imageviewer

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.imageviewer.RemotePhoto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowNetworkCapabilities
import uk.co.lanridor.data.model.backend.images.local.Image
import uk.co.lanridor.data.source.local.dao.ImageDAO
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.content.DialogInterface
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import org.robolectric.shadows.ShadowDialog
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import app.imageviewer.ImageFileInfo
import com.ortiz.touchview.TouchImageView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.StubBackend
import uk.co.lanridor.R
import uk.co.lanridor.SignedInApp
import java.io.File

/** Image viewer: opened on an image file, it shows the picture and its title; it sends the image by e-mail through the backend and deletes it there. */
@RunWith(RobolectricTestRunner::class)
class ImageViewerTest {

    companion object {
        /**
         * Shared by every test; started in startBackend and stopped in stopBackend.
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

    /** The device's image table outlives a test, while each stub backend numbers its images from 1: start empty. */
    @Before
    fun emptyGallery() = runBlocking(Dispatchers.IO) { GlobalContext.get().get<ImageDAO>().deleteAllImages() }

    @Test
    fun showsTheImageAndItsTitle() {
        SignedInApp.signUp(backend, "viewer-ann-${System.nanoTime()}@example.com", "Ann")
        val context = RuntimeEnvironment.getApplication()
        val photo = File(context.filesDir, "images/wound.png").apply {
            parentFile!!.mkdirs()
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val intent = Intent(context, ImageViewerActivity::class.java)
            .putExtra("extra_image_dto", ImageFileInfo("7", photo.path, "Wound day 3"))
        val activity = Robolectric.buildActivity(ImageViewerActivity::class.java, intent).setup().get()
        // Idling runs any main-looper work posted during setup before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        val image = activity.findViewById<TouchImageView>(R.id.image_view)
        assertEquals(View.VISIBLE, image.visibility)
        assertNotNull(image.drawable)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progress_bar).visibility)
        assertEquals("Wound day 3", activity.toolbar.title)
        // The toolbar menu holds exactly these three items, in this order.
        assertEquals(listOf("Edit", "Share", "Close"), activity.toolbar.menu.children.map { it.title.toString() }.toList())
    }

    @Test
    fun emailOptionSendsTheImageByEmail() {
        val ann = SignedInApp.signUp(backend, "viewer-mail-${System.nanoTime()}@example.com", "Ann")
        // The viewer opens on an image the backend holds, so the e-mail request has something to
        // send.
        val activity = open(upload(ann).toString())
        activity.findViewById<View>(R.id.send_to_email_button).performClick()
        assertEquals("Image sent to email", snackbarText(activity))
    }

    @Test
    fun emailAfterARenameKeepsTheNewTitleAtTheBackend() {
        val ann = SignedInApp.signUp(backend, "viewer-rename-mail-${System.nanoTime()}@example.com", "Ann")
        val imageId = upload(ann)
        val activity = open(imageId.toString())
        // The title is the toolbar's first TextView child, and clicking it opens the rename
        // dialog.
        activity.toolbar.children.first { it is TextView }.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        (dialog.findViewById<FrameLayout>(androidx.appcompat.R.id.custom)!!.getChildAt(0) as EditText).setText("Wound day 4")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val end = System.currentTimeMillis() + 20_000
        // Waits for the new title to reach the toolbar, so the rename has gone through before the
        // e-mail starts.
        while (activity.toolbar.title != "Wound day 4" && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        activity.findViewById<View>(R.id.send_to_email_button).performClick()
        assertEquals("Image sent to email", snackbarText(activity))
        val request = Request.Builder().url(backend.baseUrl() + "api/v4/images/$imageId/metadata")
            .header("Authorization", "Bearer " + ann.accessToken).build()
        // The backend title must still be the new one after the e-mail.
        OkHttpClient().newCall(request).execute().use { assertEquals("Wound day 4", JSONObject(it.body!!.string()).getString("title")) }
    }

    @Test
    fun emailOfAnImageTheBackendLacksFails() {
        SignedInApp.signUp(backend, "viewer-mail-${System.nanoTime()}@example.com", "Ann")
        // No upload in this test produced this id, so the e-mail attempt must end with the error
        // snackbar.
        val activity = open("987654")
        activity.findViewById<View>(R.id.send_to_email_button).performClick()
        assertEquals("Message could not be sent", snackbarText(activity))
    }

    @Test
    fun deleteRemovesTheImageAtTheBackendAndCloses() {
        val ann = SignedInApp.signUp(backend, "viewer-delete-${System.nanoTime()}@example.com", "Ann")
        val imageId = upload(ann)
        val activity = open(imageId.toString())
        // Delete is expected to remove the image at the backend and finish the activity. The loop
        // idles until the activity is finishing or 20 seconds pass.
        activity.findViewById<View>(R.id.delete_button).performClick()
        val end = System.currentTimeMillis() + 20_000
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(activity.isFinishing)
        val request = Request.Builder().url(backend.baseUrl() + "api/v4/images/$imageId/metadata")
            .header("Authorization", "Bearer " + ann.accessToken).build()
        // A 404 from the metadata endpoint shows the backend no longer has the image.
        OkHttpClient().newCall(request).execute().use { assertEquals(404, it.code) }
    }

    @Test
    fun savedCopyOfARemotePhotoBecomesAGalleryRowAndAnUpload() {
        val ann = SignedInApp.signUp(backend, "viewer-save-${System.nanoTime()}@example.com", "Ann")
        val context = RuntimeEnvironment.getApplication()
        // The active network is given internet and validated capabilities, so the viewer sees a
        // usable connection.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val photo = File(context.cacheDir, "remote.jpg").apply {
            outputStream().use { Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        // A RemotePhoto, not an ImageFileInfo, pointing at a JPEG in the cache directory; saving
        // should copy it into the gallery.
        val intent = Intent(context, ImageViewerActivity::class.java).putExtra("extra_image_dto", RemotePhoto("55", photo.path))
        val activity = Robolectric.buildActivity(ImageViewerActivity::class.java, intent).setup().get()
        activity.findViewById<View>(R.id.save_to_gallery_button).performClick()

        val dao = GlobalContext.get().get<ImageDAO>()
        val end = System.currentTimeMillis() + 20_000
        var row: Image? = null
        while (row == null && System.currentTimeMillis() < end) {
            // Looks for a row with a positive remoteId and a title starting with FWD_, which shows
            // the copy was both stored and uploaded. orEmpty covers a null return from
            // loadAllImages.
            row = runBlocking(Dispatchers.IO) { dao.loadAllImages().orEmpty() }.firstOrNull { it.remoteId > 0 && it.title.startsWith("FWD_") }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // The thumbnail path is the photo path with /images/ swapped for /thumbnails/, and that
        // file must exist.
        assertEquals(row!!.photoPath.replace("/images/", "/thumbnails/"), row.thumbnailPath)
        assertTrue(File(row.thumbnailPath).isFile)
        val request = Request.Builder().url(backend.baseUrl() + "api/v4/images/${row.remoteId}/metadata")
            .header("Authorization", "Bearer " + ann.accessToken).build()
        OkHttpClient().newCall(request).execute().use { assertEquals(200, it.code) }
        assertEquals("Photo saved to gallery", snackbarText(activity))
    }

    /**
     * Writes an 8×8 PNG to filesDir/images/scan.png, replacing any earlier file, and opens the
     * viewer on it with the title Scan and the given remote id. setup takes the activity through
     * resume.
     */
    private fun open(remoteId: String): ImageViewerActivity {
        val context = RuntimeEnvironment.getApplication()
        val photo = File(context.filesDir, "images/scan.png").apply {
            parentFile!!.mkdirs()
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val intent = Intent(context, ImageViewerActivity::class.java)
            .putExtra("extra_image_dto", ImageFileInfo(remoteId, photo.path, "Scan"))
        return Robolectric.buildActivity(ImageViewerActivity::class.java, intent).setup().get()
    }

    /**
     * Searches the window's decor view for Material's snackbar text view, idling the main looper
     * and sleeping 50 ms between tries. Returns the text of the first snackbar found and throws
     * after 20 seconds.
     */
    private fun snackbarText(activity: ImageViewerActivity): String {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.let { return it.text.toString() }
            Thread.sleep(50)
        }
        throw AssertionError("no message shown")
    }

    /**
     * Posts three bytes labelled image/png with the title Scan, matching the title open gives, and
     * returns the id from the reply's JSON.
     */
    private fun upload(user: SignedInApp): Long {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("image", "scan.png", byteArrayOf(1, 2, 3).toRequestBody("image/png".toMediaType()))
            .addFormDataPart("title", "Scan").build()
        val request = Request.Builder().url(backend.baseUrl() + "api/v4/images").post(body)
            .header("Authorization", "Bearer " + user.accessToken).build()
        OkHttpClient().newCall(request).execute().use { return JSONObject(it.body!!.string()).getLong("id") }
    }

    @Test
    fun titleClickRenamesTheImageOnTheToolbarAndAtTheBackend() {
        val ann = SignedInApp.signUp(backend, "viewer-rename-${System.nanoTime()}@example.com", "Ann")
        val imageId = upload(ann)
        val activity = open(imageId.toString())
        activity.toolbar.children.first { it is TextView }.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val field = dialog.findViewById<FrameLayout>(androidx.appcompat.R.id.custom)!!.getChildAt(0) as EditText
        // The dialog opens prefilled with the current title, Scan, as set by open.
        assertEquals("Scan", field.text.toString())
        field.setText("Wound day 4")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val end = System.currentTimeMillis() + 20_000
        while (activity.toolbar.title != "Wound day 4" && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals("Wound day 4", activity.toolbar.title)
        val request = Request.Builder().url(backend.baseUrl() + "api/v4/images/$imageId/metadata")
            .header("Authorization", "Bearer " + ann.accessToken).build()
        // The title is read back from the backend's metadata, showing the rename was sent there
        // and not only shown on the toolbar.
        OkHttpClient().newCall(request).execute().use { assertEquals("Wound day 4", JSONObject(it.body!!.string()).getString("title")) }
    }
}
