/*
 * Runs the photo screen against a StubBackend started once for the class, with the app pointed at
 * it through the lanridor.api.url system property. Each test signs up a fresh user, builds the
 * activity, and answers its camera permission request by hand. On refusal the activity must finish
 * with result 101. On grant the test plays the camera's part: it writes a JPEG into the capture
 * fragment's file and calls PictureListener.onImageSaved, confirms on the photo-taken fragment,
 * then polls the looper until the activity finishes and the image table shows the photo uploaded,
 * and finally checks the remote id against the backend.
 */
package uk.co.lanridor.screen.camera.activity

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowNetworkCapabilities
import uk.co.lanridor.data.model.backend.images.local.Image
import uk.co.lanridor.data.source.local.dao.ImageDAO
import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import androidx.camera.core.ImageCapture
import app.camera.callbacks.PictureListener
import android.os.Looper
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import java.io.File
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.StubBackend
import uk.co.lanridor.SignedInApp

/**
 * Take a photo: the camera screen asks for the camera; granted, a taken picture is shown, and confirmed it is
 * saved in the app's files and handed to the caller, then stored in the gallery and uploaded; refused, the screen closes with the code its callers read (101).
 */
@RunWith(RobolectricTestRunner::class)
class TakePhotoTest {

    companion object {
        private lateinit var backend: StubBackend

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = StubBackend.start(0)
            // The property is set before any test builds a screen, so every screen in this class
            // meets this backend.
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
    fun refusedCameraClosesTheScreenWithCode101() {
        // nanoTime in the address keeps each sign-up distinct on the backend, which lives for the
        // whole class.
        SignedInApp.signUp(backend, "camera-ann-${System.nanoTime()}@example.com", "Ann")
        val activity = Robolectric.buildActivity(TakePhotoActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // Robolectric records the permission request instead of showing a dialog; its request code
        // is passed back into onRequestPermissionsResult to play the user's answer.
        val request = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        assertEquals(101, shadowOf(activity).resultCode)
    }

    @Test
    fun takenPhotoIsSavedAndHandedToTheCaller() {
        val bob = SignedInApp.signUp(backend, "camera-bob-${System.nanoTime()}@example.com", "Bob")
        val activity = Robolectric.buildActivity(TakePhotoActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(activity).lastRequestedPermission
        // Granting on the application shadow as well makes later permission checks report CAMERA
        // as granted, in line with the result passed next.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        shadowOf(Looper.getMainLooper()).idle()

        // The camera writes the picture to the fragment's file and calls the listener the capture was given.
        val camera = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<TakePhotoFragment>().single()
        // A 40x30 bitmap compressed as JPEG at quality 90 puts a real, decodable image where the
        // capture would have written one.
        camera.photoFile.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        PictureListener(2, camera).onImageSaved(ImageCapture.OutputFileResults(Uri.fromFile(camera.photoFile)))
        shadowOf(Looper.getMainLooper()).idle()

        val taken = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<PhotoTakenFragment>().single()
        // The confirm fragment must show the very file the capture wrote.
        assertEquals(camera.photoFile, taken.photoFile)
        // The device is online (a validated network meets the upload's CONNECTED constraint).
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        taken.confirmButton.performClick()
        // One deadline covers the finish; the upload wait below allows 20 more seconds past it.
        // Work runs on other threads, so the loop keeps idling and sleeping instead of idling
        // once.
        val end = System.currentTimeMillis() + 20_000
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The result carries the photo's path in an extra; the kept file is under files rather
        // than cache, so "cache" is rewritten to "files", e.g. .../cache/images/a.jpg becomes
        // .../files/images/a.jpg.
        val path = shadowOf(activity).resultIntent.getStringExtra("RESULT_ARG_PHOTO_PATH")!!
        assertTrue(File(File(path).path.replace("cache", "files")).isFile)

        // Then the photo becomes a gallery row, uploaded, with its remote id stored.
        val photoPath = File(path).path.replace("cache", "files")
        var row: Image? = null
        // Polls the image table for the row with this path until it reports isUploaded or the
        // second deadline passes; if no row ever appears, row stays null and row!! below fails.
        while (row?.isUploaded != true && System.currentTimeMillis() < end + 20_000) {
            row = runBlocking(Dispatchers.IO) { GlobalContext.get().get<ImageDAO>().loadAllImages().orEmpty() }.firstOrNull { it.photoPath == photoPath }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // The thumbnail path is the photo path with /images/ replaced by /thumbnails/.
        assertEquals(photoPath.replace("/images/", "/thumbnails/"), row!!.thumbnailPath)
        // A 200 from the metadata endpoint, called with the user's bearer token, shows that the
        // stored remote id names an image the backend holds.
        val metadata = Request.Builder().url(backend.baseUrl() + "api/v4/images/${row.remoteId}/metadata")
            .header("Authorization", "Bearer " + bob.accessToken).build()
        OkHttpClient().newCall(metadata).execute().use { assertEquals(200, it.code) }
    }
}
