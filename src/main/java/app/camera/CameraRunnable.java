/*
 * Runs one of several deferred actions chosen by `taskId`, each on a `target` object and one int
 * `value` captured at construction. The actions are: queuing an encoder input index; setting
 * camera use cases; pushing a rotation through the toolbar, image analysis and zoom; setting a
 * side sheet state; sending a player listener event; notifying capture sessions; reporting an
 * insertion; or posting a pending action to a playback session. Each branch casts `target` to its
 * own type, so a target that does not match its `taskId` throws `ClassCastException` when run.
 */
package app.camera;

import app.analytics.ListenerDispatcher;
import app.callback.Listener;
import app.camera2.CaptureSession;
import app.controller.CameraController;
import app.controller.ListenerWrapper;
import app.dispatch.AlgorithmFactory;
import app.dispatch.CommonToolbarBinding;
import app.dispatch.ImageAnalysisController;
import app.events.ListenerEvent;
import app.media.BuildInfo;
import app.media.Check;
import app.media.HandlerHolder;
import app.player.PendingAction;
import app.player.PlayerHolder;
import app.player.PlayerViewController;
import app.player.TrackInfo;
import app.rotation.Rotations;
import app.session.PlaybackSession;
import app.surface.SurfaceConsumer;
import app.tasks.QueuedTask;
import app.video.ZoomController;

import android.os.Looper;
import android.view.View;

import androidx.camera.core.impl.ImageOutputConfig;
import androidx.camera.core.impl.j1_2;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.util.LinkedHashSet;

public final class CameraRunnable implements Runnable {
    /**
     * Selects the branch in `run`: 0 to 7 are explicit cases, and any other value falls to the
     * playback-session branch.
     */
    public final int taskId;
    public final Object target;
    /**
     * The branch's int argument, read as a request index, use-case flags, rotation, sheet state,
     * slot index, session state, insert index or timestamp, depending on `taskId`.
     */
    public final int value;

    public CameraRunnable(Object target, int param, int taskId) {
        this.taskId = taskId;
        this.target = target;
        this.value = param;
    }

