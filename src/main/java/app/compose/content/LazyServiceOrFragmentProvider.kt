package app.compose.content

import app.chat.ui.ChatNavigator
import app.util3.CommonUtils

// Mode 0 resolves the navigator from Koin (defined as the ChatNavigator); any other mode supplies
// the fragment itself.
class LazyServiceOrFragmentProvider(val fragment: SearchFragment3, val mode: Int) : Function0<Any?> {

    /**
     * Returns Any? so one class can serve both lazies; each caller casts the result to the type it
     * needs.
     */
    override fun invoke(): Any? {
        return when (mode) {
            0 -> CommonUtils.getKoinScope(fragment).get<ChatNavigator>()
            else -> fragment
        }
    }
}
