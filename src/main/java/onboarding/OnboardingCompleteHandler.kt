/*
 * Implements three callbacks for OnboardingCompleteFragment behind one function type, and the
 * constructor's type chooses the branch on each call. Type 0 builds a support e-mail from an
 * OnboardingError, and type 1 switches the screen to its error layout. Any other type fills the
 * view model's createUserDm from form state and preferences, then starts the create-user request,
 * whose result reaches onFetchPostResults on the main thread. Every branch returns Unit.
 */
package onboarding

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import com.ixtalia.user.domain.usecases.CreateUserUseCase.Request as `CreateUserUseCase$Request`
import com.ixtalia.user.domain.usecases.CreateUserUseCase.Result as `CreateUserUseCase$Result`
import com.ixtalia.user.domain.usecases.CreateUserUseCase.Result.Success as `CreateUserUseCase$Result$Success`
import io.reactivex.android.schedulers.AndroidSchedulers
import uk.co.lanridor.R
import uk.co.lanridor.data.model.states.ViewState
import uk.co.lanridor.screen.onboarding.OnboardingCompleteFragment
import uk.co.lanridor.screen.onboarding.model.OnboardingError

/**
 * Callbacks of [OnboardingCompleteFragment]; [type] selects which one this instance handles.
 */
class OnboardingCompleteHandler(
    val fragment: OnboardingCompleteFragment,
    val type: Int,
) : (Any?) -> Any? {

    /**
     * Only branch 0 reads value, and its unchecked cast throws ClassCastException for anything but
     * an OnboardingError.
     */
    override fun invoke(value: Any?): Any? {
        when (type) {
            0 -> {
                // Opens an e-mail to support describing the failed onboarding
                val onboardingError = value as OnboardingError
                val emailAddresses = arrayOf(fragment.getString(R.string.login_ixtalia_email_address))
                val subject = fragment.getString(R.string.onboarding_email_subject)
                val intent = Intent("android.intent.action.SENDTO")
                // SENDTO with a bare mailto: URI limits the handlers to e-mail apps, and the
                // recipients, subject and body travel as extras.
                intent.data = Uri.parse("mailto:")
                intent.putExtra("android.intent.extra.EMAIL", emailAddresses)
                intent.putExtra("android.intent.extra.SUBJECT", subject)
                val userDm = onboardingError.userDm
                // The trailing empty entry makes joinToString end the body with a newline.
                val body = listOf(
                    "First Name: " + userDm.firstName,
                    "Last Name: " + userDm.lastName,
                    "Email address: " + userDm.email,
                    "GDPR accepted: " + userDm.isGDPRAccepted,
                    "Keep Me Updated: " + userDm.keepMeUpdated,
                    "Organization: " + userDm.hospital.name,
                    "Role: " + userDm.role.role,
                    "Speciality / Care Setting: " + userDm.speciality.parentValue + ": " + userDm.speciality.displayValue,
                    "Phone Number: " + userDm.phone,
                    "Build Number: 10.3.1",
                    "Internal error code: " + onboardingError.errorMessage,
                    "",
                ).joinToString("\n")
                intent.putExtra("android.intent.extra.TEXT", body)
                // With no e-mail app installed, startActivity would throw
                // ActivityNotFoundException, so that case shows a short toast instead.
                if (intent.resolveActivity(fragment.requireActivity().packageManager) != null) {
                    fragment.startActivity(Intent.createChooser(intent, fragment.getString(R.string.contact_send_email)))
                } else {
                    Toast.makeText(fragment.context, R.string.error_no_email_client_found, Toast.LENGTH_SHORT).show()
                }
            }
            1 -> {
                // Nothing in this class makes these views visible or hidden again.
                fragment.dataBinding.next.visibility = View.GONE
                fragment.dataBinding.descriptionTextView.visibility = View.GONE
                fragment.dataBinding.onboardingError.visibility = View.VISIBLE
                fragment.dataBinding.contactSupport.visibility = View.VISIBLE
            }
            else -> {
                // Submits the collected onboarding details to create the user
                val viewModel = fragment.viewModel
                val createUserUseCase = viewModel.createUserUseCase
                viewModel.errorState.k(ViewState.Loading)
                val createUserDm = viewModel.createUserDm
                // GDPR acceptance is set to true unconditionally at submission.
                createUserDm.isGDPRAccepted = true
                // The names, phone, GMC number, speciality and affiliations the steps put in the form state.
                viewModel.formState.let { form ->
                    createUserDm.firstName = form.firstName
                    createUserDm.lastName = form.lastName
                    createUserDm.phone = form.phone
                    createUserDm.gmcNumber = form.gmcNumber
                    // A null speciality keeps the value createUserDm already holds, while the
                    // other form fields overwrite theirs even when they are blank.
                    form.speciality?.let { createUserDm.speciality = it }
                    createUserDm.affiliations = form.affiliations
                }
                val preferences = viewModel.preferences
                createUserDm.keepMeUpdated = preferences.isStayUptoDate
                createUserDm.email = preferences.userEmail ?: ""
                val userCreationToken: String = preferences.userCreationToken
                // The request is stored on the use case and read straight back, and requireNotNull
                // throws IllegalArgumentException if it is null.
                createUserUseCase.request = `CreateUserUseCase$Request`(createUserDm, userCreationToken)
                val request = requireNotNull(createUserUseCase.request)
                // Errors become results through mapError, so the subscriber only ever receives
                // values. The call runs on the use case's io scheduler and delivers on the main
                // thread.
                val disposable = createUserUseCase.repository.remoteDataSource
                    .createUser(request.user, request.authCode)
                    .map<`CreateUserUseCase$Result`> { `CreateUserUseCase$Result$Success`(it) }
                    .onErrorReturn { createUserUseCase.mapError(it) }
                    .subscribeOn(createUserUseCase.schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(viewModel::onFetchPostResults)
                // Adding the subscription to the composite disposable means that disposing that
                // container cancels a request still in flight.
                createUserUseCase.compositeDisposable.add(disposable)
            }
        }
        return Unit
    }
}
