package deleteaccount

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixtalia.preferences.UserPreferences
import uk.co.lanridor.screen.account.model.PrefilledUserData

/**
 * Delete account screen: the button hands the user's name and address on, for the deletion e-mail.
 */
class DeleteAccountViewModel(private val preferences: UserPreferences) : ViewModel() {
    val prefilledUserData = MutableLiveData<PrefilledUserData>()

    fun onDeleteAccountButtonClicked() {
        prefilledUserData.value = PrefilledUserData(preferences.userDisplayName ?: "", preferences.userEmail ?: "")
    }
}
