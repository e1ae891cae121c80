package lambdas

import android.database.sqlite.SQLiteOpenHelper
import android.os.Parcelable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.chat.binding.MessageRightBinding
import bundles.BundleErrors
import bundles.BundleReader
import branch.config.ConfigWrapper
import database.DatabaseOpenHelper
import app.database.FrameworkSQLiteOpenHelper
import dialog.DialogBuilder
import dispatch.DispatchUtils
import editor.EditorSession
import editor.EditorSessionCache
import app.editteam.EditTeamViewModel
import filemessage.FileMessageRightViewHolder
import app.di4.SnackbarUtils
import imageoptions.ViewerOption
import java.io.File
import kotlinx.coroutines.ScopeHolder
import app.core2.LayoutDelegateNode
import layout.LayoutKey
import layout.LayoutLocals
import layout.LayoutNode
import app.ui.listeners.DialogDismissListener
import app.logout.LogoutDialogListener
import app.navigation.SavedStateViewModel
import app.di2.BackStackEntry
import navigation.NavBackStackEntryState
import app.di2.NavController
import navigation.NavDeepLink
import app.di2.NavGraphProvider
import navigators.DialogNavigator
import navigators.FragmentNavigator
import navstore.ViewModelLookup
import nodes.LocalResolver
import onboarding.OnboardingFragment
import params.AppUtils
import providers.StateSaver
import results.ResultHelper
import results.ResultHolder
import suspendtask.SuspendResult
import app.provider.ItemClickAdapter
import app.provider.SpecialityHandler
import uk.co.lanridor.R
import uk.co.lanridor.data.pagers.local.PagerDatabase_Impl
import uk.co.lanridor.data.source.local.ForwardDatabase_Impl
import uk.co.lanridor.screen.imageeditor.ImageEditorActivity
import uk.co.lanridor.screen.imageviewer.ImageViewerActivity
import uk.co.lanridor.screen.imageviewer.ImageViewerOptionsView
import uk.co.lanridor.screen.onboarding.NewSpecialityFragment
import uk.co.lanridor.screen.select.interests.SelectInterestsActivity
import uk.co.lanridor.screen.select.speciality.SelectSpecialityActivity
import uk.co.lanridor.usecase.users.LoadAffiliationsUseCase
import uk.co.lanridor.usecase.users.LoadInterestsUseCase
import uk.co.lanridor.usecase.users.LoadSpecialitiesUseCase

/**
 * A class that does different work for each of several callsites, selected by [kind].
 */
