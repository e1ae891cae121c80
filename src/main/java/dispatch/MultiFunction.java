package dispatch;

import android.view.contentcapture.ContentCaptureSession;

import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoTimeoutException;

import callbacks.Callback;
import callbacks.Observer;

import com.google.firebase.installations.FirebaseInstallations;
import com.ixtalia.api.common.model.patient.PatientEntity;
import com.ixtalia.api.common.model.patient.PatientModel;
import com.ixtalia.pagers.domain.usecase.LoadOnCallPagerConversationsUseCase$Result$ErrorUnknown;
import com.ixtalia.user.domain.usecases.DeleteAvatarUseCase$Result$ErrorUnknown;
import com.ixtalia.user.domain.usecases.LoadCurrentUserUseCase$Result$ErrorTokenExpired;
import com.ixtalia.user.domain.usecases.LoadCurrentUserUseCase$Result$ErrorUnknown;
import com.ixtalia.user.domain.usecases.UpdateUserUseCase$Result$ErrorUnknown;
import com.ixtalia.user.domain.usecases.UploadAvatarUseCase$Result$ErrorUnknown;

import encoding.Encoder;

import event.Event;

import eventsink.EventSink;

import fab.NewFileFabClickListener;

import holder.Holder;

import java.nio.charset.Charset;
import java.util.Objects;

import lifecycle.AttachEvent;
import lifecycle.DetachEvent;

import media.Consumer;
import media.Source;
import media.Tagged;

import notify.Notifier;

import org.jivesoftware.smack.chat2.ChatManager;
import org.jivesoftware.smack.filter.PresenceTypeFilter;
import org.jivesoftware.smack.packet.AbstractIqBuilder;
import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.MessageBuilder;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.PresenceBuilder;
import org.jivesoftware.smack.packet.StanzaBuilder;
import org.jivesoftware.smack.packet.id.StanzaIdSource;
import org.jivesoftware.smack.util.Function;
import org.jivesoftware.smack.util.Predicate;
import org.jivesoftware.smackx.chat_markers.ChatMarkersManager;
import org.jivesoftware.smackx.receipts.DeliveryReceiptManager;

import pagers.Empty;

import payload.Payload;

import player.AdsCallback;
import player.ListenerWrapper;
import player.PlayerHandle;

import queue.Queue;

import registry.ComponentRegistry;

