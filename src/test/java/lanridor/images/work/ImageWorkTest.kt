/*
 * Runs the image workers through WorkManager against a stub backend whose address reaches the app
 * through a system property. The main test puts a JPEG on the backend as a chat image and marks
 * the device online. It then chains the URL lookup, local save, transformation and update workers
 * in that order, and checks the last worker's output, the uploaded image and the stored image row.
 * The second test enqueues each worker alone with missing input. waitFor reads a request's
 * WorkInfo until a condition holds, and call sends an authorised request and returns the body.
 */
package lanridor.images.work

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.workDataOf
import injection.ComponentRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.StubBackend
import uk.co.lanridor.SignedInApp
import uk.co.lanridor.common.workers.workmanager.images.GetImageUrlWorker
import uk.co.lanridor.common.workers.workmanager.images.PostImageWorker
import uk.co.lanridor.common.workers.workmanager.images.SaveLocalImageWorker
import uk.co.lanridor.common.workers.workmanager.images.UpdateLocalImageWorker
import uk.co.lanridor.data.source.local.dao.ImageDAO
import java.io.ByteArrayOutputStream
import java.io.File

/** The image workers, run through the app's WorkManager: a chat image saved to the gallery as the chat screen chains them, and each one's missing input. */
@RunWith(RobolectricTestRunner::class)
class ImageWorkTest {

    companion object {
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
    fun emptyGallery() = runBlocking(Dispatchers.IO) { ComponentRegistry.get(ImageDAO::class.java).deleteAllImages() }

    @Test
    fun chatImageIsDownloadedStoredUploadedAndMerged() {
        val ann = SignedInApp.signUp(backend, "work-ann-${System.nanoTime()}@example.com", "Ann")
        // A 60 by 40 JPEG at quality 90, wider than tall, so its width is the longer side the
        // quality limit applies to.
        val jpeg = ByteArrayOutputStream().also { Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        // The chat image is created with an empty POST and its id read from the reply; its bytes
        // are then put under that id as a multipart image part.
        val chatId = JSONObject(String(call(ann, Request.Builder().url(backend.baseUrl() + "api/v4/images/chat").post(ByteArray(0).toRequestBody())))).getString("id")
        call(ann, Request.Builder().url(backend.baseUrl() + "api/v4/images/chat/$chatId").put(MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("image", "scan.jpg", jpeg.toRequestBody("image/jpeg".toMediaType())).build()))

        // The device is online: a validated network meets the uploads' CONNECTED constraint.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // Each factory call builds one request; chained with then, each worker starts only after
        // the previous one succeeds and receives its output as input.
        val getUrl = ImageWorkFactory.createGetImageUrlWork(chatId)
        val save = ImageWorkFactory.createSaveImageWork()
        // 20 is the quality limit, checked below as the uploaded image's width.
        val transform = ImageWorkFactory.createImageTransformationWork(20)
        val update = ImageWorkFactory.createUpdateImageWork()
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).beginWith(getUrl).then(save).then(transform).then(update).enqueue()

        // Only the last link is awaited, since it cannot finish before the links it depends on.
        val done = finished(update)
        assertEquals(WorkInfo.State.SUCCEEDED, done.state)
        val photoPath = done.outputData.getString("photo_path")!!
        val thumbnailPath = done.outputData.getString("thumbnail_path")!!
        // The thumbnail file holds exactly the chat image's bytes as they were put on the backend.
        assertArrayEquals(jpeg, File(thumbnailPath).readBytes())
        // For example, a photo path ending in /images/x.jpg pairs with a thumbnail path ending in
        // /thumbnails/x.jpg.
        assertEquals(photoPath.replace("/images/", "/thumbnails/"), thumbnailPath)
        val remoteId = done.outputData.getLong("remote_id", 0)
        // The defaults differ, 0 and -1, so a remote_id missing on both sides cannot pass as
        // equal.
        assertEquals(remoteId, finished(transform).outputData.getLong("remote_id", -1))
        // The uploaded photo was scaled to the quality limit (20 px on its longer side).
        val uploaded = call(ann, Request.Builder().url(backend.baseUrl() + "api/v4/images/$remoteId"))
        assertEquals(20, BitmapFactory.decodeByteArray(uploaded, 0, uploaded.size).width)
        // single throws unless exactly one row has this thumbnail path; emptying the table before
        // each test makes that hold.
        val row = runBlocking(Dispatchers.IO) { ComponentRegistry.get(ImageDAO::class.java).loadAllImages()!! }.single { it.thumbnailPath == thumbnailPath }
        assertEquals(remoteId, row.remoteId)
        assertEquals(photoPath, row.photoPath)
        // Only the title's first four characters are checked.
        assertEquals("FWD_", row.title.take(4))
    }

    @Test
    fun missingInputFailsOrRetriesAsEachWorkerSays() {
        SignedInApp.signUp(backend, "work-bob-${System.nanoTime()}@example.com", "Bob")
        // Each of these three gets no input, or only the two paths, and is expected to fail
        // outright.
        val requests = listOf(OneTimeWorkRequestBuilder<GetImageUrlWorker>().build(), OneTimeWorkRequestBuilder<SaveLocalImageWorker>().build(),
            OneTimeWorkRequestBuilder<UpdateLocalImageWorker>().setInputData(workDataOf("photo_path" to "/p.jpg", "thumbnail_path" to "/t.jpg")).build())
        val post = OneTimeWorkRequestBuilder<PostImageWorker>().setInputData(workDataOf("thumbnail_path" to "/t.jpg")).build()
        // Enqueued as separate, unchained requests, so one failing does not cancel the others.
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).enqueue(requests + post)
        for (request in requests) assertEquals(WorkInfo.State.FAILED, finished(request).state)
        // The upload asks to be run again later.
        assertEquals(1, waitFor(post) { it.runAttemptCount >= 1 && it.state == WorkInfo.State.ENQUEUED }.runAttemptCount)
    }

    /**
     * isFinished covers SUCCEEDED, FAILED and CANCELLED.
     */
    private fun finished(request: WorkRequest) = waitFor(request) { it.state.isFinished }

    private fun waitFor(request: WorkRequest, done: (WorkInfo) -> Boolean): WorkInfo {
        val workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            // get blocks on the future; info is null for an id WorkManager does not know yet.
            val info = workManager.getWorkInfoById(request.id).get()
            if (info != null && done(info)) return info
            // The deadline is checked after the condition, so a last read can still succeed; the
            // failure message carries the last info seen.
            if (System.currentTimeMillis() > end) throw AssertionError("not done: $info")
            // Idling the main looper lets work posted there run between reads.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    /**
     * The bearer token is added to whatever request is passed; a response without a body throws on
     * body!!.
     */
    private fun call(user: SignedInApp, request: Request.Builder): ByteArray =
        OkHttpClient().newCall(request.header("Authorization", "Bearer " + user.accessToken).build()).execute().use { it.body!!.bytes() }
}
