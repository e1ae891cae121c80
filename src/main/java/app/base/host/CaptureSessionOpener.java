/*
 * Shares four untyped fields whose meaning depends on the interface method called. In create the
 * instance builds per-track entries, limited by the smallest format that covers a viewport size.
 * In the camera role it opens a capture session in two stages. apply registers the session with
 * its owner and starts a future whose body is a second instance of this class, built with the
 * fields in another order, and f then takes the surfaces, stores the completer and creates the
 * session. Both stages hold the session's lock a while they touch shared session state.
 */
package app.base.host;

import android.graphics.Point;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.params.SessionConfiguration;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.camera.core.impl.DeferrableSurface$SurfaceClosedException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CancellationException;

import app.ads.o0_2;
import app.ads.p_2;

import app.dispatch7.j1_2;

import n6.y_2;

import nf.a0_2;
import nf.d0_2;
import nf.t0_2;

import app.camera2.a2_2;
import app.camera2.s1_2;

public final class CaptureSessionOpener implements TrackInfoFactory, i4.i_2, j0.a_2 {
    /**
     * In apply and f this slot holds the session; in create it holds the Parameters. Each method
     * casts all four fields to its own types, so the order of constructor arguments must match the
     * method that will run.
     */
    public final Object captureSession;
    public final Object cameraDevice;
    public final Object outputConfig;
    public final Object sizeHint;

    public CaptureSessionOpener(Object captureSession, Object cameraDevice, Object outputConfig, Object sizeHint) {
        this.captureSession = captureSession;
        this.cameraDevice = cameraDevice;
        this.outputConfig = outputConfig;
        this.sizeHint = sizeHint;
    }

    @Override
    public rf.p_2 apply(Object obj) {
        a2_2 sessionImpl = (a2_2) this.captureSession;
        CameraDevice cameraDevice = (CameraDevice) this.cameraDevice;
        v.m_2 config = (v.m_2) this.outputConfig;
        List deferrableSurfaces = (List) this.sizeHint;
        List list = (List) obj;
        // When u.b is set on the session, i() is called on each entry of the list from b.M()
        // before anything is registered.
        if (sessionImpl.u.b) {
            Iterator iterator = ((ArrayList) sessionImpl.b.M()).iterator();
            while (iterator.hasNext()) {
                ((a2_2) iterator.next()).i();
            }
        }
        a2_2.k();
        synchronized (sessionImpl.a) {
            // If the session's l flag is set, nothing is registered and the caller gets a future
            // failed with a CancellationException.
            if (!sessionImpl.l) {
                s1_2 session = sessionImpl.b;
                // The session is added to the owner's set under the owner's q lock before the open
                // future is created.
                synchronized (session.q) {
                    ((LinkedHashSet) session.A).add(sessionImpl);
                }
                j1_2 deviceHolder = new j1_2(cameraDevice);
                // The nested instance receives the surfaces list in the cameraDevice slot, the
                // device holder in the outputConfig slot and the config in the sizeHint slot,
                // matching the casts in f.
                i4.k future = yi.q_2.G(new CaptureSessionOpener(sessionImpl, deferrableSurfaces, deviceHolder, config));
                // The future is stored on the session before the callback is attached, and that
                // callback runs on the executor from uf.b_2.l(). The caller receives a wrapper
                // around the stored future rather than the raw one.
                sessionImpl.g = future;
                j1_2 callback = new j1_2(23, sessionImpl);
                i0.a_2 executor = uf.b_2.l();
                future.b(new j0.i_2(0, future, callback), executor);
                return j0.j.e(sessionImpl.g);
            }
            CancellationException cancellationException = new CancellationException("Opener is disabled");
            return new j0.l_2(1, cancellationException);
        }
    }

