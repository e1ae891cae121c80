/*
 * Shows the first login screen: a login button that moves on to the email input screen, plus the
 * same tappable mail link in label_2 that the input screen builds. Each time the view is created,
 * an onboarding screen view is logged to analytics.
 */
package uk.co.lanridor.screen.login

import app.analytics.AnalyticsEvents
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import navigation.findNavController
import org.koin.android.ext.android.get
import uk.co.lanridor.R
import app.di4.SnackbarUtils
import app.support2.AppUtils
import views.setSafeClickListener

class LoginIntroFragment : Fragment(R.layout.fragment_login_intro) {
    /**
     * AnalyticsEvents is fetched from Koin on first use, with synchronized initialisation.
     */
    private val analyticsEvents: AnalyticsEvents by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<AnalyticsEvents>()
    }

    private lateinit var loginButton: View
    private lateinit var label2: TextView

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)!!
        loginButton = view.findViewById(R.id.login_button)
        label2 = view.findViewById(R.id.label_2)

        // The button uses setSafeClickListener rather than a plain click listener.
        loginButton.setSafeClickListener { onLoginButtonClicked() }

        val text = getString(R.string.login_intro_label_email)
        val emailLabelText = getString(R.string.login_ixtalia_email_address)
        val spannable = SpannableString(label2.text)

        // If label_2's text lacks the label string, no link is added and the text stays plain.
        val start = spannable.indexOf(text)
        if (start < 0) return view

        val length = text.length

        AppUtils.applyHighlightSpans(spannable, requireContext(), start, length) {
            try {
                startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$emailLabelText")))
            } catch (e: ActivityNotFoundException) {
                SnackbarUtils.show(requireActivity(), emailLabelText)
            }
        }

        label2.text = spannable
        label2.movementMethod = LinkMovementMethod.getInstance()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs on every view creation, so returning to this screen logs the view again.
        analyticsEvents.logOnboardingScreenView(onboardingScreen = "Login Screen in Onboarding", onboardingStepName = "LOGIN")
    }

    private fun onLoginButtonClicked() {
        // No arguments, options or extras are passed when navigating.
        findNavController().navigate(R.id.action_loginIntro_to_loginInput, null, null)
    }
}
