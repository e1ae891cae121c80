package androidx.room

import android.text.Editable
import editprofile.EditUserProfileView

/**
 * The bound references to the edit-profile view's text-change methods (m_2 built as a function
 * reference): kind 3 biography, 4 notes, 5 GMC number, 6 first name, 7 last name, 8 phone number.
 */
fun m_2(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, kind: Int): (Editable) -> Unit {
    val view = receiver as EditUserProfileView
    return when (kind) {
        3 -> view::onBiographyTextChanged
        4 -> view::onNotesTextChanged
        5 -> view::onGmcNumberTextChanged
        6 -> view::onFirstNameTextChanged
        7 -> view::onLastNameTextChanged
        8 -> view::onPhoneNumberTextChanged
        else -> throw IllegalArgumentException("kind $kind")
    }
}