    @Override
    public t0_2 create(int groupIndex, o0_2 trackGroup, int[] sources) {
        Parameters session = (Parameters) this.captureSession;
        String mimeType = (String) this.cameraDevice;
        int[] trackFormats = (int[]) this.outputConfig;
        Point realResolution = (Point) this.sizeHint;
        int orientation = trackFormats[groupIndex];

        // A known real resolution replaces the viewport size from the parameters as the bounds.
        int maxWidth = realResolution != null ? realResolution.x : session.viewportWidth;
        int maxHeight = realResolution != null ? realResolution.y : session.viewportHeight;
        int maxArea;

        // If either bound is Integer.MAX_VALUE there is no limit, and every format is later marked
        // for inclusion.
        if (maxWidth != Integer.MAX_VALUE && maxHeight != Integer.MAX_VALUE) {
            maxArea = Integer.MAX_VALUE;

            // Identify the smallest format that exceeds/matches given resolution
            for (int i = 0; i < trackGroup.a; ++i) {
                p_2 format = trackGroup.d[i];
                int width = format.u;
                int height = format.v;
                if (width > 0 && height > 0) {
                    int boundWidth;
                    int boundHeight;
                    // When the viewport may rotate and the format's landscape or portrait shape
                    // differs from the bounds', the two bounds are swapped. This way a portrait
                    // format is measured against portrait bounds.
                    if (!session.viewportOrientationMayChange || ((width > height) == (maxWidth > maxHeight))) {
                        boundWidth = maxWidth;
                        boundHeight = maxHeight;
                    } else {
                        boundWidth = maxHeight;
                        boundHeight = maxWidth;
                    }

                    // The cross products show which bound limits the fit. If width*boundHeight >=
                    // height*boundWidth, the width bound is kept and the height comes from y_2.e.
                    // For example, 1920x1080 against 1280x720 gives 1382400 on both sides, so the
                    // first branch is taken.
                    int adjustedWidth = height * boundWidth;
                    int adjustedHeight = width * boundHeight;
                    Point bounds = (adjustedHeight >= adjustedWidth)
                            ? new Point(boundWidth, y_2.e(adjustedWidth, width))
                            : new Point(y_2.e(adjustedHeight, height), boundHeight);

                    int area = format.u * format.v;
                    // A format qualifies when each side reaches at least 98% of the fitted bound,
                    // truncated to int. The smallest qualifying area becomes the limit. If none
                    // qualifies, maxArea stays MAX_VALUE and all formats are included.
                    if (format.u >= (int) (bounds.x * 0.98f)
                            && format.v >= (int) (bounds.y * 0.98f)
                            && area < maxArea) {
                        maxArea = area;
                    }
                }
            }
        } else {
            maxArea = Integer.MAX_VALUE;
        }

        a0_2 builder = d0_2.a0();
        for (int index = 0; index < trackGroup.a; ++index) {
            p_2 format = trackGroup.d[index];
            int width = format.u;
            int area = -1;
            if (width != -1 && format.v != -1) {
                area = width * format.v;
            }

            // Once a limit exists, formats of unknown size (-1) are left out, and formats at or
            // below the limit area are kept.
            boolean shouldInclude = maxArea == Integer.MAX_VALUE || (area != -1 && area <= maxArea);
            // Every format gets an entry, and the boolean only marks inclusion. Each entry carries
            // the support value at the same index of sources and the group-wide value from
            // trackFormats.
            builder.a(new DownloadHandler(groupIndex, trackGroup, index, session, sources[index],
                    mimeType, orientation, shouldInclude));
        }
		
        return builder.g();
    }

    @Override
    public Object f(i4.h_2 h1) throws CameraAccessExceptionCompat, DeferrableSurface$SurfaceClosedException {
        a2_2 sessionImpl = (a2_2) this.captureSession;
        List deferrableSurfaces = (List) this.cameraDevice;
        j1_2 opener = (j1_2) this.outputConfig;
        v.m_2 config = (v.m_2) this.sizeHint;
        synchronized (sessionImpl.a) {
            boolean z6;
            synchronized (sessionImpl.a) {
                synchronized (sessionImpl.a) {
                    // Surfaces held from an earlier open have b() called on them and the list is
                    // cleared before the new ones are taken.
                    if (sessionImpl.j_2 != null) {
                        Iterator iterator = sessionImpl.j_2.iterator();
                        while (iterator.hasNext()) {
                            androidx.camera.core.impl.j1_2 deferrableSurface = (androidx.camera.core.impl.j1_2) iterator.next();
                            deferrableSurface.b();
                        }
                        sessionImpl.j_2 = null;
                    }
                }
                if (!deferrableSurfaces.isEmpty()) {
                    int i = 0;
                    try {
                        // Calls d() on each surface in order. If one throws
                        // SurfaceClosedException, b() is called on those already done, in reverse
                        // order, and the exception is rethrown with j_2 still null.
                        do {
                            ((androidx.camera.core.impl.j1_2) deferrableSurfaces.get(i)).d();
                            i++;
                        } while (i < deferrableSurfaces.size());
                    } catch (DeferrableSurface$SurfaceClosedException e) {
                        for (int index = i - 1; index >= 0; index--) {
                            ((androidx.camera.core.impl.j1_2) deferrableSurfaces.get(index)).b();
                        }
                        throw e;
                    }
                }
                sessionImpl.j_2 = deferrableSurfaces;
            }
            if (sessionImpl.h == null) {
                z6 = true;
            } else {
                z6 = false;
            }
            // Throws if a completer was already stored, so each session can receive its open
            // completer only once.
            yi.q_2.r("The openCaptureSessionCompleter can only set once!", z6);
            sessionImpl.h = h1;
            u.b_2 deviceCompat = (u.b_2) opener.d;
            deviceCompat.getClass();
            SessionConfiguration sessionConfiguration = config.a.a;
            sessionConfiguration.getClass();
            try {
                ((CameraDevice) deviceCompat.c).createCaptureSession(sessionConfiguration);
                return "openCaptureSession[session=" + sessionImpl + "]";
            } catch (CameraAccessException e2) {
                throw new CameraAccessExceptionCompat(e2);
            }
        }
    }
}
