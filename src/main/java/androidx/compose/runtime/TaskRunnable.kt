package androidx.compose.runtime

import android.content.ActivityNotFoundException
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import androidx.collection.MutableScatterSet
import androidx.fragment.app.Fragment
import androidx.work.Logger
import app.dispatch5.DispatchTask
import app.entries.EntryKey
import app.entries.EntryOptions
import app.flow.ConsumerNode
import app.schedulers.IoSchedulers
import app.locals.Locals
import app.logging.Logger2
import app.navfragment.FragmentStackNavigator
import app.networkconstraints.ConnectivityMonitorHolder
import app.saveable.Group
import app.tasks2.WorkManagerViewModel
import app.tasks2.WorkSchedulers
import app.trace.SlotTrace
import app.scheduler.Schedulers
import app.util.source.NodeLocals
import app.values.EntryValue
import editprofile.EditUserProfileView
import java.util.Locale
import java.util.Objects
import java.util.UUID
import kotlin.jvm.internal.Ref
import uk.co.lanridor.data.model.ui.MultiSelectModel
import uk.co.lanridor.data.model.ui.TeamModel
import uk.co.lanridor.data.model.ui.chat.select.SelectedDirectChat
import uk.co.lanridor.data.model.ui.chat.select.SelectedTeamChat
import uk.co.lanridor.screen.login.LoginInputFragment
import uk.co.lanridor.screen.login.LoginIntroFragment
import uk.co.lanridor.screen.userprofile.edit.EditUserProfileActivity
import uk.co.lanridor.usecase.auth.ValidateUserUseCase
import app.di2.BackStackEntry
import app.di2.BackStackState
import app.network2.ConnectivityMonitor
import app.authorizationcode.AuthorizationCodeViewModel
import app.authorizationcode.AuthorizationObserver
import app.di4.SnackbarUtils

/**
 * kind picks the branch, and each branch casts target and argument to its own types, so a
 * mismatched pair throws ClassCastException. Kinds 8, 14 and 17 return their own value; all others
 * return Unit.
 */
class TaskRunnable(val kind: Int, val target: Any?, val argument: Any?) : () -> Any? {

    /**
     * Builds kind 13; only state and fragment are kept, entry and navigator are not stored.
     */
    constructor(
        entry: BackStackEntry,
        state: BackStackState,
        navigator: FragmentStackNavigator,
        fragment: Fragment
    ) : this(13, state, fragment)

