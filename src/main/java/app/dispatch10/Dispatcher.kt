package app.dispatch10

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import androidx.camera.core.impl.`DeferrableSurface$SurfaceClosedException`
import androidx.camera.core.impl.b1_2
import androidx.camera.core.impl.j1_2
import androidx.camera.core.impl.s1_2
import androidx.camera.core.impl.t1_2
import androidx.media3.common.PlaybackException

import com.google.firebase.sessions.SessionEvent
import com.ixtalia.domain.common.BaseModel

import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import org.jivesoftware.smack.roster.packet.RosterPacket
import org.jivesoftware.smack.util.EqualsUtil
import org.jivesoftware.smackx.disco.packet.DiscoverInfo

import asyncresult.PendingResult
import availability.CameraAvailabilityFetcher
import callbacks.CursorCallback
import camera2.AePreCaptureTask
import camera2.AePrecaptureTrigger
import camera2.AeWaitTask
import camera2.CameraTask
import camera2.CompleterCallback
import camera2.PostCaptureTask
import camera2.ResultListener
import camera2.ZeroShutterLagControl
import camerax.CameraLogger
import checks.ResultCheck
import conversion.ItemConverter
import eventstore.LocalEventStore
import functional.Consumer
import functional.Function2
import futureadapter.FutureAdapter
import futures.CompleterResolver
import futures.FutureCompleter
import futureutil.AsyncTransform
import futureutil.FutureHelpers
import futureutil.ReadyFuture
import guard.CriticalTask
import items.ConvertedItem
import mapping.RecordMapper
import media.MediaUpdate
import mediaanalytics.PlaybackCounters
import mediaanalytics.StoreFunction
import metrics.DropReason
import metrics.MetricsSnapshot
import metricsbuilder.MetricsBuilder
import player.PlayerChange
import player.PlayerListener
import playerutil.ListenerEvent
import publicteams.PublicTeamAction
import publicteams.PublicTeamList
import records.MappedRecord
import scheduling.StartupScheduler
import sessions.EventLogger
import sessions.SessionEvents
import tasks.TaskScheduler
import timeouts.TimeoutTask
import transport.PayloadTransformer
import transportcontext.TransportTarget
import app.ui.base.ItemClickListener
import upload.MetricsUploader

import uk.co.lanridor.data.model.ui.TeamModel
import uk.co.lanridor.screen.selectpublicteam.SelectPublicTeamActivity

