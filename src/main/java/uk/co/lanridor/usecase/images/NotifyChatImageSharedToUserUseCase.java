/*
 * Tells the backend that a chat image was shared with a single user. build writes a "run" entry at
 * level 4 through the shared default logger. It then returns the completable from
 * Images.notifyChatImageSharedToUser, passing the image id and user id from the params and a new
 * ResourceAccessEntity.
 */
package uk.co.lanridor.usecase.images;

import app.log.Logger2;

import app.cache.ListenerRegistry;

import uk.co.lanridor.data.model.backend.cards.ResourceAccessEntity;
import uk.co.lanridor.data.model.usecase.images.NotifyChatImageSharedToUserParams;
import uk.co.lanridor.data.source.backend.images.Images;
import uk.co.lanridor.usecase.BaseSessionCompletableUseCase;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

import zp.b_2;

public class NotifyChatImageSharedToUserUseCase extends BaseSessionCompletableUseCase<NotifyChatImageSharedToUserParams> {
    /**
     * Tag set on the shared logger before each run entry.
     */
    private static final String TAG = "NotifyImgSharedTeamUC";
    private final Images images;

    public NotifyChatImageSharedToUserUseCase(KeepSessionUseCase keepSessionUseCase, Images images) {
        super(keepSessionUseCase);
        this.images = images;
    }

    @Override
    public b_2 build(NotifyChatImageSharedToUserParams notifyChatImageSharedToUserParams) {
        // Static logger shared with other code, so the tag set next applies to it globally.
        Logger2 logger = ListenerRegistry.defaultListener;
        logger.tag(TAG);
        logger.log(4, null, "run");
        // The params object supplies both ids, and a fresh ResourceAccessEntity is built on every
        // call.
        return this.images.notifyChatImageSharedToUser(notifyChatImageSharedToUserParams.getImageId(), notifyChatImageSharedToUserParams.getUserId(), new ResourceAccessEntity());
    }
}