    /**
     * Builds kind 11; saveState is not stored.
     */
    constructor(state: BackStackState, popUpTo: BackStackEntry, saveState: Boolean) : this(11, state, popUpTo)

    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                val map = this.target as MutableScatterSet<Any>
                val sink = this.argument as ControlledComposition
                // Every element is recorded as a write, in the set's iteration order.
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
            3 -> {
                (this.target as app.camera.callbacks.CallbackFunction)(
                    (this.argument as TeamModel).id
                )
            }
            4 -> {
                val activity = this.target as EditUserProfileActivity
                val view = this.argument as EditUserProfileView
                val launcher = activity.importPhotoLauncher
                val fallback = Unit
                try {
                    // If no activity handles the launch, the launcher's class name and the message
                    // (empty when null) are logged and the discard confirmation is shown.
                    launcher.launch(fallback)
                } catch (e: ActivityNotFoundException) {
                    val simpletype = launcher.javaClass.simpleName
                    val message = e.message
                    Logger2.log(simpletype, message ?: "")
                    view.showDiscardConfirmation()
                }
            }
            5 -> {
                val listener = this.target
                val connectivityManager = this.argument as ConnectivityManager
                // Removal and the empty check share the holder lock. The shared callback is
                // unregistered only when the last listener leaves, and then pending is cleared and
                // active reset.
                synchronized(ConnectivityMonitorHolder.lock) {
                    ConnectivityMonitorHolder.callbacks.remove(listener)
                    if (ConnectivityMonitorHolder.callbacks.isEmpty()) {
                        Logger.get()
                        connectivityManager.unregisterNetworkCallback(ConnectivityMonitorHolder.callback)
                        ConnectivityMonitorHolder.pending = null
                        ConnectivityMonitorHolder.active = false
                    }
                }
            }
            6 -> {
                val tracker = (this.target as app.constraints.ConstraintController).tracker
                synchronized(tracker.lock) {
                    // Tracking stops only when this call really removed a listener and none
                    // remain, so removing an absent listener never stops it.
                    if (tracker.listeners.remove(this.argument) && tracker.listeners.isEmpty()) {
                        tracker.stopTracking()
                    }
                }
            }
            7 -> {
                val workManagerViewModel = this.target as WorkManagerViewModel
                val id = this.argument as UUID
                val database = workManagerViewModel.database
                database.runInTransaction(DispatchTask(1, workManagerViewModel, id))
                // Scheduling runs only after runInTransaction has returned.
                WorkSchedulers.schedule(
                    workManagerViewModel.configuration,
                    workManagerViewModel.database,
                    workManagerViewModel.schedulers
                )
            }
            8 -> {
                val registry = this.target as app.saveable.SaveableStateRegistry
                val any = this.argument
                val composition = registry.composition
                val table = composition.table
                // Stays an empty list when the composition is disabled or the value is not found.
                var result: Any = emptyList<Any?>()

                if (composition.enabled) {
                    var found: Group? = null
                    val reader = table.openReader()
                    try {
                        // Look for the value as a group's node or in one of the group's slots
                        search@ for (group in 0 until table.groupsSize) {
                            if (reader.isNode(group)) {
                                val node = reader.node(group)
                                if (node === any || (node as? RememberObserverHolder)?.wrapped === any) {
                                    found = Group(group, null)
                                    break
                                }
                            }
                            val groups = reader.groups
                            val slotStart = groups.slotAnchor(group)
                            val next = group + 1
                            // A group's slots end where the next group's data begins
                            val slotCount = (if (next < reader.groupsSize) groups[next * 5 + 4] else reader.slotsSize) - slotStart
                            for (slot in 0 until slotCount) {
                                val value = reader.groupGet(group, slot)
                                if (value === any || (value as? RememberObserverHolder)?.wrapped === any) {
                                    found = Group(group, slot)
                                    break@search
                                }
                            }
                        }
                    } finally {
                        // The reader is closed even if the scan throws.
                        reader.close()
                    }

                    if (found != null) {
                        val group = found.group
                        val slot = found.slot
                        // enabled is checked again before a second reader is opened.
                        if (composition.enabled) {
                            val traceReader = table.openReader()
                            try {
                                result = SlotTrace.of(traceReader, group, slot)
                            } finally {
                                traceReader.close()
                            }
                        }
                        // When the trace is skipped, the result holds only the composition's stack
                        // trace.
                        result = (result as Collection<*>) + composition.stackTrace()
                    }
                }
                return result
            }
            9 -> {
                val tagState = this.target as app.flow.TagState
                val sourceValue = this.argument as app.util.source.SourceValue
                tagState.layoutDirection = tagState.shape.createOutline(
                    sourceValue.drawScope.currentSize(),
                    sourceValue.layoutDirection,
                    sourceValue
                )
            }
            10 -> {
                val ref = this.target as Ref.ObjectRef<Any?>
                ref.element = NodeLocals.currentValueOf(this.argument as ConsumerNode, Locals.current)
            }
            11 -> {
                val backStackState = this.target as BackStackState
                val popUpTo = this.argument as BackStackEntry
                // Keeps the entries before popUpTo and drops popUpTo and everything after it. If
                // no entry equals popUpTo, the list is copied whole.
                synchronized(backStackState.lock) {
                    val flow = backStackState.flow
                    @Suppress("UNCHECKED_CAST")
                    val list = flow.value as Iterable<BackStackEntry>
                    val newList = mutableListOf<BackStackEntry>()
                    for (entry in list) {
                        if (entry == popUpTo) break
                        newList.add(entry)
                    }
                    flow.value = newList
                }
            }
            12 -> {
                val connectivityMonitor = this.target as ConnectivityMonitor
                connectivityMonitor.connectivityManager.unregisterNetworkCallback(this.argument as NetworkCallback)
            }
            13 -> {
                val backStackState = this.target as BackStackState
                val fragment = this.argument as Fragment
                @Suppress("UNCHECKED_CAST")
                val entries = backStackState.stack.value as Iterable<BackStackEntry>
                // Every entry on the stack completes its transition. The toString calls run only
                // under verbose logging.
                for (entry in entries) {
                    if (FragmentStackNavigator.isVerboseLoggingEnabled()) {
                        Objects.toString(entry)
                        Objects.toString(fragment)
                    }
                    backStackState.completeTransition(entry)
                }
            }
            14 -> {
                val key = this.target as EntryKey
                val options = this.argument as EntryOptions
                return EntryValue(key, emptyMap(), options)
            }
            15 -> {
                val loginInputFragment = this.target as LoginInputFragment
                val message = this.argument as String
                val context = loginInputFragment.context
                // A fragment that is not attached has no context, and then no snackbar is shown.
                if (context != null) {
                    SnackbarUtils.show(context, message, null, null)
                }
            }
            16 -> {
                val loginIntroFragment = this.target as LoginIntroFragment
                val message = this.argument as String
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
                // Dashes are removed and the rest is lowercased, so "AB-12-cd" becomes "ab12cd".
                val parts = code.split(delim).toTypedArray()
                for (part in parts) {
                    sb.append(part)
                }
                val format = sb.toString().lowercase(Locale.getDefault())
                val singleResult = validateUserUseCase.run(format)

                // Validation is subscribed on the IO scheduler and observed on the main scheduler.
                // The observer is returned to the caller.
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
                function1.invoke(argument)
            }
            19 -> {
                // True only for a non-null, non-empty collection. Null and empty both give false.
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
            else -> {
                // Any kind outside 0 to 19 lands here and writes true unless the state is
                // CONNECTED.
                val networkState = this.target as app.camera.NetworkState
                val producer = this.argument as MutableState<Boolean>
                producer.value = networkState != app.camera.NetworkState.CONNECTED
            }
        }
        return Unit
    }

}
