package app.dispatch3;

import analytics.EventCollector;
import analytics.EventTime;
import barcode.ScanResult;
import barcode.ScanSession;
import barcode.SourceFrame;
import camerainterop.ImageWriterBridge;
import cameracore.CapturedImage;
import app.dispatch.ClosureTask;
import cameracore.KeyedTask;
import cameracore.PendingSurface;
import cameracore.SurfaceInfo;
import cameraview.InfoHolder;
import cameraview.SurfaceController;
import app.team.search.SearchTextUtils;
import checks.PinHasher;
import constraintcallbacks.ConstraintListener;
import constraints.ConstraintState;
import crash.ReportController;
import crash.ReportFacade;
import crash.UncaughtHandlerState;
import crashstore.KeySetHolder;
import crashtasks.TaskWorkers;
import crashutil.ReportStore;
import crashutil.TextLimits;
import decode.DecodedResult;
import decode.MetadataKey;
import frames.FrameData;
import futures.CancellableFuture;
import futures.FutureObserver;
import imagecapture.CaptureCallbackAdapter;
import imagecapture.CaptureQueue;
import imagecapture.CaptureRequestTracker;
import imagecapture.PhotoCallback;
import imagecapture.PhotoResultTask;
import media.VideoDimensions;
import mediasource.PeriodId;
import app.util3.TransformedLiveData;
import perfmetrics.MetricBuilder;
import perfmetrics.MetricRecord;
import perfmetrics.ProcessState;
import app.render.RenderingAdapter;
import player.CounterSnapshot;
import app.dispatch10.DispatchRunnable;
import app.dispatch10.Dispatcher;
import player.PlayerCore;
import player.PlayerListenerHolder;
import player.VideoSizeEvent;
import playerutil.PlayerTags;
import release.ReleaseHandle;
import scan.ResultRelay;
import sessions.SessionTracker;
import sessions.SessionUpdate;
import spherical.SurfaceRenderer;
import app.camera.callbacks.TakePhotoRunnable;
import threads.ThreadChecks;
import video.VideoListenerBridge;
import video.VideoSizeRelay;
import work.ExecutionListener;
import work.StartToken;
import app.tasks2.WorkDatabaseOwner;
import workdispatch.WorkLauncher;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.media.ImageWriter;
import android.os.Handler;
import android.util.Log;
import android.view.Surface;

import androidx.camera.core.ImageCaptureException;
import androidx.fragment.app.o0_2;
import androidx.work.impl.model.WorkGenerationalId;

import com.google.firebase.crashlytics.internal.metadata.EventMetadata;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.ixtalia.search.data.remote.RemoteDispatcher;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicMarkableReference;

import uk.co.lanridor.screen.camera.activity.TakePhotoFragment;

/**
 * Runnable that bundles many small deferred actions; kind picks the action and fixes the runtime
 * types of first and second. A wrong pair fails with ClassCastException only when run, not when
 * constructed.
 */
