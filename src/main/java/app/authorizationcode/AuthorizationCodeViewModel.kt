package app.authorizationcode

import androidx.lifecycle.q0_2
import app.analytics.FirebaseAnalyticsEvents
import app.chat.ui.BaseChatViewModel
import app.rx.SchedulerProvider
import androidx.compose.runtime.TaskRunnable
import com.ixtalia.preferences.UserPreferences
import io.reactivex.disposables.Disposable
import uk.co.lanridor.data.model.states.AuthorizationState
import uk.co.lanridor.data.model.states.VerificationCodeState
import uk.co.lanridor.usecase.auth.AuthorizeUserUseCase
import uk.co.lanridor.usecase.auth.ValidateUserUseCase

/**
 * Authorization code screen: validates the emailed code once it is complete, resends it on
 * request, and tracks the three consent boxes of the privacy step.
 */
class AuthorizationCodeViewModel(
    val tracker: FirebaseAnalyticsEvents,
    val authorizeUserUseCase: AuthorizeUserUseCase,
    val validateUserUseCase: ValidateUserUseCase,
    val schedulerProvider: SchedulerProvider,
    val userSession: UserPreferences
) : BaseChatViewModel() {

    companion object {
        /** Characters of a code, dashes not counted. */
        const val CODE_LENGTH = 6
    }

    val defaultErrorMessage = "Something went wrong, please try again"

    val stayUpToDateView: UserPreferences get() = userSession

    val authorizationLiveData = q0_2<AuthorizationState>()
    val tokenState get() = authorizationLiveData

    val verificationCodeLiveData = q0_2<VerificationCodeState>()
    val errorState get() = verificationCodeLiveData

    /** Whether the register button may be pressed: all three consent boxes are checked. */
    val loadingState = q0_2<Boolean>()

    /** Subtitle of the screen: the address the code was sent to. */
    val successState = q0_2<String?>()

    val signUpState = q0_2<Unit>()
    val navigationEvent = q0_2<Unit>()

    var firstOptionChecked = false
    var secondOptionChecked = false
    var thirdOptionChecked = false

    init {
        successState.k(userSession.userEmail)
    }

    fun validate() {
        loadingState.k(firstOptionChecked && secondOptionChecked && thirdOptionChecked)
    }

    fun enterTextChanged(code: String) {
        if (code.replace("-", "").length != CODE_LENGTH) return
        authorizationLiveData.k(AuthorizationState.Loading)
        subscriptions.add(TaskRunnable(17, this, code).invoke() as Disposable)
    }

    fun sendCode() {
        verificationCodeLiveData.k(VerificationCodeState.Loading)
        val observer = VerificationCodeObserver(this)
        authorizeUserUseCase.run(userSession.userEmail)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe(observer)
        subscriptions.add(observer)
    }
}
