/*
 * One Runnable that carries several unrelated deferred jobs, chosen by `type`. The owner and three
 * arguments are untyped and cast inside run, so whoever constructs a task must pass objects
 * matching the type, or run throws ClassCastException. The jobs are: starting a capture,
 * rescheduling work, releasing a preview surface, persisting metadata, notifying fallback
 * listeners, dispatching a transport event, and releasing an audio track. Several branches update
 * state shared with their owner, such as host fields, a lock-guarded store and a static release
 * counter.
 */
package app.dispatch;

import android.media.AudioTrack;
import android.os.Handler;
import android.view.Surface;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkGenerationalId;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.logging.Logger;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.fallback_indication.FallbackIndicationListener;
import org.jivesoftware.smackx.fallback_indication.FallbackIndicationManager;
import org.jivesoftware.smackx.fallback_indication.element.FallbackIndicationElement;

import app.audio.AudioOutput;
import app.backend.EventBackend;
import app.callback.ScheduleCallback;
import app.completion.ResultCompleter;
import app.camera2.DeferredTask;
import app.event.EventChannel;
import app.event.EventRecord;
import app.guard.CriticalGuard;
import app.media.TrackConfig;
import app.metadata.KeySetHolder;
import app.preview.TextureViewHost;
import app.render.RenderingAdapter;
import app.runner.DispatchTask;
import app.scheduling.WorkDispatcher;
import app.scheduling.WorkScheduler;
import app.storage.MetadataStore;
import app.store.EventStore;
import app.task.TaggedHolder;
import app.transport.EventDispatcher;
import app.upload.UploadBackend;
import app.work.WorkSettings;

public final class ScheduledTask implements Runnable {
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object owner;
    /**
     * Values 0 to 5 pick the matching case; any other value runs the audio-release branch.
     */
    public final int type;

