package callbacks;

import android.util.Log;

import app.cache.ListenerRegistry;
import app.log.Logger2;

/**
 * Receives the result of a user status request. Kind 2 is the select users and teams screen's
 * getUsersStatuses: the use case keeps the statuses, so the result is only logged.
 */
public final class StatusObserver extends io.reactivex.observers.b_2 {
    public final int kind;

    public StatusObserver(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object statuses) {
        Logger2 logger = ListenerRegistry.defaultListener;
        logger.tag("SelectUserAndTeamPres");
        logger.log(Log.INFO, null, "getUsersStatuses: onSuccess");
    }

    @Override
    public void onError(Throwable error) {
        Logger2 logger = ListenerRegistry.defaultListener;
        logger.tag("SelectUserAndTeamPres");
        logger.log(Log.ERROR, error, "getUsersStatuses: onError: ");
    }
}
