/*
 * Bundles many unrelated callback interfaces into one object and casts the stored target to
 * whatever the called method needs. Only applyValue branches on kind: 12 converts an item, and any
 * other value encodes a session event. Each other method serves one purpose: queueing an AE
 * precapture camera task, adding playback skip and drop counts, comparing disco features,
 * scheduling transport targets from the event store, buffering zero-shutter-lag images, returning
 * a chosen public team to its activity, forwarding to a public team action, or checking capture
 * session surfaces. A target of the wrong type makes the cast throw ClassCastException.
 */
package app.dispatch10

import android.app.Activity
import android.content.Intent

import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.j1_2
import androidx.camera.core.impl.s1_2
import androidx.camera.core.impl.t1_2

import sessions.SessionEvent
import com.ixtalia.domain.common.BaseModel

import java.util.Objects

import org.jivesoftware.smack.util.EqualsUtil
import org.jivesoftware.smackx.disco.packet.DiscoverInfo

import asyncresult.PendingResult
import camera2.AePrecaptureTrigger
import camera2.CameraTask
import camera2.ZeroShutterLagControl
import camerax.CameraLogger
import conversion.ItemConverter
import eventstore.LocalEventStore
import functional.Consumer
import functional.Function2
import futures.CompleterResolver
import futures.FutureCompleter
import futureutil.AsyncTransform
import futureutil.FutureHelpers
import futureutil.ReadyFuture
import guard.CriticalTask
import items.ConvertedItem
import mediaanalytics.PlaybackCounters
import mediaanalytics.StoreFunction
import player.PlayerListener
import playerutil.ListenerEvent
import publicteams.PublicTeamAction
import publicteams.PublicTeamList
import scheduling.StartupScheduler
import sessions.EventLogger
import sessions.SessionEvents
import tasks.TaskScheduler
import transport.PayloadTransformer
import transportcontext.TransportTarget
import app.ui.base.ItemClickListener

import uk.co.lanridor.data.model.ui.TeamModel
import uk.co.lanridor.screen.selectpublicteam.SelectPublicTeamActivity

// Shared callback: [kind] selects what each method does with [target].
class Dispatcher(@JvmField val kind: Int, @JvmField val target: Any?) : ListenerEvent, ItemClickListener, Consumer<Any?>,
    PayloadTransformer, Function2<Any?, Any?>, EqualsUtil.EqualsComperator<Any?>, CriticalTask, CompleterResolver, AsyncTransform, s1_2 {

    // The middle argument is not kept.
    constructor(kind: Int, ignored: Any?, target: Any?) : this(kind, target)

    /**
     * Runs a CameraTask built with 6, the trigger and the completer on the trigger's executor, so
     * that task can finish the future later. It returns the label triggerAePrecapture to the
     * caller.
     */
    override fun attach(completer: FutureCompleter): Any? {
        when (kind) {
            else -> {
                val trigger = target as AePrecaptureTrigger
                trigger.executor.execute(CameraTask(6, trigger, completer))
                return "triggerAePrecapture"
            }
        }
    }

    /**
     * Folds one snapshot into running totals. A snapshot with skipped 3 and dropped 2 turns totals
     * of 10 and 5 into 13 and 7.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            else -> {
                val snapshot = target as CounterSnapshot
                val counters = value as PlaybackCounters
                counters.totalSkipped += snapshot.skipped
                counters.totalDropped += snapshot.dropped
                return
            }
        }
    }

    override fun applyValue(value: Any?): Any? {
        when (kind) {
            // Kind 12 hands the value to the converter and casts its result, so any result that is
            // not a ConvertedItem throws.
            12 -> {
                val converter = target as ItemConverter
                return converter.invoke(value) as ConvertedItem
            }
            else -> {
                target as EventLogger
                val event = value as SessionEvent
                // Every other kind encodes the event with the shared session event encoder and
                // returns that text as UTF-8 bytes.
                val encoded = SessionEvents.SESSION_EVENT_ENCODER.encode(event)
                event.b().name
                val bytes = encoded.toByteArray(Charsets.UTF_8)
                return bytes
            }
        }
    }

    override fun compare(builder: EqualsUtil.Builder, other: Any?) {
        when (kind) {
            else -> {
                val feature = target as DiscoverInfo.Feature
                val otherFeature = other as DiscoverInfo.Feature
                // Only field a of each feature goes into the builder, so this comparison rests on
                // that field alone.
                builder.append(feature.a, otherFeature.a)
                return
            }
        }
    }

    override fun execute(): Any? {
        when (kind) {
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

    override fun e(reader: t1_2) {
        val control = target as ZeroShutterLagControl
        // A null image is skipped. An IllegalStateException from the reader is logged under
        // ZslControlImpl and does not propagate.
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
        // With no selection listener the click does nothing. Otherwise the listener must be the
        // SelectPublicTeamActivity, which gets the team, possibly null, under
        // EXTRA_SELECTED_PUBLIC_TEAM and then closes.
        if (listener != null) {
            val activity: Activity = listener as SelectPublicTeamActivity
            val intent = Intent()
            intent.putExtra("EXTRA_SELECTED_PUBLIC_TEAM", team)
            // The caller receives the selected team.
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }

    override fun accept(value: Any?) {
        val action = target as PublicTeamAction
        action.invoke(value)
    }

    override fun apply(value: Any?): PendingResult {
        when (kind) {
            else -> {
                val surfaces = target as ArrayList<*>
                val list = value as List<*>
                Objects.toString(list)
                CameraLogger.isLevelEnabled(3, "SyncCaptureSessionBase")
                val result: ReadyFuture
                // The checks run in order. An empty list fails first; next, the index of the first
                // null picks the matching entry from target as the closed surface, so [s0, null]
                // reports target[1]. This needs target to be at least as long as the list.
                if (list.isEmpty()) {
                    val e = IllegalArgumentException("Unable to open capture session without surfaces")
                    result = ReadyFuture(1, e)
                } else if (list.contains(null)) {
                    val e = `DeferrableSurface$SurfaceClosedException`(
                        surfaces[list.indexOf(null)] as j1_2,
                        "Surface closed"
                    )
                    result = ReadyFuture(1, e)
                } else {
                    // A list with no nulls completes at once with the list itself.
                    result = FutureHelpers.immediate(list)
                }
                return result
            }
        }
    }
}
