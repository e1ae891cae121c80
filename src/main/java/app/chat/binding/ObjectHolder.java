/*
 * Wraps one object in the field wrapped and treats it as a different type depending on which
 * interface a caller goes through: a security Provider for the JCA getters, a lazy list scope for
 * schedulePrefetch, a key-set holder for collectEncryptionKeys, an image message view holder for e
 * and i, and a navigation view or team component elsewhere. Methods that use wrapped cast it to
 * the type they need, so a holder works only through the methods that match what it was built
 * with, and a wrong pairing throws ClassCastException. The int constructor picks the wrapped
 * object itself, and several interface methods are empty or return fixed values.
 */
package app.chat.binding;

import android.app.Service;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.compose.runtime.t0_2;
import androidx.media3.exoplayer.drm.DrmSession;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.ixtalia.domain.common.BaseModel;
import com.squareup.picasso.g_2;

import java.security.AlgorithmParameters;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;

import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue;

import bcnames.crypto.v_2;

import app.ads.DrmConstants;
import app.analytics3.ErrorReporter;
import app.analytics3.ServiceCallback;
import app.analytics3.ServiceFactory;
import app.analytics3.ServiceStorage;
import app.servicesource.ServiceRemoteDataSource;
import app.collect.ItemList;
import app.density.ConstraintValue;
import app.di3.MultiLambda;
import app.imageviewer.Lifecycle;
import app.support.LinkHandler;
import app.support.SessionHandle;
import app.support2.AppUtils;
import app.ui.base.ItemBinder;
import app.ui.base.ItemViewHolder;

import ixnevio.AdviceUtils;

import cache.ResultHolder;

import chat.imagemessage.RightImageMessageViewHolder;

import defaults.Defaults;

import encryptor.KeyCollection;

import events.EventPayload;

import executors.LockedExecutor;

import functions.ReadObserver;

import keysets.KeySetHolder;

import lambdas.SnapshotState;
import lambdas.Snapshots;

import lazylayout.ComposeNode;
import lazylist.LazyItemState;

import lazyscope.ItemScope;

import lifecycle.LifecycleEvent;

import logging.LogEvent;

import menu.MenuHolder;
import menu.NavigationListener;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import names.EventKey;

import navigation.BottomBarItem;
import navigation.SelectedListeners;

import observers.Observer;

import pgp.EncryptionKey;
import pgp.KeyEntry;
import pgp.KeyRing;

import prefetch.EmptyPrefetch;
import prefetch.PrefetchEntry;
import prefetch.PrefetchHandle;
import prefetch.PrefetchItem;
import prefetch.PrefetchQueue;
import prefetch.PrefetchRunnable;
import prefetch.PrefetchState;
import prefetch.PrefetchTask;

import requests.RequestQueue;

import responses.ComponentHolder;
import responses.Response2;
import responses.SuccessResponse;

import routing.RoutingAdapter;

import teamitems.TeamViewModel;

import teamselection.ResultSink;
import teamselection.TeamComponent;

import tracing.TraceSection;

import uk.co.lanridor.R;
import uk.co.lanridor.data.model.ui.Availability;
import uk.co.lanridor.screen.home.bottombar.HomeNavigationListener;
import uk.co.lanridor.screen.selectteam.simpleteam.TeamViewHolder;

import viewbinding.ViewBinding;

/* Wraps a single object and adapts it to several unrelated callback interfaces. */
public class ObjectHolder implements ViewBinding, g_2, ItemBinder, SessionHandle, Observer, Lifecycle, ServiceCallback, v_2, NavigationListener {
    /**
     * Set by the constructors or setRemoteDataSource and cast again on every call; it is not
     * null-checked, so a holder from the no-arg constructor fails in methods that dereference it.
     */
    public Object wrapped;

    /** The service data source ServiceFactory kind 20 hands the holder. */
    public ServiceRemoteDataSource remoteDataSource;

    public ObjectHolder(Object wrapped) {
        this.wrapped = wrapped;
    }

