/*
 * Holds the state of one surface request owned by a `MediaEncoder`: the surface, host config,
 * executor, a lock object and a listener set. The constructor sets only the owner, lock and empty
 * set; `surface`, `config` and `executor` start null.
 */
package app.camera;

import android.view.Surface;

import app.base.host.HostConfig;

import java.util.HashSet;
import java.util.concurrent.Executor;

public final class SurfaceRequestState implements FilesLoadObserver {
    public Surface surface;
    public HostConfig config;
    public Executor executor;
    public final MediaEncoder owner;
    public final Object lock;
    public final HashSet listeners;

    public SurfaceRequestState(MediaEncoder surfaceRequest) {
        this.owner = surfaceRequest;
        this.lock = new Object();
        this.listeners = new HashSet<>();
    }
}
