/*
 * Bundles many unrelated callback roles into one class: kind picks the role and target holds the
 * object that role works on, which each method casts to the type it needs. Constructors set the
 * pair, for example a service client for kind 22, an HTTP client with a disk cache for kind 13, a
 * quirk adapter for kind 24 and a BoundedPool for kind 26. Roles include camera packets turned
 * into JPEG packets, codec input-buffer submission, traces turned into metric messages, recycler
 * child bounds, Diffie-Hellman key pairs, image downloads and a font-load state. Methods that cast
 * target throw ClassCastException when it holds another role's object.
 */
package app.chat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.StatFs;
import android.util.Size;
import android.view.View;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk;
import androidx.camera.core.internal.utils.ImageUtil;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.profileinstaller.ProfileInstallReceiver;

import analytics.AnalyticsLogger;
import callbacks.EventCallback;
import capture.CaptureInput;
import checks.PinHasher;
import completion.ResultCompleter;
import connection.ConnectionStatus;
import controllers.ModeControllerImpl;
import counters.TraceCounter;
import dhcrypto.DhKeyGenParams;
import dhcrypto.DhParams;
import dhcrypto.DhPrivateKey;
import dhcrypto.DhPublicKey;
import dispatch.ImageFrame;
import encoder.CodecEncoder;
import encoder.CodecInputBuffer;
import exif.ExifData;
import exif.RectTransforms;
import exifio.ExifSource;
import fontload.FontLoader;
import app.fonts.MacEngine;
import futures.CallbackRunnable;
import futures.FutureUtils;
import futures.ResultCallback;
import handlers.WeatherHandler;
import holders.KeySetHolder;
import http.DiskCache;
import http.HttpClient;
import http.HttpClientBuilder;
import installer.DiagnosticsListener;
import installer.ThreadChecks;
import keyhelper.DhKeyHelper;
import lifecycle.ActivityTask;
import lifecycle.SessionController;
import futures.PendingResult;
import modes.CaptureMode;
import modes.ModeController;
import perfproto.SessionMessage;
import perfproto.TraceMetricMessage;
import perfproto.TraceMetricMessageBuilder;
import pipeline.ImagePacket;
import pipeline.PendingTask;
import pools.BoundedPool;
import providers.InstanceFactory;
import recycler.BoundsCallback;
import androidx.recyclerview.widget.RecyclerView;
import recycler.RecyclerViewUtils;
import app.render.RenderingAdapter;
import reporting.EventReporter;
import runtime.ComponentProvider;
import runtime.RuntimeComponent;
import services.ConnectionFailedListener;
import services.ConnectionReportCallback;
import services.ServiceClient;
import sessions.TraceSession;
import startup.Initializer;
import suppliers.ValueSupplier;
import tasks.CompleteListener;
import tasks.TaskCallback;
import com.google.android.gms.tasks.Task;
import tasks.TaskSource;
import app.compose.text.BooleanState;
import app.compose.text.ToggleStateHandler;
import app.util2.DelegatingAdapter;
import viewstate.StateListener;

