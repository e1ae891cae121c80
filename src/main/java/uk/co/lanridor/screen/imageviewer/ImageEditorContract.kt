package uk.co.lanridor.screen.imageviewer

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import uk.co.lanridor.screen.imageeditor.ImageEditorActivity
import java.io.File

/**
 * Opens ImageEditorActivity on an image file. The editor answers with the edited image under
 * "extra_result"; a cancelled edit gives null.
 */
class ImageEditorContract : ActivityResultContract<File, ImageViewerResult?>() {

    override fun createIntent(context: Context, input: File): Intent =
        Intent(context, ImageEditorActivity::class.java)
            .putExtra("extraImagePath", input.absolutePath)

    override fun parseResult(resultCode: Int, intent: Intent?): ImageViewerResult? =
        if (resultCode == Activity.RESULT_OK) intent?.getParcelableExtra("extra_result") else null
}
