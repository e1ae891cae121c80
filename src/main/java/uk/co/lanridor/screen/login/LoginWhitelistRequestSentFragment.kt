/*
 * Shows the whitelist-request-sent layout and gives back presses to WhitelistBackCallback, which
 * stays registered only while this fragment's lifecycle is active.
 */
package uk.co.lanridor.screen.login

import android.os.Bundle
import androidx.fragment.app.Fragment
import backpress.WhitelistBackCallback
import uk.co.lanridor.R

class LoginWhitelistRequestSentFragment : Fragment(R.layout.fragment_login_whitelist_request_sent) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.onBackPressedDispatcher?.addCallback(this, WhitelistBackCallback(this))
    }
}
