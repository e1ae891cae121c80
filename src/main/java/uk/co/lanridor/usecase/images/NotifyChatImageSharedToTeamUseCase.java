/*
 * Tells the backend that a chat image was shared with a team. build first writes a "run" entry at
 * level 4 under TAG through the shared default logger. It then returns the completable from
 * Images.notifyChatImageSharedToTeam for the image and team ids in the params, together with a
 * newly constructed ResourceAccessEntity.
 */
package uk.co.lanridor.usecase.images;

import app.log.Logger2;

import app.cache.ListenerRegistry;

import uk.co.lanridor.data.model.backend.cards.ResourceAccessEntity;
import uk.co.lanridor.data.model.usecase.images.NotifyChatImageSharedToTeamParams;
import uk.co.lanridor.data.source.backend.images.Images;
import uk.co.lanridor.usecase.BaseSessionCompletableUseCase;
import uk.co.lanridor.usecase.common.KeepSessionUseCase;

import zp.b_2;

public class NotifyChatImageSharedToTeamUseCase extends BaseSessionCompletableUseCase<NotifyChatImageSharedToTeamParams> {
    /**
     * Tag set on the default logger before each run entry.
     */
    private static final String TAG = "NotifyImgSharedTeamUC";
    private final Images images;

    public NotifyChatImageSharedToTeamUseCase(KeepSessionUseCase keepSessionUseCase, Images images) {
        super(keepSessionUseCase);
        this.images = images;
    }

    @Override
    public b_2 build(NotifyChatImageSharedToTeamParams notifyChatImageSharedToTeamParams) {
        // The logger is a static shared object, so setting the tag here affects whatever else logs
        // through it.
        Logger2 logger = ListenerRegistry.defaultListener;
        logger.tag(TAG);
        logger.log(4, null, "run");
        // A new ResourceAccessEntity is created on every call, so no access data is carried over
        // between calls.
        return this.images.notifyChatImageSharedToTeam(notifyChatImageSharedToTeamParams.getImageId(), notifyChatImageSharedToTeamParams.getTeamId(), new ResourceAccessEntity());
    }
}
