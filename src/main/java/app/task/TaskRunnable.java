/*
 * Runnable that carries five captured objects and picks its behaviour from the id passed last to
 * the constructor. Id 0 finishes a retrying call: it cancels every stream attempt but one, cancels
 * two optional futures, removes the call from the channel's active-call set and, if that set is
 * now empty, passes the stored status to the termination handler. Id 1 fills an AtomicReference
 * with conditional properties and wakes the thread waiting on it. Any other id collects them into
 * a list and hands that on even when the lookup fails.
 */
package app.task;

import android.os.RemoteException;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

import app.state2.DataHolder;
import channel.CallStatus;

public final class TaskRunnable implements Runnable {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;
    public final /* synthetic */ Object f$1;
    public final /* synthetic */ Object f$2;
    public final /* synthetic */ Object f$3;
    public final /* synthetic */ Object f$4;

    /**
     * The five objects land in f$0 to f$4 in order; their real types depend on the id, and run
     * casts them without checks.
     */
    public /* synthetic */ TaskRunnable(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
        this.f$1 = obj2;
        this.f$2 = obj3;
        this.f$3 = obj4;
        this.f$4 = obj5;
    }

    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                // Cancel every other attempt, then drop this call from the channel's registry.
                for (StreamAttempt attempt : (Collection<StreamAttempt>) this.f$1) {
                    if (attempt != ((StreamAttempt) this.f$2)) {
                        attempt.stream.cancel(RetryingCall.CANCELLED_STATUS);
                    }
                }
                // A null future is skipped; cancel(false) does not interrupt a task that is
                // already running.
                Future future = (Future) this.f$3;
                if (future != null) {
                    future.cancel(false);
                }
                Future future2 = (Future) this.f$4;
                if (future2 != null) {
                    future2.cancel(false);
                }
                RetryingCall call = (RetryingCall) this.f$0;
                DataHolder registry = ((ChannelCore) call.channelRef.value).callRegistry;
                CallStatus status;
                // Removal, the emptiness check and the reset happen under one lock, so only the
                // thread removing the last call reads the pending status.
                synchronized (registry.lock) {
                    ((HashSet) registry.activeCalls).remove(call);
                    if (((HashSet) registry.activeCalls).isEmpty()) {
                        status = (CallStatus) registry.pendingStatus;
                        registry.activeCalls = new HashSet<>();
                    } else {
                        status = null;
                    }
                }
                // The handler runs outside the lock, and only once the set emptied and a non-null
                // status was stored.
                if (status != null) {
                    ((ChannelCore) registry.owner).terminationHandler.onTerminated(status);
                }
                return;
            case 1:
                AtomicReference atomicReference = (AtomicReference) this.f$1;
                // Holding the reference's monitor is required for the notify in finally; the
                // normal path and the RemoteException path both set a value before the waiter is
                // woken.
                synchronized (atomicReference) {
                    try {
                        wd.e0_2 measurementService = ((wd.k2) this.f$0).y;
                        // Without a connected service the waiter receives an empty list rather
                        // than null.
                        if (measurementService == null) {
                            ((wd.k2) this.f$0).r0().H.e("(legacy) Failed to get conditional properties; not connected to service", (Object) null, this.f$2, this.f$3);
                            ((AtomicReference) this.f$1).set(Collections.EMPTY_LIST);
                        } else {
                            if (TextUtils.isEmpty((CharSequence) null)) {
                                atomicReference.set(measurementService.u((String) this.f$2, (String) this.f$3, (wd.i3_2) this.f$4));
                            } else {
                                atomicReference.set(measurementService.p((String) null, (String) this.f$2, (String) this.f$3));
                            }
                            ((wd.k2) this.f$0).x1();
                        }
                    } catch (RemoteException e) {
                        ((wd.k2) this.f$0).r0().H.e("(legacy) Failed to get conditional properties; remote exception", (Object) null, this.f$2, e);
                        ((AtomicReference) this.f$1).set(Collections.EMPTY_LIST);
                    } finally {
                        ((AtomicReference) this.f$1).notify();
                    }
                }
                return;
            default:
                // Starts empty so the finally block delivers an empty list when the service is
                // missing or the call fails.
                ArrayList arrayList = new ArrayList();
                try {
                    wd.e0_2 measurementService2 = ((wd.k2) this.f$0).y;
                    if (measurementService2 == null) {
                        ((wd.k2) this.f$0).r0().H.d("Failed to get conditional properties; not connected to service", (String) this.f$1, (String) this.f$2);
                    } else {
                        arrayList = wd.f3_2.a2(measurementService2.u((String) this.f$1, (String) this.f$2, (wd.i3_2) this.f$3));
                        ((wd.k2) this.f$0).x1();
                    }
                } catch (RemoteException e2) {
                    ((wd.k2) this.f$0).r0().H.e("Failed to get conditional properties; remote exception", (String) this.f$1, (String) this.f$2, e2);
                    // The finally block still runs after this return, so the empty list is
                    // delivered on a RemoteException as well.
                    return;
                } finally {
                    ((wd.k2) this.f$0).f1().D1((com.google.android.gms.internal.measurement.t0_2) this.f$4, arrayList);
                }
                return;
        }
    }
}
