/*
 * Packs many unrelated background jobs into one suspend function object and picks the job by an
 * integer id when it is invoked. Ids 0 to 19 each select one routine, and any other id falls
 * through to processUri. The constructors set the id, a target and an argument. Each routine casts
 * target and arg to the types its job expects, so an id paired with the wrong objects fails with a
 * ClassCastException only when invoked. Only ids 2, 8, 10 and 15 read the invoke parameter.
 * loadImage and resolveUriPath return a value; the other routines return Unit.
 */
package app.suspendtask

import android.content.Context
import android.database.Cursor
import android.net.NetworkRequest
import android.net.Uri
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import appsettings.SettingsRepository
import blocks.TaskBlock
import cache.CacheHolder
import channels.ProducerChannel
import channels.ResultChannel
import imagedetail.ExportCallback
import imagedetail.ImageDetailViewModel
import imagedetail.ImageParams
import imagefile.ImageFileViewModel
import imagelist.ExportRequest
import imagelist.ImageListViewModel
import input.InputState
import interaction.InteractionHandler
import kotlin.jvm.internal.Ref
import lifecycle.SessionEventClient
import netflow.NetworkCallbackAdapter
import netflow.WrappedStream
import network.NetworkMonitor
import preferences.EditBlock
import preferences.PreferenceSnapshot
import prefstore.StoreUpdate
import priority.MutationPriority
import producers.ProducerScopes
import sheets.SheetState
import streams.ForwardingCollector
import streams.MappedStream
import streams.SharedStream
import streams.Stream
import streams.StreamCollector
import streams.Streams
import streams.TransformedStream
import subscribers.DataCollectionSubscriber
import support.MessageComparator
import support.SettingsStore
import transforms.EventTransform
import uk.co.lanridor.data.model.backend.images.local.Image
import uk.co.lanridor.data.repositories.image.ImageRepository
import uploads.UriProcessor
import workflow.EventSink
import workflow.EventSource
import workflow.ScopedBlock
import workflow.SinkCollector
import workflow.StateMachine
import workflow.StoreScope
import workflow.WorkflowStreams
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.LinkedBlockingDeque

/**
 * index is read only by resolveUriPath (id 5); the other constructors leave it at 0.
 */
