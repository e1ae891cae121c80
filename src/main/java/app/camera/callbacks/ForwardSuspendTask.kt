/*
 * Runs one of several small coroutine bodies, picked by the stage number given at construction,
 * after casting argument and state to the types that stage expects. The bodies save a camera image
 * and its thumbnail, tie a lifecycle scope to its lifecycle, block until a suspend block finishes,
 * filter menu items, compare state versions, build a dated gallery feed, write a preference,
 * update pager items, retitle an image viewer and start a chat refresh. Each stage reads only its
 * own pair of values, so a mismatched pair throws at the first cast. The result parameter is never
 * read.
 */
package app.camera.callbacks

import app.analytics.FirebaseAnalyticsEvents
import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Parcelable
import androidx.datastore.preferences.core.MutablePreferences
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import calls.ObservableCall
import chatdata.BaseChatViewModel2
import disposables.DisposableBag
import errors.ErrorHandlers
import functions.FunctionWrapper
import gallery.GalleryViewModel
import imagefiles.ImageFileHelper
import app.imageviewer.ImageViewerViewModel
import app.chats.InboxActionHandler
import app.chats.InboxViewModel
import menu.MenuItemsFilter
import observers.ErrorConsumer
import pager.PagerController
import preferences.PreferenceKeys
import app.persistence.queries.RoomQueryFunction
import scheduling.ContextHolder
import threading.UiSchedulers
import app.flow.ValueState
import versioning.VersionedState
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import uk.co.lanridor.R
import uk.co.lanridor.data.model.backend.images.local.Image
import uk.co.lanridor.data.model.view.GalleryFeedItem

/**
 * Runs one of several small coroutine bodies, selected by [stage].
 * [argument] is the captured value and [state] the value the body works on.
 */
