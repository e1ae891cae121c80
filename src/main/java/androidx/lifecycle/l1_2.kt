package androidx.lifecycle

import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.DiffUtil
import extensions.hideKeyboard
import timber.log.Timber

import androidx.compose.runtime.y2_2
import androidx.compose.ui.text.AnnotatedString
import androidx.work.impl.model.WorkSpec

import com.ixtalia.search.data.model.SearchResultAMWrapper
import com.ixtalia.search.domain.common.NetworkState
import com.ixtalia.team.domain.model.PageResult

import java.util.Date
import java.util.concurrent.CancellationException

import analytics.AnalyticsTracker
import app.extras.IntentExtras
import arch.SafeMap
import arraymaps.CompactMap
import bundles.Bundles
import checks.Checks
import common.Extensions
import composables.ComposableBlock
import converters.DateConverter
import androidx.sqlite.SQLiteConnection as DbConnection
import dialogs.PopupDialog
import diffing.ListDiff
import drawing.DrawRecorder
import feed.FilterViewModel
import feed.LastKeyCallback
import gestures.DragNode
import gestures.DragStopped
import gestures.FlingSettings
import gestures.ScrollAnimator
import gestures.ScrollScopeHolder
import immutable.FrozenCollection
import immutable.FrozenList
import keys.KeySelector
import lists.ItemModifier
import lists.ListScope
import lists.NullContentType
import livedata.StateSetter
import logging.UploadUtils
import mapping.Packing
import mapping.WorkConverters
import messages.MessageDaoImpl
import navgraph.StackEntry
import navigation.FragmentNavigation
import nodes.NodeLookup
import observing.MediatorForwarder
import pages.ItemSnapshot
import paging.EndOfPages
import paging.PageOutcome
import pagekeys.PageKeys
import pagingui.PagedItems
import platform.UriOpener
import pointer.PointerChange
import pointer.PointerNode
import pointer.PointerScope
import reactive.SingleValue
import saveable.RegistryReleaser
import saveable.StateHolder
import saveable.StateRegistry
import screens.ListItemContent
import screens.PagedItemContent
import serialization.DataSerializer
import fileviewer.ShareViewModel
import support.SupportExtensions
import teams.TeamPager
import types.ItemContentType
import units.VelocityBits
import upload.ConnectionFailed
import upload.UnsupportedMedia
import upload.UploadResult
import upload.UploadSucceeded
import velocity.AxisRecorder
import velocity.VelocityRecorder
import work.WorkConstraints

import uk.co.lanridor.R
import uk.co.lanridor.data.pagers.local.PagerDao_Impl
import uk.co.lanridor.screen.login.LoginInputFragment

/**
 * Each instance runs one fixed branch chosen by c. The meaning and type of d, q and x depend on
 * that branch, and each branch casts them. A wrong pairing of c with its captured values fails
 * with ClassCastException on the first call, not at construction.
 */