class ActionDispatcher(
    val kind: Int,
    val target: Any,
) : () -> Any {
    /**
     * Each branch casts target to the type its kind expects, so pairing a kind with the wrong
     * target throws ClassCastException. Branches that only run side effects return Unit.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val slotTable = target as StateObserver
                // The loop repeats while hasMore() reports more work. Items queued while a drain
                // is running are picked up on the next pass rather than dropped.
                do {
                    synchronized(slotTable.lock) {
                        // synchronized is reentrant on the same thread, so a callback that
                        // re-enters sees draining already true and skips the drain instead of
                        // iterating the same list twice.
                        if (!slotTable.draining) {
                            slotTable.draining = true
                            try {
                                val items = slotTable.pendingItems
                                val slots = items.slots
                                val count = items.count
                                for (index in 0 until count) {
                                    val action = slots[index] as ScopeMap
                                    val map = action.invalidated
                                    val block = action.onChanged
                                    val data = map.elements
                                    val ctrl = map.metadata
                                    // The last metadata word is never used as a group start. With
                                    // fewer than two words, lastIndex is negative and the map is
                                    // only cleared.
                                    val lastIndex = ctrl.size - 2
                                    // Each metadata word covers 8 slots; a low byte below 0x80 marks a filled slot.
                                    if (lastIndex >= 0) {
                                        var groupIndex = 0
                                        while (true) {
                                            var group = ctrl[groupIndex]
                                            // This test is false only when every byte in the word
                                            // has its top bit set and the next bit clear. Such a
                                            // group has no filled slot and is skipped without a
                                            // per-byte scan.
                                            if ((group.inv() shl 7 and group and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                                // The result is 8 for every group before lastIndex
                                                // and 7 for the group at lastIndex. For example,
                                                // with lastIndex 3 and groupIndex 2, the difference
                                                // is -1, its inverse is 0, and len is 8. With
                                                // groupIndex 3, the difference is 0, its inverse is
                                                // -1, ushr 31 gives 1, and len is 7.
                                                val len = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                                                for (slot in 0 until len) {
                                                    if ((group and 0xFFL) < 128L) {
                                                        // Slot positions are groupIndex * 8 + slot. For
                                                        // example, group 2 slot 3 reads element 19.
                                                        block.invoke(data[(groupIndex shl 3) + slot])
                                                    }
                                                    // The shift brings the next slot's control byte into
                                                    // the low byte tested above.
                                                    group = group shr 8
                                                }
                                                // A shorter len only happens at lastIndex, so
                                                // scanning stops after that partial group.
                                                if (len != 8) break
                                            }

                                            if (groupIndex == lastIndex) break
                                            groupIndex++
                                        }
                                    }

                                    // The map is cleared after its callbacks run, so each
                                    // invalidated element is passed to onChanged once per drain.
                                    map.clear()
                                }
                            } finally {
                                // The finally block resets the flag even if a callback throws, so
                                // later drains are not blocked.
                                slotTable.draining = false
                            }
                        }
                    }
                } while (slotTable.hasMore())

                Unit
            }
            1 -> {
                val selectInterestsActivity = target as SelectInterestsActivity
                // This throws when the extra is missing or is not an ArrayList.
                val serializableExtra = selectInterestsActivity.intent.extras?.getSerializable(
                    "EXTRA_SELECTED_INTERESTS") as? ArrayList<*> ?: throw IllegalArgumentException(
                    "Required value was null.")
                AppUtils.parametersOf(serializableExtra)
            }
            2 -> DispatchUtils.toFlow((target as ScopeHolder).scope())
            3 -> {
                val selectSpecialityActivity = target as SelectSpecialityActivity
                val handler = (selectSpecialityActivity.lazyViewModel as Lazy<*>).value as SpecialityHandler
                ItemClickAdapter(handler::onItemClick)
            }
            4 -> {
                val frameworkSQLiteOpenHelper = target as FrameworkSQLiteOpenHelper
                val name = frameworkSQLiteOpenHelper.name
                val databaseOpenHelper: SQLiteOpenHelper
                // The no-backup directory is used only when the database has a name. A null name
                // is passed through unchanged to the helper below.
                if (name != null && frameworkSQLiteOpenHelper.useNoBackup) {
                    val file = File(frameworkSQLiteOpenHelper.context.noBackupFilesDir, name)
                    databaseOpenHelper = DatabaseOpenHelper(frameworkSQLiteOpenHelper.context, file.absolutePath,
                        ConfigWrapper(11),
                        frameworkSQLiteOpenHelper.callback, frameworkSQLiteOpenHelper.inMemory)
                } else {
                    databaseOpenHelper = DatabaseOpenHelper(frameworkSQLiteOpenHelper.context,
                        frameworkSQLiteOpenHelper.name,
                        ConfigWrapper(11),
                        frameworkSQLiteOpenHelper.callback, frameworkSQLiteOpenHelper.inMemory)
                }
                // The write-ahead logging setting comes from the wrapper, not from the new
                // helper's default.
                databaseOpenHelper.setWriteAheadLoggingEnabled(frameworkSQLiteOpenHelper.writeAheadLoggingEnabled)
                databaseOpenHelper
            }
            5 -> {
                val layoutDelegateNode = target as LayoutDelegateNode
                val layoutKey = LocalResolver.resolve(layoutDelegateNode,
                    LayoutLocals.localKey) as LayoutKey?
                layoutDelegateNode.currentKey = layoutKey
                val layoutNode: LayoutNode?
                if (layoutKey != null) {
                    val context = layoutKey.context
                    val density = layoutKey.density
                    val color = layoutKey.color
                    val padding = layoutKey.padding
                    layoutNode = LayoutNode(context, density, color, padding)
                } else {
                    layoutNode = null
                }
                layoutDelegateNode.secondaryNode = layoutNode
                Unit
            }
            6 -> (target as EditTeamViewModel).featureFlags.snapshot().enabled
            7 -> {
                val backStackEntry = target as BackStackEntry
                val savedStateHandleHolder = backStackEntry.savedStateHolder
                // The back-stack check comes before the lifecycle check, so an entry never added
                // reports that error even if its lifecycle state is DESTROYED.
                if (!savedStateHandleHolder.added) {
                    throw IllegalStateException(
                        "You cannot access the NavBackStackEntry's SavedStateHandle until it is " +
                                "added to the NavController's back stack (i.e., the Lifecycle of the " +
                                "NavBackStackEntry reaches the CREATED state).")
                }
                if ((savedStateHandleHolder.lifecycleOwner as LifecycleRegistry).currentState ==
                        Lifecycle.State.DESTROYED) {
                    throw IllegalStateException(
                        "You cannot access the NavBackStackEntry's SavedStateHandle after the " +
                                "NavBackStackEntry is destroyed.")
                }
                val provider = ViewModelProvider.create(savedStateHandleHolder.entry,
                    (savedStateHandleHolder.viewModelStoreLazy as Lazy<*>).value as ViewModelProvider.Factory)
                val savedStateHandle = provider[SavedStateViewModel::class].handle
                savedStateHandle
            }
            8 -> ResultHelper.convert((target as ResultHolder).value()) as SuspendResult
            9 -> {
                val itemViewHolder = target as FileMessageRightViewHolder
                val binding = itemViewHolder.binding as MessageRightBinding
                val builder = DialogBuilder(binding.root.context)
                builder.setMessage(R.string.file_delete_prompt_description)
                builder.setTitle(R.string.file_delete_prompt_title)
                builder.setPositiveButton(R.string.ok, LogoutDialogListener(7, itemViewHolder))
                builder.setNegativeButton(R.string.cancel, DialogDismissListener(16))
                binding.root.context.setTheme(R.style.RedesignedDialogTheme)
                builder.create().show()
                Unit
            }
            10 -> {
                val navHostFragment = target as NavHostFragment
                val context = navHostFragment.context
                    ?: throw IllegalStateException(
                        "NavController cannot be created before the fragment is attached")

                val navController = NavController(context)
                val lazy = navController.navInflaterLazy
                val impl = navController.impl
                val lifecycleObserver = impl.lifecycleObserver
                val navigatorProvider = impl.navigatorProvider
                // The observer moves only when the owner changes, so repeated calls do not
                // register it twice.
                if (navHostFragment != impl.lifecycleOwner) {
                    impl.lifecycleOwner?.lifecycle?.removeObserver(lifecycleObserver)

                    impl.lifecycleOwner = navHostFragment
                    navHostFragment.lifecycle.addObserver(lifecycleObserver)
                }
                val viewModelStore = navHostFragment.viewModelStore
                if (impl.viewModel != ViewModelLookup.forStore(viewModelStore)) {
                    // Swapping the store once the back queue holds entries would orphan their view
                    // models, so it is rejected.
                    if (!impl.backQueue.isEmpty()) {
                        throw IllegalStateException("ViewModelStore should be set before setGraph call")
                    }
                    impl.viewModel = ViewModelLookup.forStore(viewModelStore)
                }
                navigatorProvider.addNavigator(
                    DialogNavigator(navHostFragment.requireContext(), navHostFragment.childFragmentManager))
                val requireContext = navHostFragment.requireContext()
                val childFragmentManager = navHostFragment.childFragmentManager
                val id = navHostFragment.id
                navigatorProvider.addNavigator(FragmentNavigator(requireContext, childFragmentManager,
                    if (id == 0 || id == -1) R.id.nav_host_fragment_container else id))
                val bundleSavedState = navHostFragment.savedStateRegistry.consumeRestoredStateForKey(
                    "android-support-nav:fragment:navControllerState")
                if (bundleSavedState != null) {
                    // The class loader is set before any parcelable lists are read, so app-defined
                    // parcelables can be unparcelled.
                    bundleSavedState.setClassLoader(context.classLoader)
                    val map = impl.backStackStates
                    impl.navigatorStateToRestore = if (bundleSavedState.containsKey(
                            "android-support-nav:controller:navigatorState")) BundleReader.getBundle(
                        bundleSavedState, "android-support-nav:controller:navigatorState") else null
                    impl.backStackToRestore = if (bundleSavedState.containsKey(
                            "android-support-nav:controller:backStack")) BundleReader.getParcelableList(
                        bundleSavedState, "android-support-nav:controller:backStack").toTypedArray() else null
                    // Restored states replace, rather than merge with, any existing entries.
                    map.clear()
                    if (bundleSavedState.containsKey(
                            "android-support-nav:controller:backStackDestIds") && bundleSavedState.containsKey(
                            "android-support-nav:controller:backStackIds")) {
                        val intArray = bundleSavedState.getIntArray(
                            "android-support-nav:controller:backStackDestIds")
                            ?: BundleErrors.missingKey("android-support-nav:controller:backStackDestIds")
                        val stringArrayList = bundleSavedState.getStringArrayList(
                            "android-support-nav:controller:backStackIds")
                            ?: BundleErrors.missingKey("android-support-nav:controller:backStackIds")
                        // The two lists are parallel: destination ids[i] pairs with
                        // backStackIds[i]. An empty string is stored as null.
                        var index = 0
                        for (value in intArray) {
                            impl.backStackMap[value] =
                                if (stringArrayList[index] != "") stringArrayList[index] else null
                            index++
                        }
                    }
                    if (bundleSavedState.containsKey("android-support-nav:controller:backStackStates")) {
                        val stringArrayList2 = bundleSavedState.getStringArrayList(
                            "android-support-nav:controller:backStackStates")
                            ?: BundleErrors.missingKey("android-support-nav:controller:backStackStates")
                        for (source in stringArrayList2) {
                            val stateKey = "android-support-nav:controller:backStackStates:$source"
                            // A source listed without its own key is skipped rather than failing.
                            if (bundleSavedState.containsKey(stateKey)) {
                                val states = BundleReader.getParcelableList(bundleSavedState,
                                    "android-support-nav:controller:backStackStates:$source")
                                val size = states.size
                                val itemList = ArrayDeque<NavBackStackEntryState>(size)
                                for (state in states) {
                                    itemList.addLast(NavBackStackEntryState(state))
                                }
                                map[source] = itemList
                            }
                        }
                    }
                    val deepLinkHandled = bundleSavedState.getBoolean(
                        "android-support-nav:controller:deepLinkHandled", false)
                    // The flag is read twice with opposite defaults. False with default false but
                    // true with default true means the key is absent, which yields null and
                    // becomes false below.
                    val restoredDeepLinkHandled = if (!deepLinkHandled && bundleSavedState.getBoolean(
                            "android-support-nav:controller:deepLinkHandled",
                            true)) null else deepLinkHandled
                    navController.deepLinkHandled = restoredDeepLinkHandled ?: false
                }
                // The provider is registered after the restored bundle is consumed, so the next
                // save writes fresh state.
                navHostFragment.savedStateRegistry.registerSavedStateProvider(
                    "android-support-nav:fragment:navControllerState", StateSaver(3, navController))
                val bundleSavedState2 = navHostFragment.savedStateRegistry.consumeRestoredStateForKey(
                    "android-support-nav:fragment:graphId")
                if (bundleSavedState2 != null) {
                    // A graph id restored from saved state takes precedence over the one in the
                    // fragment arguments.
                    navHostFragment.graphId = bundleSavedState2.getInt("android-support-nav:fragment:graphId")
                }
                navHostFragment.savedStateRegistry.registerSavedStateProvider(
                    "android-support-nav:fragment:graphId", StateSaver(4, navHostFragment))
                val graphId = navHostFragment.graphId
                // A graph id of 0 means none is set, so the arguments are tried next. If they also
                // give 0, no graph is set.
                if (graphId != 0) {
                    impl.setGraph((lazy.value as NavGraphProvider).inflate(graphId), null)
                } else {
                    val arguments = navHostFragment.arguments
                    // Null arguments are treated as graph id 0, which sets no graph.
                    val argumentsGraphId = arguments?.getInt("android-support-nav:fragment:graphId") ?: 0
                    val bundle = arguments?.getBundle("android-support-nav:fragment:startDestinationArgs")
                    if (argumentsGraphId != 0) {
                        impl.setGraph((lazy.value as NavGraphProvider).inflate(argumentsGraphId), bundle)
                    }
                }
                navController
            }
            11 -> {
                NavDeepLink(target as String, null, null)
            }
            12 -> PagerDatabase_Impl.createPagerDao(target as PagerDatabase_Impl)
            13 -> ForwardDatabase_Impl.createForwardDao(target as ForwardDatabase_Impl)
            14 -> LoadAffiliationsUseCase.fetchUserCreationToken(target as LoadAffiliationsUseCase)
            15 -> LoadInterestsUseCase.fetchUserCreationToken(target as LoadInterestsUseCase)
            16 -> LoadSpecialitiesUseCase.fetchUserCreationToken(target as LoadSpecialitiesUseCase)
            17 -> {
                val imageEditorActivity = target as ImageEditorActivity
                AppUtils.parametersOf(imageEditorActivity.intent.getParcelableExtra<Parcelable>(
                    "extra_image_dto"))
            }
            18 -> {
                val imageViewerActivity = target as ImageViewerActivity
                // The `!!` throws NullPointerException if the image extra is missing. The
                // select-mode flag defaults to false.
                AppUtils.parametersOf(imageViewerActivity.filesDir.absolutePath,
                    imageViewerActivity.intent.getParcelableExtra<Parcelable>("extra_image_dto")!!,
                    imageViewerActivity.intent.getBooleanExtra(
                        "extra_is_select_mode", false))
            }
            19 -> {
                val imageViewerOptionsView = target as ImageViewerOptionsView
                mapOf(
                    ViewerOption.SEND_TO_EMAIL to imageViewerOptionsView.sendToEmailButton,
                    ViewerOption.SEND_TO_CHAT to imageViewerOptionsView.sendToChatButton,
                    ViewerOption.ATTACH_TO_PATIENT_PROFILE to imageViewerOptionsView.attachToPatientProfileButton,
                    ViewerOption.DELETE to imageViewerOptionsView.deleteButton,
                    ViewerOption.SAVE_TO_GALLERY to imageViewerOptionsView.saveToGalleryButton
                )
            }
            20 -> {
                val onboardingFragment = target as OnboardingFragment
                var boolean = false
                val forwardActivity = onboardingFragment.activity
                if (forwardActivity != null) {
                    val intent = forwardActivity.intent
                    if (intent != null) {
                        val bundleExtras = intent.extras
                        if (bundleExtras != null) {
                            // The value stays false when the activity, intent or extras are null,
                            // or the key is absent.
                            boolean = bundleExtras.getBoolean("extraIsUpdateProfile")
                        }
                    }
                }
                AppUtils.parametersOf(boolean)
            }
            21 -> {
                val newSpecialityFragment = target as NewSpecialityFragment
                val requireContext = newSpecialityFragment.requireContext()
                SnackbarUtils.showSnackbar(requireContext,
                    newSpecialityFragment.getString(
                        R.string.new_speciality_help_email_address), null, null)
                Unit
            }
            22 -> {
                val editorSession = target as EditorSession
                // The cached bitmap is dropped before the session is detached.
                editorSession.cachedBitmap = null
                LocalResolver.detach(editorSession)
                LocalResolver.unbind(editorSession)
                LocalResolver.release(editorSession)
                true
            }
            else -> {
                val editorSessionCache = target as EditorSessionCache
                editorSessionCache.pendingBitmap = null
                LocalResolver.detach(editorSessionCache)
                LocalResolver.unbind(editorSessionCache)
                LocalResolver.release(editorSessionCache)
                true
            }
        }
    }

}
