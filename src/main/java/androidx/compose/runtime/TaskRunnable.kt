/*
 * Runs one of several unrelated actions on a target object with an argument, choosing the action
 * by kind, so one function type can stand in for each of them. Any kind without a branch, such as
 * 4 to 11, 13, 14 or anything above 19, does nothing and returns Unit.
 */
package androidx.compose.runtime

import android.net.ConnectivityManager.NetworkCallback
import androidx.collection.MutableScatterSet
import app.schedulers.IoSchedulers
import app.scheduler.Schedulers
import java.util.Locale
import uk.co.lanridor.data.model.ui.MultiSelectModel
import uk.co.lanridor.data.model.ui.TeamModel
import uk.co.lanridor.data.model.ui.chat.select.SelectedDirectChat
import uk.co.lanridor.data.model.ui.chat.select.SelectedTeamChat
import uk.co.lanridor.screen.login.LoginInputFragment
import uk.co.lanridor.screen.login.LoginIntroFragment
import uk.co.lanridor.usecase.auth.ValidateUserUseCase
import app.network2.ConnectivityMonitor
import app.authorizationcode.AuthorizationCodeViewModel
import app.authorizationcode.AuthorizationObserver
import app.di4.SnackbarUtils

/**
 * kind picks the branch, and each branch casts target and argument to its own types, so a
 * mismatched pair throws ClassCastException. Kind 17 returns its own value; all others return
 * Unit.
 */
class TaskRunnable(val kind: Int, val target: Any?, val argument: Any?) : () -> Any? {

    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                val map = this.target as MutableScatterSet<Any>
                val sink = this.argument as ControlledComposition
                // Passes each element of the set to recordWriteOf on the composition.
                map.forEach { sink.recordWriteOf(it) }
            }
            1 -> {
                val sharer = this.target as app.chat.background.ChatImageSharer
                val chat = this.argument as SelectedDirectChat
                if (sharer.uploadImageUseCase != null) {
                    chat.recipientId
                    chat.title
                }
            }
            2 -> {
                val sharer = this.target as app.chat.background.ChatImageSharer
                val chat = this.argument as SelectedTeamChat
                if (sharer.uploadImageUseCase != null) {
                    chat.conversationId
                    chat.teamId
                    chat.title
                    chat.userIds
                }
            }
            // The callback gets only the team's id, not the whole model.
            3 -> {
                (this.target as app.camera.callbacks.CallbackFunction)(
                    (this.argument as TeamModel).id
                )
            }
            12 -> {
                val connectivityMonitor = this.target as ConnectivityMonitor
                // Removes the given callback from the monitor's ConnectivityManager; the platform
                // throws IllegalArgumentException if that callback is not registered.
                connectivityMonitor.connectivityManager.unregisterNetworkCallback(this.argument as NetworkCallback)
            }
            15 -> {
                val loginInputFragment = this.target as LoginInputFragment
                val message = this.argument as String
                // The context is null while the fragment is not attached, and then the message is
                // dropped without showing anything.
                val context = loginInputFragment.context
                if (context != null) {
                    SnackbarUtils.show(context, message, null, null)
                }
            }
            16 -> {
                val loginIntroFragment = this.target as LoginIntroFragment
                val message = this.argument as String
                // Same as kind 15: there is no snackbar when the fragment has no context.
                val context = loginIntroFragment.context
                if (context != null) {
                    SnackbarUtils.show(context, message, null, null)
                }
            }
            17 -> {
                val viewModel = this.target as AuthorizationCodeViewModel
                val code = this.argument as String
                val validateUserUseCase: ValidateUserUseCase = viewModel.validateUserUseCase
                val sb = StringBuilder()
                val delim = "-".toString()
                // Splitting on hyphens and then appending the parts removes every hyphen, so
                // "AB-12-cd" becomes "AB12cd", and the next step lowercases it to "ab12cd".
                val parts = code.split(delim).toTypedArray()
                for (part in parts) {
                    sb.append(part)
                }
                // Case mapping uses the device's default locale.
                val format = sb.toString().lowercase(Locale.getDefault())
                val singleResult = validateUserUseCase.run(format)

                // Validation is subscribed on the io scheduler and observed on the main scheduler,
                // so the observer built from the view model gets the result on the main thread.
                val mainSchedulerObservable = singleResult.subscribeOn(IoSchedulers.io)
                val scheduler = Schedulers.mainScheduler()
                val mainSchedulerObservable2 = mainSchedulerObservable.observeOn(scheduler)
                val authorizationObserver = AuthorizationObserver(viewModel)
                mainSchedulerObservable2.subscribe(authorizationObserver)
                return authorizationObserver
            }
            18 -> {
                val function1 = this.target as Function1<MultiSelectModel, Any?>
                val argument = this.argument as MultiSelectModel
                // The callback's own result is discarded, and invoke still returns Unit.
                function1.invoke(argument)
            }
            19 -> {
                // The callback gets true only for a collection that is non-null and non-empty; a
                // null or empty collection gives false.
                var bool = false
                val function1 = this.target as Function1<Boolean, Any?>
                val argument = this.argument as Collection<*>?
                if (argument != null) {
                    if (!argument.isEmpty()) {
                        bool = true
                    }
                }
                function1.invoke(bool)
            }
        }
        return Unit
    }

}
