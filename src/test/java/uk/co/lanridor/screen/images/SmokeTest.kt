package uk.co.lanridor.screen.images

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.imageviewer.DisplayImageParams
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun <T : Activity> launch(c: Class<T>, i: Intent) {
        try {
            val a = Robolectric.buildActivity(c, i.setClass(context, c)).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            println("SMOKE OK " + c.simpleName + " next=" + shadowOf(a).nextStartedActivity)
        } catch (t: Throwable) {
            println("SMOKE FAIL " + c.simpleName)
            t.printStackTrace(System.out)
        }
    }

    @Test
    fun all() {
        val photo = File(context.filesDir, "p.jpg").apply { writeBytes(ByteArray(10)) }
        launch(uk.co.lanridor.screen.gallery.GalleryActivity::class.java, Intent())
        launch(uk.co.lanridor.screen.camera.activity.TakePhotoActivity::class.java, Intent())
        launch(uk.co.lanridor.screen.imageviewer.ImageViewerActivity::class.java, Intent()
            .putExtra("extra_image_dto", DisplayImageParams(1L, "7", photo.path, "t", photo.path)))
        launch(uk.co.lanridor.screen.imageeditor.ImageEditorActivity::class.java, Intent().putExtra("extraImagePath", photo.path))
        launch(com.ixtalia.share.view.ShareActivity::class.java, Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(photo)))
        launch(com.ixtalia.share.view.PDFsFileViewerActivity::class.java, com.ixtalia.share.view.PDFsFileViewerActivity.createIntent(context, "f1", "a.pdf", true))
        launch(com.ixtalia.share.view.DocsFileViewerActivity::class.java, com.ixtalia.share.view.DocsFileViewerActivity.createIntent(context, "f1", "a.doc", true))
        launch(com.ixtalia.share.view.VideoViewActivity::class.java, Intent().putExtra("videoUrl", "f2"))
    }
}
