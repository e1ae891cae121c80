// The app's screens' fragment type: AndroidX's Fragment.
package screens

typealias ScreenFragment = androidx.fragment.app.Fragment
