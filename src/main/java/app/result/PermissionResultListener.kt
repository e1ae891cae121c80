package app.result

import androidx.activity.result.ActivityResultCallback

/** Given the result of a permission request. */
interface PermissionResultListener : ActivityResultCallback<Any?> {
    fun onPermissionResult(input: Any?)

    override fun onActivityResult(result: Any?) = onPermissionResult(result)
}
