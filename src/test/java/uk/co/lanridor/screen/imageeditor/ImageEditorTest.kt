package uk.co.lanridor.screen.imageeditor

import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
import uk.co.lanridor.screen.imageviewer.ImageEditorContract
import java.io.File

/** Image editor: ImageEditorContract opens it on the image file; paint and mask exclude each other; cancel gives no result. */
@RunWith(RobolectricTestRunner::class)
class ImageEditorTest {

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
    fun editorOpensOnTheImageAndCancelGivesNoResult() {
        SignedInApp.signUp(backend, "editor-ann-${System.nanoTime()}@example.com", "Ann")
        val context = RuntimeEnvironment.getApplication()
        val photo = File(context.filesDir, "images/scan.png").apply {
            parentFile!!.mkdirs()
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val contract = ImageEditorContract()
        val activity = Robolectric.buildActivity(ImageEditorActivity::class.java, contract.createIntent(context, photo)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val paint = activity.findViewById<View>(R.id.paint_button)
        val mask = activity.findViewById<View>(R.id.mask_button)
        assertTrue(paint.isSelected)
        mask.performClick()
        assertTrue(mask.isSelected)
        assertFalse(paint.isSelected)
        assertEquals(View.GONE, activity.progressBar.visibility)

        activity.findViewById<View>(R.id.cancel_button).performClick()
        assertTrue(activity.isFinishing)
        assertNull(contract.parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent))
    }
}