// Shared callback: [kind] selects what each method does with [target].
class Dispatcher(@JvmField val kind: Int, @JvmField val target: Any?) : ListenerEvent, ItemClickListener, Consumer,
    PayloadTransformer, Function2, EqualsUtil.EqualsComperator<Any?>, CriticalTask, CompleterResolver, AsyncTransform, s1_2 {

    // The middle argument is not kept.
    constructor(kind: Int, ignored: Any?, target: Any?) : this(kind, target)

    /**
     * Returns a label naming the operation. Kinds 18, 19, 20, 22 and 23 each have a branch, and
     * any other kind is treated as an AE precapture trigger.
     */
    override fun attach(completer: FutureCompleter): Any? {
        when (kind) {
            18 -> {
                val task = target as AePreCaptureTask
                task.control.focusControl.triggerAePrecapture(completer)
                // The flag is set only after the trigger has been handed the completer. If the
                // trigger call throws, the state stays untriggered.
                task.state.triggered = true
                return "AePreCapture"
            }
            19 -> {
                (target as PostCaptureTask).control.captureControl.invokePostCapture()
                // The post-capture call is synchronous here, so the future completes right away
                // with null.
                completer.set(null)
                return "invokePostCaptureFuture"
            }
            20 -> {
                (target as b1_2).b(CompleterCallback(completer, 0))
                return "submitStillCapture"
            }
            22 -> {
                (target as ResultListener).completer = completer
                return "waitFor3AResult"
            }
            23 -> {
                val fetcher = target as CameraAvailabilityFetcher
                (fetcher.executor as Executor).execute(CameraTask(5, fetcher, completer))
                return "FetchData for CameraAvailability"
            }
            else -> {
                // This branch also catches every unlisted kind, and the cast throws
                // ClassCastException if the target is some other type.
                val trigger = target as AePrecaptureTrigger
                trigger.executor.execute(CameraTask(6, trigger, completer))
                return "triggerAePrecapture"
            }
        }
    }

    /**
     * Here the target is the payload and the value is the receiver: a PlayerListener for kinds
     * 0–3, PlaybackCounters for 14 and the default.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val update = target as MediaUpdate?
                (value as PlayerListener).onMediaUpdate(update)
                return
            }
            1 -> {
                val state = target as PlayerState
                (value as PlayerListener).onValueChanged(state.owner.value)
                return
            }
            2 -> {
                val change = target as PlayerChange?
                (value as PlayerListener).onPlayerChange(change)
                return
            }
            3 -> {
                val items = target as List<*>?
                (value as PlayerListener).onListChanged(items)
                return
            }
            14 -> {
                val error = target as PlaybackException?
                (value as PlaybackCounters).error = error
                return
            }
            else -> {
                val snapshot = target as CounterSnapshot
                val counters = value as PlaybackCounters
                // The counts accumulate rather than overwrite. Two snapshots of 3 skipped each
                // give totalSkipped 6.
                counters.totalSkipped += snapshot.skipped
                counters.totalDropped += snapshot.dropped
                return
            }
        }
    }

    override fun applyValue(value: Any?): Any? {
        when (kind) {
            11 -> {
                val mapper = target as RecordMapper
                return mapper.invoke(value) as MappedRecord
            }
            12 -> {
                val converter = target as ItemConverter
                return converter.invoke(value) as ConvertedItem
            }
            else -> {
                target as EventLogger
                val event = value as SessionEvent
                val encoded = SessionEvents.SESSION_EVENT_ENCODER.encode(event)
                event.b().name
                // The encoded event is returned as UTF-8 bytes.
                val bytes = encoded.toByteArray(Charsets.UTF_8)
                return bytes
            }
        }
    }

    override fun compare(builder: EqualsUtil.Builder, other: Any?) {
        when (kind) {
            13 -> {
                RosterPacket.Item.a(target as RosterPacket.Item, builder, other as RosterPacket.Item)
                return
            }
            else -> {
                val feature = target as DiscoverInfo.Feature
                val otherFeature = other as DiscoverInfo.Feature
                builder.append(feature.a, otherFeature.a)
                return
            }
        }
    }

    override fun execute(): Any? {
        when (kind) {
            7 -> {
                val store = target as LocalEventStore
                val builder = MetricsBuilder(27)
                builder.window = null
                builder.sourceMetrics = ArrayList<Any?>()
                builder.globalMetrics = null
                builder.namespace = ""
                val counts = HashMap<Any?, Any?>()
                val database: SQLiteDatabase = store.getDatabase()
                // Any exception from the cursor callback skips setTransactionSuccessful, so
                // endTransaction rolls the transaction back.
                database.beginTransaction()
                val snapshot: MetricsSnapshot
                try {
                    snapshot = LocalEventStore.tryWithCursor(
                        database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", arrayOf<String>()),
                        CursorCallback(store, counts, builder, 15)
                    ) as MetricsSnapshot
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return snapshot
            }
            8 -> {
                // Drops events older than the configured age and records them as too old.
                val store = target as LocalEventStore
                // With a time of 1_000_000 and an age of 600_000, the cutoff is 400_000, and only
                // rows with timestamp_ms below it are affected.
                val cutoff = store.clock.getTime() - store.config.eventCleanUpAge
                val database: SQLiteDatabase = store.getDatabase()
                database.beginTransaction()
                val deleted: Int
                try {
                    val args = arrayOf(cutoff.toString())
                    // The count runs before the delete, inside the same transaction and with the
                    // same args, so the recorded drop counts match the rows removed.
                    val cursor: Cursor = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args
                    )
                    try {
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            store.recordDroppedEvents(count, DropReason.MESSAGE_TOO_OLD, transportName)
                        }
                    } finally {
                        // The cursor is closed before the delete, even if recording a drop throws.
                        cursor.close()
                    }
                    deleted = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                // This is the number of rows delete removed; it is 0 when none are older than the
                // cutoff.
                return deleted
            }
            9 -> {
                val store = (target as MetricsUploader).metricsStore as LocalEventStore
                val database: SQLiteDatabase = store.getDatabase()
                database.beginTransaction()
                try {
                    // Clearing the drop counts and stamping the upload time share one transaction,
                    // so either both happen or neither does.
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime())
                        .execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }
            else -> {
                val initializer = target as StartupScheduler
                @Suppress("UNCHECKED_CAST")
                for (context in (initializer.store as LocalEventStore).inTransaction(StoreFunction(24)) as Iterable<TransportTarget>) {
                    (initializer.scheduler as TaskScheduler).schedule(context, 1, false)
                }
                return null
            }
        }
    }

    /**
     * One image is taken from the reader and queued. A null image is ignored.
     */
    override fun e(reader: t1_2) {
        val control = target as ZeroShutterLagControl
        try {
            val image = reader.d()
            if (image != null) {
                control.imageBuffer.enqueue(image)
                return
            }
            return
        } catch (e: IllegalStateException) {
            e.message
            CameraLogger.error("ZslControlImpl")
            return
        }
    }

    override fun onItemClick(model: BaseModel?) {
        val teamList = target as PublicTeamList
        val team = model as TeamModel?
        val listener = teamList.selectionListener
        // The click is ignored when no listener is set. A null team is still sent back.
        if (listener != null) {
            val activity: Activity = listener as SelectPublicTeamActivity
            val intent = Intent()
            intent.putExtra("EXTRA_SELECTED_PUBLIC_TEAM", team)
            // -1 is Activity.RESULT_OK, so the caller receives the selected team.
            activity.setResult(-1, intent)
            activity.finish()
        }
    }

    override fun accept(value: Any?) {
        val action = target as PublicTeamAction
        action.invoke(value)
    }

    override fun apply(value: Any?): PendingResult {
        when (kind) {
            21 -> {
                val task = target as AeWaitTask
                val enabled = value as Boolean?
                val result: PendingResult
                // A null value counts as false and yields the ready null result.
                if (true == enabled) {
                    val timeoutNanos = task.timeoutNanos
                    val scheduler: ScheduledExecutorService = task.scheduler
                    val control = task.cameraControl
                    val check = ResultCheck(9)
                    // Conversion truncates: 1_500_000_000 ns gives 1500 ms, and 999_999 ns gives 0
                    // ms.
                    val timeoutMillis = TimeUnit.NANOSECONDS.toMillis(timeoutNanos)
                    val listener = ResultListener(check)
                    control.addResultListener(listener)
                    val removal = CameraTask(4, control, listener)
                    val executor = control.executor
                    val future = listener.future
                    // The listener is removed on the control's executor once its future completes,
                    // so it isn't left registered.
                    future.delegate.addListener(removal, executor)
                    result = FutureAdapter.getFuture(TimeoutTask(future, scheduler, timeoutMillis, 2))
                } else {
                    result = ReadyFuture.NULL_RESULT
                }
                return result
            }
            else -> {
                val surfaces = target as ArrayList<*>
                val list = value as List<*>
                Objects.toString(list)
                CameraLogger.isLevelEnabled(3, "SyncCaptureSessionBase")
                val result: ReadyFuture
                // An empty list fails at once with IllegalArgumentException.
                if (list.isEmpty()) {
                    val e = IllegalArgumentException("Unable to open capture session without surfaces")
                    result = ReadyFuture(1, e)
                } else if (list.contains(null)) {
                    // The list is taken to be index-aligned with the target surfaces. Only the
                    // first null is reported, as the surface at that index.
                    val e = `DeferrableSurface$SurfaceClosedException`(
                        surfaces[list.indexOf(null)] as j1_2,
                        "Surface closed"
                    )
                    result = ReadyFuture(1, e)
                } else {
                    // The future succeeds with the list only when every entry is non-null.
                    result = FutureHelpers.immediate(list)
                }
                return result
            }
        }
    }
}
