/*
 * Callback object whose int id chooses its behaviour. As a Function2, apply turns a Throwable into
 * a TelneRix use-case result: a cancellation becomes the matching Cancelled singleton and anything
 * else is wrapped in ErrorUnknown, with id 0 giving export results and any other id start results.
 * As a listener, accept ignores its input, and invoke only casts its argument to PlaybackListener
 * and calls getClass on it, which throws NullPointerException for a null listener whatever the id.
 */
package app.telnerix.result;

import com.ixtalia.advice.chat.domain.usecase.ExportTelneRixUseCase;
import com.ixtalia.advice.chat.domain.usecase.StartTelneRixUseCase;

import app.ads.EventFlags;

import events.FlaggedListenerEvent;
import events.ListenerEvent;

import callbacks.CallbackSource;
import functional.Function2;
import playback.PlaybackListener;
import registry.ComponentRegistry;

public final class ErrorResultMapper implements FlaggedListenerEvent, Function2, ListenerEvent {

    /**
     * apply only tells 0 apart from every other value, while invoke's cases 0 to 27 and its
     * default all do the same thing.
     */
    public final /* synthetic */ int $r8$classId;

    public /* synthetic */ ErrorResultMapper(int i) {
        this.$r8$classId = i;
    }

    @Override
    public void accept(Object obj, EventFlags flags) {
        // Nothing to report to these listeners.
    }

    @Override
    public Object apply(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                // A Throwable that ComponentRegistry.isCancellation accepts yields
                // ExportTelneRixCancelled.INSTANCE, so every cancellation maps to one shared
                // object; any other throwable gets a new ErrorUnknown holding it.
                Throwable th = (Throwable) obj;
                return ComponentRegistry.isCancellation(th) ? ExportTelneRixCancelled.INSTANCE : new ExportTelneRixUseCase.Result.ErrorUnknown(th);
            // Every id other than 0 lands here, so ids 1 and up all produce start-use-case
            // results.
            default:
                Throwable th2 = (Throwable) obj;
                return ComponentRegistry.isCancellation(th2) ? StartTelneRixCancelled.INSTANCE : new StartTelneRixUseCase.Result.ErrorUnknown(th2);
        }
    }

    @Override
    public void invoke(Object obj) {
        // The cast throws ClassCastException for a non-PlaybackListener argument before any case
        // is reached.
        PlaybackListener listener = (PlaybackListener) obj;
        // Every branch behaves alike, so the id makes no difference to what invoke does.
        switch (this.$r8$classId) {
            case 0:
                listener.getClass();
                return;
            case 1:
                listener.getClass();
                return;
            case 2:
                listener.getClass();
                return;
            case 3:
                listener.getClass();
                return;
            case 4:
                listener.getClass();
                return;
            case 5:
                listener.getClass();
                return;
            case 6:
                listener.getClass();
                return;
            case 7:
                listener.getClass();
                return;
            case 8:
                listener.getClass();
                return;
            case 9:
                listener.getClass();
                return;
            case 10:
                listener.getClass();
                return;
            case 11:
                listener.getClass();
                return;
            case 12:
                listener.getClass();
                return;
            case 13:
                listener.getClass();
                return;
            case 14:
                listener.getClass();
                return;
            case 15:
                listener.getClass();
                return;
            case 16:
                listener.getClass();
                return;
            case 17:
                listener.getClass();
                return;
            case 18:
                listener.getClass();
                return;
            case 19:
                listener.getClass();
                return;
            case 20:
                listener.getClass();
                return;
            case 21:
                listener.getClass();
                return;
            case 22:
                listener.getClass();
                return;
            case 23:
                listener.getClass();
                return;
            case 24:
                listener.getClass();
                return;
            case 25:
                listener.getClass();
                return;
            case 26:
                listener.getClass();
                return;
            case 27:
                listener.getClass();
                return;
            default:
                listener.getClass();
                return;
        }
    }

    public /* synthetic */ ErrorResultMapper(CallbackSource callbackSource, int i) {
        this.$r8$classId = i;
    }
}
