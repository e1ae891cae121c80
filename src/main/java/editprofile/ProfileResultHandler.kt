/*
 * Turns use-case results for the edit-profile screen into screen updates: kind 0 handles a profile
 * save, and any other kind handles an avatar deletion. For a save, errors show a message and hide
 * the loader. A successful save stores the new display name and hospital, updates analytics and
 * the chat display name, and finishes the activity with the updated name in the result intent. The
 * input type is checked only by a cast or a when, so a result of the wrong kind throws.
 */
package editprofile

import android.app.Activity
import android.content.Intent
import applog.AppLog
import com.ixtalia.user.domain.usecases.DeleteAvatarUseCase
import com.ixtalia.user.domain.usecases.UpdateUserUseCase
import com.ixtalia.utils.common.Formatter
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.functions.Function1
import logging.Logger
import userresult.ConnectionErrorResult
import profileresult.DeleteAvatarOutcome
import profileresult.UpdateUserConnectionError
import profileresult.UpdateUserResult
import scope.DefaultScopeProvider
import uk.co.lanridor.R

class ProfileResultHandler(val presenter: EditUserProfilePresenter, val kind: Int) : Function1<Any, Unit> {
    override fun invoke(p1: Any): Unit {
        when (kind) {
            0 -> {
                // Throws ClassCastException unless the executor passed an UpdateUserResult.
                val result = p1 as UpdateUserResult
                val preferences = presenter.preferences
                val view = presenter.view

                if (result == UpdateUserConnectionError) {
                    Logger.log("g", "acceptActionClicked: onError: Connection error")
                    view.showError(null)
                    view.hideLoading()
                }
                else if (result is UpdateUserUseCase.Result.ErrorUnknown) {
                    val throwable = result.throwable
                    val logTree = AppLog.tree
                    logTree.tag("g")
                    logTree.log(6, throwable, "acceptActionClicked: onError: ")

                    view.showError(result.throwable)
                    view.hideLoading()
                }
                else {
                    // Any other UpdateUserResult type ends here with NoWhenBranchMatchedException
                    // rather than being ignored.
                    if (result !is UpdateUserUseCase.Result.Success) {
                        throw NoWhenBranchMatchedException()
                    }
                    val logTree = AppLog.tree
                    logTree.tag("g")
                    logTree.log(4, null, "acceptActionClicked: onSuccess")

                    val userModel = result.user

                    // Update display name
                    val settings = (presenter.scopeProvider as DefaultScopeProvider).displayNameSettings
                    val stringProvider = presenter.stringProvider
                    // Formatted from first name, last name and title id using the display-name
                    // settings; the same string then goes to preferences, the chat display name
                    // and the result intent.
                    val displayName = Formatter.formatName(
                        userModel.firstName,
                        userModel.lastName,
                        userModel.title.id,
                        settings,
                        stringProvider
                    )

                    preferences.setUserDisplayName(displayName)
                    preferences.hospitalId = userModel.hospitalId

                    val analytics = presenter.analytics
                    analytics.setHospitalProperty(userModel.hospitalId)
                    analytics.setRoleProperty(userModel.role.id)
                    analytics.setTitleProperty(userModel.title.id)
                    analytics.setTitleNameProperty(userModel.title.name)

                    presenter.updateChatDisplayNameUseCase.run(displayName)

                    val organisationUpdated: Boolean = presenter.organisationUpdated
                    val intent = Intent().apply {
                        putExtra("EXTRA_UPDATED_DISPLAY_NAME", displayName)
                        putExtra("is_organisation_updated", organisationUpdated)
                    }

                    val activity: Activity = view.activity
                    activity.setResult(
                        Activity.RESULT_OK,
                        intent
                    )
                    // The loader is not hidden on success because the screen closes here;
                    // setResult has to come before finish for the caller to receive the extras.
                    activity.finish()
                }
            }
            else -> {
                val result = p1

                // Remove the spinner
                presenter.view.hideLoading()

                when (result) {
                    DeleteAvatarOutcome.SUCCESS -> {
                        // On success the avatar goes back to the bundled placeholder drawable
                        // rather than being reloaded.
                        presenter.view.activity.viewBinding.avatarImage.setImageResource(R.drawable.ic_profile_picture)
                    }
                    DeleteAvatarOutcome.CONNECTION_ERROR -> {
                        presenter.view.showError(null)
                    }
                    is DeleteAvatarUseCase.Result.ErrorUnknown -> presenter.view.showError(result.throwable)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }

}