import perfproto.Trace;
import com.squareup.picasso.p0_2;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MultiTaskHandler implements ResultCallback, TaskCallback, InstanceFactory, CompleteListener, BoundsCallback,
        DiagnosticsListener, bcnames.crypto.b_2, EventCallback, ConnectionReportCallback, EventReporter, com.squareup.picasso.Downloader {
    /** The state the font-load callback (ToggleStateHandler) sets. */
    public State value;


    /**
     * Read only by the onFailure and onSuccess switches. Other methods ignore it and just cast
     * target.
     */
    public int kind;

    /**
     * Its type depends on kind, and e() replaces it with key-generation parameters.
     */
    public Object target;

    public MultiTaskHandler(ServiceClient client) {
        this.kind = 22;
        Objects.requireNonNull(client);
        this.target = client;
    }

    public MultiTaskHandler(RenderingAdapter adapter, MultiTaskHandler multiTaskHandler) {
        this.kind = 10;
        this.target = multiTaskHandler;
        // The adapter is only null-checked, not kept. target is the other handler, which the
        // default branch of onSuccess reads, so that handler's own target must be a TaskSource.
        Objects.requireNonNull(adapter);
    }

    public MultiTaskHandler(Context context) {
        // Kind 13, with the cache-backed HTTP client from buildCache as target.
        this(13, buildCache(context));
    }

    private static HttpClient buildCache(Context context) {
        // read only so that the class is initialised before use
        StringBuilder keyBuilder = p0_2.a;
        File file = new File(context.getApplicationContext().getCacheDir(), "picasso-cache");
        if (!file.exists()) {
            file.mkdirs();
        }
        // 2% of the disk, kept between 5 MB and 50 MB
        long size = 5242880;
        try {
            StatFs statFs = new StatFs(file.getAbsolutePath());
            // Block count times block size gives the volume's total size. If StatFs throws
            // IllegalArgumentException, the 5 MB default stands.
            size = (statFs.getBlockCountLong() * statFs.getBlockSizeLong()) / 50;
        } catch (IllegalArgumentException ignored) {
        }
        // A 64 GiB volume gives about 1.37 GB, which is cut to 50 MB. A 100 MB volume gives 2 MB,
        // which is raised to 5 MB.
        long max = Math.max(Math.min(size, 52428800), 5242880);
        HttpClientBuilder builder = new HttpClientBuilder();
        builder.cache = new DiskCache(file, max);
        return new HttpClient(builder);
    }

    public MultiTaskHandler(androidx.camera.core.impl.Quirks quirks) {
        this.kind = 24;
        // stripExifFromJpeg later asks this adapter for its quirk.
        this.target = new DelegatingAdapter(quirks);
    }

    public MultiTaskHandler(int i, boolean z) {
        // target stays null, and the boolean only selects this constructor.
        this.kind = i;
    }

    public MultiTaskHandler(int i) {
        this.kind = i;
        // Kind 26 gets a BoundedPool made with 10, and every other kind gets an empty HashSet.
        if (i == 26) {
            this.target = new BoundedPool(10);
        } else {
            this.target = new HashSet();
        }
    }

    public MultiTaskHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onFailure(Throwable th) {
        // Kind 1 closes the frame, kind 2 ignores the failure, and any other kind reports it to
        // the codec encoder with code 0.
        switch (this.kind) {
            case 1:
                ((ImageFrame) this.target).close();
                return;
            case 2:
                return;
            default:
                ((CodecEncoder) this.target).reportError(0, "Unable to acquire InputBuffer.", th);
                return;
        }
    }

    /**
     * Requires e() to have stored key-generation parameters in target first. The public value is
     * generator^exponent mod prime: for example, generator 2, prime 23 and exponent 6 give 64 mod
     * 23 = 18. The private key keeps the exponent, and both keys are returned together.
     */
    @Override // bcnames.crypto.b_2
    public final bcnames.crypto.j a() {
        BigInteger constant = DhKeyHelper.CONSTANT;
        DhKeyGenParams genParams = (DhKeyGenParams) this.target;
        DhParams params = genParams.params;
        BigInteger exponent = DhKeyHelper.randomExponent((SecureRandom) genParams.random, params);
        return new bcnames.crypto.j(new DhPublicKey(params.generator.modPow(exponent, params.prime), params), new DhPrivateKey(exponent, params));
    }

    @Override
    public final Object create() {
        // Each call builds a new RuntimeComponent from the suppliers, providers and initializer in
        // the KeySetHolder target. Nothing is cached.
        KeySetHolder keySetHolder = (KeySetHolder) this.target;
        return new RuntimeComponent((ValueSupplier) keySetHolder.firstSupplier, (ValueSupplier) keySetHolder.secondSupplier,
                (ValueSupplier) keySetHolder.thirdSupplier, (ValueSupplier) keySetHolder.fourthSupplier,
                (ComponentProvider) keySetHolder.firstProvider, (ComponentProvider) keySetHolder.secondProvider,
                (Initializer) keySetHolder.initializer);
    }

    @Override
    public final void onCanceled() {
        // With a live session, its mode controller, if any, is set back to AUTO. Release and the
        // clearing of session and modeController then run whether or not a session existed.
        ActivityTask activityTask = (ActivityTask) this.target;
        SessionController controller = activityTask.controller;
        if (controller.session != null) {
            ModeController modeController = controller.modeController;
            if (modeController != null) {
                ((ModeControllerImpl) modeController).setMode(CaptureMode.AUTO);
            }
        }
        Activity activity = activityTask.activity;
        // If verify throws, release and the clearing below are skipped.
        ThreadChecks.verify();
        controller.release(activity);
        controller.session = null;
        controller.modeController = null;
    }

    @Override
    public final void onConnectionReported(ConnectionStatus status) {
        ServiceClient client = (ServiceClient) this.target;
        // Code 0 leads the client to request its service with its own scopes. Any other code goes
        // to the failed listener, or is dropped when there is none.
        if (status.errorCode == 0) {
            client.requestService(null, client.getScopes());
            return;
        }
        ConnectionFailedListener failedListener = client.failedListener;
        if (failedListener != null) {
            failedListener.onConnectionFailed(status);
        }
    }

    @Override // bcnames.crypto.b_2
    public final void e(MacEngine params) {
        // Must run before a(), which reads target as key-generation parameters. An argument that
        // is not a DhKeyGenParams throws ClassCastException here.
        this.target = (DhKeyGenParams) params;
    }

    /**
     * Counts the latch down once per completed task, whatever its outcome, so a waiter on a latch
     * of count n resumes after n completions.
     */
    @Override
    public final void onComplete(Task task) {
        ((CountDownLatch) this.target).countDown();
    }

    /**
     * Encodes the frame within the crop rect at the input's quality and rotation, then reads Exif
     * back from the new bytes. Encoding errors and Exif errors both become ImageCaptureException
     * with ERROR_UNKNOWN.
     */
    public static ImagePacket encodeYuvToJpeg(CaptureInput input) throws ImageCaptureException {
        ImagePacket packet = input.packet;
        ImageFrame frame = (ImageFrame) packet.image;
        Rect rect = packet.cropRect;
        try {
            byte[] jpegBytes = androidx.camera.core.internal.utils.ImageUtil.yuvImageToJpegByteArray(frame, rect, input.jpegQuality, packet.rotationDegrees);
            try {
                ExifData exif = new ExifData(new ExifSource(new ByteArrayInputStream(jpegBytes)));
                Size size = new Size(rect.width(), rect.height());
                Rect rect2 = new Rect(0, 0, rect.width(), rect.height());
                int rotation = packet.rotationDegrees;
                Matrix matrix = packet.transform;
                RectF unitRect = RectTransforms.UNIT_RECT;
                Matrix matrix2 = new Matrix(matrix);
                // The copied transform is shifted by minus the crop's top-left corner, so a crop
                // at (100, 50) moves points by (-100, -50). This matches the new crop rect
                // starting at the origin.
                matrix2.postTranslate(-rect.left, -rect.top);
                return new ImagePacket(jpegBytes, exif, 256, size, rect2, rotation, matrix2, packet.captureResult);
            } catch (IOException e) {
                throw new ImageCaptureException(ImageCapture.ERROR_UNKNOWN, "Failed to extract Exif from YUV-generated JPEG", e);
            }
        } catch (ImageUtil.CodecFailedException e2) {
            throw new ImageCaptureException(ImageCapture.ERROR_UNKNOWN, "Failed to encode the image to JPEG.", e2);
        }
    }

    @Override // recycler.BoundsCallback
    public final int getChildStart(View view) {
        // Returns the decorated top minus the top margin, so the margin counts as part of the
        // child's span.
        return RecyclerViewUtils.getDecoratedTop(view) - ((RecyclerView.LayoutParams) view.getLayoutParams()).topMargin;
    }

    /**
     * The code is stored on the receiver as its result code whatever its value.
     */
    @Override
    public final void onResultReceived(int i, Object obj) {
        if (i == 6 || i == 7 || i == 8) {
            Throwable th = (Throwable) obj;
        }
        ((ProfileInstallReceiver) this.target).setResultCode(i);
    }

    public final void hideView(View view) {
        // Only a view that has a parent is set to GONE. The listener gets state 0 either way.
        if (view.getParent() != null) {
            view.setVisibility(View.GONE);
        }
        ((StateListener) this.target).onStateChanged(0);
    }

    @Override // recycler.BoundsCallback
    public final int getParentStart() {
        return ((RecyclerViewUtils) this.target).getPaddingTop();
    }

    /**
     * Copies the whole first-plane buffer into a byte array. Only when the adapter reports the
     * metadata quirk is the copy cut. The packet keeps the input's Exif, size, crop, rotation and
     * transform, with imageFormat as its format.
     */
    public final ImagePacket stripExifFromJpeg(CaptureInput input, int imageFormat) {
        ImagePacket packet = input.packet;
        DelegatingAdapter adapter = (DelegatingAdapter) this.target;
        ImageFrame frame = (ImageFrame) packet.image;
        IncorrectJpegMetadataQuirk quirk = (IncorrectJpegMetadataQuirk) adapter.getQuirk();
        int start = 0;
        byte[] bytes;
        if (quirk != null) {
            ByteBuffer buffer = frame.planes()[0].buffer();
            int capacity = buffer.capacity();
            bytes = new byte[capacity];
            ((Buffer) buffer).rewind();
            buffer.get(bytes);
            int searchIndex = 2;
            int segmentIndex = 2;
            while (true) {
                byte marker;
                // walk the JPEG segments until start of scan
                if (segmentIndex + 4 <= capacity && (marker = bytes[segmentIndex]) == -1) {
                    if (marker != -1 || bytes[segmentIndex + 1] != -38) {
                        // The length is big-endian and read unsigned through & 0xff. For example,
                        // 0x00 0x10 gives 16, so the index moves by 18, from 2 to 20.
                        segmentIndex += ((bytes[segmentIndex + 2] & 0xff) << 8 | bytes[segmentIndex + 3] & 0xff) + 2;
                        continue;
                    }
                } else {
                    // look for a start-of-image marker to cut the data at
                    while (true) {
                        int next = searchIndex + 1;
                        if (next >= capacity) {
                            start = -1;
                            break;
                        }
                        // A byte that is not 0xFF, or running past the end, leads to a search for
                        // the first 0xFF 0xD8 pair (-1, -40) from offset 2.
                        if (bytes[searchIndex] == -1 && bytes[next] == -40) {
                            start = searchIndex;
                            break;
                        }
                        searchIndex = next;
                    }
                    // With no such pair, the full-capacity copy is kept as it is.
                    if (start == -1) {
                        break;
                    }
                }
                // Reached on start of scan, with start 0, or after the pair is found. Either way
                // the data runs from start up to the buffer limit.
                bytes = Arrays.copyOfRange(bytes, start, buffer.limit());
                break;
            }
        } else {
            // Without the quirk, the bytes are copied whole up to capacity.
            ByteBuffer buffer = frame.planes()[0].buffer();
            bytes = new byte[buffer.capacity()];
            ((Buffer) buffer).rewind();
            buffer.get(bytes);
        }
        ExifData exif = packet.exif;
        // The input packet must already carry Exif, or NullPointerException is thrown.
        Objects.requireNonNull(exif);
        return new ImagePacket(bytes, exif, imageFormat, packet.size, packet.cropRect, packet.rotationDegrees, packet.transform, packet.captureResult);
    }

    /**
     * Converts the Trace in target into a metric message. Each element of L becomes a subtrace
     * through a new kind-29 handler, so the recursion goes as deep as the nesting.
     */
    public final TraceMetricMessage toMetricProto() {
        TraceMetricMessageBuilder builder = TraceMetricMessage.newBuilder();
        builder.setName(((Trace) this.target).x);
        builder.setStartTime(((Trace) this.target).X.c);
        Trace trace = (Trace) this.target;
        builder.setDuration(trace.X.c(trace.Y));
        for (TraceCounter counter : (Collection<TraceCounter>) ((Trace) this.target).y.values()) {
            String name = counter.name;
            // Each counter is put under its name with its current count, read once here.
            builder.putCounter(counter.count.get(), name);
        }
        ArrayList list = ((Trace) this.target).L;
        if (!list.isEmpty()) {
            for (Trace trace2 : (ArrayList<Trace>) list) {
                builder.addSubtrace(new MultiTaskHandler(29, trace2).toMetricProto());
            }
        }
        Map<String, String> attributes = ((Trace) this.target).getAttributes();
        // copyOnWrite comes before each direct edit of builder.instance, keeping those edits off
        // any message already built.
        builder.copyOnWrite();
        TraceMetricMessage.customAttributes((TraceMetricMessage) builder.instance).putAll(attributes);
        Trace sessionTrace = (Trace) this.target;
        List sessions;
        // Copies the list under H's lock and leaves out nulls, so the unmodifiable copy stays
        // stable after the lock is released.
        synchronized (sessionTrace.H) {
            ArrayList nonNullSessions = new ArrayList<>();
            for (TraceSession session : (List<TraceSession>) sessionTrace.H) {
                if (session != null) {
                    nonNullSessions.add(session);
                }
            }
            sessions = Collections.unmodifiableList(nonNullSessions);
        }
        SessionMessage[] messages = TraceSession.toMessages(sessions);
        // When toMessages returns null, no sessions are added.
        if (messages != null) {
            List messageList = Arrays.asList(messages);
            builder.copyOnWrite();
            TraceMetricMessage.addAllSessions((TraceMetricMessage) builder.instance, messageList);
        }
        return (TraceMetricMessage) builder.build();
    }

    @Override // recycler.BoundsCallback
    public final View getChildAt(int i) {
        return ((RecyclerViewUtils) this.target).getChildAt(i);
    }

    @Override // recycler.BoundsCallback
    public final int getChildEnd(View view) {
        // Returns the decorated bottom plus the bottom margin, which pairs with getChildStart so
        // that margins widen the span on both sides.
        return RecyclerViewUtils.getDecoratedBottom(view) + ((RecyclerView.LayoutParams) view.getLayoutParams()).bottomMargin;
    }

    @Override // recycler.BoundsCallback
    public final int getParentEnd() {
        RecyclerViewUtils recyclerViewUtils = (RecyclerViewUtils) this.target;
        // For example, a height of 800 with bottom padding 16 gives an end of 784.
        return recyclerViewUtils.height - recyclerViewUtils.getPaddingBottom();
    }

    @Override
    public final void onAnalyticsEvent(Bundle bundle) {
        ((AnalyticsLogger) this.target).logEvent("clx", "_ae", bundle);
    }

    /**
     * Load state 1 gives a fixed true state with no callback. Otherwise a false mutable state is
     * returned and a ToggleStateHandler is registered with it and this handler. Structural
     * equality means writing an equal value again is not a change.
     */
    public final State createCompositionState() {
        FontLoader loader = FontLoader.getInstance();
        if (loader.getLoadState() == 1) {
            return new BooleanState(true);
        }
        MutableState state = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
        loader.registerCallback(new ToggleStateHandler(state, this));
        return state;
    }

    /**
     * Format 35 goes through encodeYuvToJpeg. Formats 256 and 4101 go through stripExifFromJpeg,
     * which needs the kind-24 adapter in target. Any other format throws IllegalArgumentException.
     * The frame is closed in finally on every path, so the result holds only copied bytes.
     */
    public final Object processImage(Object obj) throws Exception {
        ImagePacket result;
        CaptureInput input = (CaptureInput) obj;
        ImagePacket packet = input.packet;
        try {
            int format = packet.format;
            if (format != 35) {
                if (format != 256 && format != 4101) {
                    throw new IllegalArgumentException("Unexpected format: " + format);
                }
                result = stripExifFromJpeg(input, format);
            } else {
                result = encodeYuvToJpeg(input);
            }
            return result;
        } finally {
            ((ImageFrame) packet.image).close();
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        // Kind 1 ignores the result, and kind 2 runs the pending task. Kind 5 submits a codec
        // input buffer as end of stream. Any other kind completes the TaskSource task held by the
        // handler in target.
        switch (this.kind) {
            case 1:
                return;
            case 2:
                ((PendingTask) this.target).run();
                return;
            case 5:
                CodecInputBuffer inputBuffer = (CodecInputBuffer) obj;
                CodecEncoder codecEncoder = (CodecEncoder) this.target;
                // The time comes from the encoder's clock now and is adjusted by the buffer's
                // encoder unless that encoder skips adjustment.
                long timestamp = codecEncoder.timeProvider.uptimeUs();
                CodecEncoder bufferEncoder = inputBuffer.encoder;
                AtomicBoolean terminated = inputBuffer.terminated;
                if (!bufferEncoder.skipTimestampAdjust) {
                    timestamp = bufferEncoder.adjustTimestamp(timestamp);
                }
                // Checked both before and after the time is set, so a buffer already submitted or
                // canceled throws. PinHasher.check is given timestamp >= 0.
                if (terminated.get()) {
                    throw new IllegalStateException("The buffer is submitted or canceled.");
                }
                PinHasher.check(timestamp >= 0L);
                inputBuffer.presentationTimeUs = timestamp;
                if (terminated.get()) {
                    throw new IllegalStateException("The buffer is submitted or canceled.");
                }
                // Always true here, so the queue call below always gets flag 4.
                inputBuffer.endOfStream = true;
                ResultCompleter completer = inputBuffer.completer;
                Buffer buffer = inputBuffer.data;
                // getAndSet submits at most once, even if the buffer was terminated between the
                // checks and here. A codec IllegalStateException fails the completer instead of
                // escaping.
                if (!terminated.getAndSet(true)) {
                    try {
                        inputBuffer.codec.queueInputBuffer(inputBuffer.index, buffer.position(), buffer.limit(), inputBuffer.presentationTimeUs, inputBuffer.endOfStream ? 4 : 0);
                        completer.set(null);
                    } catch (IllegalStateException e) {
                        completer.setException(e);
                    }
                }
                // A listener on the wrapped termination future runs a CallbackRunnable, with a
                // RenderingAdapter made from 4 and this handler, on the encoder's executor.
                PendingResult future = FutureUtils.wrap(inputBuffer.terminationFuture);
                RenderingAdapter renderingAdapter = new RenderingAdapter(4, this);
                WeatherHandler executor = codecEncoder.executor;
                future.addListener(new CallbackRunnable(0, future, renderingAdapter), executor);
                return;
            default:
                ((TaskSource) ((MultiTaskHandler) this.target).target).task.complete();
                return;
        }
    }

    /**
     * Role 13 is Picasso's downloader: target holds the OkHttp client, and each request runs on it.
     */
    @Override // com.squareup.picasso.Downloader
    public final okhttp3.Response load(okhttp3.Request request) throws IOException {
        return ((okhttp3.OkHttpClient) this.target).newCall(request).execute();
    }

    /**
     * Only a client this handler built itself (around its own disk cache) has its cache closed.
     */
    @Override // com.squareup.picasso.Downloader
    public final void shutdown() {
        // Targets of any other type are left alone, and an IOException from close is ignored.
        if (this.target instanceof HttpClient) {
            okhttp3.Cache cache = ((HttpClient) this.target).cache();
            if (cache != null) {
                try {
                    cache.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * The font-load state, made on first use and kept in value (role 9).
     */
    public final State getOrCreateB() {
        if (this.value == null) {
            this.value = createCompositionState();
        }
        return this.value;
    }

    private void onCancel(Throwable th) {
    }
}
