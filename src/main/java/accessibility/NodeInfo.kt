package accessibility

/** AndroidX's accessibility node info under the name the app holds it by. */
typealias NodeInfo = androidx.core.view.accessibility.AccessibilityNodeInfoCompat
