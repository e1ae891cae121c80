package app.logout

import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.chat.binding.ForumEditBinding
import com.google.android.material.switchmaterial.SwitchMaterial
import uk.co.lanridor.common.error.ErrorHelper

// The edit-profile form's views (activity_edit_user_profile, in id order in ForumEditBinding)
// under the names the loaded user is written into (CallbackObserver type 2).

val ForumEditBinding.roleInput: TextView
    get() = secondTextView

val ForumEditBinding.hospitalInput: TextView
    get() = firstTextView

val ForumEditBinding.emailInput: TextView
    get() = titleText

val ForumEditBinding.phoneInput: EditText
    get() = fourthEditText

val ForumEditBinding.firstNameInput: EditText
    get() = firstEditText

val ForumEditBinding.lastNameInput: EditText
    get() = thirdEditText

val ForumEditBinding.biographyInput: EditText
    get() = textInput

val ForumEditBinding.notesInput: EditText
    get() = secondTextInput

val ForumEditBinding.gmcNumberInput: EditText
    get() = secondEditText

val ForumEditBinding.showEmailSwitch: SwitchMaterial
    get() = firstSwitch

val ForumEditBinding.showPhoneSwitch: SwitchMaterial
    get() = secondSwitch

val ForumEditBinding.profileImage: ImageView
    get() = avatarImage

/** Shows a failed load inline (the screen's error panel), as showError does. */
fun ErrorHelper.handleError(tag: String, throwable: Throwable) = showError(tag, throwable)
