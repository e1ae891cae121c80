package result

/** androidx.activity's ActivityResultContract under the name the app's contracts extend. */
typealias ResultContract<I, O> = androidx.activity.result.contract.ActivityResultContract<I, O>
