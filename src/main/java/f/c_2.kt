package f

/** AndroidX's activity result launcher under the name the video call screen holds it by. */
typealias c_2<I> = androidx.activity.result.ActivityResultLauncher<Any?>
