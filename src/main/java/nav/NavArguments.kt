package nav

import androidx.navigation.fragment.FragmentNavigator

/**
 * Navigator extras with the shared elements of a fragment transition.
 */
typealias NavArguments = FragmentNavigator.Extras