    /**
     * Reads the list's current item state, builds a prefetch request for index and queues it on
     * the scope's prefetch composition; returns EmptyPrefetch.INSTANCE when no composition is
     * attached.
     */
    public static PrefetchHandle schedulePrefetch(ObjectHolder holder, int index) {
        ComposeNode lazyListScope = (ComposeNode) holder.wrapped;
        // The read observer is captured before switching so that restoreCurrent can put back both
        // the earlier snapshot and its observer.
        SnapshotState snapshot = Snapshots.current();
        ReadObserver readObserver;
        if (snapshot != null) {
            readObserver = snapshot.readObserver();
        } else {
            readObserver = null;
        }
        // makeCurrent returns the snapshot that was current before, and the finally block restores
        // it with the captured observer even if the state read throws.
        SnapshotState previous = Snapshots.makeCurrent(snapshot);
        LazyItemState state;
        try {
            state = (LazyItemState) lazyListScope.itemState.getValue();
        } finally {
            Snapshots.restoreCurrent(snapshot, previous, readObserver);
        }
        PrefetchState state2 = lazyListScope.prefetchState;
        // The item state's child constraints are packed in a long and wrapped in a ConstraintValue
        // for the request.
        long key = state.childConstraints;
        boolean isBackPropressed = lazyListScope.prioritized;
        MultiLambda prefetchScope = new MultiLambda(index, state);
        t0_2 composition = state2.composition;
        // With no composition, nothing is queued and no trace counter is set.
        if (composition != null) {
            ItemScope bVar = state2.itemScope;
            PrefetchTask task = (PrefetchTask) composition.y;
            boolean z2 = task instanceof PrefetchQueue;
            PrefetchRunnable prefetchItem = new PrefetchRunnable(composition, index, bVar, prefetchScope);
            prefetchItem.constraints = new ConstraintValue(key);
            // A PrefetchQueue gets the request appended directly; any other task type receives it
            // through schedule.
            if (z2) {
                // Prioritized scopes tag the entry with 1 and others with 0; the two branches
                // differ only in this value.
                if (isBackPropressed) {
                    PrefetchQueue prefetchQueue = (PrefetchQueue) task;
                    prefetchQueue.entries.add(new PrefetchEntry(1, prefetchItem));
                    // Posting only while scheduled is false means repeated calls add entries but
                    // post the queue to its view once, until the flag is cleared elsewhere.
                    if (!prefetchQueue.scheduled) {
                        prefetchQueue.scheduled = true;
                        prefetchQueue.view.post(prefetchQueue);
                    }
                } else {
                    PrefetchQueue prefetchQueue2 = (PrefetchQueue) task;
                    prefetchQueue2.entries.add(new PrefetchEntry(0, prefetchItem));
                    if (!prefetchQueue2.scheduled) {
                        prefetchQueue2.scheduled = true;
                        prefetchQueue2.view.post(prefetchQueue2);
                    }
                }
            } else {
                task.schedule(prefetchItem);
            }
            TraceSection.setCounter(index, "compose:lazy:schedule_prefetch:index");
            // The same PrefetchRunnable that was queued is returned as the handle.
            return prefetchItem;
        }
        return EmptyPrefetch.INSTANCE;
    }

    public int getDefaultValue() {
        return 1;
    }

    public void onAttached(LifecycleEvent lifecycleEvent) {
    }

    public boolean isSupported(String str) {
        return false;
    }

    @Override
    public void onEvent(EventKey key, ClassId classId, EventKey key2) {
    }

    /**
     * Adds every non-revoked key with an accepted algorithm id from all given key rings to the
     * wrapped holder's recipientKeys, then wraps the holder in a KeyCollection.
     */
    public KeyCollection collectEncryptionKeys(KeyRing... keyRingArr) {
        KeySetHolder recipientKeyRings = (KeySetHolder) this.wrapped;
        // recipientKeys must be a HashSet; keys already in it from earlier calls stay, and an
        // equal key seen in several rings is stored once.
        HashSet bundle = (HashSet) recipientKeyRings.recipientKeys;
        for (KeyRing keyRing : keyRingArr) {
            Iterator it = keyRing.iterator();
            while (it.hasNext()) {
                for (Object entry : Collections.unmodifiableList(((KeyEntry) it.next()).keys)) {
                    EncryptionKey key = (EncryptionKey) entry;
                    boolean bVar = false;
                    // OpenPGP algorithm ids of encryption-capable keys
                    if (!key.isRevoked()) {
                        int algorithm = key.publicKey.algorithm;
                        // Example: a non-revoked key with algorithm 16 is kept, while one with
                        // algorithm 3 or any revoked key is skipped.
                        if (algorithm == 1 || algorithm == 2 || algorithm == 16 || algorithm == 20 || algorithm == 18) {
                            bVar = true;
                        }
                    }
                    if (bVar) {
                        bundle.add(key);
                    }
                }
            }
        }
        // The whole set is checked, so keys from earlier calls count too; with no usable keys and
        // an empty set the method throws.
        if (!bundle.isEmpty()) {
            return new KeyCollection(recipientKeyRings);
        }
        throw new IllegalStateException("No valid encryption keys found!");
    }