    public ScheduledTask(Object owner, Object arg1, Object arg2, Object arg3, int type) {
        this.type = type;
        this.owner = owner;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((CaptureRunner) this.owner).runCapture((CaptureOptions) this.arg1, (Executor) this.arg2, (RenderingAdapter) this.arg3);
                return;
            case 1:
                List list = (List) this.owner;
                WorkGenerationalId workGenerationalId = (WorkGenerationalId) this.arg1;
                WorkSettings workSettings = (WorkSettings) this.arg2;
                WorkDatabase workDatabase = (WorkDatabase) this.arg3;
                // Every scheduler in the list cancels this work id first, and then the same list
                // is handed to WorkDispatcher.schedule.
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    ((WorkScheduler) it.next()).cancel(workGenerationalId.b());
                }
                WorkDispatcher.schedule(workSettings, workDatabase, list);
                return;
            case 2:
                TextureViewHost host = (TextureViewHost) this.owner;
                Surface surface = (Surface) this.arg1;
                ResultCompleter completer = (ResultCompleter) this.arg2;
                PendingSurface pendingSurface = (PendingSurface) this.arg3;
                CameraLog.isLoggable(3, "TextureViewImpl");
                DispatchTask releaseTask = host.releaseTask;
                // The pending release task runs once and its reference is cleared, so a later
                // cleanup finds nothing to release again.
                if (releaseTask != null) {
                    releaseTask.release();
                    host.releaseTask = null;
                }
                surface.release();
                // Host fields are cleared only if they still point to the objects this task
                // captured; if the host has already moved to a newer completer or pending surface,
                // that newer one is kept.
                if (host.surfaceCompleter == completer) {
                    host.surfaceCompleter = null;
                }
                if (host.pendingSurface == pendingSurface) {
                    host.pendingSurface = null;
                }
                return;
            case 3:
                KeySetHolder keySetHolder = (KeySetHolder) this.owner;
                String str = (String) this.arg1;
                Map map = (Map) this.arg2;
                List list2 = (List) this.arg3;
                MetadataStore metadataStore = (MetadataStore) keySetHolder.store;
                AtomicMarkableReference atomicMarkableReference = (AtomicMarkableReference) keySetHolder.userIdRef;
                // The user id is written only when the reference is non-null, and keys and entries
                // are written only when non-empty, so an empty update touches nothing.
                if (((String) atomicMarkableReference.getReference()) != null) {
                    metadataStore.writeUserId(str, (String) atomicMarkableReference.getReference());
                }
                if (!map.isEmpty()) {
                    metadataStore.writeKeys(str, map, false);
                }
                if (!list2.isEmpty()) {
                    metadataStore.writeEntries(str, list2);
                }
                return;
            case 4:
                FallbackIndicationManager fallbackIndicationManager = (FallbackIndicationManager) this.owner;
                Message message = (Message) this.arg1;
                FallbackIndicationElement fallbackIndicationElement = (FallbackIndicationElement) this.arg2;
                String str2 = (String) this.arg3;
                // Listeners are called in order on the current thread; an exception from one stops
                // the remaining ones.
                Iterator<FallbackIndicationListener> it2 = fallbackIndicationManager.a.iterator();
                while (it2.hasNext()) {
                    it2.next().onFallbackIndicationReceived(message, fallbackIndicationElement, str2);
                }
                return;
            case 5:
                EventDispatcher dispatcher = (EventDispatcher) this.owner;
                EventChannel channel = (EventChannel) this.arg1;
                String str3 = channel.backendName;
                ScheduleCallback callback = (ScheduleCallback) this.arg2;
                EventRecord record = (EventRecord) this.arg3;
                // getClass fails fast with NullPointerException if the dispatcher is null.
                dispatcher.getClass();
                Logger logger = EventDispatcher.LOGGER;
                try {
                    EventBackend backend = dispatcher.backends.lookup(str3);
                    // An unknown backend name is reported to the callback, not thrown; for
                    // example, the name "x" yields the message "Transport backend 'x' is not
                    // registered".
                    if (backend == null) {
                        String format = String.format("Transport backend '%s' is not registered", str3);
                        logger.warning(format);
                        callback.onScheduled(new IllegalArgumentException(format));
                        return;
                    }
                    EventRecord prepared = ((UploadBackend) backend).prepare(record);
                    CriticalGuard guard = dispatcher.guard;
                    // The prepared record is stored by a DispatchTask run under the guard's lock,
                    // and the callback receives null to signal success.
                    DispatchTask task = new DispatchTask(dispatcher, channel, prepared, 12);
                    ((EventStore) guard).runLocked(task);
                    callback.onScheduled(null);
                    return;
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    callback.onScheduled(e);
                    return;
                }
            default:
                AudioTrack audioTrack = (AudioTrack) this.owner;
                TaggedHolder taggedHolder = (TaggedHolder) this.arg1;
                Handler handler = (Handler) this.arg2;
                TrackConfig trackConfig = (TrackConfig) this.arg3;
                // Flush and release sit in a try so the finally block's bookkeeping runs even if
                // either throws.
                try {
                    audioTrack.flush();
                    audioTrack.release();
                } finally {
                    // A follow-up is posted only when a holder was given and the handler's thread
                    // is still alive, so nothing is posted to a dead looper.
                    if (taggedHolder != null && handler.getLooper().getThread().isAlive()) {
                        handler.post(new DeferredTask(10, taggedHolder, trackConfig));
                    }
                    // The shared counter is updated under the static lock; for example, 2 becomes
                    // 1 and nothing happens, while 1 becomes 0, which shuts down the release
                    // executor and nulls the field.
                    synchronized (AudioOutput.releaseLock) {
                        int i = AudioOutput.pendingReleaseCount - 1;
                        AudioOutput.pendingReleaseCount = i;
                        if (i == 0) {
                            AudioOutput.releaseExecutor.shutdown();
                            AudioOutput.releaseExecutor = null;
                        }
                    }
                }
                return;
        }
    }
}
