/*
 * Holds the state of the login e-mail screen and starts authorization. submitEmail lowercases the
 * address and checks that it has an '@' and a live network. It then runs the authorize use case on
 * the io scheduler and reports back on the main thread through TrustEmailObserver, which writes
 * authenticationState for the fragment to render. The lowercased address stays in normalizedEmail,
 * where the observer and the whitelist e-mail request read it.
 */
package app.login.input

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.q0_2
import androidx.lifecycle.o0_2
import androidx.navigation.Navigation
import app.analytics.AnalyticsEvents
import app.chat.ui.BaseChatViewModel
import app.di4.SnackbarUtils
import app.rx.SchedulerProvider
import app.chat.presenter2.ContextHolder
import com.ixtalia.preferences.UserPreferences
import uk.co.lanridor.R
import uk.co.lanridor.data.model.states.AuthenticationState
import uk.co.lanridor.usecase.auth.AuthorizeUserUseCase
import java.util.Locale

class LoginInputViewModel(
        val analyticsProvider: AnalyticsEvents,
        val authorizeUser: AuthorizeUserUseCase,
        val userRepository: SchedulerProvider,
        val preferences: UserPreferences,
        val contextHolder: ContextHolder
) : BaseChatViewModel() {

    companion object {
        /**
         * Status code that TrustEmailObserver maps to UnAuthenticated.
         */
        const val HTTP_VALIDATION_FAILED = 422
    }

    val loadingState = MutableLiveData<Boolean>()
    val authenticationState = MutableLiveData<AuthenticationState?>()
    val noConnectionEvent = o0_2<Unit>(1)

    var normalizedEmail: String = ""

    /** What the e-mail field holds, and whether it looks like an address (it has an '@'). */
    var inputText: String = ""
    val inputValid = q0_2<Boolean>()

    fun submitEmail(email: String) {
        // Stored before validation, so even a rejected input replaces the previous value.
        normalizedEmail = email.lowercase(Locale.ROOT)

        val atSeparatedEmail = email.split("@")
        if (atSeparatedEmail.size >= 2) {
            val connectivityManager = contextHolder.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetworkInfo
            // A null active network counts as no connection.
            val noConnection = activeNetwork?.isConnected != true
            if (noConnection) {
                noConnectionEvent.value = Unit
            } else {
                // Published before the request, so the fragment shows progress while the request
                // runs.
                authenticationState.value = AuthenticationState.Authenticating

                val observer = TrustEmailObserver(this)

                authorizeUser.run(normalizedEmail)
                        .subscribeOn(userRepository.io())
                        .observeOn(userRepository.mainThread())
                        .subscribe(observer)

                // Tracked in the inherited subscriptions collection along with the view model's
                // other subscriptions.
                subscriptions.add(observer)
            }
        } else {
            // Log invalid domain error with domain
            val domain = email.substringAfter('@', "null")
            analyticsProvider.logInvalidDomain(domain)
            return
        }
    }

    /**
     * The address is not whitelisted: a request goes to support by email, and the screen moves on
     * to say that it was sent.
     */
    fun onEmailButtonClicked(activity: Activity) {
        analyticsProvider.logButtonPress("login_whitelist_accept_button", "Accept Button in Login Whitelist")
        val recipient = activity.getString(R.string.login_whitelist_email_recipient)
        val subject = activity.getString(R.string.login_whitelist_email_subject)
        val body = activity.getString(R.string.login_whitelist_email_body, normalizedEmail)
        SnackbarUtils.sendEmail(activity, recipient, subject, body)
        Navigation.findNavController(activity, R.id.login_nav_host).navigate(R.id.action_input_to_whitelist_request_sent)
    }
}