    public ServiceStorage getStorage() {
        Service service = (Service) this.wrapped;
        // Builds the service's storage through ServiceFactory.create with two null arguments and
        // passes it through checkInitialized before returning it.
        ServiceStorage storage = ServiceFactory.create(service, null, null).storage;
        ServiceFactory.checkInitialized(storage);
        return storage;
    }

    @Override
    public void onValueChanged(EventKey key, Object obj) {
    }

    @Override
    public SessionHandle createSession(ClassId classId, EventKey key) {
        return null;
    }

    @Override
    public int J() {
        // Doubles the wrapped v_2's J value, e.g. 16 becomes 32; values above Integer.MAX_VALUE /
        // 2 wrap negative.
        return ((v_2) this.wrapped).J() * 2;
    }

    @Override
    public MessageDigest getMessageDigest(String str) throws NoSuchAlgorithmException {
        // The JCA getters all pass wrapped as the Provider, so the algorithm is looked up in that
        // one provider only, and a name it lacks throws.
        return MessageDigest.getInstance(str, (Provider) this.wrapped);
    }

    @Override
    public Cipher getCipher(String str) {
        Cipher cipher;
        try {
            cipher = Cipher.getInstance(str, (Provider) this.wrapped);
        } catch (Throwable th2) {
            // Cipher.getInstance also throws checked padding errors; sneakyThrow rethrows any
            // failure unchanged, so the method needs no throws clause.
            throw sneakyThrow(th2);
        }
        return cipher;
    }

    @Override
    public Mac getMac(String str) throws NoSuchAlgorithmException {
        return Mac.getInstance(str, (Provider) this.wrapped);
    }

    @Override
    public SecureRandom getSecureRandom() throws NoSuchAlgorithmException {
        // Asks the wrapped provider for its SecureRandom algorithm named DEFAULT.
        return SecureRandom.getInstance("DEFAULT", (Provider) this.wrapped);
    }

    /* Swaps the image back to the progress drawable when the flag is set. */
    @Override
    public void e() {
        // Does nothing unless longClickEnabled is set and then clears it, so a second call is a
        // no-op; the holder's binding must be a ProgressImageBinding.
        RightImageMessageViewHolder holder = (RightImageMessageViewHolder) this.wrapped;
        ViewBinding binding = holder.getBinding();
        if (holder.longClickEnabled) {
            AppUtils.hideView(((ProgressImageBinding) binding).overlayView);
            AppUtils.hideView(((ProgressImageBinding) binding).progressView);
            ProgressImageBinding progressImageBinding = (ProgressImageBinding) binding;
            // Unlike i, this resets the image to the progress drawable before showing it.
            progressImageBinding.imageView.setImageDrawable(progressImageBinding.root.getContext().getDrawable(R.drawable.image_progress_redesigned));
            AppUtils.showView(((ProgressImageBinding) binding).imageView);
            holder.longClickEnabled = false;
        }
    }

    public void dispatchEvent(Response2 response2) {
        // Runs an EventPayload of kind 6 under the executor's lock, passing the response as the
        // first argument when it is a SuccessResponse and null otherwise.
        RequestQueue queue = ((ComponentHolder) this.wrapped).requestQueue;
        ((LockedExecutor) queue.executor).runLocked(response2 instanceof SuccessResponse ? (SuccessResponse) response2 : null, new EventPayload(6, response2));
    }

    @Override
    public void onPause() {
    }

    /* Nothing shows users here, so a changed availability has nothing to redraw. */
    @Override
    public void updateAvailability(Long idToChange, Availability newAvailability) {
    }

    @Override
    public View getRoot() {
        // This view-binding role needs wrapped to be a LinearLayout.
        return (LinearLayout) this.wrapped;
    }

    @Override
    public CertificateFactory getCertificateFactory(String str) throws CertificateException {
        return CertificateFactory.getInstance(str, (Provider) this.wrapped);
    }

