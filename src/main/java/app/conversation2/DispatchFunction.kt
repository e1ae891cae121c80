/*
 * Packs many unrelated callbacks into one Invokable: the integer id picks a branch, and that
 * branch casts target and the argument o to the types it expects. Branches range over upload
 * checks, video download to a cache file, drag scrolling of a lazy list, prefetch collection, text
 * and dismiss forwarding, navigation, and a database delete. Ids 0 to 23 have their own branches
 * and any other id reaches the search-team branch. Pairing an id with the wrong target or argument
 * type fails at runtime with ClassCastException. Most branches return Completion, which is the
 * import alias of kotlin.Unit, while some return a value or null.
 */
package app.conversation2

import android.view.View
import androidx.compose.foundation.layout.t0_2
import fonts.TypefaceRequest
import androidx.compose.ui.text.w_2
import attachmentsui.AttachmentsPanel
import bundles.PinHasher
import app.chat.presenter.ChatFragmentPresenter
import com.ixtalia.files.domain.usecase.DownloadFileUseCase
import com.ixtalia.files.domain.usecase.UploadFileUseCase
import com.ixtalia.share.view.PDFsFileViewerActivity
import com.ixtalia.team.data.model.AskAdviceChangeDM
import effects.DisposeAction
import files.FileCheckResult
import files.FileRejected
import files.FileResult
import filters.ValueFilter
import fonts.FontLoader
import functions.Invokable
import futures.PendingResult
import input.EditMessageView
import input.MessageInputView
import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref
import lazylayout.ItemContentCache
import lazylayout.PinnedItemHandle
import lazylayout.PrefetchStateNode
import lazylist.LazyItemState
import lazylist.LazyScrollState
import messages.MessageItem
import nav.NavEntry
import app.di4.SnackbarUtils
import app.chat.binding.FieldElement
import navobserver.EntryObserver
import navutil.AppUtils
import nodes.TraversalAction
import nodes.TraversalNode
import kotlin.Unit as Completion
import sql.QueryUtils
import sqlite.DbConnection
import stdutil.CollectionUtils
import stdutil.StreamUtils
import sync.SyncOption
import sync.SyncTarget
import tasks.DisposableTask
import teamsearch.SearchTeamRepository
import uk.co.lanridor.R
import uk.co.lanridor.data.pagers.local.PagerDao_Impl
import uk.co.lanridor.screen.authorizationcode.AuthorizationCodeActivity
import uk.co.lanridor.screen.login.LoginIntroFragment
import uk.co.lanridor.screen.onboarding.OrganisationFragment
import uk.co.lanridor.screen.onboarding.RoleFragment
import uk.co.lanridor.usecase.images.SendImageWithoutIdToEmailUseCase
import app.tasks2.DatabaseHelper
import viewer.PdfPasswordListener
import fileviewer.VideoViewModel

/** A function whose behaviour is chosen by [id]; [target] is the object the chosen branch works on. */
class DispatchFunction(val id: Int, val target: Any?) : Invokable {

    /**
     * The option argument is unused; this constructor always selects id 16, so invoke will clear
     * the target's result with setResult(null).
     */
    constructor(target: SyncTarget, option: SyncOption) : this(16, target)

