package androidx.fragment.app

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import uk.co.lanridor.screen.camera.activity.TakePhotoActivity

/**
 * Activity result contracts picked by kind: 2 asks for one permission (input the permission name,
 * result whether it was granted); 7 opens the app's camera screen (result the taken photo's path,
 * or null when none was taken).
 */
class c1_2(val kind: Int) : ActivityResultContract<Any?, Any?>() {
    private val permission = ActivityResultContracts.RequestPermission()

    override fun createIntent(context: Context, input: Any?): Intent = when (kind) {
        2 -> permission.createIntent(context, input as String)
        7 -> Intent(context, TakePhotoActivity::class.java)
        else -> throw IllegalArgumentException("kind $kind")
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = when (kind) {
        2 -> permission.parseResult(resultCode, intent)
        7 -> intent?.takeIf { resultCode == android.app.Activity.RESULT_OK }?.getStringExtra("RESULT_ARG_PHOTO_PATH")
        else -> throw IllegalArgumentException("kind $kind")
    }
}