import retrofit2.HttpException;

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
import userresult.DeleteAvatarResult;
import userresult.LoadCurrentUserResult;
import userresult.LoadCurrentUserResultError;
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
     * Kind is set once at construction and every interface method switches on it. A kind outside a
     * method's listed cases takes that method's default branch.
     */
    public final int kind;

    public MultiFunction(int kind) { this.kind = kind; }

    /**
     * This is a plain cast: a null argument comes back as null, and any other non-session object
     * throws ClassCastException.
     */
    public static ContentCaptureSession toContentCaptureSession(final Object any) {
        return (ContentCaptureSession) any;
    }

    @Override
    public void bindListener(Object nativeHandle, final AdsCallback eventListener) {
        ((PlayerHandle) nativeHandle).setListener(new ListenerWrapper(eventListener));
    }

    @Override
    public Object apply(Object i) {
        // Each case casts its input to the type that kind expects, so a mismatched input throws
        // ClassCastException.
        switch (kind)
        {
            case 0:
                return HospitalModel.from((HospitalEntity) i);
            case 1:
                return LoadHospitalsUseCase.mapResults(((GetListResponse)i));
            case 3:
                // Kind 3 returns its input unchanged, only checking that it is a byte array.
                return  (byte[])i;
            case 6:
                final Throwable pagerError = (Throwable) i;
                return ComponentRegistry.isNetworkError(pagerError)
                        ? Empty.INSTANCE
                        : new LoadOnCallPagerConversationsUseCase$Result$ErrorUnknown(pagerError);
            case 7:
                return  PatientModel.from((PatientEntity) i);
            case 8:
                // Kind 8 encodes the payload to a string, then turns that string into UTF-8 bytes.
                return Encoder.DEFAULT.encodeToString((Payload) i).getBytes(Charset.forName("UTF-8"));
            case 10:
                return  AbstractIqBuilder.b((String)i);
            case 13:
                return StanzaBuilder.a((ExtensionElement)i);
            case 19:
                final Throwable apikeyError = (Throwable)i;
                return ComponentRegistry.isNetworkError(apikeyError)
                        ? DeleteAvatarResult.INSTANCE
                        : new DeleteAvatarUseCase$Result$ErrorUnknown(apikeyError);
            case 20:
                final Throwable currentUserError = (Throwable)i;
                LoadCurrentUserResult currentUserResult;
                // Network errors are checked first, so a network failure that is also an
                // HttpException never reaches the status check.
                if (ComponentRegistry.isNetworkError(currentUserError)) {
                    currentUserResult = LoadCurrentUserResultError.INSTANCE;
                } else if (currentUserError instanceof HttpException) {
                    Integer statusCode = ComponentRegistry.getHttpStatusCode(currentUserError);
                    // Both 401 and 404 count as an expired token. A null status code matches
                    // neither and gives ErrorUnknown.
                    currentUserResult = Objects.equals(statusCode, 401) || Objects.equals(statusCode, 404)
                            ? new LoadCurrentUserUseCase$Result$ErrorTokenExpired(currentUserError)
                            : new LoadCurrentUserUseCase$Result$ErrorUnknown(currentUserError);
                } else {
                    currentUserResult = new LoadCurrentUserUseCase$Result$ErrorUnknown(currentUserError);
                }
                return currentUserResult;
            case 21:
                final Throwable uError = (Throwable)i;
                return ComponentRegistry.isNetworkError(uError)
                        ? ConnectionErrorResult.INSTANCE
                        : new UpdateUserUseCase$Result$ErrorUnknown(uError);
            case 22:
                final Throwable uaError = (Throwable) i;
                return ComponentRegistry.isNetworkError(uaError)
                        ? NoNetworkResult.INSTANCE
                        : new UploadAvatarUseCase$Result$ErrorUnknown(uaError);
            case 23:
                return  AffiliationPagingSource.mapError(((Throwable) i));
            default:
                // Every kind not listed above, including kinds meant for other methods, treats the
                // input as a Source.
                return new Wrapper(((Source)i));
        }
    }

    /**
     * Events are ignored for every kind.
     */
    @Override
    public void consume(Event event) {}

    @Override
    public Object getInstallationId(SessionRegistry config) {
        return FirebaseInstallations.getInstance();
    }

    /**
     * Each call returns a new Queue.
     */
    @Override
    public Object get() {
        return new Queue();
    }

    @Override
    public String getNewStanzaId() {
        switch (kind)
        {
            // Kind 11 takes ids from MessageBuilder; every other kind takes them from
            // PresenceBuilder.
            case 11:
                return MessageBuilder.b();
            default:
                return PresenceBuilder.b();
        }
    }

    @Override
    public void invoke(Object observable) {
        PlayerHandle handle = (PlayerHandle) observable;
        switch (kind) {
            // Kind 26 reports a release timeout to the handle as a player error and does not
            // release it. Every other kind releases the handle.
            case 26:
                ExoTimeoutException timeout = new ExoTimeoutException("Player release timed out.");
                handle.onPlayerError(new ExoPlaybackException(2, timeout, 1003));
                break;
            default:
                handle.release();
        }
    }

    @Override
    public Task mapToEmpty(Object event) {
        // Both branches return the same result, but each casts the event first, so an event of the
        // wrong type throws.
        switch (kind) {
            case 4:
                DetachEvent detachEvent = ((DetachEvent)event);
                return ComponentHolder.forResult(null);
            default:
                final AttachEvent attachEvent = ((AttachEvent)event);
                return ComponentHolder.forResult(null);
        }
    }

    @Override
    public boolean test(Object o) {
        switch (kind)
        {
            // Kinds 9, 14 and 15 each pick their own filter. Every other kind falls through to
            // DeliveryReceiptManager.h.
            case 9:
                return ChatManager.b((Message) o);
            case 14:
                return PresenceTypeFilter.AVAILABLE.accept(((Presence)o));
            case 15:
                return ChatMarkersManager.h.accept(((Message)o));
            default:
                return DeliveryReceiptManager.h.accept(((Message)o));
        }
    }

    /**
     * The second argument is ignored, so this builds the same object as the one-argument
     * constructor.
     */
    public MultiFunction(int kind, Object ignored) { this.kind = kind; }

}
