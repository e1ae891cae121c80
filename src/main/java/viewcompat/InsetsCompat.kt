package viewcompat

/** AndroidX's window insets under the name the app holds them by. */
typealias InsetsCompat = androidx.core.view.WindowInsetsCompat
