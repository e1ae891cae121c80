/*
 * Drives the gallery screen under Robolectric against a stub backend started once for the class,
 * whose base URL is set as a system property before any test runs. Each test signs up a fresh user
 * and puts images at the backend, either through the private upload helper or through the import
 * picker. It then builds GalleryActivity and polls with waitUntil, which pumps the main looper,
 * until the presenter's feed, selection or events reach the expected state. The status and upload
 * helpers call the backend directly over OkHttp with the user's bearer token, so the tests can
 * check what the backend holds apart from what the screen shows.
 */
package uk.co.lanridor.screen.gallery

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import androidx.work.WorkManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import uk.co.lanridor.data.source.local.dao.ImageDAO
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.StubBackend
import uk.co.lanridor.R
import uk.co.lanridor.SignedInApp
import uk.co.lanridor.data.model.view.GalleryFeedItem
import java.io.File
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import uk.co.lanridor.data.model.states.GalleryState

/** Gallery: the user's images at the backend are listed in the gallery screen, one can be deleted or sent by e-mail there, and an imported photo is saved at the backend. */
@RunWith(RobolectricTestRunner::class)
class GalleryTest {

    companion object {
        /**
         * Shared by every test in the class. It is set in startBackend before the first test and
         * stopped in stopBackend after the last, so all tests write to the same stub and are told
         * apart by unique sign-up addresses.
         */
        private lateinit var backend: StubBackend

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = StubBackend.start(0)
            // Set before any test builds an activity, so the stub's address is already in place
            // whenever code under test reads this property.
            System.setProperty("lanridor.api.url", backend.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }

    /** The device's image table outlives a test (other tests save photos): each test starts with an empty gallery. */
    @Before
    fun emptyGallery() = runBlocking(Dispatchers.IO) { GlobalContext.get().get<ImageDAO>().deleteAllImages() }

    @Test
    fun listsTheUsersImagesAndDeletesOne() {
        // WorkManager starts as the app's start-up provider starts it on a device (once a process).
        if (!WorkManager.isInitialized()) {
            // Skipped when WorkManager is already initialized, since another test in the same
            // process may have set it up first; the start-up provider is created under the
            // authority string given here.
            Robolectric.setupContentProvider(InitializationProvider::class.java, "uk.co.lanridor.androidx-startup")
        }
        // The nanoTime suffix keeps each address unique, so repeated sign-ups on the shared stub
        // backend do not collide.
        val ann = SignedInApp.signUp(backend, "gallery-ann-${System.nanoTime()}@example.com", "Ann")
        // Both images go straight to the backend; the gallery has to load them on its own once the
        // activity is built.
        val imageId = upload(ann, "wound.jpg", "Wound day 3")
        val otherId = upload(ann, "rash.jpg", "Rash")

        val activity = Robolectric.buildActivity(GalleryActivity::class.java).setup().get()
        val grid = activity.findViewById<RecyclerView>(R.id.recycler_view_gallery)
        // Four rows means the header, the two thumbnails and the total. waitUntil fails after 20
        // seconds if the count never reaches 4.
        waitUntil { grid.adapter!!.itemCount == 4 }
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<GalleryFragment>().single()
        // Today's header, the two images, the total.
        val feed = fragment.getPresenter().feedItems.value!!
        assertEquals(GalleryFeedItem.Header("Today"), feed[0])
        assertEquals(GalleryFeedItem.Total(2), feed[3])
        val item = feed[1] as GalleryFeedItem.Thumbnail
        // Compared as sets because the test does not fix the order of the two thumbnails within
        // the day.
        assertEquals(setOf("Wound day 3", "Rash"), setOf(item.image.title, (feed[2] as GalleryFeedItem.Thumbnail).image.title))

        // Position 1 is the first thumbnail, just after the header, so the image deleted below is
        // the one in item, whatever its title.
        fragment.getPresenter().onItemClicked(1, false)
        waitUntil { fragment.getPresenter().selectedItems.value.orEmpty().size == 1 }
        fragment.dataBinding.deleteButton.performClick()
        // Today's header, the image left, the total.
        waitUntil { grid.adapter!!.itemCount == 3 }
        // With one image left, the total moves to index 2 and counts 1.
        assertEquals(GalleryFeedItem.Total(1), fragment.getPresenter().feedItems.value!![2])
        // The deleted id is read from the row that was selected, so the remaining row must hold
        // the other of the two uploaded ids.
        val deletedId = item.image.remoteId
        assertEquals(setOf(imageId, otherId) - deletedId, setOf((fragment.getPresenter().feedItems.value!![1] as GalleryFeedItem.Thumbnail).image.remoteId))
        // Polled rather than asserted once, because the backend delete may land after the row has
        // left the list; a 404 from the metadata endpoint means the image is gone there.
        waitUntil { status(ann, "api/v4/images/$deletedId/metadata") == 404 }
        // Deleting the last image as well. With no images left the header and total go too, so the
        // count falls to 0 rather than 2.
        fragment.getPresenter().onItemClicked(1, false)
        waitUntil { fragment.getPresenter().selectedItems.value.orEmpty().size == 1 }
        fragment.dataBinding.deleteButton.performClick()
        waitUntil { grid.adapter!!.itemCount == 0 }
    }

    @Test
    fun importedPhotoIsSavedAtTheBackend() {
        // The same WorkManager guard as in the first test, since JUnit does not fix the order in
        // which tests run.
        if (!WorkManager.isInitialized()) {
            Robolectric.setupContentProvider(InitializationProvider::class.java, "uk.co.lanridor.androidx-startup")
        }
        val ann = SignedInApp.signUp(backend, "gallery-import-${System.nanoTime()}@example.com", "Ann")
        val context = RuntimeEnvironment.getApplication()
        // Built with the isSelectIntent extra set to true, which is the mode the send button is
        // pressed in below.
        val activity = Robolectric.buildActivity(GalleryActivity::class.java,
            Intent(context, GalleryActivity::class.java).putExtra("isSelectIntent", true)).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<GalleryFragment>().single()

        // Nothing selected: the send button opens the picker; it hands back the picked photo.
        fragment.dataBinding.sendToChatButton.performClick()
        // This is the picker request the gallery started. Its intent is used to build a real
        // FileActivity, so the import runs through that activity.
        val pick = shadowOf(activity).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(FileActivity::class.java, pick.intent).setup().get()
        // These three bytes are all the content the import receives; the test checks for the new
        // row and the backend copy, not the picture itself.
        val photo = File(context.cacheDir, "ward_round.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // FileActivity's own picker request is answered with the file's URI, so FileActivity sets
        // its result; that result is then handed to the gallery as the answer to its picker
        // request.
        shadowOf(picker).receiveResult(shadowOf(picker).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(Uri.fromFile(photo)))
        shadowOf(activity).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        val grid = activity.findViewById<RecyclerView>(R.id.recycler_view_gallery)
        // Three rows: the header, the imported photo and the total.
        waitUntil { grid.adapter!!.itemCount == 3 }
        val item = fragment.getPresenter().feedItems.value!![1] as GalleryFeedItem.Thumbnail
        // A 200 from the metadata endpoint shows the upload reached the backend. It is polled
        // because the upload may finish after the row appears.
        waitUntil { status(ann, "api/v4/images/${item.image.remoteId}/metadata") == 200 }
    }

    @Test
    fun selectedImageIsSentByEmail() {
        if (!WorkManager.isInitialized()) {
            Robolectric.setupContentProvider(InitializationProvider::class.java, "uk.co.lanridor.androidx-startup")
        }
        val ann = SignedInApp.signUp(backend, "gallery-mail-${System.nanoTime()}@example.com", "Ann")
        val imageId = upload(ann, "wound.jpg", "Wound day 3")
        val activity = Robolectric.buildActivity(GalleryActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<GalleryFragment>().single()
        val viewModel = fragment.getPresenter()
        // The gallery's sync has put the thumbnail on the device; the photo is fetched when it is selected.
        waitUntil { (viewModel.feedItems.value.orEmpty().getOrNull(1) as? GalleryFeedItem.Thumbnail)?.image?.thumbnailPath.orEmpty().isNotEmpty() }

        viewModel.onItemClicked(1, false)
        // isSynced turning true on the single selected row is taken as the photo having been
        // fetched; only then is the e-mail button checked.
        waitUntil { viewModel.selectedItems.value.orEmpty().singleOrNull()?.image?.isSynced == true }
        assertEquals(View.VISIBLE, fragment.dataBinding.sendToEmailButton.visibility)
        fragment.dataBinding.sendToEmailButton.performClick()
        // The click is expected to post the Export event on the presenter's events stream, so the
        // test waits for that value rather than for a started screen.
        waitUntil { viewModel.events.value == GalleryState.MultiEvent.Export }
    }

    /**
     * Posts a 30×20 JPEG, encoded in memory from a blank bitmap at quality 90, as a multipart form
     * with the image part and a title. It returns the id from the JSON reply and throws if the
     * body is missing, is not JSON or has no id.
     */
    private fun upload(user: SignedInApp, name: String, title: String): Long {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("image", name, java.io.ByteArrayOutputStream().also { android.graphics.Bitmap.createBitmap(30, 20, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray().toRequestBody("image/jpeg".toMediaType()))
            .addFormDataPart("title", title).build()
        val request = Request.Builder().url(backend.baseUrl() + "api/v4/images").post(body)
            .header("Authorization", "Bearer " + user.accessToken).build()
        OkHttpClient().newCall(request).execute().use { return JSONObject(it.body!!.string()).getLong("id") }
    }

    /**
     * Returns only the HTTP status of an authorized GET, so callers can tell 200 from 404 without
     * reading the body.
     */
    private fun status(user: SignedInApp, path: String): Int {
        val request = Request.Builder().url(backend.baseUrl() + path).header("Authorization", "Bearer " + user.accessToken).build()
        OkHttpClient().newCall(request).execute().use { return it.code }
    }

    /**
     * Checks the condition; while it is false, runs all pending main-looper tasks and sleeps 50 ms
     * before checking again, so work posted back from other threads gets delivered. Throws
     * AssertionError once 20 seconds have passed and the condition is still false.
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