public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Nothing is checked here. Any kind not listed in run, negative ones included, reaches the
     * default branch.
     */
    public SwitchRunnable(int i, Object first, Object second) {
        this.kind = i;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            switch (this.kind) {
                case 0: {
                    BaseActivity activity = (o0_2) this.first;
                    ProgressImageBinding binding = (ProgressImageBinding) this.second;
                    activity.callbackQueue.enqueue(new CallbackTask(0, binding, activity));
                    return;
                }
                case 1: {
                    RemoteDispatcher dispatcher = (RemoteDispatcher) this.first;
                    VideoDimensions size = (VideoDimensions) this.second;
                    ((VideoSizeRelay) dispatcher.delegate).sizeListener.onSize(size);
                    return;
                }
                case 2: {
                    VideoListenerBridge bridge = (VideoListenerBridge) this.first;
                    VideoDimensions size = (VideoDimensions) this.second;
                    PlayerListenerHolder holder = bridge.holder;
                    String tag = PlayerTags.TAG;
                    PlayerCore core = holder.player;
                    // The size is stored on the player before listeners are told, so a listener
                    // that reads the player back sees the new size.
                    core.videoSize = size;
                    core.listeners.send(25, new VideoSizeEvent(size));
                    return;
                }
                case 3: {
                    VideoListenerBridge bridge = (VideoListenerBridge) this.first;
                    CounterSnapshot counters = (CounterSnapshot) this.second;
                    // Acquires and releases the monitor for memory visibility.
                    synchronized (counters) {
                    }
                    PlayerListenerHolder holder = bridge.holder;
                    String tag = PlayerTags.TAG;
                    EventCollector collector = holder.player.analyticsCollector;
                    EventTime eventTime = collector.createEventTime((PeriodId) collector.periodTracker.readingPeriodId);
                    collector.sendEvent(eventTime, 1020, new Dispatcher(15, eventTime, counters));
                    return;
                }
                case 4: {
                    WorkDatabaseOwner owner = (WorkDatabaseOwner) this.first;
                    WorkGenerationalId workGenerationalId = (WorkGenerationalId) this.second;
                    // Listeners run while owner.lock is held, so one that blocks also blocks
                    // everyone else waiting on that lock. Every listener gets the same id and
                    // false.
                    synchronized (owner.lock) {
                        for (ExecutionListener listener : (ArrayList<ExecutionListener>) owner.listeners) {
                            listener.onExecuted(workGenerationalId, false);
                        }
                    }
                    return;
                }
                case 5:
                    ((InfoHolder) this.first).value = (SurfaceInfo) this.second;
                    return;
                case 6: {
                    androidx.camera.view.d_2 view = (androidx.camera.view.d_2) this.first;
                    PendingSurface surface = (PendingSurface) this.second;
                    view.c.I2.a(surface);
                    return;
                }
                case 7: {
                    SurfaceController controller = (SurfaceController) this.first;
                    PendingSurface surface = (PendingSurface) this.second;
                    PendingSurface pending = controller.pendingSurface;
                    // Clears the pending surface only when it is this exact instance (reference
                    // equality), so a newer surface set in the meantime is kept. The release
                    // handle is released either way.
                    if (pending != null && pending == surface) {
                        controller.pendingSurface = null;
                        controller.surfaceState = null;
                    }
                    // Nulled after release, so running this again releases nothing twice.
                    ReleaseHandle handle = controller.releaseHandle;
                    if (handle != null) {
                        handle.release();
                        controller.releaseHandle = null;
                    }
                    return;
                }
                case 8: {
                    SurfaceRenderer renderer = (SurfaceRenderer) this.first;
                    SurfaceTexture surfaceTexture = (SurfaceTexture) this.second;
                    SurfaceTexture oldTexture = renderer.surfaceTexture;
                    Surface oldSurface = renderer.surface;
                    // The new surface is published on the renderer and attached to every player
                    // before the old texture and surface are released. No player is left on a
                    // released surface while the loop runs. The copy-on-write list tolerates
                    // listeners added or removed during the loop.
                    Surface newSurface = new Surface(surfaceTexture);
                    renderer.surfaceTexture = surfaceTexture;
                    renderer.surface = newSurface;
                    for (PlayerListenerHolder holder : (CopyOnWriteArrayList<PlayerListenerHolder>) renderer.listeners) {
                        holder.player.attachSurface(newSurface);
                    }
                    if (oldTexture != null) {
                        oldTexture.release();
                    }
                    if (oldSurface != null) {
                        oldSurface.release();
                    }
                    return;
                }
                case 9: {
                    WorkLauncher launcher = (WorkLauncher) this.first;
                    StartToken token = (StartToken) this.second;
                    ((RemoteDispatcher) launcher.dispatcher).dispatchWork(token, 3);
                    return;
                }
                case 10: {
                    CaptureCallbackAdapter adapter = (CaptureCallbackAdapter) this.first;
                    AutoCloseable imageProxy = (CapturedImage) this.second;
                    CaptureRequestTracker request = adapter.request;
                    // Main thread only; the check enforces this.
                    ThreadChecks.checkMainThread();
                    // An aborted request still owns the image and must close it here. Otherwise
                    // ownership passes to the result task.
                    if (request.aborted) {
                        imageProxy.close();
                    } else {
                        // Precondition: the capture future must already be done, or checkState
                        // fails with this message. markCaptured follows only once it passes.
                        PinHasher.checkState("onImageCaptured() must be called before onFinalResult()", request.captureState.future.isDone());
                        request.markCaptured();
                        PhotoCallback callback = request.callback;
                        callback.executor.execute(new PhotoResultTask(callback, imageProxy, 0));
                    }
                    return;
                }
                case 11: {
                    CaptureCallbackAdapter adapter = (CaptureCallbackAdapter) this.first;
                    SearchTextUtils output = (SearchTextUtils) this.second;
                    CaptureRequestTracker request = adapter.request;
                    ThreadChecks.checkMainThread();
                    if (!request.aborted) {
                        PinHasher.checkState("onImageCaptured() must be called before onFinalResult()", request.captureState.future.isDone());
                        request.markCaptured();
                        PhotoCallback callback = request.callback;
                        // The output reaches the listener through kind 16 on the callback's own
                        // executor.
                        callback.executor.execute(new SwitchRunnable(16, callback, output));
                    }
                    return;
                }
                case 12: {
                    CaptureCallbackAdapter adapter = (CaptureCallbackAdapter) this.first;
                    Bitmap bitmap = (Bitmap) this.second;
                    CaptureRequestTracker request = adapter.request;
                    ThreadChecks.checkMainThread();
                    // Unlike kinds 10, 11 and 13, this path neither checks the capture future nor
                    // marks the request captured.
                    if (!request.aborted) {
                        PhotoCallback callback = request.callback;
                        callback.executor.execute(new PhotoResultTask(callback, bitmap, 1));
                    }
                    return;
                }
                case 13: {
                    CaptureCallbackAdapter adapter = (CaptureCallbackAdapter) this.first;
                    ImageCaptureException imageCaptureException = (ImageCaptureException) this.second;
                    CaptureRequestTracker request = adapter.request;
                    ThreadChecks.checkMainThread();
                    if (!request.aborted) {
                        PinHasher.checkState("onImageCaptured() must be called before onFinalResult()", request.captureState.future.isDone());
                        request.markCaptured();
                        ThreadChecks.checkMainThread();
                        PhotoCallback callback = request.callback;
                        // The error reaches the listener through kind 15 on the callback's
                        // executor.
                        callback.executor.execute(new SwitchRunnable(15, callback, imageCaptureException));
                    }
                    return;
                }
                case 14: {
                    CaptureQueue queue = (CaptureQueue) this.first;
                    CaptureRequestTracker requestControl = (CaptureRequestTracker) this.second;
                    queue.activeRequests.remove(requestControl);
                    return;
                }
                case 15: {
                    PhotoCallback callback = (PhotoCallback) this.first;
                    ImageCaptureException imageCaptureException = (ImageCaptureException) this.second;
                    RenderingAdapter renderingAdapter = callback.listener;
                    // A null listener throws IllegalStateException instead of delivering the
                    // error.
                    if (renderingAdapter == null) {
                        throw new IllegalStateException("One and only one callback is allowed.");
                    }
                    TakePhotoFragment takePhotoFragment = (TakePhotoFragment) renderingAdapter.target;
                    Handler handler = takePhotoFragment.handler;
                    // With no handler on the fragment, nothing is posted.
                    if (handler != null) {
                        handler.post(new ClosureTask(5, imageCaptureException, takePhotoFragment));
                    }
                    return;
                }
                case 16: {
                    PhotoCallback callback = (PhotoCallback) this.first;
                    SearchTextUtils output = (SearchTextUtils) this.second;
                    RenderingAdapter renderingAdapter = callback.listener;
                    // Throws NullPointerException if either the listener or the output is null,
                    // before the fragment is touched.
                    Objects.requireNonNull(renderingAdapter);
                    Objects.requireNonNull(output);
                    TakePhotoFragment takePhotoFragment = (TakePhotoFragment) renderingAdapter.target;
                    takePhotoFragment.requireActivity().runOnUiThread(new TakePhotoRunnable(takePhotoFragment, 1));
                    return;
                }
                case 17: {
                    AppStartTrace appStartTrace = (AppStartTrace) this.first;
                    com.google.protobuf.a0_2 metricBuilder = (MetricBuilder) this.second;
                    appStartTrace.d.c((MetricRecord) metricBuilder.h(), ProcessState.FOREGROUND_BACKGROUND);
                    return;
                }
                case 18:
                    TransformedLiveData.notifyObserver((TransformedLiveData) this.first, (androidx.lifecycle.l0_2) this.second);
                    return;
                case 19: {
                    DispatchRunnable dispatchRunnable = (DispatchRunnable) this.first;
                    CountDownLatch latch = (CountDownLatch) this.second;
                    // The latch is counted down even if the task throws, so a thread awaiting it
                    // is released either way.
                    try {
                        dispatchRunnable.run();
                    } finally {
                        latch.countDown();
                    }
                    return;
                }
                case 20:
                    ((ReportController) this.first).recordValue((String) this.second, Boolean.FALSE);
                    return;
                case 21: {
                    ReportFacade facade = (ReportFacade) this.first;
                    String value = (String) this.second;
                    KeySetHolder keySetHolder = facade.controller.metadataHolder;
                    keySetHolder.getClass();
                    // The value is passed through truncate with 1024 before the comparison. The
                    // stored value and the equality test both use that result.
                    String truncated = TextLimits.truncate(1024, value);
                    AtomicMarkableReference reference = (AtomicMarkableReference) keySetHolder.valueRef;
                    // Compare and set happen under the reference's monitor, so two concurrent
                    // updates cannot both see the old value. Null matches null. An unchanged value
                    // returns early and queues no disk task. A changed one is set with mark true,
                    // and the disk task is submitted after the lock is released.
                    synchronized (reference) {
                        String current = (String) ((AtomicMarkableReference) keySetHolder.valueRef).getReference();
                        boolean unchanged;
                        if (truncated == null) {
                            unchanged = current == null;
                        } else {
                            unchanged = truncated.equals(current);
                        }
                        if (unchanged) {
                            return;
                        }
                        ((AtomicMarkableReference) keySetHolder.valueRef).set(truncated, true);
                    }
                    ((TaskWorkers) keySetHolder.taskRunner).diskWorker.submit(new KeyedTask(25, keySetHolder));
                    return;
                }
                case 22: {
                    ReportFacade facade = (ReportFacade) this.first;
                    Throwable throwable = (Throwable) this.second;
                    Map properties = Collections.EMPTY_MAP;
                    ReportController controller = facade.controller;
                    Thread currentThread = Thread.currentThread();
                    controller.getClass();
                    long currentTimeMillis = System.currentTimeMillis();
                    UncaughtHandlerState handlerState = controller.handlerState;
                    // A null handler state counts as not handling. While it reports handling,
                    // nothing is recorded.
                    if (handlerState == null || !handlerState.handling.get()) {
                        // Whole seconds, truncated: 12345678 ms gives 12345 s.
                        long timestampSeconds = currentTimeMillis / 1000L;
                        String sessionId = controller.currentSessionId();
                        // Without a current session id, the event is not persisted.
                        if (sessionId != null) {
                            EventMetadata metadata = new EventMetadata(sessionId, timestampSeconds, properties);
                            KeySetHolder coordinator = controller.reportCoordinator;
                            coordinator.getClass();
                            Log.isLoggable("FirebaseCrashlytics", 2);
                            coordinator.persistEvent(throwable, currentThread, "error", metadata, false);
                        }
                    }
                    return;
                }
                case 23: {
                    ResultRelay relay = (ResultRelay) this.first;
                    ScanResult resultBundle = (ScanResult) this.second;
                    DecodedResult result = resultBundle.result;
                    ScanSession session = (ScanSession) relay.session;
                    CaptureActivity activity = session.activity;
                    String imagePath = null;
                    // The frame is written to a file only when saveImage is set.
                    if (session.saveImage) {
                        SourceFrame frame = resultBundle.source;
                        FrameData frameData = frame.image;
                        int rotation = frame.rotation;
                        Rect rect = new Rect(0, 0, frameData.width, frameData.height);
                        // YUV is compressed to JPEG at quality 90, then decoded with inSampleSize
                        // 2, which halves each side: a 1280x720 frame gives a 640x360 bitmap. The
                        // final file is re-encoded at quality 100.
                        YuvImage image = new YuvImage(frameData.data, frame.imageFormat, frameData.width, frameData.height, null);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        image.compressToJpeg(rect, 90, stream);
                        byte[] jpegBytes = stream.toByteArray();
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = 2;
                        Bitmap bitmap = BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.length, options);
                        // Rotation 0 skips the extra bitmap copy. With 90, width and height swap:
                        // 640x360 becomes 360x640.
                        if (rotation != 0) {
                            Matrix matrix = new Matrix();
                            matrix.postRotate(rotation);
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                                    matrix, false);
                        }
                        // If writing fails, imagePath stays null and no image path extra is added.
                        try {
                            File file = File.createTempFile("barcodeimage", ".jpg", activity.getCacheDir());
                            FileOutputStream fileStream = new FileOutputStream(file);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileStream);
                            fileStream.close();
                            imagePath = file.getAbsolutePath();
                        } catch (IOException e) {
                            e.toString();
                        }
                    }
                    Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                    intent.addFlags(524288);
                    intent.putExtra("SCAN_RESULT", result.text);
                    intent.putExtra("SCAN_RESULT_FORMAT", result.format.toString());
                    byte[] rawBytes = result.rawBytes;
                    // Raw bytes are attached only when present and non-empty.
                    if (rawBytes != null && rawBytes.length > 0) {
                        intent.putExtra("SCAN_RESULT_BYTES", rawBytes);
                    }
                    // A null metadata map skips every metadata extra. Each key is added only if
                    // present.
                    Map metadata = result.metadata;
                    if (metadata != null) {
                        MetadataKey extensionKey = MetadataKey.UPC_EAN_EXTENSION;
                        if (metadata.containsKey(extensionKey)) {
                            intent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION", metadata.get(extensionKey).toString());
                        }
                        Number orientation = (Number) metadata.get(MetadataKey.ORIENTATION);
                        if (orientation != null) {
                            intent.putExtra("SCAN_RESULT_ORIENTATION", orientation.intValue());
                        }
                        String errorCorrectionLevel = (String) metadata.get(MetadataKey.ERROR_CORRECTION_LEVEL);
                        if (errorCorrectionLevel != null) {
                            intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", errorCorrectionLevel);
                        }
                        Iterable byteSegments = (Iterable) metadata.get(MetadataKey.BYTE_SEGMENTS);
                        // Each segment gets its own extra, numbered from 0 in iteration order: _0,
                        // _1, and so on.
                        if (byteSegments != null) {
                            int index = 0;
                            for (byte[] segment : (Iterable<byte[]>) byteSegments) {
                                intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_" + index, segment);
                                index++;
                            }
                        }
                    }
                    if (imagePath != null) {
                        intent.putExtra("SCAN_RESULT_IMAGE_PATH", imagePath);
                    }
                    // -1 is Activity.RESULT_OK. The result is set before the session finishes so
                    // the caller receives it.
                    activity.setResult(-1, intent);
                    session.finish();
                    return;
                }
                case 24: {
                    androidx.room.y0_2 executor = (androidx.room.y0_2) this.first;
                    Runnable command = (Runnable) this.second;
                    executor.getClass();
                    // a() runs even if the command throws.
                    try {
                        command.run();
                    } finally {
                        executor.a();
                    }
                    return;
                }
                case 25: {
                    List workConstraintsCallback = (List) this.first;
                    ConstraintState state = (ConstraintState) this.second;
                    // Every listener gets the same state.value, in list order.
                    for (ConstraintListener listener : (List<ConstraintListener>) workConstraintsCallback) {
                        listener.onConstraintChanged(state.value);
                    }
                    return;
                }
                case 26: {
                    FutureObserver observer = (FutureObserver) this.first;
                    CancellableFuture future = (CancellableFuture) this.second;
                    // The observer is set to null before the future is cancelled.
                    observer.set(null);
                    future.cancel(true);
                    return;
                }
                case 27: {
                    KeySetHolder keySetHolder = (KeySetHolder) this.first;
                    List entries = (List) this.second;
                    ((ReportStore) keySetHolder.store).writeEntries((String) keySetHolder.sessionId, entries);
                    return;
                }
                case 28: {
                    SessionTracker tracker = (SessionTracker) this.first;
                    SessionUpdate update = (SessionUpdate) this.second;
                    tracker.getClass();
                    tracker.update(update.key, update.value);
                    return;
                }
                // Reached by every kind not listed above.
                default:
                    ((ImageWriterBridge) this.first).onImageReleased((ImageWriter) this.second);
                    return;
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable unwrapped, checked ones included, so callers see its
            // real type.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Shortcut that always builds kind 22.
     */
    public SwitchRunnable(ReportFacade facade, Throwable throwable) {
        this.kind = 22;
        Map map = Collections.EMPTY_MAP;
        this.first = facade;
        this.second = throwable;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
