package result

import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * androidx.activity's ActivityResultContract as the app's contracts extend it: they parse the
 * result with the intent first.
 */
abstract class ResultContract<I, O> : ActivityResultContract<I, O>() {
    abstract fun parseResult(intent: Intent?, resultCode: Int): O

    final override fun parseResult(resultCode: Int, intent: Intent?): O = parseResult(intent, resultCode)
}
