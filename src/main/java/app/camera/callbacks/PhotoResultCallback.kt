/*
 * dispatchId 0 hands a photo path back to the host activity and finishes it. Any other id ignores
 * the value and reports the common error on imageView. Both paths return Unit.
 */
package app.camera.callbacks

import android.app.Activity
import android.content.Intent
import uk.co.lanridor.R
import uk.co.lanridor.screen.camera.activity.PhotoTakenFragment

class PhotoResultCallback(
    val fragment: PhotoTakenFragment,
    val dispatchId: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (dispatchId) {
            0 -> {
                val fragment = fragment
                // value must be a String or the cast throws. It is returned under
                // RESULT_ARG_PHOTO_PATH with RESULT_OK before the activity finishes.
                val photoPath = value as String
                val intent = Intent()
                intent.putExtra("RESULT_ARG_PHOTO_PATH", photoPath)
                fragment.requireActivity().run {
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
            else -> {
                val fragment = fragment
                val imageView = fragment.imageView
                rf.n_2
                    .r("", imageView, fragment.getString(R.string.error_common_error), R.color.ixtalia_gray_500)
                    .i()
            }
        }
        return Unit
    }
}