    @Override
    public void i() {
        // Same steps as e, but the image keeps its current drawable.
        RightImageMessageViewHolder holder = (RightImageMessageViewHolder) this.wrapped;
        ViewBinding binding = holder.getBinding();
        if (holder.longClickEnabled) {
            AppUtils.hideView(((ProgressImageBinding) binding).overlayView);
            AppUtils.hideView(((ProgressImageBinding) binding).progressView);
            AppUtils.showView(((ProgressImageBinding) binding).imageView);
            holder.longClickEnabled = false;
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuHolder menuHolder, MenuItem menuItem) {
        // Forwards the selection to the bottom navigation view's listener, which must be a
        // HomeNavigationListener; with no listener nothing happens, and false is returned either
        // way.
        NavigationBarView.OnItemSelectedListener bottomBarItem = SelectedListeners.of((BottomNavigationView) this.wrapped);
        if (bottomBarItem != null) {
            ((HomeNavigationListener) bottomBarItem).onNavigationItemSelected(menuItem);
        }
        return false;
    }

    @Override
    public AlgorithmParameters getAlgorithmParameters(String str) {
        AlgorithmParameters algorithmParameters;
        try {
            algorithmParameters = AlgorithmParameters.getInstance(str, (Provider) this.wrapped);
        } catch (Throwable th2) {
            // Same unchecked rethrow as getCipher.
            throw sneakyThrow(th2);
        }
        return algorithmParameters;
    }

    @Override
    public LinkHandler resolveHandler(EventKey key) {
        // Only a key whose string form is b gets a handler, a RoutingAdapter of kind 2 over this
        // holder; any other key yields null.
        if ("b".equals(key.asString())) {
            return new RoutingAdapter(this, 2);
        }
        return null;
    }

    public void onBind(LifecycleEvent lifecycleEvent) {
    }

    @Override
    public SecretKeyFactory getSecretKeyFactory(String str) throws NoSuchAlgorithmException {
        return SecretKeyFactory.getInstance(str, (Provider) this.wrapped);
    }

    @Override
    public void logError(LogEvent logEvent) {
        AdviceUtils.requireNull(logEvent);
    }

    @Override
    public void reportError(String str, int i11, Throwable th2, byte[] bArr, Map map) {
        ((ErrorReporter) this.wrapped).report(str, i11, th2, bArr, map);
    }

    public ResultHolder getCachedValue() {
        return null;
    }

    @Override
    public Signature getSignature(String str) throws NoSuchAlgorithmException {
        return Signature.getInstance(str, (Provider) this.wrapped);
    }

    @Override
    public void onTypeResolved(EventKey eventKey, ClassLiteralValue classId) {
    }

    @Override
    public int getViewType(BaseModel baseModel) {
        // Every model maps to the same layout, so the adapter sees a single view type.
        return R.layout.element_team_simple;
    }

    @Override
    public void onMenuChanged(MenuHolder menuHolder) {
    }

    @Override
    public ItemViewHolder createViewHolder(ViewGroup viewGroup, int viewType) {
        // The wrapped TeamComponent must have a presenter, or requireNonNull throws before any
        // view is built; the viewType argument is not used.
        ResultSink sink = ((TeamComponent) this.wrapped).presenter;
        Objects.requireNonNull(sink);
        TeamViewModel viewModel = new TeamViewModel(sink);
        return new TeamViewHolder(viewGroup, R.layout.element_team_simple, viewModel);
    }

    @Override
    public KeyFactory getKeyFactory(String str) throws NoSuchAlgorithmException {
        return KeyFactory.getInstance(str, (Provider) this.wrapped);
    }

    public DrmSession.DrmSessionException getException() {
        return (DrmSession.DrmSessionException) this.wrapped;
    }

    public UUID getDrmUuid() {
        // Returns a fixed id from DrmConstants whatever the holder wraps.
        return DrmConstants.DRM_UUID;
    }

    @Override
    public void handleDecryptError(LogEvent logEvent, byte[] bArr) {
        AdviceUtils.requireNull(logEvent);
        throw null;
    }

    /**
     * Variant 18 wraps a new ItemList backed by a 16-slot PrefetchItem array; every other value
     * wraps Defaults.DEFAULT.
     */
    public ObjectHolder(int variant) {
        switch (variant) {
            case 18:
                this.wrapped = new ItemList(new PrefetchItem[16]);
                return;
            default:
                this.wrapped = Defaults.DEFAULT;
                return;
        }
    }

    /**
     * Leaves wrapped null until it is assigned or setRemoteDataSource is called.
     */
    public ObjectHolder() {
    }

    /** The service's remote data source, held as the wrapped object (ServiceFactory kind 20). */
    public Object getRemoteDataSource() {
        // Reads wrapped, not the remoteDataSource field, pairing with setRemoteDataSource, which
        // writes wrapped.
        return this.wrapped;
    }

    public void setRemoteDataSource(Object remoteDataSource) {
        // Replaces whatever the holder wrapped before, so every other method then sees this
        // object.
        this.wrapped = remoteDataSource;
    }

    /* Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable escapes as is, and the RuntimeException return
        // type only lets callers write throw.
        throw (T) thrown;
    }
}
