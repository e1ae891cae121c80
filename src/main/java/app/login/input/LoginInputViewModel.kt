package app.login.input

import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.o0_2
import app.analytics.AnalyticsEvents
import app.chat.ui.BaseChatViewModel
import app.rx.SchedulerProvider
import app.ui3.ContextHolder
import com.ixtalia.preferences.UserPreferences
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
         * HTTP 422 (Unprocessable Entity), reported as UnAuthenticated rather than as an error
         * message.
         */
        const val HTTP_VALIDATION_FAILED = 422
    }

    val loadingState = MutableLiveData<Boolean>()
    val authenticationState = MutableLiveData<AuthenticationState?>()
    val noConnectionEvent = o0_2(1)

    var normalizedEmail: String = ""

    fun submitEmail(email: String) {
        normalizedEmail = email.toLowerCase(Locale.getDefault())

        val atSeparatedEmail = email.split("@")
        if (atSeparatedEmail.size >= 2) {
            val connectivityManager = contextHolder.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetworkInfo
            // A null active network counts as no connection.
            val noConnection = activeNetwork?.isConnected != true
            if (noConnection) {
                noConnectionEvent.value = Unit
            } else {
                authenticationState.value = AuthenticationState.Authenticating

                val observer = TrustEmailObserver(this)

                authorizeUser.run(normalizedEmail)
                        .subscribeOn(userRepository.io())
                        .observeOn(userRepository.mainThread())
                        .subscribe(observer)

                // Tracked in subscriptions so the observer is disposed with the view model.
                subscriptions.add(observer)
            }
        } else {
            // Log invalid domain error with domain
            val domain = email.substringAfter('@', "null")
            analyticsProvider.logInvalidDomain(domain)
            return
        }
    }
}
