/*
 * Implements many single-method callback interfaces in one class, with the final kind set at
 * construction choosing a branch in the methods that switch on it. apply converts its input by
 * kind: entity-to-model mapping, response mapping, error-to-result mapping, or pass-through, with
 * anything else wrapped as a Source. test picks a presence check for kind 14 and a
 * delivery-receipt check otherwise. Every other method behaves the same for every kind, and kind
 * is the only state held.
 */
package dispatch;

import android.view.contentcapture.ContentCaptureSession;


import callbacks.Callback;
import callbacks.Observer;

import com.google.firebase.installations.FirebaseInstallations;
import com.ixtalia.api.common.model.patient.PatientEntity;
import com.ixtalia.api.common.model.patient.PatientModel;
import com.ixtalia.user.domain.usecases.UpdateUserUseCase;
import com.ixtalia.user.domain.usecases.UploadAvatarUseCase;


import event.Event;

import eventsink.EventSink;

import fab.NewFileFabClickListener;

import holder.Holder;


import lifecycle.AttachEvent;

import media.Consumer;
import media.Source;
import media.Tagged;

import notify.Notifier;

import org.jivesoftware.smack.filter.PresenceTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.PresenceBuilder;
import org.jivesoftware.smack.packet.id.StanzaIdSource;
import org.jivesoftware.smack.util.Function;
import org.jivesoftware.smack.util.Predicate;
import org.jivesoftware.smackx.receipts.DeliveryReceiptManager;



import player.AdsCallback;
import player.ListenerWrapper;
import player.PlayerHandle;

import queue.Queue;

import registry.ComponentRegistry;


import app.camera2.SessionRegistry;

import common.ComponentHolder;

import tasks.Marker;
import tasks.Task;

import uk.co.lanridor.data.model.backend.hospitals.HospitalEntity;
import uk.co.lanridor.data.model.ui.HospitalModel;
import uk.co.lanridor.data.source.backend.GetListResponse;
import uk.co.lanridor.data.source.paging.AffiliationPagingSource;
import uk.co.lanridor.usecase.hospital.LoadHospitalsUseCase;

import userresult.ConnectionErrorResult;
import userresult.NoNetworkResult;

import wrapper.Wrapper;

/** One implementation for several callback interfaces; {@code kind} selects the behaviour. */
public final class MultiFunction implements
        EventSink,
        NewFileFabClickListener,
        Holder,
        Marker,
        Predicate,
        Function,
        StanzaIdSource,
        Callback,
        Observer,
        Tagged,
        Consumer,
        Notifier,
        functional.Function2
{

    /**
     * Only apply and test actually branch on this value.
     */
    public final int kind;

    public MultiFunction(int kind) { this.kind = kind; }

    public static ContentCaptureSession toContentCaptureSession(final Object any) {
        // The cast only checks the type: a non-session argument throws ClassCastException and null
        // is returned as null.
        return (ContentCaptureSession) any;
    }

    @Override
    public void bindListener(Object nativeHandle, final AdsCallback eventListener) {
        ((PlayerHandle) nativeHandle).setListener(new ListenerWrapper(eventListener));
    }

    @Override
    public Object apply(Object i) {
        // Unlisted kinds, such as 2 or 24, fall to the default branch, which casts to Source and
        // throws ClassCastException for any other input.
        switch (kind)
        {
            case 0:
                return HospitalModel.from((HospitalEntity) i);
            case 1:
                return LoadHospitalsUseCase.mapResults(((GetListResponse)i));
            case 3:
                // Kind 3 returns the same array unchanged; the cast just enforces its type.
                return  (byte[])i;
            case 7:
                return  PatientModel.from((PatientEntity) i);
            case 21:
                final Throwable uError = (Throwable)i;
                // Kinds 21 and 22 both split errors with isNetworkError, but 21 yields
                // ConnectionErrorResult and 22 yields NoNetworkResult; other errors keep the
                // original throwable inside an ErrorUnknown result.
                return ComponentRegistry.isNetworkError(uError)
                        ? ConnectionErrorResult.INSTANCE
                        : new UpdateUserUseCase.Result.ErrorUnknown(uError);
            case 22:
                final Throwable uaError = (Throwable) i;
                return ComponentRegistry.isNetworkError(uaError)
                        ? NoNetworkResult.INSTANCE
                        : new UploadAvatarUseCase.Result.ErrorUnknown(uaError);
            case 23:
                return  AffiliationPagingSource.mapError(((Throwable) i));
            default:
                return new Wrapper(((Source)i));
        }
    }

    @Override
    public void consume(Event event) {}

    @Override
    public Object getInstallationId(SessionRegistry config) {
        // The config argument is ignored and the installations instance itself is returned for
        // every call.
        return FirebaseInstallations.getInstance();
    }

    @Override
    public Object get() {
        // Each call builds a new Queue, so callers never share one.
        return new Queue();
    }

    @Override
    public String getNewStanzaId() {
        switch (kind)
        {
            default:
                // Every kind delegates to the library's default stanza ID source.
                return org.jivesoftware.smack.packet.id.StandardStanzaIdSource.DEFAULT.getNewStanzaId();
        }
    }

    @Override
    public void invoke(Object observable) {
        PlayerHandle handle = (PlayerHandle) observable;
        switch (kind) {
            default:
                // The handle is released for every kind; a non-handle argument fails the cast
                // above.
                handle.release();
        }
    }

    @Override
    public Task mapToEmpty(Object event) {
        switch (kind) {
            default:
                // The cast only checks the event's type; the result is always a task already
                // completed with null.
                final AttachEvent attachEvent = ((AttachEvent)event);
                return Task.forResult(null);
        }
    }

    @Override
    public boolean test(Object o) {
        switch (kind)
        {
            case 14:
                // Kind 14 accepts only available presences; every other kind treats the input as a
                // Message and checks for a receipt request.
                return PresenceTypeFilter.AVAILABLE.accept(((Presence)o));
            default:
                return DeliveryReceiptManager.hasDeliveryReceiptRequest(((Message)o));
        }
    }

    /**
     * The second argument is discarded, so this behaves exactly like the single-argument
     * constructor.
     */
    public MultiFunction(int kind, Object ignored) { this.kind = kind; }

}