    /**
     * The return type depends on the branch: Completion, null, a Boolean, a Float, a new object or
     * whatever the delegated call returns.
     */
    override fun invoke(o: Any?): Any? {
        return when (id) {
            0 -> {
                // The local is typed as ChatFragmentPresenter, but the cast requires a
                // ConversationPresenter.
                val presenter: ChatFragmentPresenter = target as ConversationPresenter
                val checkResult = o as FileCheckResult
                val saveUploadFileUseCase = presenter.saveUploadFileUseCase
                presenter.chatView.hideLoading()
                // The loading indicator is hidden in both cases; only the rejected path discards
                // the pending upload and records an analytics event.
                if (checkResult == FileRejected) {
                    presenter.discardUpload()
                    (presenter.analytics as app.analytics.FirebaseAnalyticsEvents).trackEvent("chat", 0, 1, 0)
                    presenter.chatView.showUploadRejected()
                } else {
                    presenter.chatView.showUploading()
                    // The save use case needs its request before execute, so the pending upload's
                    // request is set first.
                    saveUploadFileUseCase.setRequest(presenter.pendingUpload.request as UploadFileUseCase.Request)
                    saveUploadFileUseCase.execute(w_2(21))
                }
                null
            }
            // Wraps target and the navigation entry in a new EntryObserver with code 1 rather than
            // acting on them.
            1 -> EntryObserver(1, target as FieldElement, o as NavEntry)
            2 -> {
                (target as DisposableTask).dispose()
                Completion
            }
            3 -> {
                (target as AttachmentsPanel).listener?.onDismiss()
                Completion
            }
            4 -> {
                (target as AttachmentsPanel).listener?.onDismiss()
                Completion
            }
            // Returns a Boolean telling whether the item's id equals target, using equals, so
            // target may be any type.
            5 -> (o as MessageItem).id == target
            6 -> PagerDao_Impl.runStatement(target as PagerDao_Impl, o as DbConnection)
            7 -> SendImageWithoutIdToEmailUseCase.sendToEmail(target as SendImageWithoutIdToEmailUseCase, o as String)
            8 -> {
                val activity = target as PDFsFileViewerActivity
                // Two separate PdfPasswordListener instances are built for the same activity, one
                // per listener slot.
                DatabaseHelper.showDialog(
                        activity, true, R.string.pdf_enter_password_title, R.string.pdf_enter_password_title,
                        R.string.pdf_enter_password_open, R.string.pdf_enter_password_cancel,
                        R.string.pdf_enter_password_title, true, PdfPasswordListener(activity), PdfPasswordListener(activity)
                )
                Completion
            }
            9 -> {
                val viewModel = target as VideoViewModel
                val result = o as FileResult
                // Only a Success result writes a file; any other result, including a failure, just
                // emits downloadError.
                if (result is DownloadFileUseCase.Result.Success) {
                    val stream = result.content.openStream()
                    // The fixed name means each download overwrites the previous temp_video.mp4 in
                    // the cache directory.
                    val file = File(viewModel.cacheDir, "temp_video.mp4")
                    try {
                        // use closes the output stream; on any copy error the partial file is
                        // deleted and the exception rethrown, so the emit below runs only after a
                        // full copy, while finally closes the input stream in both cases.
                        FileOutputStream(file).use { outputStream -> StreamUtils.copy(stream, outputStream) }
                    } catch (e: Exception) {
                        file.delete()
                        throw e
                    } finally {
                        stream.close()
                    }
                    viewModel.videoFile.emit(file)
                } else {
                    viewModel.downloadError.emit(Completion)
                }
                Completion
            }
            // Returns the pending result's result value.
            10 -> (target as PendingResult).result
            11 -> {
                val state = target as LazyScrollState
                // The incoming drag amount is negated, and the branch returns the negation of what
                // remains in delta, so the caller gets back the part actually consumed.
                var delta = -(o as Float)
                // Scrolling past an end is refused: a negative delta with no forward room or a
                // positive one with no backward room consumes nothing and returns zero.
                if (delta < 0.0f && !state.canScrollForward() || delta > 0.0f && !state.canScrollBackward()) {
                    delta = 0.0f
                } else {
                    // On entry no more than half a pixel may still be pending from an earlier
                    // scroll; otherwise throwIllegalState is called.
                    if (!(Math.abs(state.scrollToBeConsumed) <= 0.5f)) {
                        checks.StateChecks.throwIllegalState("entered drag with non-zero pending scroll")
                    }
                    state.scrollInProgress = true
                    state.scrollToBeConsumed += delta
                    // Amounts of half a pixel or less stay pending in scrollToBeConsumed for a
                    // later call instead of being applied.
                    if (Math.abs(state.scrollToBeConsumed) > 0.5f) {
                        val preScrollToBeConsumed = state.scrollToBeConsumed
                        // Example: o of 10.3 gives delta -10.3, pending -10.3 and intDelta -10.
                        val intDelta = Math.round(preScrollToBeConsumed)
                        var scrolledLayout: LazyItemState? = null
                        // The current layout is shifted by intDelta without a remeasure; a null
                        // result, or a null shifted approach layout when one exists, leaves
                        // scrolledLayout null and leads to the remeasure path.
                        val shiftedLayout = (state.layoutInfoState.value as LazyItemState)
                                .copyWithScrollDelta(intDelta, !state.hasLookaheadOccurred)
                        if (shiftedLayout != null) {
                            val approachLayout = state.approachLayoutInfo
                            if (approachLayout != null) {
                                val shiftedApproach = approachLayout.copyWithScrollDelta(intDelta, true)
                                if (shiftedApproach != null) {
                                    state.approachLayoutInfo = shiftedApproach
                                    scrolledLayout = shiftedLayout
                                }
                            } else {
                                scrolledLayout = shiftedLayout
                            }
                        } else {
                            scrolledLayout = shiftedLayout
                        }
                        if (scrolledLayout != null) {
                            state.applyMeasureResult(scrolledLayout, state.hasLookaheadOccurred, true)
                            state.placementScopeInvalidator.value = Completion
                            // Prefetch is told how much was consumed, the pending amount before
                            // the shift minus what is left after it.
                            state.notifyPrefetchOnScroll(preScrollToBeConsumed - state.scrollToBeConsumed, scrolledLayout)
                        } else {
                            // No cheap shift possible: ask for a full remeasure instead.
                            state.remeasurement?.forceRemeasure()
                            state.notifyPrefetchOnScroll(preScrollToBeConsumed - state.scrollToBeConsumed, state.currentLayoutInfo())
                        }
                    }
                    // Any pending amount above half a pixel is removed from delta and cleared:
                    // with -10.3 requested and -4.0 left, delta becomes -6.3 and the branch
                    // returns 6.3.
                    if (!(Math.abs(state.scrollToBeConsumed) <= 0.5f)) {
                        delta -= state.scrollToBeConsumed
                        state.scrollToBeConsumed = 0.0f
                    }
                }
                -delta
            }
            // Both ids return a new DisposeAction with a fixed code around the target instead of
            // disposing anything now.
            12 -> DisposeAction(2, target as PinnedItemHandle)
            13 -> DisposeAction(4, target as ItemContentCache)
            14 -> {
                // A null filter accepts every value.
                val filter = target as ValueFilter?
                if (filter != null) filter.accepts(o) else true
            }
            15 -> {
                @Suppress("UNCHECKED_CAST")
                val ref = target as Ref.ObjectRef<MutableList<Any?>?>
                val node = o as TraversalNode
                // Every visited node must be a PrefetchStateNode, or the cast throws.
                val prefetchState = (node as PrefetchStateNode).prefetchState
                var states = ref.element
                if (states != null) {
                    states.add(prefetchState)
                } else {
                    // The list is created on the first visited node and appended to afterwards,
                    // always written back to the shared ref.
                    states = CollectionUtils.mutableListOf(arrayOf<Any?>(prefetchState))
                }
                ref.element = states
                // Descendants of a collected node are skipped, so only the outermost prefetch
                // states in each subtree are gathered.
                TraversalAction.SkipSubtreeAndContinueTraversal
            }
            16 -> {
                (target as SyncTarget).setResult(null)
                Completion
            }
            17 -> {
                (target as MessageInputView).textListener.onTextChanged(o as String)
                Completion
            }
            18 -> {
                (target as EditMessageView).textListener.onTextChanged(o as String)
                Completion
            }
            19 -> {
                val fragment = target as LoginIntroFragment
                val navController = SnackbarUtils.findNavController(fragment)
                // The bundle from PinHasher.bundleOf is passed as the destination's arguments.
                val bundle = PinHasher.bundleOf()
                navController.navigate(R.id.action_intro_to_input, bundle, null)
                Completion
            }
            20 -> (target as FontLoader).resolve(TypefaceRequest.a(o as TypefaceRequest)).result
            21 -> {
                val activity = target as AuthorizationCodeActivity
                // Only shows the progress bar; nothing in this branch hides it again.
                activity.dataBinding.progressBarHolder.progressBar.visibility = View.VISIBLE
                Completion
            }
            22 -> {
                val fragment = target as OrganisationFragment
                val binding = fragment.dataBinding
                // Pairs the fragment's next view with the name confirmButton in the navigator
                // extras given to navigate; id 23 does the same for the role screen.
                val extras = AppUtils.navigatorExtras(Pair(binding.next, "confirmButton"))
                SnackbarUtils.findNavController(fragment).navigate(R.id.action_organisation_to_affiliation, null, null, extras)
                Completion
            }
            23 -> {
                val fragment = target as RoleFragment
                val binding = fragment.dataBinding
                val extras = AppUtils.navigatorExtras(Pair(binding.next, "confirmButton"))
                SnackbarUtils.findNavController(fragment).navigate(R.id.action_role_to_speciality, null, null, extras)
                Completion
            }
            else -> {
                val repository = target as SearchTeamRepository
                val change = o as AskAdviceChangeDM
                val searchContext = repository.searchContext
                val deletedIds = change.deletedIds
                val builder = StringBuilder()
                // The IN list gets its placeholders from appendPlaceholders, sized by
                // deletedIds.size, and the ids themselves travel with the SQL into the blocking
                // call.
                builder.append("DELETE FROM SearchTeam WHERE team_id IN (")
                QueryUtils.appendPlaceholders(deletedIds.size, builder)
                val sql = builder.append(")").toString()
                DatabaseHelper.performBlocking(searchContext.db, false, true, t0_2(6, sql, deletedIds))
                val searchTeamResults = change.searchTeamResults
                // Runs after the delete, in a second blocking call, with the change's
                // searchTeamResults.
                DatabaseHelper.performBlocking(searchContext.db, false, true, t0_2(5, searchContext, searchTeamResults))
                Completion
            }
        }
    }
}
