/*
 * Service connection shared by two install-referrer flows, chosen by kind. Kind 0 belongs to a
 * ReferrerStore: it logs connection events and, once a binder arrives, wraps it as the referrer
 * service and hands a callback to the app scheduler. Any other kind belongs to a ReferrerClient:
 * connecting stores the wrapped service in the client, sets its state to 2 and reports result 0 to
 * the SaverRegistry target, while disconnecting clears the service and resets the state to 0.
 */
package app.analytics3;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import referrer.ReferrerClient;
import referrerservice.ReferrerService;
import referrerservice.ReferrerServiceProxy;
import referrerservice.ReferrerServiceStub;
import registry.SaverRegistry;
import tasks.CallbackRunnable;

public final class InstallReferrerConnection implements ServiceConnection {
    /**
     * Kind 0 means the owner is a ReferrerStore; any other value means a ReferrerClient owner with
     * a SaverRegistry target.
     */
    public final int kind;
    public final Object owner;
    public final Object target;

    public InstallReferrerConnection(int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder service) {
        Object owner = this.owner;
        switch (this.kind) {
            case 0:
                ReferrerStore store = (ReferrerStore) owner;
                // A null binder ends the kind-0 flow with an error log and no task scheduled.
                if (service == null) {
                    ServiceFactory.ensureInitialized(store.app.logger);
                    store.app.logger.errorLog.log("Install Referrer connection returned with null binder");
                    return;
                }
                try {
                    // Reading the static field makes sure the stub class is initialized.
                    int i = com.google.android.gms.internal.measurement.l0_2.e;
                    // A binder from the same process returns its local interface directly;
                    // otherwise a proxy wraps the remote binder under the same descriptor.
                    IInterface queryLocalInterface = service.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
                    com.google.android.gms.internal.measurement.j0_2 installReferrerService;
                    if (queryLocalInterface instanceof com.google.android.gms.internal.measurement.j0_2) {
                        installReferrerService = (com.google.android.gms.internal.measurement.j0_2) queryLocalInterface;
                    } else {
                        installReferrerService = new com.google.android.gms.internal.measurement.k0_2(service, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService", 0);
                    }
                    ServiceFactory.ensureInitialized(store.app.logger);
                    store.app.logger.debugLog.log("Install Referrer Service connected");
                    ServiceFactory.ensureInitialized(store.app.scheduler);
                    // The service call runs on the scheduler rather than on the main thread that
                    // delivers service connection callbacks.
                    store.app.scheduler.runTask(new CallbackRunnable(this, installReferrerService, this));
                    return;
                } catch (RuntimeException e) {
                    ServiceFactory.ensureInitialized(store.app.logger);
                    store.app.logger.errorLog.logWithValue(e, "Exception occurred while calling Install Referrer API");
                    return;
                }
            default:
                ReferrerService referrerService;
                // The isLoggable result is discarded, so this line does not change control flow.
                Log.isLoggable("InstallReferrerClient", 2);
                ReferrerClient client = (ReferrerClient) this.owner;
                int i2 = ReferrerServiceStub.initMarker;
                // Unlike kind 0, a null binder here still marks the client state 2 with a null
                // service and reports result 0.
                if (service == null) {
                    referrerService = null;
                } else {
                    IInterface queryLocalInterface2 = service.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
                    if (queryLocalInterface2 instanceof ReferrerService) {
                        referrerService = (ReferrerService) queryLocalInterface2;
                    } else {
                        referrerService = new ReferrerServiceProxy(service);
                    }
                }
                client.service = referrerService;
                client.state = 2;
                ((SaverRegistry) this.target).onResult(0);
                return;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        switch (this.kind) {
            case 0:
                ServiceFactory.ensureInitialized(((ReferrerStore) this.owner).app.logger);
                ((ReferrerStore) this.owner).app.logger.debugLog.log("Install Referrer Service disconnected");
                return;
            default:
                Log.isLoggable("InstallReferrerClient", 5);
                ReferrerClient client = (ReferrerClient) this.owner;
                // Undoes what onServiceConnected set: the service reference goes back to null and
                // the state back to 0.
                client.service = null;
                client.state = 0;
                kotlinx.coroutines.g1_2 job = (kotlinx.coroutines.o_2) ((SaverRegistry) this.target).completion;
                if (!job.J()) {
                    job.O(null);
                    return;
                }
                return;
        }
    }
}
