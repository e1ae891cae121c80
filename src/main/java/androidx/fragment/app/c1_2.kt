package androidx.fragment.app

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import uk.co.lanridor.screen.camera.activity.TakePhotoActivity
import uk.co.lanridor.screen.imageviewer.DisplayImageContract
import uk.co.lanridor.screen.imageviewer.ImageViewerActivity

/**
 * Activity result contracts picked by kind: 2 asks for one permission (input the permission name,
 * result whether it was granted); 7 opens the app's camera screen (result the taken photo's path,
 * or null when none was taken), or, given a DisplayImageContract.Params, the image viewer (result
 * the viewer's ImageViewerResult).
 */
class c1_2(val kind: Int) : ActivityResultContract<Any?, Any?>() {
    private val permission = ActivityResultContracts.RequestPermission()

    override fun createIntent(context: Context, input: Any?): Intent = when (kind) {
        2 -> permission.createIntent(context, input as String)
        7 -> if (input is DisplayImageContract.Params) Intent(context, ImageViewerActivity::class.java)
            .putExtra("extra_image_dto", input.imageDto).putExtra("extra_is_select_mode", input.isSelectMode)
        else Intent(context, TakePhotoActivity::class.java)
        else -> throw IllegalArgumentException("kind $kind")
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = when (kind) {
        2 -> permission.parseResult(resultCode, intent)
        7 -> intent?.takeIf { resultCode == android.app.Activity.RESULT_OK }
            ?.let { it.extras?.get("extra_result") ?: it.getStringExtra("RESULT_ARG_PHOTO_PATH") }
        else -> throw IllegalArgumentException("kind $kind")
    }
}