class ForwardSuspendTask(
    private val stage: Int,
    private val argument: Any?,
    private var state: Any?
) {

    /**
     * Returns Unit from every stage except 2, which returns the block's result, and 4, which
     * returns a Boolean.
     */
    @Suppress("UNCHECKED_CAST")
    @OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
    public final fun invokeSuspend(result: Any?): Any? {
        when (stage) {
            0 -> {
                val viewModel = state as ScreenViewModel
                val imageUtil = viewModel.tracker
                val path = argument as String

                // The scaled bitmap is first saved back to its own path, and a null result from
                // saveBitmap sends the flow to liveStateB with nothing copied.
                val bitmap: Bitmap = imageUtil.loadScaledBitmap(path)
                if (imageUtil.saveBitmap(path, bitmap) != null) {
                    // Example: a path ending cache/images/a.jpg gives files/images/a.jpg and
                    // files/thumbnails/a.jpg; replace rewrites every occurrence of the text, not
                    // only the directory name.
                    val imagePath = path.replace("cache", "files")
                    val thumbnailPath = imagePath.replace("/images/", "/thumbnails/")
                    ImageFileHelper.saveImage(File(imagePath), bitmap)
                    ImageFileHelper.saveThumbnail(File(thumbnailPath), bitmap)
                    viewModel.settings.saveImagePaths(imagePath, thumbnailPath)
                    (viewModel.userSession as FirebaseAnalyticsEvents).logEvent("camera_save_button", "Save Button in Camera")
                    // The posted value is the original cache path, not the files path written
                    // above.
                    viewModel.liveStateA.postValue(path)
                } else {
                    viewModel.liveStateB.postValue(Unit)
                }

                return Unit
            }

            1 -> {
                val scope = state as CoroutineScope
                val lifecycleScope = argument as LifecycleCoroutineScopeImpl
                val lifecycle = lifecycleScope.lifecycle
                // DESTROYED is the only Lifecycle.State below INITIALIZED, so the scope observes
                // its lifecycle unless it is already destroyed, in which case the coroutine's
                // context is cancelled instead.
                if (lifecycle.currentState >= Lifecycle.State.INITIALIZED) {
                    lifecycle.addObserver(lifecycleScope)
                } else {
                    scope.coroutineContext.cancel()
                }

                return Unit
            }

            2 -> {
                val scope = state as CoroutineScope
                // A scope with no interceptor in its context throws NullPointerException here.
                val interceptor = scope.coroutineContext[ContinuationInterceptor]!!
                // The deferred carries the block's result out of the launched coroutine. The
                // launch is undispatched and unconfined, so the block runs at once on this thread
                // up to its first suspension. A block that never suspends has therefore completed
                // the deferred before the loop starts.
                val deferred = CompletableDeferred<Any?>()
                val block = argument as suspend CoroutineScope.() -> Any?
                GlobalScope.launch(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) {
                    deferred.complete(block())
                }

                // Waits for the result on the current thread, retrying after interrupts
                while (!deferred.isCompleted) {
                    try {
                        // Neither the body nor the wait resumes on the interceptor, whose thread
                        // may be the one blocked here. An InterruptedException is swallowed and
                        // the loop waits again until the deferred completes.
                        return runBlocking { deferred.await() }
                    } catch (e: InterruptedException) {
                        // interrupted while waiting; wait again
                    }
                }

                // Reached only if the deferred was already complete at the first loop check, or if
                // it completed between an interrupt and the next check.
                return deferred.getCompleted()
            }

            3 -> {
                val filter = argument as MenuItemsFilter
                val query = state as String?
                if (query != null && filter.canFilter()) {
                    // Filtering runs only when the query is non-null and canFilter allows it. An
                    // empty query keeps the whole list, and a null list becomes empty. Example:
                    // items [a, b] with query "" set emptyState to false and filteredItems to [a,
                    // b].
                    var items: List<Parcelable>? = filter.items
                    if (items != null && query.length != 0) {
                        items = items.filter { filter.matches(it, query) }
                    }
                    if (items == null) {
                        items = emptyList()
                    }

                    // Both values are set even when nothing matched, so the empty flag and the
                    // published list always agree.
                    filter.emptyState.setValue(items.isEmpty())
                    filter.filteredItems.setValue(items)
                }

                return Unit
            }

            4 -> {
                val current = state as VersionedState
                // True only when the current state is a ValueState whose version is not above the
                // argument's. Any other state type gives false. Example: versions 3 against 5 give
                // true, 6 against 5 give false.
                return current is ValueState && current.version <= (argument as VersionedState).version
            }

            5 -> {
                val images = state as List<Image>
                val viewModel = argument as GalleryViewModel
                val feedItems = viewModel.feedItems
                val resources: Resources = viewModel.resources
                val timestamps = images.map { it.createdAt }

                val items = ArrayList<GalleryFeedItem>()
                var previous = Calendar.getInstance()
                // This seed only fills previous. Index 0 forces a header whatever the seed is.
                previous.timeInMillis = 1L
                timestamps.forEachIndexed { index, createdAt ->
                    val current = Calendar.getInstance()
                    current.timeInMillis = createdAt
                    // A date header goes before the first image and before any image whose
                    // day of year or year is lower than the previous image's
                    val startsNewDay = !(current.get(Calendar.DAY_OF_YEAR) >= previous.get(Calendar.DAY_OF_YEAR) &&
                            index != 0 && current.get(Calendar.YEAR) >= previous.get(Calendar.YEAR))
                    // If the last image also needs a header, the header branch adds the Total
                    // item after it.
                    val isLast = index == timestamps.size - 1

                    if (startsNewDay) {
                        val date = Date(createdAt)
                        val formatted = SimpleDateFormat("MMMM d yyyy", Locale.getDefault()).format(date)
                        val dayFormat: DateFormat = SimpleDateFormat("yyyyMMdd")
                        // Comparing yyyyMMdd strings matches on calendar day in the default time
                        // zone, so an image from today gets the localized today string instead of
                        // a date.
                        val title = if (dayFormat.format(date) == dayFormat.format(Date())) {
                            resources.getString(R.string.today)
                        } else {
                            // The day is taken as the second space-separated token of the MMMM d
                            // yyyy text, which holds when the month name contains no space.
                            val afterMonth = formatted.substringAfter(" ", formatted)
                            val day = afterMonth.substringBefore(" ", afterMonth).toInt()
                            // day % 10 chooses the suffix from the last digit, so 21 gives st, 22
                            // nd and 23 rd. 11, 12 and 13 pass through whole and fall to th. The
                            // replace also puts a comma after the day.
                            when (if (day in 11..13) day else day % 10) {
                                1 -> formatted.replace("$day ", "${day}st, ")
                                2 -> formatted.replace("$day ", "${day}nd, ")
                                3 -> formatted.replace("$day ", "${day}rd, ")
                                else -> formatted.replace("$day ", "${day}th, ")
                            }
                        }

                        items.add(GalleryFeedItem.Header(title))
                        items.add(GalleryFeedItem.Thumbnail(images[index]))
                        if (isLast) {
                            // Total carries the image count, not the feed length, and either
                            // last-image branch appends it once, after the final thumbnail.
                            items.add(GalleryFeedItem.Total(timestamps.size))
                        }
                    } else if (isLast) {
                        items.add(GalleryFeedItem.Thumbnail(images[index]))
                        items.add(GalleryFeedItem.Total(timestamps.size))
                    } else {
                        items.add(GalleryFeedItem.Thumbnail(images[index]))
                    }

                    // Each image is compared with the one just before it in list order, not with
                    // the last header.
                    previous = current
                }

                val updated = items.map { item ->
                    if (item is GalleryFeedItem.Thumbnail) {
                        // Selection is reapplied from selectedIds by remoteId after the feed is
                        // built. Headers and the total pass through unchanged.
                        item.copy(isSelected = viewModel.selectedIds.contains(item.image.remoteId))
                    } else {
                        item
                    }
                }

                // postValue lets this body run off the main thread.
                feedItems.postValue(updated)
                return Unit
            }

            6 -> {
                val preferences = state as MutablePreferences
                // Stores the argument string under STORED_VALUE, replacing any earlier value in
                // this edit.
                preferences[PreferenceKeys.STORED_VALUE] = argument as String
                return Unit
            }

            7 -> {
                val items = state as List<Any?>
                val controller = argument as PagerController
                // The unfiltered list is kept on the controller whichever branch runs. A query
                // that is empty or only whitespace publishes the items unchanged; otherwise filter
                // decides what is shown.
                controller.items = items
                if (!controller.query.isBlank()) {
                    controller.filter(controller.query, items)
                } else {
                    controller.itemsFlow.update { items }
                }

                return Unit
            }

            8 -> {
                ImageViewerViewModel.updateTitle(state as ImageViewerViewModel, argument as String)
                return Unit
            }

            else -> {
                val viewModel = state as InboxViewModel
                val chatModel: BaseChatViewModel2 = viewModel.chatModel
                // A null chat id is passed straight on to fetchChats.
                val chatId = argument as Long?
                val handler = InboxActionHandler(viewModel, 4)
                // The refresh time is stamped before the fetch is built, so it records when the
                // request started, not when it finished.
                chatModel.lastRefreshTime = Instant.now().toEpochMilli()
                val source = chatModel.fetchChats(chatId, null, handler, true)
                val mapped = ObservableCall(source, FunctionWrapper(26, RoomQueryFunction(9)), 1)
                // The call chain does its work on the io scheduler and delivers on the main
                // scheduler.
                val call = ObservableCall(mapped, FunctionWrapper(27, chatModel), 2)
                    .subscribeOn((chatModel.schedulers as ContextHolder).ioScheduler())
                    .observeOn(UiSchedulers.mainScheduler())
                val observer = ErrorConsumer(ErrorHandlers.DEFAULT)
                // Subscribing starts the fetch, and the observer is then kept in the chat model's
                // disposables.
                call.subscribe(observer)
                (chatModel.disposables as DisposableBag).add(observer)
                return Unit
            }
        }
    }
}
