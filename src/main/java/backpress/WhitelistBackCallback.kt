package backpress

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import uk.co.lanridor.R

/**
 * Back on the whitelist-request-sent screen returns to the login intro, not to the address input.
 */
class WhitelistBackCallback(private val fragment: Fragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        NavHostFragment.findNavController(fragment).popBackStack(R.id.loginIntro, false)
    }
}
