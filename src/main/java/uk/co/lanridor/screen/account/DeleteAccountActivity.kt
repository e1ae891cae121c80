/*
 * Sets up the delete-account screen in onCreate. It inflates the binding, sets the title, gives
 * the compose view its content and observes the view model's prefilled user data.
 */
package uk.co.lanridor.screen.account

import account.deletion.DeleteAccountCallback
import account.deletion.DeleteAccountContent
import android.os.Bundle
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.camera.callbacks.CallbackObserver
import app.chat.ui.BaseActivity
import com.ixtalia.preferences.Preferences
import deleteaccount.DeleteAccountViewModel
import uk.co.lanridor.R
import uk.co.lanridor.databinding.ActivityDeleteAccountBinding

/**
 * Delete account: explains what deletion means and, on the button, opens an e-mail to support
 * asking to delete the account, filled in with the user's name and address.
 */
class DeleteAccountActivity : BaseActivity() {
    /**
     * This is set in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: ActivityDeleteAccountBinding

    /**
     * The factory builds the view model with Preferences the first time it is needed.
     * ViewModelProvider keeps that instance while the activity is recreated. NONE skips locking,
     * which is enough because it is read here in onCreate.
     */
    val viewModel: DeleteAccountViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, viewModelFactory { initializer { DeleteAccountViewModel(Preferences) } })[DeleteAccountViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView and before the compose view is reached.
        viewBinding = ActivityDeleteAccountBinding.inflate(layoutInflater)
        setContentView(viewBinding.rootView)
        setTitleResource(R.string.delete_account_title)
        viewBinding.composeView.setContent { DeleteAccountContent(this, 0).invoke(currentComposer, 0) }
        viewModel.prefilledUserData.observe(this, CallbackObserver(DeleteAccountCallback(this, 0), 0))
    }
}
