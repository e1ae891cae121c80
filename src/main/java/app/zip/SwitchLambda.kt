/*
 * Builds a zero-argument function whose result is chosen by an integer id. Ids 7 and 28 resolve a
 * Koin view model for the activity passed as the argument, 21 returns the fragment argument
 * itself, and any other id returns a ScreenFragment's host activity. Each branch casts the
 * argument to the type it expects, so a mismatched id and argument throws ClassCastException.
 */
package app.zip

import app.authorizationcode.AuthorizationCodeViewModel
import deleteaccount.DeleteAccountViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.annotation.KoinInternalApi
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import screens.ScreenFragment
import uk.co.lanridor.screen.account.DeleteAccountActivity
import uk.co.lanridor.screen.authorizationcode.AuthorizationCodeActivity
import uk.co.lanridor.screen.login.LoginInputFragment

/**
 * A zero-argument function whose body is selected by [id] and which works on [argument].
 */
@OptIn(KoinInternalApi::class)
internal class SwitchLambda(
    val id: Int, val argument: Any?
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        return when (id) {
            7 -> {
                val activity = argument as DeleteAccountActivity
                // The view model is kept in the activity's own store with its Koin scope, so
                // repeated calls return the same instance while that store lives.
                resolveViewModel(
                    DeleteAccountViewModel::class,
                    activity.viewModelStore,
                    extras = activity.defaultViewModelCreationExtras,
                    qualifier = null,
                    scope = activity.getKoinScope(),
                    parameters = null
                )
            }
            // Only checks the type of the argument and returns it unchanged.
            21 -> argument as LoginInputFragment
            28 -> {
                val activity = argument as AuthorizationCodeActivity
                resolveViewModel(
                    AuthorizationCodeViewModel::class,
                    activity.viewModelStore,
                    extras = activity.defaultViewModelCreationExtras,
                    qualifier = null,
                    scope = activity.getKoinScope(),
                    parameters = null
                )
            }
            else -> (argument as ScreenFragment).requireActivity()
        }
    }
}
