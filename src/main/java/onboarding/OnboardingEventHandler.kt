/*
 * Implements six result and selection callbacks for OnboardingViewModel behind one function type,
 * and the constructor's type chooses the branch on each call. Types 0 and 1 toggle a selected
 * item, and types 2 and 3 turn update-user and avatar-upload results into view states. Type 4
 * stores the loaded specialities or reports their error. Any other type copies a loaded current
 * user into the view model and its createUserDm. Each call casts value to the type its branch
 * expects and returns Unit.
 */
package onboarding

import android.util.Log
import com.ixtalia.user.domain.usecases.LoadCurrentUserUseCase.Result.Success as `LoadCurrentUserUseCase$Result$Success`
import com.ixtalia.user.domain.usecases.UpdateUserUseCase.Result.ErrorUnknown as `UpdateUserUseCase$Result$ErrorUnknown`
import com.ixtalia.user.domain.usecases.UpdateUserUseCase.Result.Success as `UpdateUserUseCase$Result$Success`
import com.ixtalia.user.domain.usecases.UploadAvatarUseCase.Result.ErrorUnknown as `UploadAvatarUseCase$Result$ErrorUnknown`
import com.ixtalia.user.domain.usecases.UploadAvatarUseCase.Result.Success as `UploadAvatarUseCase$Result$Success`
import logging.AppLogger
import reporting.ErrorReporter
import userresult.ConnectionErrorResult
import results.LoadCurrentUserResult
import userresult.NoNetworkResult
import results.UpdateUserResult
import results.UploadAvatarResult
import uk.co.lanridor.R
import uk.co.lanridor.data.model.states.UploadAvatarState
import uk.co.lanridor.data.model.states.ViewState
import uk.co.lanridor.data.model.ui.AffiliationModel
import uk.co.lanridor.data.model.ui.MultiSelectModel
import uk.co.lanridor.usecase.users.LoadSpecialitiesUseCase

/**
 * Callbacks of [OnboardingViewModel]; [type] selects which one this instance handles.
 */
class OnboardingEventHandler(
    val viewModel: OnboardingViewModel,
    val type: Int,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (type) {
            // Types 0 and 1 call different toggleSelection overloads, chosen by the static type of
            // the cast.
            0 -> viewModel.toggleSelection(value as MultiSelectModel)
            1 -> viewModel.toggleSelection(value as AffiliationModel)
            2 -> {
                val result = value as UpdateUserResult
                // A result that matches none of the three cases is ignored, and
                // ConnectionErrorResult reports the literal text connection_error rather than a
                // resource string.
                when (result) {
                    is `UpdateUserUseCase$Result$Success` -> viewModel.userUpdated.k(Unit)
                    is ConnectionErrorResult -> viewModel.errorState.k(ViewState.Error("connection_error"))
                    is `UpdateUserUseCase$Result$ErrorUnknown` -> viewModel.onUpdateUserError(result.throwable)
                }
            }
            3 -> {
                val resourceProvider = viewModel.resourceProvider
                val uploadAvatarState = viewModel.uploadAvatarState
                val result = value as UploadAvatarResult
                when (result) {
                    is `UploadAvatarUseCase$Result$Success` -> uploadAvatarState.k(UploadAvatarState.Success)
                    // NoNetworkResult is matched by equality rather than by a type check.
                    NoNetworkResult -> uploadAvatarState.k(
                        UploadAvatarState.Error(resourceProvider.getString(R.string.error_no_network_connection_error))
                    )
                    is `UploadAvatarUseCase$Result$ErrorUnknown` -> uploadAvatarState.k(
                        UploadAvatarState.Error(
                            result.throwable.message ?: resourceProvider.getString(R.string.error_common_error)
                        )
                    )
                }
            }
            4 -> {
                val result = value as LoadSpecialitiesUseCase.Result
                when (result) {
                    is LoadSpecialitiesUseCase.Result.Success -> {
                        val message = "loadSpecialities: onSuccess: count: " + result.specialities.size
                        val logger = AppLogger.logger
                        logger.tag("OnboardingViewModel")
                        logger.log(Log.INFO, null, message)
                        viewModel.specialityList = result.specialities
                    }
                    is LoadSpecialitiesUseCase.Result.Error -> {
                        // The error branch resets the list to empty, so specialities from an
                        // earlier load do not remain.
                        viewModel.specialityList = emptyList()
                        viewModel.errorState.k(ViewState.Error(result.throwable.message ?: ""))
                        // toString on a null message reports the text null, while the view state
                        // gets an empty string.
                        ErrorReporter.logError("OnboardingViewModel", result.throwable.message.toString())
                    }
                }
            }
            else -> {
                val result = value as LoadCurrentUserResult
                // Any result other than Success is ignored and leaves the view model untouched.
                if (result is `LoadCurrentUserUseCase$Result$Success`) {
                    val user = result.user
                    viewModel.currentUser.k(user)
                    viewModel.selectedRoleId.k(user.role.id)
                    viewModel.selectedHospitalName.k(result.user.hospital.name)
                    // Carry the existing profile details over into the user being onboarded
                    val createUserDm = viewModel.createUserDm
                    // Only the role, hospital, avatar, phone, job title and bio are copied, so
                    // names, e-mail and speciality in createUserDm stay as they were. The phone
                    // can later be overwritten from the form when the user is submitted.
                    createUserDm.role = user.role
                    createUserDm.hospital = user.hospital
                    createUserDm.avatar = user.avatar
                    createUserDm.phone = user.phone
                    createUserDm.jobTitle = user.jobTitle
                    createUserDm.bio = user.bio
                }
            }
        }
        return Unit
    }
}
