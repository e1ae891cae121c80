package editprofile

import android.app.Activity
import app.analytics.FirebaseAnalyticsEvents
import app.model2.UserDM
import com.ixtalia.user.domain.usecases.UpdateUserUseCase
import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.compose.ui.platform.ComposeView
import android.widget.TextView
import app.chat.binding.ForumEditBinding
import app.tasks2.DatabaseHelper
import com.google.android.material.switchmaterial.SwitchMaterial
import components.ModuleComponent
import android.content.Context
import android.view.View
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope
import uk.co.lanridor.common.error.ErrorHelper
import org.koin.core.context.GlobalContext
import registry.ComponentRegistry
import uk.co.lanridor.LanriDor
import uk.co.lanridor.screen.userprofile.edit.EditUserProfileActivity

// The edit-profile screen's binding (activity_edit_user_profile, its views in id order) under the
// names the view and presenter use. Each row is named for what its tap opens (ProfileClickListener).

/** The role row (opens role selection, kind 0). */
val ForumEditBinding.mainConstraint: ConstraintLayout
    get() = fourthConstraintLayout

/** The organisation row (kind 1). */
val ForumEditBinding.profileImageConstraint: ConstraintLayout
    get() = thirdConstraintLayout

/** The speciality row (kind 3). */
val ForumEditBinding.organisationConstraint: ConstraintLayout
    get() = fifthConstraintLayout

/** The interests row (kind 5). */
val ForumEditBinding.specialityConstraint: ConstraintLayout
    get() = secondConstraintLayout

val ForumEditBinding.firstNameEditText: EditText
    get() = firstEditText

val ForumEditBinding.lastNameEditText: EditText
    get() = thirdEditText

val ForumEditBinding.phoneNumberEditText: EditText
    get() = fourthEditText

val ForumEditBinding.biographyEditText: EditText
    get() = textInput

val ForumEditBinding.notesEditText: EditText
    get() = secondTextInput

val ForumEditBinding.gmcNumberEditText: EditText
    get() = secondEditText

val ForumEditBinding.gmcNumberGroup: Group
    get() = group

val ForumEditBinding.specialityTextView: TextView
    get() = thirdTextView

val ForumEditBinding.interestsComposeView: ComposeView
    get() = secondComposeView

/** Shows the phone number in the directory (ProfileCheckedListener kind 0). */
val ForumEditBinding.directorySwitch: SwitchMaterial
    get() = secondSwitch

/** Shows the email address (ProfileCheckedListener kind 1). */
val ForumEditBinding.liveSwitch: SwitchMaterial
    get() = firstSwitch

internal val EditUserProfileView.profileActivity: EditUserProfileActivity
    get() = activity

/** The photo menu (edit, delete) the avatar opens. */
internal val EditUserProfileView.profileImageActionsMenu
    get() = bottomSheetMenu

/** The delete-photo entry of the photo menu: deletes the avatar (ProfileEditLoader kind 0). */
internal typealias ProfileMenuAction = ProfileEditLoader

/** The user domain component: the start-up user component. */
val LanriDor.userDomainComponent: ModuleComponent
    get() = ComponentRegistry.component

/** The running Koin's scopes (its root scope). */
@OptIn(KoinInternalApi::class)
fun DatabaseHelper.koin(): KoinScopes = KoinScopes(ScopeRoots(GlobalContext.get().scopeRegistry.rootScope))

class KoinScopes(val scopeRegistry: ScopeRoots)

class ScopeRoots(val rootScope: Scope)

/** Shows the error of a failed request in a snackbar (a common error may log out instead). */
fun ErrorHelper.Companion.showError(tag: String, view: View, context: Context, throwable: Throwable) =
    showErrorSnackbar(tag, view, context, throwable)

/** Shows a message in a snackbar. */
fun ErrorHelper.Companion.showErrorMessage(tag: String, view: View, message: String) =
    showSnackbar(tag, view, message)

/** A yes/no dialog of string resources whose buttons run the given listeners. */
fun DatabaseHelper.showConfirmationDialog(
    activity: Activity,
    titleRes: Int,
    messageRes: Int,
    positiveRes: Int,
    negativeRes: Int,
    onPositive: DialogInterface.OnClickListener,
    onNegative: DialogInterface.OnClickListener
) {
    AlertDialog.Builder(activity)
        .setTitle(titleRes)
        .setMessage(messageRes)
        .setPositiveButton(positiveRes, onPositive)
        .setNegativeButton(negativeRes, onNegative)
        .show()
}

/** The updated user the backend returned. */
val UpdateUserUseCase.Result.Success.user: UserDM
    get() = userDM

/** The user's organisation as an analytics user property. */
fun FirebaseAnalyticsEvents.setHospitalProperty(hospitalId: Long) = setHospitalId(hospitalId)

/** The user's role as an analytics user property. */
fun FirebaseAnalyticsEvents.setRoleProperty(roleId: Long) = setUserRole(roleId.toString())

/** The user's title as analytics user properties: its id is the speciality, its name the speciality group. */
fun FirebaseAnalyticsEvents.setTitleProperty(titleId: String?) = setUserSpeciality(titleId)

fun FirebaseAnalyticsEvents.setTitleNameProperty(titleName: String?) = setUserSpecialityGroup(titleName)

/** The title shown after a user's name: id is the speciality (abbreviated by Formatter.formatName), name its group. */
class UserTitle(val id: String, val name: String)

/** The user's title, from the speciality the profile holds. */
val UserDM.title: UserTitle
    get() = UserTitle(speciality.speciality, speciality.group)