    @Override
    public final void run() {
        boolean targetInList = false;
        switch (this.taskId) {
            case 0: {
                EncoderCallback captureSession = (EncoderCallback) this.target;
                int requestId = value;
                MediaEncoder state = captureSession.encoder;
                // A stopped callback only logs at level 5 and drops the index.
                if (captureSession.stopped) {
                    AlgorithmFactory.log(5, state.tag);
                } else {
                    // Ordinals 0, 7 and 8 drop the index silently, 1 through 6 queue it and drain
                    // the queue, and any other ordinal throws `IllegalStateException`.
                    switch (state.currentState.ordinal()) {
                        case 0:
                        case 7:
                        case 8:
                            break;
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            state.inputIndexes.offer(requestId);
                            state.processQueue();
                            break;
                        default:
                            throw new IllegalStateException("Unknown state: " + state.currentState);
                    }
                }
                break;
            }
            case 1: {
                androidx.camera.view.CameraController cameraController = (androidx.camera.view.CameraController) this.target;
                int borderColor = value;
                cameraController.setEnabledUseCases(borderColor);
                Integer.toBinaryString(1);
                Integer.toBinaryString(borderColor);
                AlgorithmFactory.log(5, "CameraController");
                break;
            }
            case 2: {
                ListenerWrapper listener = (ListenerWrapper) this.target;
                int focusState = value;
                // The rotation is applied only while the wrapper's enabled flag is set; otherwise
                // the run does nothing.
                if (listener.enabled.get()) {
                    CameraController cameraController = listener.delegate.controller;
                    cameraController.rotation = focusState;
                    CommonToolbarBinding commonToolbarBinding = cameraController.toolbarBinding;
                    // The toolbar and zoom controllers reapply their transforms only when their
                    // setters report that the rotation changed.
                    if (commonToolbarBinding.setTargetRotation(focusState)) {
                        commonToolbarBinding.applyRotation();
                    }
                    ImageAnalysisController imageAnalysisController = cameraController.imageAnalysis;
                    // The old rotation must be read before `updateTargetRotation` overwrites it,
                    // since the aspect-ratio correction needs both angles.
                    int oldAngle = ((ImageOutputConfig)imageAnalysisController.config).getTargetRotation(0);
                    if (imageAnalysisController.updateTargetRotation(focusState) && imageAnalysisController.aspectRatio != null) {
                        int newAngle = Rotations.toDegrees(oldAngle);
                        // The ratio is rotated by the absolute degree difference; for example, if
                        // `toDegrees` gives 90 for the old rotation and 270 for the new, it is
                        // rotated by 180.
                        imageAnalysisController.aspectRatio = androidx.camera.core.internal.utils.ImageUtil.getRotatedAspectRatio(Math.abs(Rotations.toDegrees(focusState) - newAngle), imageAnalysisController.aspectRatio);
                    }
                    ZoomController zoomController = cameraController.zoom;
                    if (zoomController.applyTargetRotation(focusState)) {
                        zoomController.applyTransform();
                    }
                }
                break;
            }
            case 3: {
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
                int state = value;
                // Settles the sheet's view to the state (the state alone is set while it has no view).
                sideSheetBehavior.setState(state);
                break;
            }
            case 4: {
                PlayerViewController playerViewController = (PlayerViewController) this.target;
                int mappedState = value;
                ListenerDispatcher listeners = playerViewController.dispatcher;
                // The slot lookup throws `ArrayIndexOutOfBoundsException` if the mapped index is
                // outside `slots`.
                int state =((TrackInfo) playerViewController.slots[mappedState].info).type;
                // Sends event code 1033 carrying a `ListenerEvent(11)`, stamped with the
                // dispatcher's current event time.
                listeners.send(listeners.currentEventTime(), 1033, new ListenerEvent(11));
                break;
            }
            case 5:
                ((androidx.camera.core.impl.r_2)this.target).a(value);
                break;
            case 6: {
                LinkedHashSet<CaptureSession> captureSessions = (LinkedHashSet<CaptureSession>) this.target;
                int state = value;
                for (CaptureSession session : captureSessions) {
                    // Only state 5 triggers work; the loop still visits every session for other
                    // states.
                    if (state == 5) {
                        Object lock;
                        lock = session.lock;
                        // Holding the session lock keeps `isActive` and `surfaces` consistent
                        // while each entry's `a()` is called.
                        synchronized (lock) {
                            if (session.isActive() && session.surfaces != null) {
                                CaptureSession.logState();
                                for (j1_2 sessionConfig : session.surfaces) {
                                    sessionConfig.a();
                                }
                            }
                        }
                    }
                    session.getClass();
                }
                break;
            }
            case 7: {
                Listener listener = (Listener) this.target;
                int index = value;
                // Forwards the index to the listener's `inserted` callback unchanged.
                listener.inserted(index);
                break;
            }
            default: {
                SurfaceConsumer surfaceConsumer = (SurfaceConsumer) this.target;
                int windowStartTimestamp = value;
                PlayerHolder window;
                window = surfaceConsumer.holder;
                String description = BuildInfo.summary;
                PlaybackSession session = window.impl.session;
                // The pending action wraps the timestamp with the constant 2.
                PendingAction action = new PendingAction(windowStartTimestamp, 2);
                session.getClass();
                // Must be called on the session's own looper thread
                if (Looper.myLooper() == ((HandlerHolder) session.handlerWrapper).handler.getLooper()) {
                    targetInList = true;
                }
                // `targetInList` is true only when running on the looper of the session's handler,
                // so `Check.isTrue` receives false on any other thread.
                Check.isTrue(targetInList);
                // The pending count is raised before the task is queued, so the count already
                // includes the task once it is in the queue.
                ++session.pendingCount;
                session.enqueue(new QueuedTask(4, session, action));
                Integer offsetMS = (Integer) session.lastValue;
                // After queuing, the session is updated with the same timestamp.
                session.update(windowStartTimestamp);
                break;
            }
        }
    }

    /**
     * Always builds a `taskId` 4 runnable, which sends the listener event for slot
     * `windowStartTimestamp`; the boolean does not affect the instance.
     */
    public CameraRunnable(PlayerViewController task, int windowStartTimestamp, boolean useTimeLastRenderedMs) {
        this.taskId = 4;
        this.target = task;
        this.value = windowStartTimestamp;
    }
}
