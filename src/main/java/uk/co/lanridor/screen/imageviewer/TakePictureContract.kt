package uk.co.lanridor.screen.imageviewer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.FileProvider
import java.io.File

/**
 * Opens the camera to take a photo into the given file (shared through the app's file
 * provider). The result is that file once the photo is taken, or null when it was cancelled.
 */
class TakePictureContract : ActivityResultContract<File, File?>() {
    private companion object {
        var target: File? = null
    }

    override fun createIntent(context: Context, input: File): Intent {
        target = input
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", input)
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): File? =
        if (resultCode == Activity.RESULT_OK) target else null
}