@Suppress("UNCHECKED_CAST", "USELESS_CAST")
class l1_2(@JvmField val d: Any?, @JvmField val q: Any?, @JvmField val x: Any?, @JvmField val c: Int) : Function1<Any?, Any?>,
    io.reactivex.functions.Consumer<Any?> {

    /** As an Rx consumer (InboxViewModel subscribes it to the diff Single), each value runs [invoke]. */
    override fun accept(value: Any?) {
        invoke(value)
    }

    /**
     * This always selects branch 21. The flag argument is ignored.
     */
    constructor(d: androidx.compose.runtime.a1_2, q: ArrayList<*>, x: List<*>, flag: Boolean) : this(d, q, x, 21)

    /**
     * The first two arguments arrive in the order q, d and are swapped into the primary
     * constructor. Callers must pass the receiver second.
     */
    constructor(q: Any?, d: Function1<Any?, Any?>, x: Any?, c: Int) : this(d, q, x, c)

    /**
     * This always selects branch 16. The settings argument is not stored.
     */
    constructor(d: ScrollAnimator, settings: FlingSettings, q: kotlinx.coroutines.a1_2, x: ScrollScopeHolder) : this(d, q, x, 16)

    override fun invoke(p: Any?): Any? {
        when (c) {
            0 -> {
                // p is passed through the function in d. The result replaces the instance held in
                // currentRef.c only when it is a different object, so an identical result does no
                // work.
                val l0 = (d as (Any?) -> Any?).invoke(p) as l0_2?
                val currentRef = q as kotlin.jvm.internal.w_2
                val state = x as o0_2
                val previous = currentRef.c
                if (previous !== l0) {
                    if (previous != null) {
                        // The node registered for the previous instance is removed from state.m
                        // and released before the new one is registered, so at most one
                        // registration stays active per reference.
                        val node = (state.m as SafeMap).remove(previous as l0_2) as n0_2?
                        if (node != null) {
                            node.c.j(node)
                        }
                    }
                    currentRef.c = l0
                    // A null result clears the reference and only unregisters the old one.
                    if (l0 != null) {
                        val y1 = MediatorForwarder(8, state)
                        state.l(l0, m1_2(y1))
                    }
                }
                return Unit
            }
            1 -> {
                val pager = d as TeamPager
                val id = q as Long?
                val callback = x as LastKeyCallback
                val pageResult = p as PageOutcome
                val next: Any?
                if (pageResult is PageResult.NextPage) {
                    next = pager.loadPage(id, pageResult.getPageUrl(), callback, false)
                } else {
                    if (pageResult != EndOfPages) {
                        throw NoWhenBranchMatchedException()
                    }
                    // At the end of pages, the last key is reported only when the pager has one.
                    // The outcome itself is then emitted as a single value, so the chain
                    // terminates.
                    val lastKey = pager.lastKey as Long?
                    if (lastKey != null) {
                        callback.invoke(lastKey)
                    }
                    next = SingleValue.just(pageResult)
                }
                return next
            }
            2 -> {
                val dao = d as MessageDaoImpl
                val sentAt = q as Date?
                val messageId = x as String
                val statement = (p as DbConnection).prepare("UPDATE messages SET sentAt = ?, status = 'SENT' WHERE id = ?")
                try {
                    val dateTimeConverter = dao.dateConverter
                    val timestamp = DateConverter.toTimestamp(sentAt)
                    // Statement parameters are 1-based. A null date binds SQL NULL to sentAt
                    // instead of a timestamp.
                    if (timestamp == null) statement.bindNull(1) else statement.bindLong(1, timestamp)
                    statement.bindText(2, messageId)
                    statement.step()
                } finally {
                    // The statement is closed even when binding or stepping throws.
                    statement.close()
                }
                return Unit
            }
            // Branches 3 to 12 are identical apart from the search source type. A null wrapper
            // passes null results to the source's mapping function. The next key is derived from the wrapper and the
            // current integer key. The network state is set to loaded only after the callback has
            // received the page.
            3 -> {
                val source = d as app.search2.SearchMatchesSource
                val callback = q as app.usecase.UseCase
                val params = x as app.paging.LoadParams
                val wrapper = p as SearchResultAMWrapper?
                val list = source.toSearchResults(wrapper?.searchResults)
                callback.onResult(IntentExtras.nextPageKey(wrapper, (params.key as Number).toInt()), list)
                val loaded = NetworkState.LOADED
                source.loadingStateLiveData.i(loaded)
                return Unit
            }
            4 -> {
                val source = d as app.search2.SearchTeamsSource
                val callback = q as app.usecase.UseCase
                val params = x as app.paging.LoadParams
                val wrapper = p as SearchResultAMWrapper?
                val list = source.toSearchResults(wrapper?.searchResults)
                callback.onResult(IntentExtras.nextPageKey(wrapper, (params.key as Number).toInt()), list)
                val loaded = NetworkState.LOADED
                source.loadingStateLiveData.i(loaded)
                return Unit
            }
            5 -> {
                val source = d as app.search2.SearchPlayersSource
                val callback = q as app.usecase.UseCase
                val params = x as app.paging.LoadParams
                val wrapper = p as SearchResultAMWrapper?
                val list = source.toSearchResults(wrapper?.searchResults)
                callback.onResult(IntentExtras.nextPageKey(wrapper, (params.key as Number).toInt()), list)
                val loaded = NetworkState.LOADED
                source.loadingStateLiveData.i(loaded)
                return Unit
            }
            6 -> {
                val source = d as app.search2.SearchPageSource
                val callback = q as pagecallbacks.PageCallback
                val params = x as pageparams.PageParams
                val wrapper = p as SearchResultAMWrapper?
                val list = source.toSearchResults(wrapper?.searchResults)
                callback.onResult(PageKeys.nextKey(wrapper, (params.key as Number).toInt()), list)
                val loaded = NetworkState.LOADED
                source.stateLiveData.i(loaded)
                return Unit
            }
            7 -> {
                val source = d as app.search2.BasicSearchPagingSource
                val callback = q as app.usecase.UseCase
                val params = x as app.paging.PageParams
                val wrapper = p as SearchResultAMWrapper?
                val list = source.toDomainList(wrapper?.searchResults)
                callback.onResult(IntentExtras.resolveKey(wrapper, (params.key as Number).toInt()), list)
                val loaded = NetworkState.LOADED
                source.loadState.i(loaded)
                return Unit
            }
            8 -> {
                val source = d as app.search2.FilteredSearchPagingSource
                val callback = q as app.usecase.UseCase
                val params = x as app.paging.PageParams
                val wrapper = p as SearchResultAMWrapper?
                val list = source.toDomainList(wrapper?.searchResults)
                callback.onResult(IntentExtras.resolveKey(wrapper, (params.key as Number).toInt()), list)
                val loaded = NetworkState.LOADED
                source.initialState.i(loaded)
                return Unit
            }
            9 -> {
                val source = d as app.search2.PopularFilteredSearchPagingSource
                val callback = q as app.usecase.UseCase
                val params = x as app.paging.PageParams
                val wrapper = p as SearchResultAMWrapper?
                val list = source.toDomainList(wrapper?.searchResults)
                callback.onResult(IntentExtras.resolveKey(wrapper, (params.key as Number).toInt()), list)
                val loaded = NetworkState.LOADED
                source.initialState.i(loaded)
                return Unit
            }
            10 -> {
                val source = d as app.search2.SortedSearchPagingSource
                val callback = q as app.usecase.UseCase
                val params = x as app.paging.PageParams
                val wrapper = p as SearchResultAMWrapper?
                val list = source.toDomainList(wrapper?.searchResults)
                callback.onResult(IntentExtras.resolveKey(wrapper, (params.key as Number).toInt()), list)
                val loaded = NetworkState.LOADED
                source.initialState.i(loaded)
                return Unit
            }
            11 -> {
                val source = d as app.search2.PopularSearchPagingSource
                val callback = q as app.usecase.UseCase
                val params = x as app.paging.PageParams
                val wrapper = p as SearchResultAMWrapper?
                val list = source.toDomainList(wrapper?.searchResults)
                callback.onResult(IntentExtras.resolveKey(wrapper, (params.key as Number).toInt()), list)
                val loaded = NetworkState.LOADED
                source.loadState.i(loaded)
                return Unit
            }
            12 -> {
                val source = d as app.search2.ExactSearchPagingSource
                val callback = q as app.usecase.UseCase
                val params = x as app.paging.PageParams
                val wrapper = p as SearchResultAMWrapper?
                val list = source.toDomainList(wrapper?.searchResults)
                callback.onResult(IntentExtras.resolveKey(wrapper, (params.key as Number).toInt()), list)
                val loaded = NetworkState.LOADED
                source.loadState.i(loaded)
                return Unit
            }
            13 -> {
                val liveData = d as l0_2
                val owner = q as b0_2
                val observer = StateSetter(3, x as androidx.compose.runtime.a1_2)
                // The returned value holds both the live data and the observer registered here.
                liveData.e(owner, observer)
                return androidx.compose.foundation.text.e0_2(1, liveData, observer)
            }
            14 -> {
                val sql = d as String
                val ids = q as List<*>
                val workSpecDao = x as androidx.work.impl.model.d_2
                val connection = p as DbConnection
                val statement = connection.prepare(sql)
                try {
                    // Ids bind to positions 1..n in list order, for example ["a","b"] to 1 and 2.
                    // The SQL must have exactly as many placeholders as ids.
                    var index = 1
                    for (item in ids) {
                        statement.bindText(index, item as String)
                        index++
                    }
                    // First pass: collect the ids whose tags and progress are loaded below.
                    val map = CompactMap<String, ArrayList<String>>(0)
                    val map2 = CompactMap<String, ArrayList<WorkData>>(0)
                    while (statement.step()) {
                        val tagKey = statement.getText(0)
                        // Column 0 is the work id. Duplicate rows for one id share a single empty
                        // list, so each id appears once in each map.
                        if (!map.containsKey(tagKey)) {
                            map.put(tagKey, ArrayList())
                        }
                        val progressKey = statement.getText(0)
                        if (!map2.containsKey(progressKey)) {
                            map2.put(progressKey, ArrayList())
                        }
                    }
                    // The statement is rewound so the same rows can be read a second time after
                    // the maps are filled by workSpecDao.b and workSpecDao.a.
                    statement.reset()
                    workSpecDao.b(connection, map)
                    workSpecDao.a(connection, map2)
                    val arrayList = ArrayList<WorkSpec.WorkInfoPojo>()
                    while (statement.step()) {
                        val tmpStringId = statement.getText(0)
                        val tmpState = WorkConverters.toWorkState(statement.getLong(1).toInt())
                        val tmpOutput = DataSerializer.fromByteArray(statement.getBlob(2))
                        val tmpRunAttemptCount = statement.getLong(3).toInt()
                        val tmpBackoffDelayDuration = statement.getLong(4).toInt()
                        val tmpPeriodStartTime = statement.getLong(14)
                        val tmpMinimumRetentionDuration = statement.getLong(15)
                        val tmpScheduleRequestedAt = statement.getLong(16)
                        val tmpBackoff = WorkConverters.toBackoff(statement.getLong(17).toInt())
                        val tmpExpeditedWorkDelay = statement.getLong(18)
                        val tmpExpeditedWorkDeadline = statement.getLong(19)
                        val tmpCheckRunInDeviceInterval = statement.getLong(20).toInt()
                        val tmpStartedWorkTimestamp = statement.getLong(21)
                        val tmpExpectedDaysBetweenRuns = statement.getLong(22).toInt()
                        val networkKind = WorkConverters.toNetworkKind(statement.getLong(5).toInt())
                        val networkRequest = WorkConverters.toNetworkRequest(statement.getBlob(6))
                        // Stored integers map to booleans as nonzero → true. For example, 0 gives
                        // false and 1 gives true.
                        val flagAt7 = statement.getLong(7).toInt() != 0
                        val flagAt8 = statement.getLong(8).toInt() != 0
                        val flagAt9 = statement.getLong(9).toInt() != 0
                        val flagAt10 = statement.getLong(10).toInt() != 0
                        val longAt11 = statement.getLong(11)
                        val longAt12 = statement.getLong(12)
                        val triggers = WorkConverters.toTriggerSet(statement.getBlob(13))
                        val tmpConstraints = WorkConstraints(networkRequest, networkKind, flagAt7, flagAt8, flagAt9, flagAt10, longAt11, longAt12, triggers)
                        // getValue throws for an absent key. It succeeds here because the first
                        // pass put every column-0 id into both maps, provided the second pass
                        // returns the same rows.
                        val tmpTags = map.getValue(statement.getText(0)) as List<String>
                        val tmpProgress = map2.getValue(statement.getText(0)) as List<WorkData>
                        arrayList.add(WorkSpec.WorkInfoPojo(tmpStringId, tmpState, tmpOutput, tmpPeriodStartTime, tmpMinimumRetentionDuration, tmpScheduleRequestedAt, tmpConstraints, tmpRunAttemptCount, tmpBackoff, tmpExpeditedWorkDelay, tmpExpeditedWorkDeadline, tmpCheckRunInDeviceInterval, tmpBackoffDelayDuration, tmpStartedWorkTimestamp, tmpExpectedDaysBetweenRuns, tmpTags, tmpProgress))
                    }
                    return arrayList
                } finally {
                    // The statement is closed after the list is returned or if any read throws.
                    statement.close()
                }
            }
            15 -> {
                val holder = d as StateHolder
                val registry = x as StateRegistry
                val registries = holder.registries
                // A key may be registered only once at a time. A second registration throws before
                // any state is touched.
                if (registries.contains(q)) throw IllegalArgumentException("Key $q was used multiple times ")
                // Saved state for the key is dropped once a live registry takes over. The returned
                // releaser carries holder, key and registry.
                holder.savedStates.remove(q)
                registries.set(q, registry)
                return RegistryReleaser(holder, q, registry)
            }
            16 -> {
                val animator = d as ScrollAnimator
                val animationJob = q as kotlinx.coroutines.a1_2
                val state = x as ScrollScopeHolder
                val delta = p as Float
                // The delta is flipped for a reversed direction before dispatch. The consumed
                // amount is multiplied by the same sign to bring it back into the caller's
                // direction.
                val sign = if (animator.positiveDirection) 1.0f else -1.0f
                val scaled = sign * delta
                val logic = animator.logic
                val offset = logic.reverseIfNeeded(logic.toOffset(scaled))
                val scopeLogic = state.logic
                val consumed = logic.toFloat(logic.reverseIfNeeded(scopeLogic.dispatchScroll(scopeLogic.outerScope, offset, 1))) * sign
                // With delta 10 in reversed direction, dispatch gets -10. If it consumes -4,
                // consumed is 4, and since 4 < 10 the animation job is cancelled. Fully consumed
                // deltas leave it running.
                if (Math.abs(consumed) < Math.abs(delta)) {
                    val cancellation = CancellationException("Scroll animation cancelled because scroll was not consumed ($consumed < $delta)")
                    cancellation.initCause(null)
                    animationJob.k(cancellation)
                }
                return Unit
            }
            17 -> {
                val tracker = d as VelocityRecorder
                val yAxis = tracker.yAxis as AxisRecorder
                val xAxis = tracker.xAxis as AxisRecorder
                val scope = q as PointerScope
                val node = x as DragNode
                // The final pointer change is recorded before velocity is computed, so the release
                // sample is included.
                SupportExtensions.addPointerChange(tracker, p as PointerChange, 0L)
                val pointerNode = scope as PointerNode
                val maxFlingVelocity = NodeLookup.requireLayoutNode(pointerNode).viewConfiguration.maximumFlingVelocity()
                // The same maximum fling velocity is used as the limit for both axes.
                val maximumVelocity = Packing.packFloats(maxFlingVelocity, maxFlingVelocity)
                val maxX = VelocityBits.xOf(maximumVelocity)
                val fallback = 0.0f
                // Either axis limit that is zero, negative or NaN triggers the illegal-argument
                // check.
                if (!(maxX > 0.0f) || !(VelocityBits.yOf(maximumVelocity) > 0.0f)) {
                    Checks.illegalArgument("maximumVelocity should be a positive value. You specified=" + VelocityBits.describe(maximumVelocity))
                }
                val velocity = Packing.packFloats(xAxis.calculate(VelocityBits.xOf(maximumVelocity)), yAxis.calculate(VelocityBits.yOf(maximumVelocity)))
                // Both axis buffers and the last move time are cleared after the velocity is read,
                // so the next drag starts with no stale samples.
                xAxis.samples.fill(null)
                xAxis.index = 0
                yAxis.samples.fill(null)
                yAxis.index = 0
                tracker.lastMoveTime = 0L
                val events = node.stopEvents
                if (events != null) {
                    // A NaN velocity on either axis is reported as 0 on that axis.
                    val stopVelocity = Packing.packFloats(
                        if (VelocityBits.xOf(velocity).isNaN()) 0.0f else VelocityBits.xOf(velocity),
                        if (!VelocityBits.yOf(velocity).isNaN()) VelocityBits.yOf(velocity) else fallback
                    )
                    // No stop event is sent when the node has no event channel.
                    events.offer(DragStopped(stopVelocity))
                }
                return Unit
            }
            18 -> {
                val navigation = d as FragmentNavigation
                val fragment = q as androidx.fragment.app.j0_2
                val entry = x as StackEntry
                val owner = p as b0_2?
                val isPending = navigation.pendingOperations.any { (it as Pair<*, *>).b() == fragment.getTag() }
                if (owner != null && !isPending) {
                    val lifecycle = fragment.getViewLifecycleOwner().getLifecycle()
                    // An observer is added only once the view lifecycle has reached at least
                    // CREATED.
                    if ((lifecycle as e0_2).d.isAtLeast(u_2.CREATED)) {
                        lifecycle.a(navigation.observerFactory.invoke(entry) as a0_2)
                    }
                }
                return Unit
            }
            19 -> {
                return (PagerDao_Impl.queryByIds(d as String, q as Set<String>?, x as PagerDao_Impl, p as DbConnection))
            }
            20 -> {
                val mIncludeURIs = d as ShareViewModel
                val mImageUris = q as ArrayList<*>
                val mText = x as ArrayList<*>
                val result = p as UploadResult
                // The result is published before any tracking or logging, whatever its kind.
                mIncludeURIs.uploadResult.k(result)
                if (result == UploadSucceeded) {
                    val item = mIncludeURIs.analytics
                    val mIncludeURIs0 = mImageUris.size
                    val p1 = mText.size
                    (item as AnalyticsTracker).trackShare("share_extension", mIncludeURIs0, p1, 0)
                } else {
                    // Each failure kind is logged under the "UploadFile" tag with its own message.
                    // Results that match none of the known kinds are logged as unknown.
                    if (result == ConnectionFailed) {
                        val tag = UploadUtils.log
                        tag.withTag("UploadFile")
                        tag.log(5, null, "ErrorConnection")
                    } else if (result == UnsupportedMedia) {
                        val tag2 = UploadUtils.log
                        tag2.withTag("UploadFile")
                        tag2.log(5, null, "ErrorUnsupportedMedia")
                    } else {
                        val tag3 = UploadUtils.log
                        tag3.withTag("UploadFile")
                        tag3.log(5, null, "ErrorUnknown")
                    }
                }
                return Unit
            }
            21 -> {
                val selectable: y2_2 = d as androidx.compose.runtime.a1_2
                val objects = q as ArrayList<*>
                val objects2 = x
                val notifier = p as DrawRecorder
                // Recording is on only while modifiers from q and then x are applied, in list
                // order.
                notifier.recording = true
                for (i in 0 until objects.size) {
                    (objects.get(i) as ItemModifier).applyTo(notifier)
                }
                var i = 0
                val size = (objects2 as Collection<*>).size
                while (i < size) {
                    ((objects2 as List<*>).get(i) as ItemModifier).applyTo(notifier)
                    i++
                }
                notifier.recording = false
                // The value is read after recording is switched off.
                selectable.getValue()
                return Unit
            }
            22 -> {
                val activity = d as app.chats.InboxViewModel
                val mFilteredDistributions = q as List<*>
                val mSelectedCriterias = x as List<*>
                val updates = p as DiffUtil.DiffResult
                // Items and the diff are published before the scroll decision.
                activity.flatConversationsData.i(activity.flatItems)
                activity.diffData.i(updates)
                // A scroll to the first item is requested only when the two lists differ in size
                // and the selected list is non-empty. For example, sizes 5 and 3 with 3 selected
                // scroll. Sizes 5 and 0 do not.
                if ((mFilteredDistributions).size != (mSelectedCriterias).size && !(mSelectedCriterias).isEmpty()) {
                    val logger = Timber.tag("t")
                    logger.i("dispatchUpdates: scroll to first")
                    activity.scrollToFirstData.i(true)
                }
                // The pending filter is copied, not shared, so later edits to it do not change the
                // applied filter.
                activity.previousConversations = activity.groupedConversations.makeCopy()
                activity.previousFlatItems = ArrayList(activity.flatItems)
                return Unit
            }
            23 -> {
                val superFragment = d as LoginInputFragment
                val isValidationError = q as kotlin.jvm.internal.Ref.BooleanRef
                val bottomSheetDialog = x as androidx.appcompat.app.AlertDialog
                superFragment.editText.hideKeyboard()
                superFragment.viewModel.analyticsProvider.logButtonPress("login_whitelist_accept_button", "Accept Button in Login Whitelist")
                val intent = Intent(Intent.ACTION_SENDTO)
                intent.setType("message/rfc822")
                // Recipients are joined with commas. A single recipient yields just that address.
                val recipients = arrayOf(superFragment.getString(R.string.login_whitelist_email_recipient)).joinToString(",")
                val string = superFragment.getString(R.string.login_whitelist_email_subject)
                intent.setData(Uri.parse(java.lang.String.format("mailto:%s?subject=%s&body=%s", *arrayOf(recipients, string, superFragment.getString(R.string.login_whitelist_email_body, superFragment.editText.getText())))))
                // The mail intent is started only if some activity can handle it. Otherwise the
                // support link is opened in a viewer.
                if (intent.resolveActivity(superFragment.requireActivity().getPackageManager()) != null) {
                    superFragment.startActivity(intent)
                } else {
                    val intent2 = Intent("android.intent.action.VIEW")
                    intent2.setData(Uri.parse(superFragment.getString(R.string.support_link)))
                    superFragment.startActivity(intent2)
                }
                // The flag is set before the dialog is dismissed, and navigation passes an empty
                // bundle.
                isValidationError.element = true
                bottomSheetDialog.dismiss()
                val navigator = NavHostFragment.findNavController(superFragment)
                val bundle = bundleOf(*emptyArray())
                navigator.navigate(R.id.action_input_to_whitelist_request_sent, bundle, null)
                return Unit
            }
            24 -> {
                val pagedItems = q as PagedItems
                val onItemAction = d as (Any?) -> Any?
                val extras = x as FrozenCollection
                val listScope = p as ListScope
                // The item count is taken from the current snapshot when this list scope is built.
                val itemCount = (pagedItems.snapshot.getValue() as ItemSnapshot).count()
                val keySelector = KeySelector(24)
                val itemKey = androidx.compose.animation.q_2(20, keySelector, pagedItems)
                val content = PagedItemContent(pagedItems, onItemAction, extras)
                val block = ComposableBlock(1657303095, true, content)
                listScope.items(itemCount, itemKey, NullContentType.instance, block)
                return Unit
            }
            25 -> {
                var items: List<*>? = q as FrozenList?
                val onItemClick = d as (Any?) -> Any?
                val onItemAction = x as (Any?) -> Any?
                val listScope = p as ListScope
                // A null list is treated as empty, so zero items are emitted. No item keys are
                // supplied.
                if (items == null) {
                    items = emptyList<Any?>()
                }
                val itemCount = items.size
                val contentType = ItemContentType(items, 1)
                val content = ListItemContent(items, onItemClick, onItemAction)
                listScope.items(itemCount, null, contentType, ComposableBlock(802480018, true, content))
                return Unit
            }
            else -> {
                val text = q as androidx.compose.ui.text.g_2
                val linkHandler = d as (Any?) -> Any?
                val uriOpener = x as UriOpener
                val offset = p as Int
                // With no annotations, the tap does nothing.
                val annotations = text.c
                val list: List<*>
                if (annotations != null) {
                    val matches = ArrayList<AnnotatedString.Range<String>>(annotations.size)
                    list = matches
                    var i = 0
                    val size = annotations.size
                    while (i < size) {
                        val candidate = annotations.get(i) as AnnotatedString.Range<*>
                        // Keep string annotations that cover the tapped offset.
                        if (candidate.e() is androidx.compose.ui.text.f0_2
                            && androidx.compose.ui.text.h_2.b(offset, offset, candidate.f(), candidate.d())) {
                            val value = (candidate.e() as androidx.compose.ui.text.f0_2).a
                            val start = candidate.f()
                            val end = candidate.d()
                            val tag = candidate.g()
                            matches.add(AnnotatedString.Range(value, start, end, tag))
                        }
                        i++
                    }
                } else {
                    list = emptyList<Any?>()
                }
                // Only the first matching annotation is acted on.
                val range = list.firstOrNull() as AnnotatedString.Range<*>?
                if (range != null) {
                    // An annotation tagged "linkAction" is handed to the link handler. Any other
                    // tag opens its value as a URI.
                    if (range.g() == "linkAction") {
                        linkHandler.invoke(range.e())
                    } else {
                        uriOpener.open(range.e() as String?)
                    }
                }
                return Unit
            }
        }
    }
}
