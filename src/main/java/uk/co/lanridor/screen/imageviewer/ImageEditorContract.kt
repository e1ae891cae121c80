package uk.co.lanridor.screen.imageviewer

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import uk.co.lanridor.screen.imageeditor.ImageEditorActivity

/**
 * Opens ImageEditorActivity on an image file with the image's id. The editor answers with the
 * edited image under "extra_result"; a cancelled edit gives null.
 */
class ImageEditorContract : ActivityResultContract<ImageViewerAction.ShowEditor, ImageViewerResult?>() {

    override fun createIntent(context: Context, input: ImageViewerAction.ShowEditor): Intent =
        Intent(context, ImageEditorActivity::class.java)
            .putExtra("extraImagePath", input.path.absolutePath)
            .putExtra("extraImageId", input.imageId)

    override fun parseResult(resultCode: Int, intent: Intent?): ImageViewerResult? =
        if (resultCode == Activity.RESULT_OK) intent?.getParcelableExtra("extra_result") else null
}
