package viewcompat

/** AndroidX's insets listener under the name the app holds it by. */
typealias OnApplyInsetsListener = androidx.core.view.OnApplyWindowInsetsListener