class SuspendTask private constructor(
    private val taskId: Int,
    private val target: Any?,
    private val arg: Any?,
    private val index: Int
) : suspend (Any?) -> Any? {

    /**
     * Leaves target null, so it fits only ids whose routine reads nothing but arg, such as 2, 8,
     * 10, 15 and 16.
     */
    constructor(taskId: Int, arg: Any?) : this(taskId, null, arg, 0)

    /**
     * Forces id 5, so the Uri at uris[index] is resolved to a path.
     */
    constructor(context: Context, uris: List<*>, index: Int) : this(5, context, uris, index)

    /**
     * Takes the id last, unlike the two-argument form, so the argument order decides which
     * constructor is used.
     */
    constructor(target: Any?, arg: Any?, taskId: Int) : this(taskId, target, arg, 0)

    /**
     * Forces id 13: the block runs against the channel, and the channel is then closed or failed.
     */
    constructor(channel: ResultChannel, block: Function2<*, *, *>) : this(13, channel, block, 0)

    /**
     * scope is cast to the type that the chosen branch expects, and the other branches ignore it.
     */
    override suspend fun invoke(scope: Any?): Any? {
        return when (taskId) {
            0 -> mutateWithUserInput()
            1 -> joinThenFinish()
            2 -> observeNetwork(scope as ProducerChannel)
            3 -> hideSheet()
            4 -> loadImage()
            5 -> resolveUriPath()
            6 -> saveSetting()
            7 -> sendLifecycleMessages()
            8 -> forwardValues(scope as StreamCollector)
            9 -> collectChanges()
            10 -> forwardEvents(scope as EventSink)
            11 -> collectStates()
            12 -> collectEvents()
            13 -> runInChannel()
            14 -> observeImageFile()
            15 -> updateCache(scope as StoreScope)
            16 -> refreshSettings()
            17 -> exportImage()
            18 -> updateTitle()
            19 -> handleInteraction()
            else -> processUri()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun mutateWithUserInput(): Any? {
        (target as PriorityMutatorState).mutate(MutationPriority.UserInput, arg as Function2<Any?, Any?, Any?>)
        return Unit
    }

    private suspend fun joinThenFinish(): Any? {
        (target as kotlinx.coroutines.a1_2).z()
        (arg as FinishStep).finish()
        return Unit
    }

    private suspend fun observeNetwork(producer: ProducerChannel): Any? {
        val monitor = arg as NetworkMonitor
        val callback = NetworkCallbackAdapter(2, producer)
        // 12 = NetworkCapabilities.NET_CAPABILITY_INTERNET
        val request = NetworkRequest.Builder().addCapability(12).build()
        // The callback is registered before awaitClose, so network events can reach the producer
        // while it waits; the monitor and callback are then handed to the object given to
        // awaitClose.
        monitor.connectivityManager.registerNetworkCallback(request, callback)
        ProducerScopes.awaitClose(producer, androidx.compose.runtime.v1_2(12, monitor, callback))
        return Unit
    }

    private suspend fun hideSheet(): Any? {
        val sheetState = target as SheetState
        val animator = sheetState.offsetAnimator
        // Animates to the negation of the current offset. With an offset of 300f, the target is
        // -300f.
        animator.animateTo(0.0f - animator.offset)
        (sheetState.visibility.state as androidx.compose.runtime.h1_2).setValue(false)
        (arg as Runnable).run()
        return Unit
    }

    private suspend fun loadImage(): Any? {
        val imageRepository: ImageRepository = (target as ImageListViewModel).imageRepository
        val remoteId = (arg as Image).remoteId
        // Returns the repository result itself rather than Unit.
        return imageRepository.getImage(remoteId)
    }

    /**
     * Not a suspend function: it blocks on the content resolver and on file I/O.
     */
    private fun resolveUriPath(): String {
        val context = target as Context
        val uri = (arg as List<*>)[index] as Uri
        val contentResolver = context.contentResolver
        // Declared outside the try so that the finally block can close it on both the lookup path
        // and the copy path.
        var cursor: Cursor? = null
        try {
            return try {
                cursor = contentResolver.query(uri, arrayOf("_data"), null, null, null)
                if (cursor == null) {
                    // A null cursor is turned into an exception, so it takes the same copy path as
                    // a missing _data column or a failed query.
                    throw Exception()
                }
                val columnIndex = cursor.getColumnIndexOrThrow("_data")
                cursor.moveToFirst()
                cursor.getString(columnIndex)
            } catch (e: Exception) {
                // No file path available: copy the content into the app's data directory
                val file = File(context.applicationInfo.dataDir + File.separator + System.currentTimeMillis())
                contentResolver.openInputStream(uri)?.use { input ->
                    FileOutputStream(file).use { output ->
                        val buffer = ByteArray(4096)
                        while (true) {
                            val read = input.read(buffer)
                            // read returns -1 at end of stream. For 10000 bytes the loop writes
                            // 4096, 4096 and 1808 bytes, then stops.
                            if (read <= 0) {
                                break
                            }
                            output.write(buffer, 0, read)
                        }
                    }
                }
                file.absolutePath
            }
        } finally {
            cursor?.close()
        }
    }

    private suspend fun saveSetting(): Any? {
        try {
            val store = (target as SettingsStore).store
            // The string arg travels inside a TaskBlock with id 6, wrapped in an EditBlock for the
            // store update.
            val block = TaskBlock(6, null, arg as String)
            store.update(EditBlock(block, null, 1))
        } catch (e: IOException) {
            e.toString()
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun sendLifecycleMessages(): Any? {
        val messages = arg as ArrayList<*>
        val client = target as SessionEventClient
        val pendingMessages = client.pendingMessages as LinkedBlockingDeque<Message>
        val subscribers = com.google.firebase.sessions.api.b_2.c() as Map<*, *>
        // Nothing is sent or queued when no subscribers exist, or when none has data collection
        // enabled.
        if (subscribers.isEmpty()) {
            return Unit
        }
        val anyEnabled = subscribers.values.any { (it as DataCollectionSubscriber).settings.isEnabled() }
        if (!anyEnabled) {
            return Unit
        }
        // At most two messages are handled: the latest with code 2 and the latest with code 1.
        // Absent ones are dropped, and the rest are ordered by MessageComparator.
        val ordered = listOf(
            SessionEventClient.latestByCode(client, messages, 2),
            SessionEventClient.latestByCode(client, messages, 1)
        ).filterNotNull().sortedWith(MessageComparator())
        for (message in ordered) {
            // The messenger is read again for each message, so a messenger that becomes available
            // partway through the loop is used.
            val messenger = client.messenger as Messenger?
            if (messenger != null) {
                try {
                    message.what
                    messenger.send(message)
                } catch (e: RemoteException) {
                    message.what
                    // offer on a LinkedBlockingDeque returns false when the deque is at capacity,
                    // and the message is then not kept.
                    if (pendingMessages.offer(message)) {
                        pendingMessages.size
                    }
                }
                continue
            }
            if (pendingMessages.offer(message)) {
                message.what
                pendingMessages.size
                continue
            }
            message.what
        }
        return Unit
    }

    private suspend fun forwardValues(collector: StreamCollector): Any? {
        val lastValue = Ref.IntRef()
        // The IntRef starts at Int.MIN_VALUE and is shared with the ForwardingCollector, which
        // also receives the downstream collector.
        lastValue.element = Int.MIN_VALUE
        val source = (arg as androidx.camera.core.impl.m_2).x as SharedStream
        val stream = TransformedStream(source, androidx.compose.runtime.x1_2(2, 3, null), 2)
        stream.collect(ForwardingCollector(lastValue, collector))
        return Unit
    }

    private suspend fun collectChanges(): Any? {
        val stream = target as Stream
        val action = androidx.compose.material.l_2(6, arg as androidx.camera.core.impl.m_2)
        // Unlike forwardValues, the action comes first and the IntRef is new, so its element
        // starts at 0.
        stream.collect(ForwardingCollector(action, Ref.IntRef()))
        return Unit
    }

    private suspend fun forwardEvents(sink: EventSink): Any? {
        val eventSource = arg as EventSource
        val events = eventSource.holder.events as WrappedStream
        // Builds a pipeline: the held events go through TransformedStream, then the lifecycle
        // wrapper with an EventTransform, then WrappedStream, MappedStream and
        // WorkflowStreams.transform. The result is collected into the sink.
        val transformed = TransformedStream(StreamStep(2, 1, null), events)
        val lifecycleStream = androidx.lifecycle.w0_2(transformed, EventTransform(eventSource, null), null, 12)
        val wrapped = WrappedStream(lifecycleStream)
        val stream = WorkflowStreams.transform(MappedStream(wrapped, 0), EventTransform(4, null, eventSource))
        stream.collect(SinkCollector(sink))
        return Unit
    }

    private suspend fun collectStates(): Any? {
        // Consecutive equal states are filtered out before they reach the sink.
        val states = Streams.distinct((target as StateMachine).states)
        states.collect(androidx.compose.material.l_2(8, arg as EventSink))
        return Unit
    }

    private suspend fun collectEvents(): Any? {
        val events = (target as StateMachine).events
        events.collect(androidx.compose.material.l_2(9, arg as ResultChannel))
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun runInChannel(): Any? {
        val channel = target as ResultChannel
        try {
            // channel.close(null) is reached only when this call returns normally.
            kotlinx.coroutines.z_2.h(ScopedBlock(channel, arg as Function2<Any?, Any?, Any?>, null))
            channel.close(null)
        } catch (e: Throwable) {
            // Catching Throwable routes every failure, cancellation included, to fail instead of
            // close.
            channel.fail(e, false)
        }
        return Unit
    }

    private suspend fun observeImageFile(): Any? {
        val viewModel = target as ImageFileViewModel
        val imageRepository: ImageRepository = viewModel.imageRepository
        // The local id comes from details cast to ImageParams, so details of any other type fail
        // here.
        val imageId = (viewModel.details as ImageParams).localId
        val images = imageRepository.observeImage(imageId)
        // collect suspends for as long as the repository keeps emitting for this image.
        images.collect(androidx.compose.foundation.text.u_2(9, viewModel, arg as File))
        return Unit
    }

    private suspend fun updateCache(scope: StoreScope): Any? {
        val cache = (arg as CacheHolder).cache
        // The update runs while holding cache.lock, so it never overlaps another runExclusive call
        // on the same lock.
        cache.lock.runExclusive(StoreUpdate(cache, scope, null, 2))
        return Unit
    }

    private suspend fun refreshSettings(): Any? {
        val repository = arg as SettingsRepository
        // Only the first snapshot emitted by the store is read.
        val snapshot = Streams.firstItem(repository.store.data()) as PreferenceSnapshot
        // toMutableMap copies the values, so the new snapshot, flagged true, does not share its
        // map with the one that was read.
        SettingsRepository.updateSnapshot(repository, PreferenceSnapshot(snapshot.values().toMutableMap(), true))
        return Unit
    }

    private suspend fun exportImage(): Any? {
        val viewModel = target as ImageDetailViewModel
        val imageRepository: ImageRepository = viewModel.imageRepository
        imageRepository.exportToEmail(
            viewModel.details,
            arg as ExportRequest,
            ExportCallback(viewModel, 0),
            ExportCallback(viewModel, 1)
        )
        return Unit
    }

    private suspend fun updateTitle(): Any? {
        val title = arg as String
        val viewModel = target as ImageDetailViewModel
        val imageRepository: ImageRepository = viewModel.imageRepository
        // The title is written through the repository before the step below is reached.
        imageRepository.updateTitle((viewModel.details as ImageParams).id.toLong(), title)
        // The view model and the new title go into a TaskBlock with id 8, which is passed along
        // with the main dispatcher.
        kotlinx.coroutines.z_2.E(viewModel.dispatchers.main, TaskBlock(viewModel, title, null, 8))
        return Unit
    }

    private suspend fun handleInteraction(): Any? {
        // Passes both objects to InteractionHandler.handle and returns Unit.
        InteractionHandler.handle(target as InputState, arg as androidx.compose.runtime.n_2)
        return Unit
    }

    private suspend fun processUri(): Any? {
        (target as UriProcessor).handler.process(arg as Uri)
        // This is the default branch: every id outside 0 to 19 ends up here.
        return Unit
    }
}
