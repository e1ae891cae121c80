package navutil

import android.view.View
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorExtras

object AppUtils {
    /** Navigation extras sharing the view under the name (a shared-element transition). */
    @JvmStatic
    fun navigatorExtras(sharedElement: Pair<View, String>): FragmentNavigator.Extras = FragmentNavigatorExtras(sharedElement)
}
