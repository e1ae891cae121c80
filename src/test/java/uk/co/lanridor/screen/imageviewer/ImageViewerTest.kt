package uk.co.lanridor.screen.imageviewer

import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import app.imageviewer.ImageFileInfo
import com.ortiz.touchview.TouchImageView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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

/** Image viewer: opened on an image file, it shows the picture and its title. */
@RunWith(RobolectricTestRunner::class)
class ImageViewerTest {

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
        shadowOf(Looper.getMainLooper()).idle()

        val image = activity.findViewById<TouchImageView>(R.id.image_view)
        assertEquals(View.VISIBLE, image.visibility)
        assertNotNull(image.drawable)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progress_bar).visibility)
        assertEquals("Wound day 3", activity.toolbar.title)
    }
}
